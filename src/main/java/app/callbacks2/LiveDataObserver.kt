/*
 * Reacts to LiveData emissions for several screens through one observer class whose `kind` picks
 * the branch to run. Each branch casts the stored owner to one specific screen or view-model type,
 * so an owner that does not match its kind throws ClassCastException on the first emission.
 * Branches 1, 2, 3 and the fallback ignore the emitted value. The others check it with `is` or
 * `as?`, and either skip a value of the wrong type or replace it with a default. The work covers
 * marking an uploaded record, cancelling a merge, queuing playback items, dismissing a bubble,
 * showing purchase results and updating progress views.
 */
package app.callbacks2

import android.os.Bundle
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import androidx.lifecycle.coroutineScope
import com.media.leaf.ffmpeg.m4a.FFMpegNative
import denoise.NoiseReductionManager
import app.dialog.PurchaseFailDialog
import app.adapter.ComponentFactory
import helpers.LogHelper
import app.media2.AppUtils
import app.cyreza.JobError
import app.recording.model.UploadInfo
import ce.PlaylistControllerRegistry
import app.audio.chunk.AudioEntity
import app.service.PlayServiceManager
import strings.StringCipher
import java.util.Locale
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.CompressResultActivity
import voicerecorder.audiorecorder.voice.activity.GoogleManageActivity
import voicerecorder.audiorecorder.voice.activity.MergeActivityViewModel
import voicerecorder.audiorecorder.voice.activity.NoiseReductionActivity
import voicerecorder.audiorecorder.voice.activity.RecordSaveActivity
import voicerecorder.audiorecorder.voice.activity.SubscribeActivity
import voicerecorder.audiorecorder.voice.activity.TrashActivity
import voicerecorder.audiorecorder.voice.fragment.RestoreMultiChooseFragment
import voicerecorder.audiorecorder.voice.picker.AudioPickerActivity
import voicerecorder.audiorecorder.voice.util.AudioFormatUtil
import voicerecorder.audiorecorder.voice.util.DefaultSetting
import voicerecorder.audiorecorder.voice.util.DriveSyncUtils
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.view.TagSeekBar
import app.ui.view.CheckLinkBubbleView

/**
 * Any kind outside 0–7 falls through to the final branch, which expects an AudioPickerActivity
 * owner.
 */
class LiveDataObserver(private val owner: Any, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val it = value
                if (it is UploadInfo) {
                    // If the upload carries no audio and no compressed record exists, both sides
                    // are null and compare equal, but the `?.apply` then has nothing to mark.
                    if (it.audio?.id == (owner as CompressResultActivity).compressedRecord?.id) {
                        (owner as CompressResultActivity).compressedRecord?.apply {
                            isMarked = true
                        }
                    }
                }
            }
            1 -> {
                (owner as GoogleManageActivity).updateDriveStatus()
            }
            2 -> {
                val viewModel = owner as MergeActivityViewModel
                // With an empty item list `any` is false, so nothing happens; one item with a
                // valid-format path is enough to abort.
                if (viewModel.items.any { AudioFormatUtil.isValidFormat(it.path) }) {
                    LogHelper.log("", "", LogUtils2)
                    // Removing the entry before releasing it keeps the released controller out of
                    // the registry; `release` runs only if an entry was present.
                    PlaylistControllerRegistry.controllers.remove(MergeActivityViewModel.playerKey)?.release()
                    MergeActivityViewModel.getConfig().apply {
                        error = JobError(StringCipher.decode("", ""))
                        isCancelled = true
                        // A job id of 0 means no native job was started, so cancellation is only
                        // requested for a nonzero id.
                        if (nativeJobId != 0L) FFMpegNative.cancelNativeJob(nativeJobId)
                    }
                    // `copy` keeps every other state field and only raises the error flag.
                    viewModel.setState { it.copy(sdCardError = true) }
                }
            }
            3 -> {

                val activity = owner as NoiseReductionActivity

                // The standard result is queued only when exactly one item is already present, and
                // it goes ahead of the current source that is appended next.
                if (PlayServiceManager.getMediaItemCount() == 1) {
                    NoiseReductionManager.standardResult?.let {
                        PlayServiceManager.addMediaItem(-1, it)
                    }
                }
                NoiseReductionManager.currentSource?.let {
                    PlayServiceManager.addMediaItem(-1, it)
                }

                val lifecycle = activity.lifecycle
                // The suspend callback runs in the activity lifecycle's coroutine scope, so it is
                // bound to that activity.
                AppUtils.launchCoroutine(
                    lifecycle,
                    lifecycle.coroutineScope
                ) { voicerecorder.audiorecorder.voice.activity.ProgressCallbackSuspend(activity).run(this) }
            }
            4 -> {
                val it = value

                if (it is AudioEntity) {
                    val activity = owner as RecordSaveActivity
                    // The bubble is dismissed only for the record this screen shows, and only if
                    // the view is found in the layout.
                    if (it.id == activity.record?.id) {
                        val rootView = activity.findViewById<CheckLinkBubbleView>(R.id.share_link_bubble)
                        rootView?.let { bubble ->
                            DefaultSetting.instance.log(StringCipher.decode("", ""))
                            bubble.dismiss()
                        }
                    }
                }
            }
            5 -> {
                val it = value

                // A non-Int value defaults to 1, which matches neither 2 nor 3, so nothing is
                // shown.
                val status = it as? Int ?: 1
                val activity = owner as SubscribeActivity
                if (status == 2) {

                    // Any open dialog is dismissed first so that two dialogs are never stacked.
                    if (activity.subscribeHelper?.isDialogShowing() == true) {
                        activity.subscribeHelper?.dismiss()
                    }
                    activity.subscribeHelper = PurchaseFailDialog().also { dialog ->
                        dialog.show(activity.supportFragmentManager, ComponentFactory.buildAndPrefix(
                            "",
                            "",
                            activity.supportFragmentManager,
                            "",
                            ""
                        ))
                    }
                } else if (status == 3) {
                    RecorderUtils.showIconToast(
                        activity.getString(R.string.subscribe_no_purchase),
                        R.drawable.ic_notice_white,
                        0,
                        22,
                        false,
                        false
                    )
                }
            }
            6 -> {
                val it = value
                try {
                    // A non-Int value resets the bar to 0, and any exception while finding the
                    // view is swallowed.
                    val progress = it as? Int ?: 0
                    (owner as TrashActivity).adapter.selectedItemView?.findViewById<TagSeekBar>(R.id.seekBar)?.progress = progress
                } catch (e: Exception) {
                }

            }
            7 -> {
                val it = value

                if (it is Bundle) {
                    val fileId = it.getString(StringCipher.decode("", ""))
                    val downloaded = it.getLong(StringCipher.decode("", ""))
                    val fragment = owner as RestoreMultiChooseFragment
                    // The entry is matched by file id, and an id with no match leaves every view
                    // unchanged.
                    val entry = fragment.getAdapter().data.firstOrNull { item -> item.file.id == fileId }
                    if (entry != null) {
                        fragment.adapter?.apply {
                            // The bar's progress is the amount divided by 1024 with truncation,
                            // e.g. 5,000 → 4.
                            findViewOrThrow<ProgressBar>(R.id.progress_bar).setProgress((downloaded / 1024).toInt(), false)
                        }
                        // Float division: 512 of a size of 2048 gives 25.0. A size of 0 yields
                        // Infinity, or NaN when nothing has downloaded yet.
                        val percent: Float = downloaded * 100f / entry.file.size
                        val progressText = String.format(Locale.US, StringCipher.decode("", ""), percent)
                        fragment.adapter?.setTextById(R.id.tv_progress, progressText)
                        val speed = DriveSyncUtils.scale
                        // A scale of exactly 1.0 blanks the remaining-time text. Otherwise the
                        // remainder is divided by the scale, e.g. size 10,000 with 4,000
                        // downloaded at 2.0 gives 3000.0.
                        if (speed == 1.0) fragment.adapter?.setTextById(R.id.tv_duration_left, "")
                        else {
                            val remaining = entry.file.size - downloaded
                            fragment.adapter?.setTextById(R.id.tv_duration_left, RecorderUtils.formatDuration(fragment.requireContext(), remaining / speed))
                        }
                    }
                }

            }
            else -> {
                LogHelper.log("", "", LogUtils2)
                (owner as AudioPickerActivity).apply {
                    // Playback is paused before the data is reloaded.
                    pausePlayback()
                    refreshData()
                }

            }
        }
    }
}
