/*
 * One listener class that serves four different callback interfaces, with three untyped values
 * whose meaning depends on the callback. As an ExtractListener it gathers extracted files into a
 * set and copies each entry that is not yet on disk out of a ZipFile. As a billing listener it
 * logs a failure and runs a stored function. As an update listener it decides whether the upgrade
 * dialog may show, using a show-count record in Settings. As a ValueSource it builds an
 * EventRuntime from three factories.
 */
package constraints

import B6.A_2
import android.content.Context
import billing.BillingInitListener
import factories.SchedulerFactory
import flow.FlowHolder
import install.WallClock
import listeners.UpdateInfoListener
import modules.InitializerFactory
import scheduling.EventUploader
import scheduling.SchedulerInit
import scheduling.UploaderFactory
import source.ValueSource
import store.WorkScheduler
import transport.EventRuntime
import update.UpdateInfo
import upgrade.RecordingPrefs
import upgrade.UpgradeHelper
import upgrade.UpgradeNotifier
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayList
import java.util.HashSet
import java.util.zip.ZipFile

import voicerecorder.audiorecorder.voice.util.LogUtils
import voicerecorder.audiorecorder.voice.util.Settings

// The three fields hold different values depending on which callback the instance serves.
class UpgradeDialogHelper : ExtractListener, BillingInitListener, ValueSource, UpdateInfoListener {
    val first: Any?
    val second: Any?
    val third: Any?

    constructor(first: Any?, second: Any?, third: Any?) {
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * The parameter order is swapped against the fields: first comes after second, and third
     * always starts as an empty list.
     */
    constructor(second: String, first: String) {
        this.second = second
        this.first = first
        this.third = ArrayList<Any?>()
    }

    @Throws(IOException::class)
    override fun onFileExtracted(entry: ExtractedEntry, file: File, alreadyExtracted: Boolean) {
        (first as HashSet<File>).add(file)
        if (!alreadyExtracted) {
            val apk = second as SplitApk
            apk.splitId()
            apk.apkFile().absolutePath
            val zipEntry = entry.entry
            zipEntry.name
            file.absolutePath
            val buffer = ByteArray(4096)
            // An old file is removed first, so the copy always starts from an empty file.
            if (file.exists()) {
                file.delete()
            }
            (third as ZipFile).getInputStream(zipEntry).use { input ->
                FileOutputStream(file).use { output ->
                    file.setWritable(false, true)
                    file.setWritable(false, false)
                    // Copies in 4096-byte chunks until read returns -1 at end of stream, or 0.
                    while (true) {
                        val read = input.read(buffer)
                        if (read <= 0) {
                            break
                        }
                        output.write(buffer, 0, read)
                    }
                }
            }
        }
    }

    override fun onInitFailed(message: String) {
        LogUtils.log("check " + (first as String) + " billing initFailed: " + message)
        (second as () -> Any?).invoke()
    }

    override fun onUpdateInfo(info: UpdateInfo?) {
        LogUtils.log("needShowUpgradeDialog: installStatus: ${info?.installStatus}")
        val reshowDialog = third as (Boolean) -> Unit
        // With no info, the dialog is never shown again.
        if (info == null) {
            reshowDialog(false)
            return
        }
        val isDownloaded = info.installStatus == 11
        val updateHelper = first as UpgradeHelper
        // When installStatus is 11 and the helper reports no update, the user is redirected and
        // the dialog is not shown.
        if (isDownloaded && !updateHelper.isUpdateAvailable(info)) {
            UpgradeNotifier.dismissAndRedirect(second as Context)
            reshowDialog(false)
            return
        }
        val versionKey = A_2.p("", "")
        val record = Settings.upgradeDialogRecord
        val count: Int
        // The record is written as the current key, a colon and a count; an empty record starts
        // over at count 0.
        if (record.length == 0) {
            Settings.upgradeDialogRecord = versionKey + ":0"
            count = 0
        } else {
            val parts = record.split(A_2.p("", ""))
            // A record for another key is replaced with a fresh one at 0. For example, a record
            // for the current key with count 1 gives count 1, which is below the default limit of
            // 2, so the check goes on.
            if (parts[0] == versionKey) {
                count = parts[1].toInt()
            } else {
                Settings.upgradeDialogRecord = versionKey + ":0"
                count = 0
            }
        }
        LogUtils.log("upgrade dialog show count $count")
        // The limit comes from remote config only when RecordingPrefs is enabled; otherwise it is
        // fixed at 2.
        val maxCount = if (RecordingPrefs.isEnabled()) {
            Settings.remoteConfig.readInt(2, RecordingPrefs.maxShowCountKey)
        } else {
            2
        }
        if (count >= maxCount) {
            reshowDialog(false)
            return
        }
        // It is shown only when updateAvailability is 2, type 1 or 0 is allowed, and the helper
        // reports no update available.
        reshowDialog(info.updateAvailability == 2 && (info.isTypeAllowed(1) || info.isTypeAllowed(0)) && !updateHelper.isUpdateAvailable(info))
    }

    /**
     * The three stored values must be factories for the scheduler, the uploader and the
     * initializer, in that order.
     */
    override fun get(): Any {
        val wallClock = WallClock()
        val uptimeClock = FlowHolder()
        val scheduler = (first as SchedulerFactory).get() as WorkScheduler
        val uploader = (second as UploaderFactory).get() as EventUploader
        val initializer = (third as InitializerFactory).get() as SchedulerInit
        return EventRuntime(wallClock, uptimeClock, scheduler, uploader, initializer)
    }
}
