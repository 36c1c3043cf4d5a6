/*
 * Starts recording with the type and source that are passed in. p1 and p2 are each logged as an
 * event when they differ from the values given at construction. RecorderService is then started
 * with both values and the ad check result as extras, and only after that does the record view
 * model receive PoolThree.instance.
 */
package app.callbacks2

import android.content.Intent
import app.recorder.viewmodel.PoolThree
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.activity.RecordActivity
import voicerecorder.audiorecorder.voice.service.RecorderService
import voicerecorder.audiorecorder.voice.util.EventLogger2

class StartRecordingCallback2(
    val recordType: String,
    val recordSource: String,
    val activity: RecordActivity
) : (String, String) -> Unit {
    override fun invoke(p1: String, p2: String) {
        if(recordType != p1)
            EventLogger2.logEvent(App.instance, B6.A_2.p("", ""), B6.A_2.p("", ""))
        if(recordSource != p2)
            EventLogger2.logEvent(App.instance, B6.A_2.p("", ""), B6.A_2.p("", ""))

        val showAd = activity.handleAdCloseCheck(null, false)

        val intent = Intent(activity, RecorderService::class.java)
        intent.action = B6.A_2.p("", "")
        intent.putExtra(B6.A_2.p("", ""), p1)
        intent.putExtra(B6.A_2.p("", ""), p2)
        intent.putExtra(B6.A_2.p("", ""), showAd)
        activity.startService(intent)

        activity.getRecordViewModel().onEvent(PoolThree.instance)
    }
}
