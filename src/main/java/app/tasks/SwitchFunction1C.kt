/*
 * Dispatches one untyped argument to a branch picked by the selector given at construction,
 * casting first so a wrong type or null throws. A branch returns a field of the argument, a
 * formatted string, a modified copy, or Unit after only the cast.
 */
package app.tasks

import app.home.HomeAdapter as CaptureConfig
import binding.ViewBinding
import kotlinx.coroutines.Job
import com.inmobi.media.Rf
import app.dialog.ChoiceDialog
import app.audio.chunk.AudioEntity
import audio.picker.AudioItem
import voicechanger.basseffect.AudioPlayer
import app.drive.task.DriveLinkWrapper
import app.drive.task.DriveTransfer
import voicerecorder.audiorecorder.voice.util.AudioSource
import voicerecorder.audiorecorder.voice.util.Settings2
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext

/**
 * Single-argument callbacks and selectors, chosen by [selector].
 */
class SwitchFunction1C(@JvmField val selector: Int) :
    (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (selector) {
        0 -> (p1 as AudioEntity).duration
        1 -> {
            p1 as List<*>
            Unit
        }
        2 -> {
            p1 as Boolean
            Unit
        }
        3 -> {
            p1 as Int
            Unit
        }
        4 -> {
            // Unlike case 17, this branch requires both key and value to be Strings and joins them
            // with an equals sign, so a and b give "a=b".
            val entry = p1 as Map.Entry<*, *>
            "${entry.key as String}=${entry.value as String}"
        }
        5 -> Rf.a(p1 as WeakReference<*>)
        6 -> {
            p1 as Boolean
            Unit
        }
        // Returns the element as a Job, or null when it is some other kind of context element.
        7 -> (p1 as CoroutineContext.Element) as? Job
        // Identity: returns the argument unchanged, including null.
        8 -> p1
        9 -> {
            p1 as Int
            Unit
        }
        10 -> {
            p1 as Boolean
            Unit
        }
        11 -> {
            p1 as Int
            Unit
        }
        12 -> {
            p1 as String
            Unit
        }
        13 -> {
            p1 as ViewBinding
            Unit
        }
        14 -> (p1 as DriveTransfer).file.id
        15 -> (p1 as DriveTransfer).file.id
        16 -> (p1 as DriveLinkWrapper).audio.id.toString()
        17 -> {
            val entry = p1 as Map.Entry<*, *>
            "${entry.key}: ${entry.value}"
        }
        // The copy's first parameter is true only when the configured audio source is
        // InternalAudioWithMicrophone.
        18 -> (p1 as CaptureConfig.InternalExtra).copy(
            Settings2.audioSource == AudioSource.InternalAudioWithMicrophone
        )
        19 -> { p1 as ChoiceDialog.Choice; Unit }
        20 -> {
            p1 as Boolean
            Unit
        }
        21 -> (p1 as AudioSource).typeCode
        22 -> {
            // Wraps the string in single quotes and appends " in parents", so abc gives "'abc' in
            // parents".
            p1 as String
            "'$p1' in parents"
        }
        23 -> {
            p1 as Exception
            Unit
        }
        24 -> {
            p1 as AudioPlayer
            Unit
        }
        // Case 25 returns lastModify, while every unlisted selector, including negatives, returns
        // the AudioItem size.
        25 -> (p1 as AudioItem).lastModify
        else -> (p1 as AudioItem).size
    }
}
