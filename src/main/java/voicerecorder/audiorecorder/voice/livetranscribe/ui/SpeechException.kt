/*
 * Exception that carries only a cause, with no message of its own.
 */
package voicerecorder.audiorecorder.voice.livetranscribe.ui

import androidx.annotation.Keep

@Keep
class SpeechException(override val cause: Throwable?) : Exception() {

}
