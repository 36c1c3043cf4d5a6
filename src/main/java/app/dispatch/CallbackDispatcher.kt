/*
 * Routes one-argument callbacks through a single function object whose branch number, fixed at
 * construction, picks the action in invoke. Each branch casts p1 to the type it expects and then
 * either changes shared app state and returns Unit, or maps the argument to a key, id, label,
 * ordinal or formatted string.
 */
package app.dispatch

import choices.ChoiceList

import app.drive.task.DriveTransfer as DriveEntry

import codec.CodecDownloader

import com.inmobi.media.Og
import com.inmobi.media.gi
import com.inmobi.media.oi
import com.media.leaf.ffmpeg.m4a.FFMpegNative

import common.StringLookup

import items.ListItem

import model.RecordItem

import store.Store
import store.StoreEntry

import java.io.File

import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.trim.ChunkRecordListStateManagerV2 as TrimManager
import voicerecorder.audiorecorder.voice.util.Analytics
import voicerecorder.audiorecorder.voice.util.AppPreferences
import voicerecorder.audiorecorder.voice.util.DebugLog
import voicerecorder.audiorecorder.voice.util.EventTracker
import voicerecorder.audiorecorder.voice.util.UiUtils

// A single callback type whose behaviour is chosen by the branch number.
class CallbackDispatcher(@JvmField val branch: Int) : (Any?) -> Any? {

    /**
     * Every cast throws if p1 is null or of another type, so callers must pass the argument type
     * that matches the branch; branches that only return Unit ignore p1.
     */
    override fun invoke(p1: Any?): Any? {
        when (branch) {
            0 -> {
                val confirmed = p1 as Boolean
                // Only true records rate state 2, logs and sends the feedback event; false does
                // nothing.
                if (confirmed) {
                    AppPreferences.setRateState(2)
                    DebugLog.log("show rate\uff0cshare")
                    Analytics.logEvent("Feedback", "AskRate_Share_PV")
                }
                return Unit
            }
            1 -> {
                val item = p1 as RecordItem
                return item.key
            }
            2 -> {
                return Unit
            }
            3 -> {
                Store.current = p1 as StoreEntry
                return Unit
            }
            4 -> {
                return Og.a(p1 as String)
            }
            5 -> {
                return gi.a(p1 as oi)
            }
            6 -> {
                TrimManager.downloaded.value = false
                return Unit
            }
            7 -> {
                return Unit
            }
            8 -> {
                val choice = p1 as ChoiceList.Choice
                // For a choice with name "mode" and value "2", this returns "mode--2".
                return choice.name + "--" + choice.value
            }
            9 -> {
                return Unit
            }
            10 -> {
                return Unit
            }
            11 -> {
                return Unit
            }
            12 -> {
                return Unit
            }
            13 -> {
                return Unit
            }
            14 -> {
                val file = p1 as File
                // The model file is handed to the native library before the state becomes
                // Downloaded, so anything reacting to that state finds the model already set.
                FFMpegNative.setExternalModel(file)
                CodecDownloader.state.value = CodecDownloader.State.Downloaded
                UiUtils.showToast(
                    CodecDownloader.resolveString(CodecDownloader, 2131887080),
                    R.drawable.ic_checked2, 0, 22, false, false
                )
                EventTracker.instance.track(StringLookup.get("", ""))
                return Unit
            }
            15 -> {
                // Branches 15, 16 and 17 all return the transfer entry's file id.
                val entry = p1 as DriveEntry
                val id = entry.file.id
                return id
            }
            16 -> {
                val entry = p1 as DriveEntry
                val id = entry.file.id
                return id
            }
            17 -> {
                val entry = p1 as DriveEntry
                val id = entry.file.id
                return id
            }
            18 -> {
                return Unit
            }
            19 -> {
                return Unit
            }
            20 -> {
                return Unit
            }
            21 -> {
                val minutes = p1 as Int
                // The Long literal makes the product a Long, so large minute counts cannot
                // overflow Int; for example, 5 minutes stores 300000 ms.
                AppPreferences.timerDurationMillis = minutes * 60000L
                return Unit
            }
            22 -> {
                val setting = p1 as Enum<*>
                // Returns the zero-based declaration position of the constant, for example 1 for
                // the second constant.
                return setting.ordinal
            }
            23 -> {
                val item = p1 as RecordItem
                val name = item.fileName()
                // The file name, after the replace, is wrapped in single quotes after the "name =
                // " prefix.
                return "name = '" + name.replace(StringLookup.get("", ""), StringLookup.get("", "")) + "'"
            }
            else -> {
                // Any branch outside 0 to 23, negative numbers included, treats p1 as a ListItem
                // and returns its label.
                val listItem = p1 as ListItem
                return listItem.label
            }
        }
    }
}
