/*
 * Runs one deferred action on a thread chosen by whoever posts it, picked by the integer type.
 * Each branch casts the stored target to the type it expects. Most branches do one UI, service or
 * SDK step. Two branches carry more logic. Type 28 reads, renews, stores and reports an
 * installation entry. Types outside 0 to 28 go to the last branch, which builds font metadata and
 * hands the result or the error to a waiting holder.
 */
package app.dispatch

import android.os.Trace
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.coroutineScope
import app.adinit.AdSdkInitializer
import app.autorecord.HintPopupWindow
import app.callbacks2.ServiceCallback
import app.coroutine.launchCoroutine
import app.dialog.MergeSaveDialog
import app.dialogs.SimpleDialog
import app.emojimetadata.EmojiMetadata
import app.fontmetadata.MetadataReader
import app.installations.InstallationException
import app.installations.InstallationIdManager
import app.installstore.InstallationStore.RegistrationStatus
import app.lambda.SubscribeRetainDialog
import app.lock.ProcessFileLock
import app.rename.RenameRecordDialog
import app.schedule.ScheduledTask
import app.tasks.PageViewHolder
import app.typeface.FontFileMapper
import app.typeface.TypefaceFactory
import app.util.AdLogger
import app.viewmodel.ViewModelHolder
import com.inmobi.media.W1_2
import com.inmobi.media.a2_2
import com.inmobi.media.gi
import com.inmobi.media.l1_2
import com.inmobi.media.la
import com.inmobi.media.na
import com.my.target.common.MyTargetContentProvider
import java.io.IOException
import kotlin.math.ceil
import voicerecorder.audiorecorder.voice.activity.QAActivity
import voicerecorder.audiorecorder.voice.activity.SettingsActivity
import voicerecorder.audiorecorder.voice.activity.TrashActivity
import voicerecorder.audiorecorder.voice.databinding.ActivitySettingsBinding
import voicerecorder.audiorecorder.voice.play.PlayActivity
import voicerecorder.audiorecorder.voice.service.PlayService
import voicerecorder.audiorecorder.voice.service.RecorderService
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.view.RecyclerViewFastScroller
import voicerecorder.audiorecorder.voice.view.TrimRecordView

/**
 * The pair is fixed at construction, so one instance always performs the same action each time
 * run() is called. A target whose type does not match the branch fails its cast and the exception
 * leaves run().
 */
class DispatchRunnable3(
    @JvmField val target: Any?,
    @JvmField val type: Int,
) : Runnable {

    // Reads the stored installation, re-registers or refreshes it, stores the result and notifies listeners.
    private fun validateInstallation() {
        // Both store accesses below hold the shared static lock and a per-process file lock, so
        // the read and the later write are each serialized within the process and across
        // processes.
        val manager = target as InstallationIdManager
        val lock = InstallationIdManager.lock
        val entry = synchronized(lock) {
            val app = manager.app
            app.checkNotDeleted()
            // acquire may return null, and release is then skipped, but the store is still read.
            val fileLock = ProcessFileLock.acquire(app.context)
            try {
                manager.store.read()
            } finally {
                fileLock?.release()
            }
        }
        // Only entries whose status is neither REGISTER_ERROR nor UNREGISTERED are refreshed, and
        // only when the checker reports a refresh is needed. Any other entry is registered again.
        val updated = try {
            if (entry.status() != RegistrationStatus.REGISTER_ERROR &&
                entry.status() != RegistrationStatus.UNREGISTERED
            ) {
                if (!manager.authTokenChecker.needsRefresh(entry)) {
                    // When no refresh is needed, nothing is written and no listener or state
                    // callback fires.
                    return
                }
                manager.refreshAuthToken(entry)
            } else {
                manager.registerInstallation(entry)
            }
        } catch (e: InstallationException) {
            // Failures are reported and the stored entry is left unchanged.
            manager.notifyError(e)
            return
        }
        synchronized(lock) {
            val app = manager.app
            app.checkNotDeleted()
            val fileLock = ProcessFileLock.acquire(app.context)
            try {
                manager.store.write(updated)
            } finally {
                fileLock?.release()
            }
        }
        // Listeners run while the manager's monitor is held. They fire only when at least one is
        // registered and the ID differs between the old entry and the new one, so a token-only
        // refresh notifies none.
        synchronized(manager) {
            if (manager.idListeners.size != 0 &&
                !TextUtils.equals(entry.installationId, updated.installationId)
            ) {
                for (listener in manager.idListeners) {
                    listener.onIdChanged()
                }
            }
        }
        // Only a REGISTERED result replaces the cached ID. Error results leave the previous cached
        // value in place.
        if (updated.status() == RegistrationStatus.REGISTERED) {
            val installationId = updated.installationId
            synchronized(manager) {
                manager.cachedInstallationId = installationId
            }
        }
        if (updated.status() == RegistrationStatus.REGISTER_ERROR) {
            manager.notifyError(InstallationException())
        } else {
            val status = updated.registrationStatus
            // NOT_GENERATED and ATTEMPT_MIGRATION cannot be used as a reached state, so they are
            // reported as an error. Every other non-error status is passed on as reached.
            if (status != RegistrationStatus.NOT_GENERATED && status != RegistrationStatus.ATTEMPT_MIGRATION) {
                manager.notifyStateReached(updated)
            } else {
                manager.notifyError(
                    IOException(
                        "Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."
                    )
                )
            }
        }
    }

    override fun run() {
        when (type) {
            0 -> {
                LogUtils2.log("PlayActivity start init play service")
                val activity = target as PlayActivity
                RecorderUtils.updateWidget(activity, 0, "")
                // When a play was requested, startup is deferred into a coroutine tied to the
                // activity lifecycle. Otherwise it runs inline.
                if (PlayService.Companion.playRequested) {
                    val lifecycle = activity.lifecycle
                    lifecycle.launchCoroutine(
                        scope = lifecycle.coroutineScope,
                        block = { activity.startPlayService() },
                    )
                } else {
                    try {
                        activity.startPlayService()
                    } catch (e: IllegalStateException) {
                        // An IllegalStateException from the inline start is only logged, so it
                        // does not escape run().
                        LogUtils2.log("PlayActivity $e")
                    }
                }
            }

            // Types 10 to 16 each forward the target to a single call on the cast object.
            10 -> W1_2.a(target as W1_2)
            11 -> a2_2.a(target as a2_2)
            12 -> gi.a(target as gi)
            13 -> l1_2.c(target as l1_2)
            14 -> la.c(target as la)
            15 -> na.a(target as na)
            16 -> (target as com.my.target.k_2).c()

            1 -> {
                val vh = target as PageViewHolder
                vh.feedbackBinding.root.visibility = View.GONE
                vh.emptyFeedbackBinding.root.visibility = View.VISIBLE
            }

            17 -> {
                val adView = target as com.my.target.u_2
                val adItemList = arrayOf<View>(adView.j)
                val adContainer = adView.f
                // Items are refreshed only while the container is visible. A hidden or gone
                // container is left untouched.
                if (adContainer.visibility == View.VISIBLE) adContainer.updateViews(0, *adItemList)
            }

            2 -> {
                val dialog = target as RenameRecordDialog
                if (RecorderUtils.isActivityAlive(dialog.activity)) {
                    // The keyboard is shown only while the dialog's activity is alive and its
                    // binding and field exist.
                    dialog.binding?.edtTagName?.let {
                        RecorderUtils.showKeyboard(it)
                    }
                }
            }

            18 -> {
                // The target is invoked with false, and its return value is discarded.
                val db = false
                (target as (Boolean) -> Any?).invoke(db)
            }

            3 -> {
                val dialog = target as SubscribeRetainDialog

                dialog.binding?.root?.visibility = View.VISIBLE

                // Missing bindings or non-margin layout params count as 0, so a dialog without a
                // binding only has its visibility left as it was.
                val actionBottomOffBottom = dialog.binding?.run { bottomActionContainer.bottom } ?: 0
                val bgOffBottom = dialog.binding?.run { subscribeRetainBackground.bottom } ?: 0
                val buttonOriginBottomMargin = dialog.binding?.run {
                    (subscribeRetainButtonContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
                } ?: 0

                // A positive diff means the action container extends below the background by that
                // many pixels.
                val diff = actionBottomOffBottom - bgOffBottom
                if (diff > 0) {
                    val originMargin =
                        (dialog.binding?.run { bottomActionContainer.layoutParams } as? ViewGroup.MarginLayoutParams)?.topMargin
                            ?: 0
                    // The adjustment runs only when the two margins together can absorb the
                    // overflow. Half of diff, rounded up, is taken from the top margin, capped at
                    // that margin, and the rest from the button's bottom margin. For example, with
                    // diff 41, top 30 and bottom 20, the top loses 21 and becomes 9, and the
                    // bottom loses 20 and becomes 0.
                    if (originMargin + buttonOriginBottomMargin > diff) {
                        (dialog.binding?.run { bottomActionContainer.layoutParams } as? ViewGroup.MarginLayoutParams)?.let { params ->
                            val topWeightedMargin = ceil(diff * .5).toInt().let {
                                if (it > originMargin) originMargin else it
                            }
                            val remainingMargin = diff - topWeightedMargin
                            params.topMargin = originMargin - topWeightedMargin
                            (dialog.binding?.run { subscribeRetainButtonContainer.layoutParams }
                                    as? ViewGroup.MarginLayoutParams)?.let { btnParam ->
                                btnParam.bottomMargin =
                                    buttonOriginBottomMargin - remainingMargin
                            }
                            // Margin changes take effect only after a layout pass, so one is
                            // requested on the container.
                            dialog.binding?.bottomActionContainer?.requestLayout()

                            LogUtils2.log(
                                "SubscribeRetainDialog update topMargin so don't overflow " +
                                        "topWeightedMargin = $topWeightedMargin " +
                                        "remainingMargin = $remainingMargin " +
                                        "originalMargin = $originMargin " +
                                        "originalBottomMargin = $buttonOriginBottomMargin " +
                                        "diff = $diff"
                            )
                        }
                    }
                }
            }
            19 -> {
                val provider = target as MyTargetContentProvider
                // Auto-initialization runs when the meta-data key is absent or holds any value
                // other than 0. A null context, missing meta-data or a non-Int value throws. That
                // error is caught and logged, so initialization is skipped.
                try {
                    val context = provider.context!!
                    val autoInitMode = context.packageManager
                        .getApplicationInfo(context.packageName, 128).metaData
                        .get("com.my.target.autoInitMode") as Int?
                    if (autoInitMode == null || autoInitMode != 0) {
                        AdLogger.log(null, "Start autoinitialization")
                        AdSdkInitializer.initialize(context)
                    }
                } catch (e: Throwable) {
                    AdLogger.log(null, "Autoinitialization failed - " + e.message)
                }
            }

            20 -> {
                (target as HintPopupWindow).run {
                    LogUtils2.log("AutoRecordHint contentHeight after layout: ${contentView.height}")
                }
            }

            21 -> (target as com.google.android.material.timepicker.c_2).i()

            22 -> (target as ViewModelHolder).run {
                // The task is queued on the holder's scheduler rather than run on this thread.
                scheduler.execute(ScheduledTask(this, 15))
            }

            23 -> (target as RecyclerViewFastScroller).run {
                // Restores the handle's scale to 1 on both axes.
                handle.scaleX = 1f
                handle.scaleY = 1f
            }

            4 -> {
                val activity = target as QAActivity
                RecorderUtils.showToast(activity.getString(2131887441), 0, 0, 30, false, false)
            }

            5 -> {
                val activity = target as SettingsActivity
                RecorderUtils.showToast(activity.getString(2131887441), 0, 0, 30, false, false)
            }

            6 -> {
                val binding = target as ActivitySettingsBinding
                binding.enabledAutoStartGroup.visibility = View.GONE
            }

            7 -> {
                val activity = target as TrashActivity
                // Loading is hidden before the toast, and the list is reloaded before selection
                // mode is left.
                activity.hideLoading()
                RecorderUtils.showToast(activity.getString(2131886327), 0, 0, 30, false, false)
                activity.reloadTrash()
                activity.exitSelectionMode()
            }

            8 -> {
                (target as RecorderService).let { service ->
                    service.delayElapsed = true
                }
            }

            // Types 9, 24 and 25 each forward to one callable or animation start, with no further
            // logic here.
            9 -> {
                val callback = target as ServiceCallback
                callback.invoke()
            }

            24 -> {
                val view = target as TrimRecordView
                TrimRecordView.startDrugViewAnimation(view)
            }

            25 -> {
                @Suppress("UNCHECKED_CAST") val startAnimationRunnable = target as () -> Unit
                startAnimationRunnable.invoke()
            }

            26 -> {
                val dialog = target as MergeSaveDialog
                val binding = dialog.binding
                // The bottom mask shows only while the content can still scroll downward. With a
                // null binding nothing changes.
                binding?.scrollBottomMask?.isVisible = binding?.scrollContent?.canScrollVertically(1) == true
            }

            27 -> {
                val popup = target as SimpleDialog
                popup.dismiss()
            }

            28 -> validateInstallation()

            else -> (target as androidx.emoji2.text.e_2.b_2).run {
                // With no holder in h, the action ends before fetching anything.
                synchronized(d) {
                    if (h == null) {
                        return
                    }
                }
                try {
                    val fetchOpt = c()
                    val resultCode = fetchOpt.resultCode
                    if (resultCode == 2) {
                        synchronized(d) {
                        }
                    }
                    // Any result code other than 0 becomes an exception, which the catch below
                    // delivers to h.
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                    }

                    // Each Trace.beginSection is paired with an endSection in a finally block, so
                    // both sections close even when building the typeface or metadata throws.
                    val font = try {
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val typeface = TypefaceFactory.impl.createFromFontInfo(a, arrayOf(fetchOpt), 0)
                        val buffer = FontFileMapper.mapFontFile(a, fetchOpt.uri)
                        if (buffer == null || typeface == null) {
                            // A missing typeface or a missing mapped buffer is treated as a
                            // failure. Metadata is read only when both exist.
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            EmojiMetadata(typeface, MetadataReader.read(buffer))
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }
                    // The result is handed over under d's monitor and only if h is still set. b()
                    // then runs on both the success and failure paths.
                    synchronized(d) {
                        h?.b(font)
                    }
                    b()
                } catch (throwable: Throwable) {
                    // Any throwable, including the result-code error, is passed to h while d is
                    // held.
                    synchronized(d) {
                        h?.a(throwable)
                    }
                    b()
                }
            }
        }
    }
}
