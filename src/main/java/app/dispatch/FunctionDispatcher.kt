/*
 * Maps an integer kind to one small action on a single untyped input, so one class can serve as
 * many single-argument callbacks. Each branch first casts input to the type its kind expects, so a
 * mismatch throws ClassCastException. Many branches do nothing past that cast and return Unit.
 * Others read a name or Drive file id, update download or scroll settings, dismiss a dialog, pick
 * an AudioSource, trash a Drive file, or build a Drive parent query. The class holds no state
 * besides kind.
 */
package app.dispatch

import app.audio.chunk.AudioEntity
import app.background.BgmChunkLoadingDialog
import app.background.BgmSaveLoadingDialog
import app.drive.task.DriveServiceProvider
import app.drive.task.DriveTransfer
import app.recording.model.DialogData
import app.text.StringTable
import com.inmobi.media.I2_2
import com.inmobi.media.Yg
import com.inmobi.media.Zg
import com.inmobi.media.bk
import com.inmobi.media.gi
import com.inmobi.media.oi
import com.inmobi.media.y3_2
import java.io.File
import voicerecorder.audiorecorder.voice.play.MarkSource
import denoise.DownloadStateHolder as ModelDownloader
import voicerecorder.audiorecorder.voice.util.AudioSource
import voicerecorder.audiorecorder.voice.util.EventLogger2
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.Settings2

class FunctionDispatcher(val kind: Int) : Function1<Any?, Any?> {
    override operator fun invoke(input: Any?): Any? {
        return when (kind) {
            // Bare casts like this one, here and in later branches, act only as type checks.
            0 -> { (input as MarkSource)
                Unit }
            1 -> { (input as AudioEntity).name }
            2 -> { (input as Long)
                // This branch returns false rather than Unit after the cast.
                false }
            3 -> { (input as Boolean)
                // Only a true input changes the scroll offset and logs an event; false just
                // returns Unit.
                if (input) {
                    Settings2.setScrollOffset2(2)
                    EventLogger2.logAppEvent(StringTable.get("", ""), StringTable.get("", ""))
                }
                Unit }
            // Branches 4 to 8 forward the cast input and return whatever that call returns.
            4 -> { Yg.a(input as Zg) }
            5 -> { bk.a(input as I2_2) }
            6 -> { gi.c(input as oi) }
            7 -> { gi.b(input as oi) }
            8 -> { y3_2.a(input as I2_2) }
            9 -> { (input as Int)
                Unit }
            10 -> { (input as File)
                // Marks the model as downloaded both in the observable state and in the settings
                // flag; the File itself is never read.
                ModelDownloader.musicOfficeDownloadStatus.value = ModelDownloader.DownloadState.Downloaded
                Settings2.isModelDownloaded = true
                Unit
            }
            11 -> { (input as BgmSaveLoadingDialog)
                Unit }
            12 -> { (input as Boolean)
                Unit }
            13 -> { (input as Boolean)
                Unit }
            14 -> { (input as DialogData)
                Unit
            }
            15 -> { (input as Int)
                Unit }
            16 -> { (input as Boolean)
                Unit }
            17 -> { (input as Boolean)
                Unit
            }
            18 -> { (input as Boolean)
                Unit }
            19 -> { (input as Boolean)
                Unit }
            // Branches 20 to 23 are identical: each returns the id of the transfer's Drive file.
            20 -> { val id: String = (input as DriveTransfer).file.id
                id }
            21 -> { val id: String = (input as DriveTransfer).file.id
                id }
            22 -> { val id: String = (input as DriveTransfer).file.id
                id }
            23 -> { val id: String = (input as DriveTransfer).file.id
                id }
            24 -> { (input as AudioEntity).name }
            25 -> { (input as Int)
                Unit }
            26 -> { (input as BgmChunkLoadingDialog)
                input.dismiss()
                Unit }
            // Unknown type codes fall back to internal audio with microphone
            27 -> { (input as Int)
                // The first entry with a matching typeCode wins.
                AudioSource.entries.find { it.typeCode == input } ?: AudioSource.InternalAudioWithMicrophone }
            28 -> {
                val file = input as com.google.api.services.drive.model.File
                // A fresh File carries only trashed = true, so the update changes just that field
                // and the file is moved to trash rather than deleted.
                val update = com.google.api.services.drive.model.File()
                update.trashed = true
                // execute() blocks on the network request; if it throws, the log line below is
                // skipped.
                DriveServiceProvider.getDrive().files().update(file.id, update).execute()
                LogUtils2.logEvent("delete drive file ${file.name}", false)
                Unit
            }
            else -> {
                // Any kind outside 0..28 lands here and returns a Drive search query that selects
                // the children of that folder id.
                val parentId = input as String
                "'$parentId' in parents"
            }
        }
    }
}
