/*
 * Acts as a Function1 that routes one argument to one of three unrelated handlers by callbackId.
 * The three captured values change type with the branch, and a mismatch throws ClassCastException.
 * Id 0 takes a yes/no rate-prompt answer. It publishes the answer through a shared BooleanRef and
 * MainActivity.rateShown, and on yes stores a flag in MMKV under the captured key, reads a
 * threshold and logs. Id 1 takes a trash confirmation and, on true, pauses playback and queues a
 * TrashActionTask on the background executor. Any other id forwards the native ad to Jc.a and
 * returns its result.
 */
package app.callbacks2

import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Jc
import com.inmobi.media.de_2
import com.tencent.mmkv.MMKV
import config.ConfigReader
import app.runnables.BackgroundTaskRunnable as TrashActionTask
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref
import app.audio.chunk.AudioEntity as RecordItem
import strings.StringCodec
import voicerecorder.audiorecorder.voice.activity.MainActivity
import voicerecorder.audiorecorder.voice.activity.TrashActivity
import voicerecorder.audiorecorder.voice.util.BackgroundExecutors
import voicerecorder.audiorecorder.voice.util.EventLogger2
import voicerecorder.audiorecorder.voice.util.LogUtils2

class MultiCallback(capturedA: Any, capturedB: Any, capturedC: Any, val callbackId: Int) :
    Function1<Any, Any> {
    val first: Any = capturedA
    val second: Any = capturedB
    val third: Any = capturedC

    override fun invoke(p1: Any): Any {
        when (callbackId) {
            0 -> {
                val yes = p1 as Boolean
                (first as Ref.BooleanRef).element = yes
                val activity = second as MainActivity
                val kvKey = third as String
                if (yes) {
                    MMKV.h().encode(kvKey, true)
                    val configValue = ConfigReader.getValue(
                        StringCodec.decode("", ""),
                        StringCodec.decode("", "")
                    )
                    // Defaults to 3 when the config value is missing or unparsable. A null value
                    // makes the !! throw, and the catch swallows that as well as a
                    // NumberFormatException. For example, "5" gives 5, while "abc" or null leaves
                    // 3.
                    var reachNum = 3
                    try {
                        reachNum = configValue!!.toInt()
                    } catch (e: Exception) {
                    }
                    LogUtils2.log(
                        "show rate，has_show_rate_when_recording_num_reach$reachNum"
                    )
                    EventLogger2.logEvent(StringCodec.decode("", ""), StringCodec.decode("", ""))
                }
                // Set for both answers, so a "no" stores false.
                activity.rateShown = yes
                return kotlin.Unit
            }

            1 -> {
                val confirm = p1 as Boolean
                if (confirm) {
                    val activity = first as TrashActivity
                    TrashActivity.pausePlaybackIfPlaying(activity)
                    EventLogger2.logEvent(StringCodec.decode("", ""), StringCodec.decode("", ""))
                    val update = second as RecordItem
                    val restore = third as TrashActivity.TrashAdapter
                    // Playback is paused before the task is queued. The record item, activity and
                    // adapter are passed along with mode 1, and the work runs on the background
                    // executor rather than the calling thread.
                    BackgroundExecutors.backgroundExecutor.execute(
                        TrashActionTask(
                            update,
                            activity,
                            restore,
                            1
                        )
                    )
                }
                return kotlin.Unit
            }

            else -> {
                val jc = first as Jc
                val impression = second as de_2
                val adInfo = third as AdMetaInfo
                val nativeAd = p1 as InMobiNative
                return Jc.a(jc, impression, adInfo, nativeAd)
            }
        }
    }
}
