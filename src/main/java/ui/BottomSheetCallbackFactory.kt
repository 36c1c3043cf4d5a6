/*
 * Reads display sizes from the application instance.
 */
package ui

import android.view.WindowManager
import voicerecorder.audiorecorder.voice.App

object BottomSheetCallbackFactory {
    @JvmStatic
    fun getWindowHeight() = App.instance.resources.displayMetrics.heightPixels

    /**
     * maximumWindowMetrics needs API level 30; the !! throws if the window manager service is
     * absent.
     */
    @JvmStatic
    fun getRealHeight() = App.instance.getSystemService(WindowManager::class.java)!!.maximumWindowMetrics.bounds.height()

    @JvmStatic
    fun getScreenWidth() = App.instance.resources.displayMetrics.widthPixels

    /**
     * Non-static aliases for Kotlin callers; each returns the same value as its static
     * counterpart.
     */
    fun screenWidth() = getScreenWidth()

    fun screenHeight() = getWindowHeight()
}
