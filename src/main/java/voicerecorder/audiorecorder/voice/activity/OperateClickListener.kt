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
import upgrade.ContinueDialog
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
    override fun onChildClick(view: View, childId: Int, position: Int) {
        when ((adapter.getItem(position) as MenuItem?)?.id) {
            1 -> {
                DefaultSetting.instance.track(StringDecoder.decode("", ""))
                BaseActivity.prepareNavigation()
                activity.record?.let {
                    TrimActivity.Companion.launch(activity, it, SwitchFunction1C(2))
                }
                activity.finish()
            }
            8 -> {
                AppLog.log(AppLog.backupClick)
                if (!DriveSyncUtils.isSignedIn()) {
                    EventLog.companion.logEvent(EventLog.notSignedIn)
                    if (NetworkStateReceiver.isNetworkRestricted()) {
                        EventLog.companion.logEvent(EventLog.notSignedInRestricted)
                    } else {
                        EventLog.companion.logEvent(EventLog.notSignedInUnrestricted)
                    }
                }
                DriveSyncUtils.backup(activity, arrayListOf(record), false)
            }
            4 -> {
                DefaultSetting.instance.track(StringDecoder.decode("", ""))
                var share = FeatureGate.ShareOption.SHARE
                if (FeatureGate.hasFeaturePermission(record, share)) {
                    val callback = DispatchFunction12(1, activity, record)
                    val dialog = CompressGuideDialog()
                    val bundle = Bundle()
                    bundle.putInt(StringDecoder.decode("", ""), share.ordinal)
                    dialog.arguments = bundle
                    dialog.onConfirm = callback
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
                DriveSync.refreshState(record)
               if( DriveSync.canCreateLink(record)) {
                   var share = FeatureGate.ShareOption.SHARE_LINK
                   if (FeatureGate.hasFeaturePermission(record, share)) {
                       val callback = DispatchLambda2(3, activity, record)
                       val dialog = CompressGuideDialog()
                       val bundle = Bundle()
                       bundle.putInt(StringDecoder.decode("", ""), share.ordinal)
                       dialog.arguments = bundle
                       dialog.onConfirm = callback
                       val supportFragmentManager = activity.supportFragmentManager
                       dialog.showSafely(
                           supportFragmentManager,
                           DialogTags.tagFor("", "", supportFragmentManager, "", "")
                       )
                       return
                   }
                   DriveSync.createShareLink(activity, record,
                       IndexedAction(9), ConfigSupplier(2))
               }else{
                   SettingKeyOne.instance.track(StringDecoder.decode("", ""))
               }
            }
            2 -> {
                DefaultSetting.instance.track(StringDecoder.decode("", ""))
                val current = activity.record
                if (current != null && current.canDelete()) {
                    BaseActivity.prepareNavigation()
                    AnalyticsLogger.log(StringDecoder.decode("", ""))
                    ContinueDialog.create(
                        true,
                        activity.record,
                        null,
                        null,
                        null,
                        2,
                        ClickSource.MoreContinueClick,
                        502
                    ).show(activity)
                } else {
                    LogUtils2.log("PlayServiceManager -> pausePlaying, removeNotification = true, startRecordAfterPause = false")
                    if (PlayServiceManager.isBound) {
                        PlayServiceManager.service?.pausePlaying(true, false)
                    }
                    if (Settings2.shouldShowFullSubscribe()) {
                        SubscribeActivity.start(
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
                AudioPickerManager.setCurrent(activity.record)
                AudioPickerActivity.Companion.start(activity, null, 2, 14)
            }
            7 -> {
                activity.record?.let {
                    AppLog.log(AppLog.deleteClick)
                    DeleteConfirmDialogFragment.companion.newInstance(
                        arrayListOf(it),
                        MergeResultCallback(activity,it)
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
                        dialog.activityResult = false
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
                        dialog.activityResult = false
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
