/*
 * Supplies the application instance as a Context for code that has none.
 */
package common

import android.content.Context
import voicerecorder.audiorecorder.voice.App

object ContextProvider {
    fun getContext(): Context = App.instance
}
