/*
 * Maps a selector fixed at construction to one of many one-argument behaviours, casting the
 * untyped argument first so a mismatch throws. A branch either returns a value read from the
 * argument, passes the argument to a helper and returns that result, or acts on shared singletons
 * such as Settings2, VoiceChangeServiceManager and the event bus and returns Unit. Selectors with
 * no case of their own return the size of an AudioItem.
 */
package app.tasks

import android.view.View
import com.google.android.gms.appset.AppSetIdInfo
import com.inmobi.media.B1_2
import com.inmobi.media.Ue
import com.inmobi.media.f6
import app.dialog.ChoiceDialog
import app.dialog.MergeLoadingDialog
import kotlinx.coroutines.launch
import app.audio.chunk.AudioEntity
import audio.picker.AudioItem
import ce.Recording
import text.StringDecoder
import app.drive.task.DriveLinkWrapper
import app.drive.task.DriveTransfer
import app.recording.model.DialogDataF as SpeedItem
import voicerecorder.audiorecorder.voice.service.VoiceChangeServiceManager
import voicerecorder.audiorecorder.voice.tag.TagStateManager
import voicerecorder.audiorecorder.voice.util.ChangePlaySpeedContinuation
import voicerecorder.audiorecorder.voice.util.EventLogger2
import voicerecorder.audiorecorder.voice.util.LiveEventBus
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.RecordMode
import voicerecorder.audiorecorder.voice.util.Settings2
import java.io.File

/**
 * Single-argument callbacks and selectors, chosen by [selector].
 */
class SwitchFunction1B(@JvmField val selector: Int) :
    (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (selector) {
        0 -> (p1 as AudioEntity).createTime
        1 -> {
            val saved = p1 as Boolean
            // Only true triggers the save-status update to 2 and the two log calls, and false does
            // nothing.
            if (saved) {
                Settings2.updateSaveStatus(2)
                LogUtils2.log(StringDecoder.decode("", ""))
                EventLogger2.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            Unit
        }
        2 -> {
            val item = p1 as SpeedItem
            val speed = item.speed
            LogUtils2.log("VoiceChangeServiceManager -> setSpeed($speed)")
            // Nothing beyond the log line happens unless the service is bound and its controller
            // is non-null.
            if (VoiceChangeServiceManager.isBound) {
                val controller = VoiceChangeServiceManager.controller
                if (controller != null) {
                    val service = controller.service
                    val helper = service.player
                    // A missing player skips only the speed change, and the bus post and the
                    // notification refresh still run.
                    if (helper != null) {
                        // The speed change runs asynchronously on the player's own scope, so it
                        // may finish after this call returns.
                        helper.scope.launch(block = ChangePlaySpeedContinuation(speed, null, helper) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
                    }
                    LiveEventBus.Holder.instance.with(StringDecoder.decode("", ""))
                        .postValue(speed)
                    service.showNotification(false)
                }
            }
            Unit
        }
        3 -> {
            p1 as String
            LogUtils2.log(p1)
            Unit
        }
        4 -> B1_2.a(p1 as AppSetIdInfo)
        5 -> Ue.a(p1 as Map.Entry<*, *>)
        6 -> f6.a(p1 as Int)
        7 -> { p1 as View; Unit }
        8 -> {
            p1 as TagStateManager.TagOrderState
            Unit
        }
        9 -> {
            p1 as Int
            Unit
        }
        10 -> {
            p1 as MergeLoadingDialog
            Unit
        }
        11 -> {
            p1 as Boolean
            Unit
        }
        12 -> {
            p1 as String
            Unit
        }
        13 -> {
            p1 as Boolean
            Unit
        }
        14 -> (p1 as DriveLinkWrapper).copied
        15 -> (p1 as DriveTransfer).file.id
        16 -> (p1 as DriveTransfer).file.id
        17 -> {
            p1 as ChoiceDialog.Choice
            Unit
        }
        18 -> {
            p1 as Boolean
            Unit
        }
        19 -> {
            p1 as Boolean
            Unit
        }
        20 -> {
            val i = p1 as Int
            // Clamps minutes to 0..9999 before scaling, so -3 becomes 0 and 12000 becomes 9999.
            // Even 9999 minutes is 599940000 ms, which still fits in Int.
            val f = i.coerceAtLeast(0).coerceAtMost(9999)
            try {
                // Any exception from the setter or the log is printed and swallowed, so the branch
                // still returns Unit.
                Settings2.record_max_time = 60000 * f; LogUtils2.log("Config.record_max_time = $f min")
            } catch (e: Exception) { e.printStackTrace() }
            Unit
        }
        21 -> {
            val i = p1 as Int
            // Picks the mode whose code equals the argument and falls back to Standard when none
            // matches, so an unknown code yields Standard.
            val g = RecordMode.values().firstOrNull { it.code == i } ?: RecordMode.Standard
            g
        }
        22 -> { p1 as File; Unit }
        // Calls onStart for its effect and discards its result.
        23 -> { (p1 as Recording).onStart(); Unit }
        24 -> (p1 as AudioItem).lastModify
        else -> (p1 as AudioItem).size
    }
}
