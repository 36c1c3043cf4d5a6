/*
 * Acts as a zero-argument supplier whose kind, fixed at construction, picks one of many unrelated
 * results each time it is invoked. Some kinds only return Unit. Others run a side effect first,
 * such as showing the current toast or posting a sync status update to the app handler, and the
 * rest build objects or fetch services and paths. Because it is a () -> Any?, an instance can be
 * passed to lazy, as SortOrder does with kind 0, so the chosen branch runs once, on first access.
 */
package app.tasks

import app.audio.chunk.AudioEntity

import android.media.AudioManager
import app.base.BaseLayoutFragment
import app.dispatch.DispatchFunction1
import app.events.SyncStatusUpdate
import app.reflect.ReflectionClasses
import app.strings.StringDecoder
import com.inmobi.media.Je
import com.inmobi.media.R9
import com.inmobi.media.gi
import com.inmobi.media.p6
import com.inmobi.media.q6
import com.inmobi.media.yh
import com.inmobi.media.z5_2
import playlist.RestoredFragment
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.fragment.RestorableFragment
import voicerecorder.audiorecorder.voice.service.RecorderService
import voicerecorder.audiorecorder.voice.util.IntFloatMap
import voicerecorder.audiorecorder.voice.util.RecorderConfig
import voicerecorder.audiorecorder.voice.util.ToastMessages

// Shared supplier whose kind selects the value that is produced.
class AudioEncoderModule(val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        // Kind 0 yields an ascending SortOrder keyed by DispatchFunction1(1);
        // SortOrder.orderByName wraps exactly this kind.
        0 -> SortOrder(false, DispatchFunction1(1) as (AudioEntity) -> Int)
        1 -> false
        2 -> arrayOf<BaseLayoutFragment>(RestorableFragment(), RestoredFragment())
        3 -> Unit
        4 -> {
            ToastMessages.show(ToastMessages.current)
            Unit
        }
        5 -> Unit
        6 -> Unit
        7 -> Unit
        8 -> RecorderService.ShutdownReceiver()
        9 -> App.getApplication().getSystemService(StringDecoder.decode("", "")) as AudioManager
        10 -> Je.a()
        11 -> Je.f()
        12 -> R9.b()
        13 -> gi.A()
        14 -> p6.a()
        15 -> q6.c()
        16 -> yh.a()
        17 -> z5_2.D()
        18 -> RecorderConfig.getRootPath() + ""
        19 -> {
            // Kind 19 looks up a no-argument method by name on the resolved class and invokes it
            // with a null receiver, so only a static method works here; a null class makes the
            // whole result null.
            val value = ReflectionClasses.targetClass.value as Class<*>?
            value?.getMethod(StringDecoder.decode("", ""))?.invoke(null)
        }
        20 -> Unit
        21 -> IntFloatMap(20)
        22 -> Unit
        23 -> Unit
        24 -> Unit
        25 -> Unit
        26 -> {
            App.handler.post(SyncStatusUpdate(false))
            Unit
        }
        27 -> RecorderConfig.recordingDir()
        28 -> RecorderConfig.resolveWorkFolder(StringDecoder.decode("", ""))
        else -> "${App.getApplication().cacheDir?.absolutePath}/drive/"
    }
}
