package display

import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.util.DeviceInfo

object StatusBarUtils {
    fun getStatusBarHeight() = DeviceInfo.getStatusBarHeight(App.instance)
}

object ScreenInfo {
    fun width() = DeviceInfo.getScreenWidth(App.instance)
}

object DisplayUtils {
    fun screenWidth() = DeviceInfo.getScreenWidth(App.instance)
    fun screenHeight() = DeviceInfo.getScreenHeight(App.instance)
}
