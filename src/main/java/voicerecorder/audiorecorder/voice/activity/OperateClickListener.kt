/*
 * Handles clicks on the record-save menu cells by the clicked MenuItem's id, using the same ids
 * AdjustViewsCoroutine assigns. Most branches first record a tracking event, then open another
 * screen, show a dialog, or start sharing or syncing work. The trim, noise reduction and voice
 * change branches also finish the activity. Most branches read activity.record, while backup and
 * both share branches use the record passed to the constructor.
 */
package voicerecorder.audiorecorder.voice.activity

import android.view.View
import android.os.Bundle
import StringLookup.StringDecoder
import audio.picker.AudioPickerManager
import app.base.BaseActivity
import app.base.BaseRecyclerAdapter
import app.callbacks2.MergeResultCallback
import app.compress.FeatureGate
import denoise.NoiseReductionManager
import app.dialog.CompressGuideDialog
import app.dialog.DeleteConfirmDialogFragment
import app.dialog.FreeSpaceDialog
import app.dispatch.DispatchFunction12
import app.dispatch.DispatchLambda2
import app.dispatch.IndexedAction
import helpers.DialogTags
import kotlinx.coroutines.launch
import app.audio.chunk.AudioEntity
import app.drive.task.NetworkStateReceiver
import app.service.PlayServiceManager
import app.tasks.ConfigSupplier
import app.tasks.SwitchFunction1C
import authorize.ClickSource
import authorize.AuthorizeChain
import voicerecorder.audiorecorder.voice.activity.RecordSaveActivity.MenuAdapter
import voicerecorder.audiorecorder.voice.activity.RecordSaveActivity.MenuItem
import voicerecorder.audiorecorder.voice.drive.DriveSync
import voicerecorder.audiorecorder.voice.picker.AudioPickerActivity
import voicerecorder.audiorecorder.voice.util.AnalyticsLogger
import voicerecorder.audiorecorder.voice.util.AppLog
import voicerecorder.audiorecorder.voice.util.DefaultSetting
import voicerecorder.audiorecorder.voice.util.DriveSyncUtils
import voicerecorder.audiorecorder.voice.util.EventLog
import voicerecorder.audiorecorder.voice.util.FileUtil
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.SettingKeyOne
import voicerecorder.audiorecorder.voice.util.Settings2

class OperateClickListener(private val adapter: MenuAdapter,private val activity: RecordSaveActivity,private val record: AudioEntity) :
    BaseRecyclerAdapter.OnItemChildClickListener {
    override fun onItemChildClick(view: View?, viewId: Int, position: Int) {
        // A missing item, or an id with no branch, reaches the empty else branch and nothing
        // happens.
        when ((adapter.getItem(position) as MenuItem?)?.id) {
            1 -> {
                DefaultSetting.instance.track(StringDecoder.decode("", ""))
                BaseActivity.prepareNavigation()
                activity.record?.let {
                    TrimActivity.Companion.startActivity(activity, it, SwitchFunction1C(2) as (Boolean) -> Unit)
                }
                // This runs even when activity.record is null and the trim screen was not started.
                activity.finish()
            }
            8 -> {
                AppLog.log(AppLog.backupClick)
                // The sign-in and network checks only log events; the sync below runs whether or
                // not the user is signed in.
                if (!DriveSyncUtils.isSignedIn()) {
                    EventLog.logEvent(EventLog.NOT_SIGNED_IN)
                    if (NetworkStateReceiver.isNetworkRestricted()) {
                        EventLog.logEvent(EventLog.NETWORK_UNAVAILABLE)
                    } else {
                        EventLog.logEvent(EventLog.NETWORK_READY)
                    }
                }
                DriveSyncUtils.syncAudioList(activity, arrayListOf(record), false)
            }
            4 -> {
                DefaultSetting.instance.track(StringDecoder.decode("", ""))
                var share = FeatureGate.ShareOption.SHARE
                // With the feature permission, sharing waits on a CompressGuideDialog that gets
                // the option's ordinal in its arguments and reports through the callback;
                // otherwise ShareRecordingCoroutine runs at once in the activity's scope.
                if (FeatureGate.hasFeaturePermission(record, share)) {
                    val callback = DispatchFunction12(1, activity, record)
                    val dialog = CompressGuideDialog()
                    val bundle = Bundle()
                    bundle.putInt(StringDecoder.decode("", ""), share.ordinal)
                    dialog.arguments = bundle
                    dialog.onResult = callback as (Boolean) -> Unit
                    val supportFragmentManager = activity.supportFragmentManager
                    dialog.showSafely(
                        supportFragmentManager,
                        DialogTags.tagFor("", "", supportFragmentManager, "", "")
                    )
                } else{
                    StringDecoder.scopeOf(activity).launch {
                        ShareRecordingCoroutine(record, activity).run()
                    }
                }
            }
            3 -> {
                DefaultSetting.instance.track(StringDecoder.decode("", ""))
                // Transfers are refreshed before isSyncable is checked for this record.
                DriveSync.refreshTransfers()
               if( DriveSync.isSyncable(record)) {
                   var share = FeatureGate.ShareOption.SHARE_LINK
                   if (FeatureGate.hasFeaturePermission(record, share)) {
                       val callback = DispatchLambda2(3, activity, record)
                       val dialog = CompressGuideDialog()
                       val bundle = Bundle()
                       bundle.putInt(StringDecoder.decode("", ""), share.ordinal)
                       dialog.arguments = bundle
                       dialog.onResult = callback as (Boolean) -> Unit
                       val supportFragmentManager = activity.supportFragmentManager
                       dialog.showSafely(
                           supportFragmentManager,
                           DialogTags.tagFor("", "", supportFragmentManager, "", "")
                       )
                       // This leaves onItemChildClick, so the direct shareLink call below is
                       // skipped and the dialog's callback takes over.
                       return
                   }
                   // Without the permission, the link is shared directly; the two lambdas wrap
                   // IndexedAction(9) and ConfigSupplier(2) and invoke them only when shareLink
                   // calls them.
                   DriveSync.shareLink(activity, record,
                       { IndexedAction(9).invoke() }, { ConfigSupplier(2).invoke() })
               }else{
                   // A record that is not syncable only gets a tracking event, and no link is
                   // made.
                   SettingKeyOne.instance.track(StringDecoder.decode("", ""))
               }
            }
            2 -> {
                DefaultSetting.instance.track(StringDecoder.decode("", ""))
                val current = activity.record
                // When canDelete() is true, the flow goes through AuthorizeChain with the
                // MoreContinueClick source. When it is false, playback is paused and a
                // subscription screen opens.
                if (current != null && current.canDelete()) {
                    BaseActivity.prepareNavigation()
                    AnalyticsLogger.log(StringDecoder.decode("", ""))
                    AuthorizeChain.create(true, activity.record, ClickSource.MoreContinueClick).proceedActivity(activity)
                } else {
                    LogUtils2.log("PlayServiceManager -> pausePlaying, removeNotification = true, startRecordAfterPause = false")
                    // pausePlaying is called only when the service is bound and not null, and its
                    // two flags match the log line above.
                    if (PlayServiceManager.isBound) {
                        PlayServiceManager.service?.pausePlaying(true, false)
                    }
                    // shouldShowFullSubscribe selects the full subscription screen, otherwise the
                    // discount screen opens; both are started with 7.
                    if (Settings2.shouldShowFullSubscribe()) {
                        SubscribeActivity.Launcher.start(
                            activity,
                            7,
                            true
                        )
                    } else {
                        DiscountSubscribeActivity.Launcher.start(
                            activity,
                            7
                        )
                    }
                }
            }
            9 -> {
                DefaultSetting.instance.track(StringDecoder.decode("", ""))
                BaseActivity.prepareNavigation()
                // The record is stored on AudioPickerManager before the picker starts, so it is in
                // place when the picker runs.
                AudioPickerManager.currentRecord = activity.record
                AudioPickerActivity.Companion.start(activity, "", 2)
            }
            7 -> {
                // Nothing happens without an activity record; otherwise the confirm dialog gets a
                // one-item list, and MergeResultCallback receives its two Boolean results.
                activity.record?.let {
                    AppLog.log(AppLog.deleteClick)
                    DeleteConfirmDialogFragment.Factory.newInstance(
                        arrayListOf(it),
                        MergeResultCallback(activity,it) as (Boolean, Boolean) -> Unit
                    ).showSafely(
                        activity.supportFragmentManager,
                        DialogTags.tagFor("", "", activity.supportFragmentManager, "", "")
                    )
                }
            }
            6 -> {
                if (activity.record != null) {
                    DefaultSetting.instance.track(StringDecoder.decode("", ""))
                    //check NR free space
                    if (NoiseReductionManager.hasEnoughSpace(activity.record!!.size)) {
                        BaseActivity.prepareNavigation()
                        NoiseReductionActivity.Launcher.start(activity, activity.record!!)
                        activity.finish()
                    } else {
                        val dialog = FreeSpaceDialog.Creator.newInstance(
                            4,
                            2,
                            activity.record!!.size
                        )
                        // This is set before showing, so a touch outside the dialog does not close
                        // it.
                        dialog.dismissOnTouchOutside = false
                        dialog.showSafely(
                            activity.supportFragmentManager,
                            DialogTags.tagFor("", "", activity.supportFragmentManager, "", "")
                        )
                    }
                }
            }
            5 -> {
                if (activity.record != null) {
                    DefaultSetting.instance.track(StringDecoder.decode("", ""))
                    //check chang Voice free space
                    if (FileUtil.hasFreeSpace(FileUtil.instance, activity.record!!.size)) {
                        BaseActivity.prepareNavigation()
                        VoiceChangeActivity.Launcher.start(activity, activity.record!!)
                        activity.finish()
                    } else {
                        val dialog = FreeSpaceDialog.Creator.newInstance(
                            6,
                            2,
                            activity.record!!.size
                        )
                        dialog.dismissOnTouchOutside = false
                        dialog.showSafely(
                            activity.supportFragmentManager,
                            DialogTags.tagFor("", "", activity.supportFragmentManager, "", "")
                        )
                    }
                }
            }
            else -> {}
        }
    }
}
