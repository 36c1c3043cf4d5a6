/*
 * Handles taps on a playlist row's child views: the "more" button opens a per-record action menu,
 * and the close button opens a delete confirmation. ItemMenuClickListener filters rapid taps
 * through the shared ClickThrottle timestamp, resolves the row's AudioEntity and shows the dialog.
 * ItemMenuCallbacks, bound to that one entity, receives the menu's choices and routes each to a
 * dialog, an activity or a sync call. Most dialogs follow the same order: set arguments and a
 * dismiss listener, show under a tag from TagHelper, then set the matching PlaylistView flag to
 * true, which the dismiss listener later clears.
 */
package playlist

import android.os.Bundle
import android.os.SystemClock
import android.provider.Settings
import android.view.View
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import authorize.AuthorizeChain
import authorize.ClickSource
import app.base.BaseRecyclerAdapter
import cipher.StringCipher
import click.ClickThrottle
import common.LogHelper
import common.TagHelper
import app.compress.FeatureGate
import app.dialog.ChooseTagDialog
import app.dialog.CommonDialog2
import app.dialog.CompressGuideDialog
import app.dialog.DetailDialogFragment
import app.dialog.FreeSpaceDialog
import app.dialog.RecordMoreDialog
import app.dialog.ShareDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.audio.chunk.AudioEntity
import app.drive.task.NetworkStateReceiver
import app.rename.RenameRecordDialog
import audio.picker.AudioPickerManager
import voicerecorder.audiorecorder.voice.util.FileUtil as SpaceChecker
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.CompressActivity
import voicerecorder.audiorecorder.voice.activity.NoiseReductionActivity
import voicerecorder.audiorecorder.voice.activity.QAActivity
import voicerecorder.audiorecorder.voice.activity.TrimActivity
import voicerecorder.audiorecorder.voice.activity.VoiceChangeActivity
import voicerecorder.audiorecorder.voice.drive.DriveSync
import voicerecorder.audiorecorder.voice.picker.AudioPickerActivity
import voicerecorder.audiorecorder.voice.util.AudioInfoCache
import voicerecorder.audiorecorder.voice.util.BackgroundExecutors
import voicerecorder.audiorecorder.voice.util.ClickLogger
import voicerecorder.audiorecorder.voice.util.DriveSyncUtils
import voicerecorder.audiorecorder.voice.util.ErrorLogger
import voicerecorder.audiorecorder.voice.util.EventLog
import voicerecorder.audiorecorder.voice.util.EventLogger2
import voicerecorder.audiorecorder.voice.util.FileUtil
import voicerecorder.audiorecorder.voice.util.GuideEvents
import voicerecorder.audiorecorder.voice.util.RecorderUtils

/**
 * itemProvider maps an adapter position to its entity and may return null, which makes the click a
 * no-op.
 */
class ItemMenuClickListener(
    private val itemProvider: (Int) -> AudioEntity?,
    private val fragment: PlaylistView
) : BaseRecyclerAdapter.OnItemChildClickListener {

    override fun onItemChildClick(view: View?, viewId: Int, position: Int) {
        // Ignore a click that comes within 500 ms of the previous one.
        val now = SystemClock.elapsedRealtime()
        // SystemClock.elapsedRealtime is monotonic, so changes to the wall clock cannot open or
        // close the window. For example, if the last accepted click was at 1000 and this one comes
        // at 1400, 400 < 500 and it is dropped; a click at 1550 then passes, because a dropped
        // click does not move lastClickTime.
        if (now - ClickThrottle.lastClickTime < 500L) {
            LogHelper.log("", "", ClickLogger)
            return
        }
        // The timestamp is updated before the entity lookup, so a position with no entity still
        // starts a new 500 ms window. ClickThrottle is shared, so any other listener using it is
        // throttled by this click too.
        ClickThrottle.lastClickTime = now
        val entity = itemProvider(position) ?: return
        if (viewId == R.id.iv_more) {
            val activity = fragment.activity
            // Hides the soft keyboard and clears focus from any focused text field so it does not
            // stay up behind the menu.
            activity.currentFocus?.let { focus ->
                if (focus is EditText) {
                    RecorderUtils.hideKeyboard(focus)
                    focus.clearFocus()
                }
            }
            EventLogger2.logEvent(fragment.activity, StringCipher.decode("", ""), StringCipher.decode("", ""))
            // The coroutine is tied to the activity's lifecycle and is cancelled if the activity
            // is destroyed. AudioInfoCache.prepare runs on the IO dispatcher, and the dialog is
            // built and shown only after it returns, back on the main thread.
            fragment.activity.lifecycleScope.launch {
                withContext(Dispatchers.IO) {
                    AudioInfoCache.prepare(entity)
                }
                val dialog = RecordMoreDialog()
                dialog.arguments = bundleOf(StringCipher.decode("", "") to entity)
                dialog.listener = ItemMenuCallbacks(fragment, entity)
                // Clearing the flag on dismiss pairs with setting it after show, so the fragment's
                // state reflects whether the menu is open.
                dialog.onDismissListener = { fragment.setShowMoreDialog(false) }
                val fragmentManager = fragment.activity.supportFragmentManager
                dialog.show(fragmentManager, TagHelper.fragmentTag("", "", fragmentManager, "", ""))
                fragment.setShowMoreDialog(true)
            }
        } else if (viewId == R.id.iv_close) {
            // The delete confirmation uses gray for the first button and red for the second; its
            // result callback is supplied as a (Boolean) -> Unit.
            val delDialog = CommonDialog2.newInstance(
                fragment.getTextFromRes(2131887023),
                "",
                "",
                fragment.getTextFromRes(2131886080),
                fragment.getTextFromRes(2131886387),
                R.color.bg_gray_808495,
                R.color.bg_red,
                app.dispatch.DispatchFunction1(22) as (Boolean) -> Unit
            )
            val fragmentManager = fragment.activity.supportFragmentManager
            delDialog.show(fragmentManager, TagHelper.fragmentTag("", "", fragmentManager, "", ""))
        }
    }

    /**
     * Each instance is created for a single menu and captures that menu's entity. Every callback
     * acts on that entity, even if the list has changed since the menu opened.
     */
    private class ItemMenuCallbacks(
        private val fragment: PlaylistView,
        private val item: AudioEntity
    ) : RecordMoreDialog.RecordMoreListener {
        override fun onRename() {
            EventLogger2.logEvent(
                fragment.activity,
                StringCipher.decode("", ""),
                StringCipher.decode("", "")
            )
            val dialog = RenameRecordDialog()
            // The rename dialog receives item.copy() rather than the list's instance.
            dialog.arguments = bundleOf(StringCipher.decode("", "") to item.copy())
            dialog.onSaveCallback = { _, _ -> }
            dialog.dismissAction = { fragment.setShowRenameDialog(false) }
            val fragmentManager = fragment.activity.supportFragmentManager
            dialog.show(fragmentManager, TagHelper.fragmentTag("", "", fragmentManager, "", ""))
            fragment.setShowRenameDialog(true)
        }

        override fun onBackgroundSound() {
            // The entity is handed to the picker through the shared
            // AudioPickerManager.currentRecord field, which is set before the picker activity
            // starts with pickType 1.
            AudioPickerManager.currentRecord = item
            AudioPickerActivity.start(fragment.activity, pickType = 1)
        }

        override fun onDelete() {
            EventLogger2.logEvent(
                fragment.activity,
                StringCipher.decode("", ""),
                StringCipher.decode("", "")
            )
            // The single item is wrapped in a list because the confirm path accepts several
            // records; false is passed as its second argument.
            fragment.showDeleteConfirm(arrayListOf(item), false)
        }

        override fun onRingtone() {
            EventLogger2.logEvent(
                fragment.activity,
                StringCipher.decode("", ""),
                StringCipher.decode("", "")
            )
            // Settings.System.canWrite reports whether the app holds the WRITE_SETTINGS
            // permission, which setting a ringtone needs. Without it, a permission dialog is shown
            // instead and the ringtone is not set in this call.
            if (!Settings.System.canWrite(fragment.context)) {
                val dialog = CommonDialog2.create(
                    fragment.getTextFromRes(2131887383),
                    fragment.getTextFromRes(2131886970),
                    "",
                    fragment.getTextFromRes(2131886080),
                    fragment.getTextFromRes(2131886231)
                ) { }
                dialog.dismissOnTouchOutside = false
                val arguments = dialog.arguments
                // The item bundle is built first and the dialog's own arguments are merged into
                // it, so on a key clash the dialog's existing value wins.
                val bundle = bundleOf(StringCipher.decode("", "") to item)
                bundle.putAll(arguments)
                dialog.arguments = bundle
                // Kept on the fragment so the pending dialog can be reached after the permission
                // flow.
                fragment.permissionDialog = dialog
                dialog.onDismissListener = { fragment.setShowRingtoneDialog(false) }
                val fragmentManager = fragment.activity.supportFragmentManager
                dialog.show(fragmentManager, TagHelper.fragmentTag("", "", fragmentManager, "", ""))
                EventLogger2.logEvent(
                    fragment.context,
                    StringCipher.decode("", ""),
                    StringCipher.decode("", "")
                )
                fragment.setShowRingtoneDialog(true)
            } else {
                RecorderUtils.setAsRingtone(fragment.context, item)
            }
        }

        override fun onBackupFailed() {
            // When the user is not signed in, one extra event is logged: a network-ready event or
            // a no-network event. The sync call below still runs in every case.
            if (!DriveSyncUtils.isSignedIn()) {
                EventLog.logEvent(EventLog.NOT_SIGNED_IN)
                if (NetworkStateReceiver.isNetworkReady()) {
                    EventLogger2.logAppEvent(
                        StringCipher.decode("", ""),
                        StringCipher.decode("", "")
                    )
                } else {
                    EventLog.logEvent(EventLog.NO_NETWORK)
                }
            }

            DriveSyncUtils.syncAudioList(fragment.activity, arrayListOf(item), false)
        }

        override fun onTrim() {
            EventLogger2.logEvent(
                fragment.activity,
                StringCipher.decode("", ""),
                StringCipher.decode("", "")
            )
            TrimActivity.startActivity(fragment.activity, item) { }
        }

        override fun onShareFailed() {
            EventLogger2.logEvent(
                fragment.activity,
                StringCipher.decode("", ""),
                StringCipher.decode("", "")
            )
            fragment.activity.lifecycleScope.launch {
                // An intact item opens the share dialog directly; otherwise the work goes to the
                // background cache executor with the fragment and item. Nothing here suspends, so
                // the launch only defers the work onto the lifecycle-bound scope.
                if (item.isIntact()) {
                    val dialog = ShareDialog()
                    dialog.arguments = bundleOf(StringCipher.decode("", "") to item)
                    dialog.onDismissListener = { fragment.setShowShareDialog(false) }
                    val fragmentManager = fragment.activity.supportFragmentManager
                    dialog.show(fragmentManager, TagHelper.fragmentTag("", "", fragmentManager, "", ""))
                    fragment.setShowShareDialog(true)
                    EventLogger2.logEvent(
                        fragment.context,
                        StringCipher.decode("", ""),
                        StringCipher.decode("", "")
                    )
                } else {
                    BackgroundExecutors.cacheExecutor.execute(app.dispatch.TaskDispatcher(22, fragment, item))
                }
            }
        }

        override fun onDetail() {
            EventLogger2.logEvent(
                fragment.activity,
                StringCipher.decode("", ""),
                StringCipher.decode("", "")
            )
            val dialog = DetailDialogFragment.newInstance(item)
            dialog.onDismissListener = { fragment.setShowDetailDialog(false) }
            val fragmentManager = fragment.activity.supportFragmentManager
            dialog.show(fragmentManager, TagHelper.fragmentTag("", "", fragmentManager, "", ""))
            fragment.setShowDetailDialog(true)
        }

        override fun onVoiceChange() {
            // The free-space check is sized by the record's size. When it fails, a FreeSpaceDialog
            // that ignores outside taps is shown and voice change does not start.
            if (FileUtil.hasMinimumSpace(item.size)) {
                VoiceChangeActivity.Launcher.start(fragment.activity, item)
            } else {
                val dialog = FreeSpaceDialog.Creator.newInstance(6, 2, item.size)
                dialog.dismissOnTouchOutside = false
                dialog.onDismissListener = { }
                val fragmentManager = fragment.activity.supportFragmentManager
                dialog.show(fragmentManager, TagHelper.fragmentTag("", "", fragmentManager, "", ""))
            }
        }

        override fun onChooseTag() {
            val dialog = ChooseTagDialog()
            // The tag dialog takes a list holding one copy of the item.
            dialog.arguments = bundleOf(StringCipher.decode("", "") to arrayListOf(item.copy()))
            dialog.onResult = { }
            val fragmentManager = fragment.activity.supportFragmentManager
            dialog.show(fragmentManager, TagHelper.fragmentTag("", "", fragmentManager, "", ""))
        }

        override fun onCompress() {
            CompressActivity.Launcher.start(fragment.activity, item, false)
        }

        override fun onShareLinkFailed() {
            DriveSync.shareLink(fragment.activity, item, { }, { })
        }

        override fun onShareResult(
            sharedNum: FeatureGate.ShareOption
        ) {
            val dialog = CompressGuideDialog()
            val bundle = Bundle()
            // The option is stored by ordinal, so reordering FeatureGate.ShareOption's constants
            // changes the value the dialog reads.
            bundle.putInt(StringCipher.decode("", ""), sharedNum.ordinal)
            dialog.arguments = bundle
            // The result handler receives this callbacks object and the chosen option.
            dialog.onResult = app.callbacks2.ActionReducer(5, this, sharedNum) as (Boolean) -> Unit
            dialog.onDismissListener = { fragment.setShowCompressDialog(false) }
            val fragmentManager = fragment.activity.supportFragmentManager
            dialog.show(fragmentManager, TagHelper.fragmentTag("", "", fragmentManager, "", ""))
            fragment.setShowCompressDialog(true)
        }

        override fun onStateUpdated() {
            EventLogger2.logEvent(
                fragment.activity,
                StringCipher.decode("", ""),
                StringCipher.decode("", "")
            )
            EventLogger2.logEvent(
                fragment.activity,
                StringCipher.decode("", ""),
                StringCipher.decode("", "")
            )
            ErrorLogger.logWarning(StringCipher.decode("", ""))
            // The authorization chain is built for this entity, with MoreContinueClick as its
            // click source and a full ad allowed afterwards. proceedActivity then drives it from
            // the hosting activity.
            AuthorizeChain.create(
                showFullAdAfter = true,
                entity = item,
                clickSource = ClickSource.MoreContinueClick
            ).proceedActivity(fragment.activity)
        }

        override fun onRecordUnlocked() {
            val size = item.getSize()
            // SpaceChecker is an import alias of the same FileUtil class used in onVoiceChange,
            // but this path calls hasEnoughSpace with getSize(). When the check fails, a
            // FreeSpaceDialog is shown instead of noise reduction.
            if (SpaceChecker.hasEnoughSpace(size)) {
                NoiseReductionActivity.start(fragment.activity, item)
            } else {
                val dialog = FreeSpaceDialog.Creator.newInstance(4, 2, size)
                dialog.dismissOnTouchOutside = false
                dialog.onDismissListener = { }
                val fragmentManager = fragment.activity.supportFragmentManager
                dialog.show(fragmentManager, TagHelper.fragmentTag("", "", fragmentManager, "", ""))
            }
        }

        override fun onLinkNotes() {
            // The guide event is recorded before the QA screen is launched.
            GuideEvents.track(GuideEvents.OPEN_QA)
            QAActivity.start(fragment.activity)
        }
    }
}
