/*
 * A one-argument callback chosen by kind that records its outcome in a shared BooleanRef. Kind 0
 * copies its Boolean argument into the flag and, when it is true, stores true in MMKV under the
 * String key held in extra, logs an analytics event and writes a log line. Any other kind sets the
 * flag and sends the splash helper to its next page unless the BooleanRef in outer is already
 * true.
 */
package app.callbacks2

import app.base.BaseActivity
import app.splash.SplashAdHelper
import app.support.Support
import app.text.TextJoin
import com.tencent.mmkv.MMKV
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref
import voicerecorder.audiorecorder.voice.activity.RecordSaveActivity
import voicerecorder.audiorecorder.voice.util.AppLog
import voicerecorder.audiorecorder.voice.util.EventLogger2

class RateDialogCallback(
    private val flag: Ref.BooleanRef,
    private val outer: Any?,
    private val extra: Any?,
    private val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val isStar = p1 as Boolean
                flag.element = isStar
                val activity: BaseActivity = outer as RecordSaveActivity
                if (isStar) {
                    val mmkv = MMKV.h()
                    val rateKey = extra as String
                    mmkv.encode(rateKey, true)
                    EventLogger2.log(activity.activityContext(), Support.decode("", ""), Support.decode("", ""))
                    TextJoin.logJoined("show rate\uff0c", rateKey, AppLog.marker)
                }
                return Unit
            }
            else -> {
                // The Int is only cast, never used, so any other argument type throws
                // ClassCastException.
                p1 as Int
                flag.element = true
                if (!(outer as Ref.BooleanRef).element) {
                    (extra as SplashAdHelper).goNextPage(false)
                }
                return Unit
            }
        }
    }
}
