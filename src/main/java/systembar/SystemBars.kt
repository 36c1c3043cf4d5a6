package systembar

import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.util.DeviceInfo

object SystemBars {
    fun navigationBarHeight() = app.media2.AppUtils.getNavigationBarHeight()
    fun statusBarHeight() = DeviceInfo.getStatusBarHeight(App.instance)
}
