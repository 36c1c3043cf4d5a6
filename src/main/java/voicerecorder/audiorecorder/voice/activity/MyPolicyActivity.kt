/*
 * Extends PolicyActivity with theming and a resume hook. On creation it gives the consent WebView
 * and the navigation bar the same color resource, then sets light or dark system bars from the
 * app's light-mode check. On every resume it opens the recording screen if RecorderService has a
 * recording request pending.
 */
package voicerecorder.audiorecorder.voice.activity

import android.os.Bundle
import android.view.WindowManager
import android.webkit.WebView
import androidx.core.content.ContextCompat
import app.adapter.DispatchAdapter
import ltd.sd.common.core.activity.PolicyActivity
import permission.AppUtils
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.service.RecorderService
import voicerecorder.audiorecorder.voice.util.LogUtils2
import windowstyle.WindowStyleUtil

class MyPolicyActivity : PolicyActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<WebView>(R.id.ad_consent_webview)?.setBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.color_000000_ffffff
            )
        )
        val color = ContextCompat.getColor(this, R.color.color_000000_ffffff)
        val mWindow = window
        // The window only applies navigationBarColor while it draws system bar backgrounds, so
        // this flag has to be added before the color is set.
        mWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        mWindow.navigationBarColor = color
        WindowStyleUtil.setLightMode(mWindow, AppUtils.isLightMode(this))
    }

    override fun onResume() {
        super.onResume()
        if (RecorderService.recordingRequested.get()) {
            DispatchAdapter.copyResolvedText(
                "M2UGZRV0C2RFd11kPmU2ID1zWFJSYz1yUGkqZ5-8yWoibQIgAm9OUgBjW3I9aSxndHAZZ1IgYzY=", "eNcD4DpE", LogUtils2.log2VariantUtil
            )
            RecordActivity.Launcher.startDefault(this)
        }
    }
}
