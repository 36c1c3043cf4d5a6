/*
 * Runs one of many small UI and background jobs, chosen by the integer type and applied to the
 * target object that is cast to whatever that kind expects. A wrong target type throws
 * ClassCastException at the cast. Most kinds are one-shot view tweaks or callback calls. A few do
 * more work. Kind 3 rebuilds the trash list and posts the result to App.mainHandler. Kind 17 sizes
 * the upgrade dialog's halo and then loads, unzips or downloads its Lottie animation. Kind 23
 * reorders the shared Drive share items and stores the ones not yet copied in Config. Kind 25
 * posts itself again until a TextView's text fits.
 */
package app.tasks

import StringLookup.StringDecoder

import android.app.Activity
import android.text.Selection
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.lifecycle.coroutineScope


import app.dialog.SaveRecordDialog
import app.audio.chunk.AudioEntity
import app.callback.DispatchCallback
import app.dispatch.DispatchRunnable2
import app.drive.task.DriveLinkWrapper
import app.drive.task.SyncOptions
import app.functional.Action
import app.media2.AppUtils
import app.rename.RenameRecordDialog
import app.splash.AdFactory
import app.splash.InterstitialFactory
import action.PendingAction

import com.inmobi.media.a2_2
import com.inmobi.media.l1_2
import com.inmobi.media.la
import com.inmobi.media.li

import upgrade.UpgradeDialogFragment
import upgrade.UpgradeHelper

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref
import kotlin.math.max

import org.json.JSONObject

import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.BackAppOpenAdActivity
import voicerecorder.audiorecorder.voice.activity.TrashActivity
import voicerecorder.audiorecorder.voice.activity.TrimActivity
import voicerecorder.audiorecorder.voice.databinding.ViewHomePopupBinding
import voicerecorder.audiorecorder.voice.drive.DriveSync
import voicerecorder.audiorecorder.voice.room.AppDataBase
import voicerecorder.audiorecorder.voice.service.RecorderService
import voicerecorder.audiorecorder.voice.service.TrimService
import voicerecorder.audiorecorder.voice.trim.TrimTutorialActivity
import voicerecorder.audiorecorder.voice.util.BackgroundExecutors
import voicerecorder.audiorecorder.voice.util.Config
import voicerecorder.audiorecorder.voice.util.DeviceInfo
import voicerecorder.audiorecorder.voice.util.EventLogger2
import voicerecorder.audiorecorder.voice.util.FileDownloader
import voicerecorder.audiorecorder.voice.util.FilePaths
import voicerecorder.audiorecorder.voice.util.LiveEventBus
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.RateUsDialogCoroutine
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.TimeFormatUtils
import voicerecorder.audiorecorder.voice.view.RecyclerViewFastScroller

/**
 * Runnable whose work is chosen by [type]; [target] is the object that work runs on.
 */
// Kinds 7, 15, 18 and 19 of the first commit (media3's analytics collector and progressive period, myTarget's star-rating
// view, c1.c_2's count-down, whose library is unknown) stay out: they reach members of library internals no file here
// holds, and nothing here creates them.
class DispatchRunnable(val target: Any?, val type: Int) : Runnable {
    /**
     * Each call runs exactly one branch. Types with no branch of their own fall through to the
     * else branch, which treats target as an Activity.
     */
    override fun run() {
        when (type) {
            0 -> {
                // Shows the content view and hides the placeholder.
                val view = target as AppSettings2
                val anim =
                    view.contentBinding
                val textView = anim.root
                textView.visibility = View.VISIBLE
                val anim3 =
                    view.placeholderBinding
                val textView2 = anim3.root
                textView2.visibility = View.GONE
            }

            1 -> {
                val dialog = target as RenameRecordDialog
                // Re-enables the dialog's controls, then focuses the title with all its text
                // selected so typing replaces it.
                dialog.enableControls()
                val binding = dialog.binding
                if (binding != null) {
                    val title = binding.edtSaveTitle
                    title.requestFocus()
                    title.isFocusableInTouchMode = true
                    title.selectAll()
                    val tip = binding.tvTitleWarning
                    tip.visibility = View.VISIBLE
                    // The warning starts 10 dp to the left; the spring animation built below moves
                    // it back to its resting position.
                    tip.translationX = DeviceInfo.dp2px(-10)
                    tip.text = dialog.getString(2131886380)
                    // spring the tip back into place
                    val force = app.ui.anim.SpringConfig()
                    force.applyOptions()
                    force.applyDefaults()
                    val animation = app.ui.anim.ViewSpringAnimation(tip)
                    animation.spring = force
                    animation.start()
                }
            }

            2 -> {
                val activity = target as BackAppOpenAdActivity
                // Once the ad has been shown this does nothing. Otherwise both ad loaders drop the
                // activity's listener before it finishes, so later ad events do not reach it.
                if (activity.adShown) {
                    return
                }
                adloaders.SplashAds.loader.removeListener(activity.adListener)
                adloaders.BackAppAds.loader.removeListener(activity.adListener)
                activity.finish()
            }

            3 -> {
                val startTime = System.currentTimeMillis()
                // The ObjectRef is the one holder that is reassigned at each stage (all rows,
                // intact rows, rows kept) and is finally passed to the runnable posted to the main
                // handler.
                val holder = Ref.ObjectRef<List<AudioEntity>>()
                val beanList = AppDataBase.instance.audioDao().queryAll()
                holder.element = beanList
                LogUtils2.log("query result size: " + beanList.size)
                // Rows that fail isIntact() are discarded before anything is counted or shown.
                val allData = holder.element.filter { it.isIntact() }.toMutableList()
                holder.element = allData
                LogUtils2.log("allData size: " + allData.size)
                LogUtils2.log("refresh() cost time:" + (System.currentTimeMillis() - startTime) + "")
                val activity = target as TrashActivity
                // The size event is logged once per activity instance, because the flag is set
                // before counting.
                if (!activity.eventLogged) {
                    activity.eventLogged = true
                    // Only unmarked entries are counted. A count of 0 logs nothing. Counts 1 to 5
                    // each have their own branch, and larger counts fall into the buckets 6–10,
                    // 11–20, 21–50 and above 50. For example, 37 goes to the 21..50 branch.
                    val size = holder.element.filter { !it.marked }.size
                    if (size != 0) {
                        when (size) {
                            1 -> EventLogger2.logEvent(
                                activity, StringDecoder.decode("", ""),
                                StringDecoder.decode("", "")
                            )

                            2 -> EventLogger2.logEvent(
                                activity, StringDecoder.decode("", ""),
                                StringDecoder.decode("", "")
                            )

                            3 -> EventLogger2.logEvent(
                                activity, StringDecoder.decode("", ""),
                                StringDecoder.decode("", "")
                            )

                            4 -> EventLogger2.logEvent(
                                activity, StringDecoder.decode("", ""),
                                StringDecoder.decode("", "")
                            )

                            5 -> EventLogger2.logEvent(
                                activity, StringDecoder.decode("", ""),
                                StringDecoder.decode("", "")
                            )

                            in 6..10 -> EventLogger2.logEvent(
                                activity, StringDecoder.decode("", ""),
                                StringDecoder.decode("", "")
                            )

                            in 11..20 -> EventLogger2.logEvent(
                                activity, StringDecoder.decode("", ""),
                                StringDecoder.decode("", "")
                            )

                            in 21..50 -> EventLogger2.logEvent(
                                activity, StringDecoder.decode("", ""),
                                StringDecoder.decode("", "")
                            )

                            else -> EventLogger2.logEvent(
                                activity, StringDecoder.decode("", ""),
                                StringDecoder.decode("", "")
                            )
                        }
                    }
                }
                val currentTime = System.currentTimeMillis()
                for (audio in holder.element) {
                    if (TimeFormatUtils.dateFormat == null) {
                        // The formatter is built lazily and kept in TimeFormatUtils, so later
                        // passes reuse the same instance.
                        TimeFormatUtils.dateFormat = SimpleDateFormat(StringDecoder.decode("", ""), Locale.US)
                    }
                    val format = TimeFormatUtils.dateFormat
                    val date = format!!.parse(audio.date)
                    // A null parse result counts as time 0, which puts the elapsed value far past
                    // the removal limit below.
                    val time = date?.time ?: 0L
                    // For now remainDays holds elapsed seconds, not days. It is turned into days
                    // left after filtering and sorting.
                    audio.remainDays = ((currentTime - time) / 1000).toInt()
                }
                // The limit 60 * 24 * 3600 = 5,184,000 seconds equals 60 days. An entry trashed
                // exactly 60 days ago is already removed.
                val remaining = ArrayList<AudioEntity>()
                for (audio in holder.element) {
                    // older than 60 days: drop from the trash
                    if (audio.remainDays >= 60 * 24 * 3600) {
                        // Expired entries are flagged as removed, with one event each, and are
                        // left out of the list handed on.
                        audio.setRemoved(true)
                        EventLogger2.sendEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    } else {
                        remaining.add(audio)
                    }
                }
                holder.element = remaining
                if (remaining.size > 1) {
                    // Sorting happens while remainDays still holds elapsed seconds, so the
                    // comparator sees those values.
                    remaining.sortWith(TrashActivity.RemainDaysComparator())
                }
                for (audio in holder.element) {
                    // Elapsed seconds become whole days left, truncated. For example, 907,200 s is
                    // 10.5 days, so 60 - 10.5 = 49.5, stored as 49.
                    audio.remainDays =
                        (60 - (audio.remainDays.toFloat() / 24 / 3600)).toInt()
                    LogUtils2.log("print audio info: " + audio.name + " -> " + audio.date)
                }
                // The filtered and sorted list reaches the activity through a runnable of kind 3
                // on App.mainHandler.
                App.mainHandler.post(
                    app.dispatch2.DispatchRunnable(
                        3,
                        activity,
                        holder
                    )
                )
            }

            4 -> {
                val activity = target as TrimActivity
                // Seeks to the trim view's current playing time. If the binding or the view is
                // missing, it seeks to 0.
                activity.player.seekToAndPlay(activity.binding?.trimRecordView?.playingTime ?: 0)
            }

            5 -> {
                val m = target as RecorderService
                // The notification and widget are refreshed only while the static starting flag
                // reads true. The widget receives the current record state and the pause-recording
                // title.
                val starting = RecorderService.starting.get()
                if (starting) {
                    m.updateNotification()
                    val idle = m.recordState.get()
                    val title: String = m.getString(R.string.pause_recording)
                    RecorderUtils.updateWidget(m, idle, title)
                }
            }

            6 -> {
                val m = target as TrimService
                // Clears the running task so a new trim can start, shows the saving error, posts 0
                // on the event channel and resets the widget.
                TrimService.runningTask = null
                RecorderUtils.showToastRes(R.string.saving_error, 30)
                LogUtils2.log(StringDecoder.decode("", ""))
                val changed =
                    LiveEventBus.SingletonHolder.instance.channelFor(
                        StringDecoder.decode("", "")
                    )
                changed.postValue(0)
                RecorderUtils.updateWidget(m, 1, "")
                // This only sets the interrupt flag of the thread running this runnable. Anything
                // later on that thread that checks the flag will see it.
                Thread.currentThread().interrupt()
            }

            // Kinds 8, 9 and 14 just invoke the target; kind 14 passes false.
            8 -> {
                (target as PendingAction).invoke()
            }

            9 -> {
                (target as Action).invoke()
            }

            10 -> {
                // Kinds 10 to 13 and 24 only cast target to its class and pass it to a static
                // member of that same class.
                a2_2.c(target as a2_2)
            }

            11 -> {
                l1_2.b(target as l1_2)
            }

            12 -> {
                la.b(target as la)
            }

            13 -> {
                li.a(target as li)
            }

            14 -> {
                (target as Function1<Boolean, *>).invoke(false)
            }

            // Shows the string resource as a toast through RecorderUtils.showToast.
            16 -> {
                RecorderUtils.showToast(
                    (target as TrimTutorialActivity).getString(2131887441),
                    0,
                    0,
                    30,
                    false,
                    false
                )
            }

            17 -> {
                val view = target as UpgradeDialogFragment
                // The halo is made as wide as the recommend view plus dp_30, for example 120 px +
                // 90 px = 210 px. A missing recommend view counts as width 0.
                val haloView = view.haloView
                if (haloView != null) {
                    val layoutParams = haloView.layoutParams
                    val anim = view.recommendView
                    var recommendIconSize = anim?.width ?: 0

                    recommendIconSize += RecorderUtils.getDimensionPixels(R.dimen.dp_30, haloView.context)
                    layoutParams.width = recommendIconSize
                    haloView.layoutParams = layoutParams
                }
                // Three sources are tried in order: an extracted JSON file, then the zip archive,
                // then a download. Only the JSON branch loads an animation on this pass.
                if (File(UpgradeHelper.animationJsonPath).exists()) {
                    val lottieView = view.lottieView
                    if (lottieView != null) {
                        // Composition caching is turned off before the file is read. Images go
                        // through ImageFileDecoder, and the parsed result reaches the dialog
                        // through DispatchCallback kind 17.
                        lottieView.setCacheComposition(false)
                    }
                    val fileInputStream = FileInputStream(UpgradeHelper.animationJsonPath)
                    val lottieView1 = view.lottieView
                    if (lottieView1 != null) {
                        lottieView1.setImageAssetDelegate(UpgradeDialogFragment.ImageFileDecoder())
                    }
                    val callback = DispatchCallback(view, 17)
                    com.airbnb.lottie.LottieCompositionFactory.fromJsonInputStream(fileInputStream, null).addListener(callback)
                } else {
                    if (File(UpgradeHelper.animationZipPath).exists()) {
                        val zipPath = UpgradeHelper.animationZipPath
                        val targetDirectory: String = FilePaths.unzipDir()
                        try {
                            val targetDir = File(targetDirectory)
                            if (!targetDir.exists()) {
                                // The unzip directory is created on first use.
                                targetDir.mkdirs()
                            }
                            val zipInputStream = ZipInputStream(FileInputStream(zipPath))
                            var entry: ZipEntry?
                            while (zipInputStream.getNextEntry().also { entry = it } != null) {
                                val filePath = targetDirectory + File.separator + entry?.name
                                // An entry whose canonical path falls outside the target directory
                                // is skipped without being written.
                                if (!isInsideDirectory(targetDirectory, File(filePath))) {
                                    zipInputStream.closeEntry()
                                    continue
                                }
                                if (!entry!!.isDirectory) {
                                    try {
                                        // Each file entry is copied in 4 KB chunks. A failure on
                                        // one entry is printed, and extraction goes on with the
                                        // next entry.
                                        val outputStream = BufferedOutputStream(FileOutputStream(filePath))
                                        val buffer = ByteArray(4096)
                                        var len: Int
                                        while (zipInputStream.read(buffer).also { len = it } != -1) {
                                            outputStream.write(buffer, 0, len)
                                        }
                                        outputStream.close()
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                } else {
                                    File(filePath).mkdirs()
                                }
                                zipInputStream.closeEntry()
                            }
                            zipInputStream.close()
                            LogUtils2.log(
                                StringDecoder.decode("", "") + zipPath
                                        + StringDecoder.decode("", "")
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                            LogUtils2.log(StringDecoder.decode("", "") + zipPath)
                            // If extraction throws, the archive is deleted, so the next pass takes
                            // the download branch.
                            File(zipPath).delete()
                            LogUtils2.log(StringDecoder.decode("", "") + zipPath + StringDecoder.decode("", ""))
                        }
                    } else {
                        // The download URL comes from a JSON asset. If reading or parsing the
                        // asset fails, this kind returns without downloading.
                        val downloadUrl = try {
                            val config = StringDecoder.readAsset(App.instance.assets, StringDecoder.decode("", ""))
                            JSONObject(config).optString(StringDecoder.decode("", ""))
                        } catch (e: Exception) {
                            e.printStackTrace()
                            return
                        }
                        // The download is started only while the dialog still has a context. It
                        // runs on BackgroundExecutors as DispatchRunnable2 kind 19.
                        if (view.context != null) {
                            val fileDownloader =
                                FileDownloader()
                            val model = DispatchRunnable2(19, fileDownloader, downloadUrl)
                            BackgroundExecutors.executor.execute(model)
                        }
                    }
                }
            }

            20 -> {
                val view = target as RecyclerViewFastScroller
                // Hides the scroller's popup text through animateVisibility.
                RecyclerViewFastScroller.animateVisibility(view.popupTextView, false)
            }

            21 -> {
                val dialog = target as SaveRecordDialog
                // Does nothing once the dialog's activity is no longer alive.
                if (!RecorderUtils.isActivityAlive(dialog.getActivity())) {
                    return
                }
                var editText: EditText?
                val binding = dialog.binding
                if (binding != null) {
                    editText = binding.edtSaveTitle
                    if (editText != null) {
                        RecorderUtils.showKeyboard(editText)
                    }
                }
                // The binding is read again for the selection, so the title text gets selected
                // even when no keyboard was shown.
                val anim2 = dialog.binding
                editText = null
                if (anim2 != null) {
                    editText = anim2.edtSaveTitle
                }
                Selection.selectAll(editText?.getText())
            }

            22 -> {
                var maxPopupWidth = 0
                val viewHomePopupBinding = target as ViewHomePopupBinding
                // All three items take the widest item's width. For example, widths 120, 150 and
                // 90 give 150, and only the 120 and 90 views are changed and relaid out.
                maxPopupWidth =
                    max(viewHomePopupBinding.tvImport.width, max(viewHomePopupBinding.tvDrive.width, viewHomePopupBinding.tvTrash.width))
                val uRTextViewArr = arrayOf(
                    viewHomePopupBinding.tvImport,
                    viewHomePopupBinding.tvDrive,
                    viewHomePopupBinding.tvTrash
                )
                val length = uRTextViewArr.size
                for (i in 0 until length) {
                    val tv = uRTextViewArr[i]
                    if (tv.getWidth() != maxPopupWidth) {
                        tv.layoutParams.width = maxPopupWidth
                        tv.requestLayout()
                    }
                }
            }

            23 -> {
                val syncOptions = target as SyncOptions?
                val hasShareLink = ArrayList<DriveLinkWrapper>()
                val noShareLink = ArrayList<DriveLinkWrapper>()
                val others: MutableList<DriveLinkWrapper> = mutableListOf()
                // A stable partition: items with a share link come first, then items with progress
                // in 0..100, then the rest. Each group keeps its original order.
                DriveSync.shareItems.forEach { wrapper ->
                    if (wrapper.link.isNotEmpty()) {
                        hasShareLink.add(wrapper)
                    } else if (wrapper.progress in 0..100) {
                        noShareLink.add(wrapper)
                    } else {
                        others.add(wrapper)
                    }
                }
                DriveSync.shareItems.clear()
                DriveSync.shareItems.addAll(hasShareLink)
                DriveSync.shareItems.addAll(noShareLink)
                DriveSync.shareItems.addAll(others)
                // A null target publishes a fresh SyncOptions.
                DriveSync.itemsState.value = syncOptions ?: SyncOptions()
                // Only items not yet copied are saved to Config.shareLinkList. Each item is turned
                // into text by SwitchFunction1C(16).
                val notCopy = DriveSync.shareItems.filter { !it.copied }

                // The recordings' ids: ShareLinkInitCoroutine reads them back as ids at the next start
                Config.shareLinkList = notCopy.joinToString(
                    separator = StringDecoder.decode("", ""),
                    transform = SwitchFunction1C(16) as (DriveLinkWrapper) -> CharSequence
                )
                LogUtils2.log("Config.shareLinkList: " + Config.shareLinkList)
            }

            24 -> {
                u2.d_2.b(target as u2.d_2)
            }

            25 -> {
                val textView = target as TextView
                try {
                    // Checks only whether the last line is ellipsized. A missing layout or any
                    // other exception is caught and printed, which ends the loop.
                    if (textView.getLayout().getEllipsisCount(textView.getLineCount() - 1) > 0) {
                        val it = textView.getTextSize()
                        // Unit 0 means pixels. Each pass subtracts sp_12 / 12, which is one sp in
                        // pixels. For example, 42 px at 3x scale becomes 39 px.
                        textView.setTextSize(
                            0,
                            it - RecorderUtils.getDimensionFloat(
                                R.dimen.sp_12,
                                textView.getContext()
                            ) / 12
                        )
                        // Posting to the view re-runs this check after the next layout, and it
                        // keeps going until the last line is no longer ellipsized.
                        textView.post(DispatchRunnable(textView, 25))
                    }
                } catch (e3: java.lang.Exception) {
                    e3.printStackTrace()
                }
            }

            26 -> {
                // the tasks are only walked over; each must be a FileDownloader.Task
                for (task in (target as FileDownloader).tasks.values) {
                    // Each cast throws ClassCastException if a value is not a DownloadCallback.
                    task as FileDownloader.DownloadCallback
                }
            }

            else -> {
                // With a LifecycleOwner, the rate-us coroutine is launched in that lifecycle's
                // coroutineScope through AppUtils. Any other Activity does nothing.
                val activity = target as Activity
                val owner = if (activity is androidx.lifecycle.LifecycleOwner) activity else null
                if (owner != null) {
                    val lifecycle = owner.lifecycle
                    if (lifecycle != null) {
                        val block = RateUsDialogCoroutine(activity, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit
                        AppUtils.launchCoroutine(lifecycle, lifecycle.coroutineScope, block)
                    }
                }
            }
        }
    }

    /**
     * Compares canonical paths, so ".." and symbolic links are resolved first. For example, with
     * base /d/unzip, an entry "../a.json" resolves to /d/a.json and fails. Adding a separator to
     * the prefix stops /d/unzip2/f from matching.
     */
    private fun isInsideDirectory(directory: String, file: File): Boolean {
        val basePath = File(directory + File.separator).canonicalPath
        val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
        val candidatePath = file.canonicalPath
        return candidatePath == basePath || candidatePath.startsWith(prefix)
    }

    /**
     * The Int argument is not used. This constructor always builds a kind-26 runnable over the
     * given downloader.
     */
    constructor(m: FileDownloader, i: Int) : this(m as Any?, 26)
}
