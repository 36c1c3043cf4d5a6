/*
 * Carries an integer kind and two untyped values, target and payload, and on run casts them to the
 * types the chosen branch expects, then performs one action. The actions are setting an image,
 * fetching permission data for a locale tag, launching an audio import, restoring an interrupted
 * recording, storing billing product details, notifying a timeline, sharing audio, queueing a
 * Drive task, or sending a multi-file share intent. A caller must pair each kind with matching
 * target and payload types, or the casts throw ClassCastException. Nothing is kept between runs
 * except what the branches write into shared objects such as BillingFlags, the recorder service
 * and the settings.
 */
package app.feedback.adapter

import B6.A_2
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import app.audio.chunk.AudioEntity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.media.leaf.ffmpeg.m4a.FFMpegNative
import com.norletix.audioedit.AudioTimeline
import app.dialog.ShareDialog
import files.FileChecks
import app.recording.model.ForciblyPauseBean
import app.netutil.TaskDispatcher
import permission.PermissionManager
import playlist.PlaylistView
import app.service.ChunkRestoreTask
import app.subscribe.BillingFlags
import app.update.MultiCallback
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.activity.QAActivity
import voicerecorder.audiorecorder.voice.drive.DriveSync
import voicerecorder.audiorecorder.voice.room.AppDataBase
import voicerecorder.audiorecorder.voice.service.RecorderService
import voicerecorder.audiorecorder.voice.util.BackgroundExecutors
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.RecorderConfig
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.Settings2
import voicerecorder.audiorecorder.voice.util.ShareHelper
import voicerecorder.audiorecorder.voice.util.WavFileCopier
import com.google.api.services.drive.model.File as DriveFile
import java.io.File
import java.util.ArrayList
import java.util.Locale
import android.content.Intent
import android.media.AudioFormat
import android.media.AudioRecord
import android.net.Uri
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

/**
 * The three fields are plain JVM fields that never change after construction, so running one
 * instance again repeats the same branch with the same values.
 */
class RunnableTask(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?,
) : Runnable {

    override fun run() {
        // kind selects which of the merged actions runs; unknown kinds share the last branch. The InMobi, myTarget, media3
        // and Crashlytics lambdas R8 merged in here name obfuscated SDK classes that exist nowhere and stay out.
        when (kind) {
            // Touches a view, so this kind must run on the main thread.
            0 -> (target as ImageView).setImageDrawable(payload as RoundedBitmapDrawable)

            2 -> {
                val locale = payload as Locale
                val manager = PermissionManager.getInstance()

                val context = (target as App).getApplicationContext()
                // The tag starts from the locale's language. The branches below keep it, replace
                // it, or append a separator and the country, and whatever value it holds when the
                // try block ends is passed on.
                var languageTag = ""
                try {
                    languageTag = locale.language
                    if (!TextUtils.equals(A_2.p("", ""), languageTag)
                        && !TextUtils.equals(A_2.p("", ""), languageTag)
                    ) {
                        if (TextUtils.equals(A_2.p("", ""), languageTag)) {
                            languageTag = A_2.p("", "")
                        }
                    } else {
                        languageTag = languageTag + A_2.p("", "") + locale.country
                    }
                } catch (e: Exception) {
                    // keeps whatever tag was built before the failure
                }
                // Runs even if the try block caught an exception, using the tag built so far.
                manager.fetchPermissionData(context, languageTag)
            }

            4 -> {
                val activity = (target as QAActivity)
                val uri = payload as Uri
                // The import runs in a coroutine tied to the activity's lifecycle, so it is
                // cancelled if the activity is destroyed first.
                activity.lifecycleScope.launch { activity.importAudio(uri) } // HandleAudioFileLambda's body
            }

            // Restores a recording after a forced pause: svc is the saved pause state and s is the
            // live service. The order matters because ChunkRestoreTask, posted at the end, relies
            // on the state, offsets and recordingInfo set here.
            5 -> {
                val svc = target as ForciblyPauseBean
                val s = payload as RecorderService
                val state = s.recorder
                // Recorder state is restored only when the service still holds a recorder.
                if (state != null) {
                    RecorderService.restoreState(state, s.recordType, s.audioSource(), svc)
                }

                // Only when the saved format is 1 are the two raw temp files turned into WAV
                // files.
                if (svc.format == 1) {
                    val f1 = RecorderConfig.tempDirPath() + "1.pcm"
                    if (FileChecks.hasContent(f1)) {
                        // Any stale 1.wav is deleted first, so the copier writes a fresh file
                        // rather than reusing an old one.
                        val e = File(RecorderConfig.tempDirPath() + "1.wav").takeIf { it.exists() }
                        if (e != null) {
                            LogUtils2.log("delete file9 " + e.absolutePath)
                            e.delete()
                        }
                        // The buffer size comes from the saved sample rate and channel mask at
                        // 16-bit PCM, the same parameters the copier receives.
                        val minBufferSize = AudioRecord.getMinBufferSize(
                            svc.sampleRate,
                            svc.audioChannel,
                            AudioFormat.ENCODING_PCM_16BIT
                        )
                        WavFileCopier(svc.sampleRate, svc.audioChannel, minBufferSize)
                            .copyToWav(
                                f1,
                                f1.replace(A_2.p("", ""), A_2.p("", ""))
                            )
                        LogUtils2.log("delete file10 " + f1)
                        // Deleting the raw file after the copy stops a later restore from
                        // converting it a second time.
                        File(f1).delete()
                    }
                    // Same conversion for the second temp file, with its own WAV target.
                    val pcm2 = RecorderConfig.tempDirPath() + "2.pcm"
                    if (FileChecks.hasContent(pcm2)) {
                        val file0 = File(RecorderConfig.tempDirPath() + "2.wav").takeIf { it.exists() }
                        if (file0 != null) {
                            LogUtils2.log("delete file11 " + file0.absolutePath)
                            file0.delete()
                        }
                        val minBufferSize = AudioRecord.getMinBufferSize(
                            svc.sampleRate,
                            svc.audioChannel,
                            AudioFormat.ENCODING_PCM_16BIT
                        )
                        WavFileCopier(svc.sampleRate, svc.audioChannel, minBufferSize)
                            .copyToWav(
                                pcm2,
                                pcm2.replace(A_2.p("", ""), A_2.p("", ""))
                            )
                        LogUtils2.log("delete file12 " + pcm2)
                        File(pcm2).delete()
                    }
                }

                // 恢复文件
                if (File(s.primaryFilePath).exists()) {
                    // A file ending in either suffix that measures zero duration is repaired
                    // natively, and then measured again below.
                    if ((s.primaryFilePath.endsWith(A_2.p("", ""), false) || s.primaryFilePath.endsWith(A_2.p("", ""), false)) &&
                        RecorderUtils.getDuration(s.primaryFilePath) == 0
                    ) {
                        FFMpegNative.repairM4a(s.primaryFilePath)
                    }
                    val duration = RecorderUtils.getDuration(s.primaryFilePath)
                    // The end offset is the duration divided by 80 with integer division. For
                    // example, a duration of 16000 gives 200.
                    val offset = (duration / 80).toInt()
                    s.tempOffset1 = offset

                    LogUtils2.log("restore tempFile1EndOffset: " + offset)
                }

                if (File(s.secondaryFilePath).exists()) {
                    if ((s.secondaryFilePath.endsWith(A_2.p("", ""), false) || s.secondaryFilePath.endsWith(A_2.p("", ""), false)) &&
                        RecorderUtils.getDuration(s.secondaryFilePath) == 0
                    ) {
                        FFMpegNative.repairM4a(s.secondaryFilePath)
                    }

                    // The second file's start offset comes from the saved state, not from
                    // measuring the file.
                    s.pausedOffset = svc.tempFile2StartOffset

                    val pausedOffset = s.pausedOffset
                    // End offset is duration / 80 plus start. For example, a start of 200 and a
                    // duration of 4000 give 50 + 200 = 250.
                    s.tempOffset2 = RecorderUtils.getDuration(s.secondaryFilePath) / 80 + pausedOffset

                    LogUtils2.log("restore tempFile2StartOffset: " + s.pausedOffset)
                    LogUtils2.log("restore tempFile2EndOffset: " + s.tempOffset2)
                }

                // An audioId of 0 or less means there is no entity to reload, and recordingInfo is
                // left as it was.
                if (svc.audioId > 0L) {
                    val audioEntity = AppDataBase.instance.getFirstDao().getById(svc.audioId)
                    s.recordingInfo = audioEntity
                    LogUtils2.log("service restore continueAudio: $audioEntity")
                }
                // Posted to the main thread only after all the fields above are set, so the task
                // sees the restored values.
                App.Companion.mainHandler.post(ChunkRestoreTask(s, svc, 0))
            }

            6 -> {
                val list = target as ArrayList<*>
                // Only the first product is used. An empty list stores null here.
                val product = list.firstOrNull() as com.android.billingclient.api.ProductDetails?
                BillingFlags.productDetails = product
                // With no product, offerDetails is left unchanged rather than cleared. Otherwise
                // it becomes the first offer whose tags are exactly one matching tag, or null if
                // none matches.
                if (product != null) {
                    BillingFlags.offerDetails = product.subscriptionOfferDetails
                        ?.firstOrNull { set ->
                            set.offerTags.size == 1 && set.offerTags.contains(A_2.p("", ""))
                        }
                }
                (payload as (List<*>) -> Unit)(list)
            }

            // The timeline is forwarded with the fixed code 3.
            14 -> {
                (payload as MultiCallback).notifyTimeline(target as AudioTimeline, 3)
            }

            15 -> {
                // requireContext throws if the dialog has no context.
                ShareHelper.shareAudio(
                    (target as ShareDialog).requireContext(),
                    payload as AudioEntity
                )
            }

            16 -> {
                val audio = target as AudioEntity
                // Audio is matched to a Drive link by id. Without a match, nothing is queued.
                val link = DriveSync.links.find { entry -> entry.audio.id == audio.id }
                if (link != null) {
                    // The Drive work runs as TaskDispatcher kind 24 on the background executor,
                    // not on this thread.
                    BackgroundExecutors.backgroundExecutor.execute(
                        TaskDispatcher(24, audio, payload as DriveFile)
                    )
                }
            }

            else -> {
                // The non-null assertion throws NullPointerException if the view has no activity.
                val ctx = (target as PlaylistView).activity!!
                val audios = payload as ArrayList<AudioEntity>
                val shareIntent = Intent().apply {
                    action = A_2.p("", "")
                    type = A_2.p("", "")
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                val attachments = ArrayList<Uri>()
                // A failure to build a URI is reported to Crashlytics and that file is skipped, so
                // one bad file does not stop the others from being shared.
                audios.forEach { audio ->
                    var uriTakeIf: Uri? = null
                    try {
                        uriTakeIf = RecorderUtils.getFileUriForSharing(
                            ctx, audio.path, audio.getFileName())
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                    uriTakeIf?.let { attachments.add(it) }
                }
                // With no attachments, no chooser is shown and the share flag is left untouched.
                if (attachments.isNotEmpty()) {
                    shareIntent.putParcelableArrayListExtra(A_2.p("", ""), attachments)
                    // Assigning flags replaces any flags the chooser already had with just
                    // FLAG_ACTIVITY_NEW_TASK.
                    val chooser = Intent.createChooser(shareIntent, "").apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    try {
                        ctx.startActivity(chooser)
                        // afterShare runs only if startActivity returns without throwing.
                        ShareHelper.afterShare()
                    } catch (e: Exception) {
                        LogUtils2.log("shareAudioFiles Exception: " + e.message)
                    }
                    // The flag moves from 0 to 1 whether or not the chooser started. Any other
                    // value is kept.
                    if (Settings2.getShareFlag() == 0) {
                        Settings2.setShareFlag(1)
                    }
                }
            }
        }
    }
}
