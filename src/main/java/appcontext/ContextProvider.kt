/*
 * Gives static access to the App instance as a Context.
 */
package appcontext

import android.content.Context
import voicerecorder.audiorecorder.voice.App

object ContextProvider {
    @JvmStatic
    fun getAppContext(): Context = App.instance
}
