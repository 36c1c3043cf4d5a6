/*
 * Holds the nested enum of four audio formats: WAV, M4A, MP3, AMR.
 */
package app.encoder

class AudioEncoder {
    enum class AudioFormat { WAV, M4A, MP3, AMR }
}
