/*
 * MainActivityCallback2 is a one-argument callback whose behaviour is fixed by the kind passed at
 * construction, so one class fills several roles for MainActivity. Kind 0 walks a long priority
 * chain. It stops as soon as a flag says a prompt or guide is already up. Otherwise it shows the
 * first pending item and then clears a few one-shot launch flags. Most dialogs opened by the chain
 * set an activity flag that an earlier check reads, so a later pass stops at that check instead of
 * opening the dialog again. Kind 0 hands off to kind 3 (the update check result), which can open a
 * dialog wired to the final branch, and it also hands a kind 2 instance to one rating dialog; kind
 * 1 swaps the header's animated pro badge for a static icon.
 */
package app.callbacks2

import androidx.lifecycle.coroutineScope
import actions.PermissionTipAction
import actions.PlayRateAction
import ads.AdsConsent
import androidx.fragment.app.DialogFragment
import base.TabRequest
import checks.UpdateCheckTask
import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.internal.consent_sdk.zza
import com.tencent.mmkv.MMKV
import config.RemoteSwitch
import consent.ConsentManager
import consent.FormDismissListener
import crash.CrashReporter
import dialogs.AgeConfirmDialog
import dialogs.BackupDialog
import dialogs.DriveSyncDialog
import dialogs.FeatureNoticeDialog
import dialogs.FilePermissionTipDialog
import dialogs.NoiseReductionTipDialog
import dialogs.NoticeDialog
import dialogs.NotificationDialog
import dialogs.RateDialog
import dialogs.RecoverDialog
import dialogs.RequestDialog
import dialogs.SignInDialog
import entry.LaunchSource
import guide.GuideState
import helpers.DialogTags
import helpers.EventLog
import home.RecordPanel
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref
import network.NetworkState
import notice.FeatureNotice
import permission.PermissionChecker
import popup.PopupState
import recovery.RecoveryChecker
import scopes.LifecycleTasks
import shortcut.ShortcutState
import strings.StringDecoder
import tasks.UpdateTasks
import update.UpdateConfig
import update.UpdateDialog
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.ConsentDismissListener
import voicerecorder.audiorecorder.voice.activity.MainActivity
import voicerecorder.audiorecorder.voice.activity.NoiseReductionActivity
import voicerecorder.audiorecorder.voice.activity.RecordSaveActivity
import voicerecorder.audiorecorder.voice.drive.DriveSyncState
import voicerecorder.audiorecorder.voice.drive.DriveWorker
import voicerecorder.audiorecorder.voice.play.PlayActivity
import voicerecorder.audiorecorder.voice.service.RecorderService
import voicerecorder.audiorecorder.voice.util.AppLogger
import voicerecorder.audiorecorder.voice.util.DriveTracker
import voicerecorder.audiorecorder.voice.util.EventTracker
import voicerecorder.audiorecorder.voice.util.GuideTracker
import voicerecorder.audiorecorder.voice.util.LaunchTracker
import voicerecorder.audiorecorder.voice.util.NotificationHelper
import voicerecorder.audiorecorder.voice.util.Permissions
import voicerecorder.audiorecorder.voice.util.RatingHelper
import voicerecorder.audiorecorder.voice.util.RecordActions
import voicerecorder.audiorecorder.voice.util.SettingsState
import voicerecorder.audiorecorder.voice.util.UiUtils

/**
 * Each instance binds one activity to one kind. invoke casts its argument to the type that kind
 * expects: Int for 0 and 1, Boolean for 2 and 3, and E5.a_2 for any other kind. An argument of the
 * wrong type throws ClassCastException.
 */
class MainActivityCallback2(
    val activity: MainActivity,
    val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        // Every branch returns Unit and hands nothing back to the caller. All effects land on the
        // activity, on static flags of other classes, on shown dialogs or on MMKV.
        when (kind) {
            0 -> {
                // The Int argument is only cast and never read, but the cast still throws if a
                // caller passes another type.
                p1 as Int
                // While popups are suppressed or the record save screen is active, nothing runs at
                // all, not even the flag reset after the chain. The one-shot flags therefore
                // survive until a later call.
                if (!PopupState.isSuppressed) {
                    if (!RecordSaveActivity.isActive) {
                        // Missing permissions only produce a log report through EventLog; the
                        // chain below still runs.
                        if (!PermissionChecker.hasPermissions(activity)) {
                            EventLog.report("", "", AppLogger)
                        }
                        // lifecycleAt is read once and may be null. It stops the chain only when
                        // it is non-null, visible (0 is View.VISIBLE) and the recorder service
                        // reports running.
                        val lifecycleAt =
                            activity.lifecycleAt
                        // Shows at most one pending prompt; every path ends in the reset below.
                        run flow@{
                            if (lifecycleAt != null && lifecycleAt.visibility == 0 && RecorderService.isRunning.get()) {
                                return@flow
                            }
                            // isConsentShowing is raised further down right before the consent
                            // form opens. Any pass that runs while the form is up therefore stops
                            // here.
                            if (MainActivity.isConsentShowing) {
                                return@flow
                            }
                            // Each boolean check in this run means some prompt or state is already
                            // active. The chain stops at the first true one, so a new dialog is
                            // never stacked on top of it.
                            val isEnableStopSaveShow =
                                activity.isEnableStopSaveShow
                            if (isEnableStopSaveShow) {
                                return@flow
                            }
                            val isDialogConvertShow =
                                activity.isDialogConvertShow
                            if (isDialogConvertShow) {
                                return@flow
                            }
                            val isShowAgeGuideType =
                                activity.isShowAgeGuideType
                            // With the age guide flagged, an event is always logged. The deferred
                            // recovery is resumed only if AgeConfirmDialog has one pending and the
                            // activity is in the foreground; either way the chain stops.
                            if (isShowAgeGuideType) {
                                EventTracker.track(
                                    StringDecoder.decode(
                                        "",
                                        "",
                                    ),
                                    StringDecoder.decode(
                                        "",
                                        "",
                                    ),
                                )
                                if (AgeConfirmDialog.pendingResume && MainActivity.isForeground()) {
                                    // pendingResume is cleared before anything else, so repeated
                                    // passes resume the recovery at most once.
                                    AgeConfirmDialog.pendingResume = false
                                    val fragment = activity.supportFragmentManager.findFragmentByTag(
                                        StringDecoder.decode(
                                            "",
                                            "",
                                        ),
                                    )
                                    // The fragment found by tag is kept only if it is a
                                    // DialogFragment whose Dialog exists and is showing. The
                                    // reference is nulled otherwise, so d() runs only on a dialog
                                    // that is on screen.
                                    var dialog =
                                        fragment as? DialogFragment
                                    if (dialog != null) {
                                        val isDialogShow =
                                            dialog.dialog
                                        if (isDialogShow == null || !isDialogShow.isShowing) {
                                            dialog = null
                                        }
                                        dialog?.d()
                                    }
                                    // The recovery is resumed with the path and id that
                                    // RecoverDialog keeps in static fields.
                                    val nextAction =
                                        RecoverDialog.pendingId
                                    activity.resumeRecovery(
                                        RecoverDialog.pendingPath,
                                        nextAction,
                                    )
                                }
                                return@flow
                            }
                            val isShowCollectionSystem =
                                activity.isShowCollectionSystem
                            // This flag, and the similar ones that follow, only logs an event
                            // before stopping. None of them changes state here.
                            if (isShowCollectionSystem) {
                                EventTracker.track(
                                    StringDecoder.decode(
                                        "",
                                        "",
                                    ),
                                    StringDecoder.decode(
                                        "",
                                        "",
                                    ),
                                )
                                return@flow
                            }
                            val isShowLimitFileLength =
                                activity.isShowLimitFileLength
                            if (isShowLimitFileLength) {
                                return@flow
                            }
                            val isShowFileNameGuide =
                                activity.isShowFileNameGuide
                            // The file name guide stops the chain after one GuideTracker event.
                            // Unlike the other checks, this one goes through the tracker singleton
                            // with a single argument.
                            if (isShowFileNameGuide) {
                                GuideTracker.instance.track(
                                    StringDecoder.decode(
                                        "",
                                        "",
                                    ),
                                )
                                return@flow
                            }
                            val isShowAITranslateNeedSubscription =
                                activity.isShowAITranslateNeedSubscription
                            if (isShowAITranslateNeedSubscription) {
                                return@flow
                            }
                            val isIgnoreFilePermissionTip =
                                activity.isIgnoreFilePermissionTip
                            // The file permission tip branch further down sets
                            // isIgnoreFilePermissionTip when it opens its dialog. Later passes
                            // therefore stop here with an event instead of reopening that tip.
                            if (isIgnoreFilePermissionTip) {
                                EventTracker.track(
                                    StringDecoder.decode(
                                        "",
                                        "",
                                    ), StringDecoder.decode("", ""),
                                )
                                return@flow
                            }
                            val isShowGdprConsent =
                                activity.isShowGdprConsent
                            // The notice dialog branch below sets isShowGdprConsent. Once that
                            // notice has been opened, this check keeps the chain from going
                            // further.
                            if (isShowGdprConsent) {
                                return@flow
                            }
                            val requested =
                                activity.requested
                            // A pending request takes priority over everything below;
                            // RequestDialog.showPending is called and the chain ends.
                            if (requested) {
                                RequestDialog.showPending()
                                return@flow
                            }
                            val isVisibleTextTranscriptionVipFeatureTipsGuide =
                                activity.isVisibleTextTranscriptionVipFeatureTipsGuide
                            // The recovery dialog branch below sets this flag when it opens
                            // RecoverDialog. From then on the chain ends here with an event.
                            if (isVisibleTextTranscriptionVipFeatureTipsGuide) {
                                EventTracker.track(
                                    StringDecoder.decode(
                                        "",
                                        "",
                                    ),
                                    StringDecoder.decode(
                                        "",
                                        "",
                                    ),
                                )
                                return@flow
                            }
                            val isShowSummaryTranslateTips =
                                activity.isShowSummaryTranslateTips
                            if (isShowSummaryTranslateTips) {
                                EventTracker.track(
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                )
                                return@flow
                            }
                            val isVipShowSummaryTranslateVersion =
                                activity.isVipShowSummaryTranslateVersion
                            if (isVipShowSummaryTranslateVersion) {
                                EventTracker.track(
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                )
                                return@flow
                            }
                            // recordPanel may be null. Each panel flag below is compared with
                            // true, so a null panel reads as false and the chain moves on.
                            val v = activity.recordPanel
                            val bgRecord =
                                v?.bgRecord
                            if (bgRecord == true) {
                                EventTracker.track(
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                )
                                return@flow
                            }
                            val refuseRecording =
                                v?.refuseRecording
                            // A refused recording logs two separate events before stopping, unlike
                            // the single event of the neighbouring checks.
                            if (refuseRecording == true) {
                                EventTracker.track(
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                )
                                EventTracker.track(
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                )
                                return@flow
                            }
                            val previewSystemAudioTips =
                                v?.previewSystemAudioTips
                            val previewSystemAudioTipsShow =
                                v?.previewSystemAudioTipsShow
                            val systemAudioMixTips =
                                v?.systemAudioMixTips
                            // Any one of the three system-audio tip flags stops the chain, without
                            // an event.
                            if (previewSystemAudioTips == true || previewSystemAudioTipsShow == true || systemAudioMixTips == true) {
                                return@flow
                            }
                            val multiAudioSourceTips =
                                v?.multiAudioSourceTips
                            if (multiAudioSourceTips == true) {
                                EventTracker.track(
                                    StringDecoder.decode(
                                        "",
                                        "",
                                    ),
                                    StringDecoder.decode(
                                        "",
                                        "",
                                    ),
                                )
                                return@flow
                            }
                            val singleAudioSourceTips =
                                v?.singleAudioSourceTips
                            if (singleAudioSourceTips == true) {
                                EventTracker.track(
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                )
                                return@flow
                            }
                            val exportNoticeTips =
                                v?.exportNoticeTips
                            val exportNoticeTipsShow =
                                v?.exportNoticeTipsShow
                            val exportNoticeTipsKeepBackground =
                                v?.exportNoticeTipsKeepBackground
                            // Any one of the three export notice flags stops the chain silently.
                            if (exportNoticeTips == true || exportNoticeTipsShow == true || exportNoticeTipsKeepBackground == true) {
                                return@flow
                            }
                            // While a rating prompt is showing, at most one event is logged: the
                            // first set flag among play, save, count and record rate. If none is
                            // set, no event is logged.
                            if (RatingHelper.isShowing || RateDialog.isShowing) {
                                if (activity.isPlayRateShow) {
                                    EventTracker.track(
                                        StringDecoder.decode("", ""),
                                        StringDecoder.decode("", ""),
                                    )
                                } else if (activity.isSaveRateShow) {
                                    EventTracker.track(
                                        StringDecoder.decode("", ""),
                                        StringDecoder.decode("", ""),
                                    )
                                } else if (activity.isCountRateShow) {
                                    EventTracker.track(
                                        StringDecoder.decode("", ""),
                                        StringDecoder.decode("", ""),
                                    )
                                } else if (activity.isRecordRateShow) {
                                    EventTracker.track(
                                        StringDecoder.decode("", ""),
                                        StringDecoder.decode("", ""),
                                    )
                                }
                                // pendingBackupDialog is cleared, so the backup dialog branch
                                // cannot fire on a later pass unless something sets the flag
                                // again.
                                RecordPanel.pendingBackupDialog = false
                                return@flow
                            }
                            val xLifecycleAt =
                                activity.xLifecycleAt
                            // The backup dialog branch below sets xLifecycleAt when it opens
                            // BackupDialog, so this check stops later passes after that dialog is
                            // shown.
                            if (xLifecycleAt) {
                                return@flow
                            }
                            val isShowFinishRecord =
                                activity.isShowFinishRecord
                            // Kind 3 sets isShowFinishRecord after opening UpdateDialog. That
                            // update prompt therefore ends every later kind 0 pass here.
                            if (isShowFinishRecord) {
                                EventTracker.track(
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                )
                                return@flow
                            }
                            val mDir =
                                activity.mDir
                            // mDir stops the chain with an event tied to the activity. It is also
                            // read after the chain, where it keeps LaunchTracker.source from being
                            // reset.
                            if (mDir) {
                                EventTracker.trackFrom(
                                    activity,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                )
                                return@flow
                            }
                            val isTranslateNoticeShow =
                                activity.isTranslateNoticeShow
                            if (isTranslateNoticeShow) {
                                return@flow
                            }
                            val isSalesShow =
                                activity.isSalesShow
                            // The header guide branch below sets isSalesShow before launching its
                            // task, so later passes stop here.
                            if (isSalesShow) {
                                return@flow
                            }
                            val isSalesInBackground =
                                activity.isSalesInBackground
                            if (isSalesInBackground) {
                                return@flow
                            }
                            val lifecycleAt1 =
                                activity.lifecycleAt1
                            // The noise reduction tip branch below sets lifecycleAt1. Later passes
                            // log a guide event here and stop.
                            if (lifecycleAt1) {
                                GuideTracker.instance.track(
                                    StringDecoder.decode("", ""),
                                )
                                return@flow
                            }
                            val fileRenameTips =
                                activity.fileRenameTips
                            // The Drive sync dialog branch below sets fileRenameTips. Later passes
                            // stop silently here.
                            if (fileRenameTips) {
                                return@flow
                            }
                            val isRecordingAndConverting =
                                activity.isRecordingAndConverting
                            // While recording and converting, the chain always stops here. The
                            // extra work runs only once notifications are enabled.
                            if (isRecordingAndConverting) {
                                val isNotifyEnable =
                                    NotificationHelper.isNotificationEnabled(activity)
                                if (isNotifyEnable) {
                                    val fragment = activity.supportFragmentManager.findFragmentByTag(
                                        StringDecoder.decode(
                                            "",
                                            "",
                                        ),
                                    )
                                    // The notification dialog is looked up by tag and closed only
                                    // if it exists and is a NotificationDialog. The grant is
                                    // handled, a MainActivityRunnable of kind 0 is posted on
                                    // App.handler, and the files page list is refreshed when that
                                    // page exists.
                                    val dialog =
                                        fragment as? NotificationDialog
                                    dialog?.close()
                                    activity.onNotificationGranted()
                                    App.handler.post(MainActivityRunnable(activity, 0))
                                    activity.filesPage?.refreshList()
                                }
                                return@flow
                            }
                            // Consent status 2 means the consent form still has to be shown.
                            val consentRequired = if (!AdsConsent.consentHandled) {
                                ConsentManager.getInstance()
                                // Any exception while reading the status is printed and counted as
                                // 0, which is not 2, so a failure here skips the consent form. A
                                // null status object also yields 0.
                                val consentStatus = try {
                                    zza.zza(activity).zzb()?.consentStatus ?: 0
                                } catch (e: Throwable) {
                                    e.printStackTrace()
                                    0
                                }
                                // consentRequired is true only when AdsConsent.consentHandled is
                                // false and the read status equals 2.
                                2 == consentStatus
                            } else {
                                false
                            }
                            // skipConsent lets one pass bypass the form. It is reset to false
                            // after the chain, so the bypass lasts a single pass.
                            if (consentRequired && !activity.skipConsent) {
                                MainActivity.isConsentShowing = true
                                // ConsentDismissListener is installed on AdsConsent before the
                                // form is requested, so it is in place when the form closes.
                                AdsConsent.dismissListener = ConsentDismissListener(activity)
                                val consentManager = ConsentManager.getInstance()
                                val applicationContext = activity.applicationContext
                                try {
                                    val consentForm = consentManager.consentForm
                                    // With no loaded form, the manager's listener is told consent
                                    // finished straight away. The same happens when showing
                                    // throws, after the error goes to CrashReporter.
                                    // isConsentShowing stays raised on every one of these paths.
                                    if (consentForm != null) {
                                        consentForm.show(activity, FormDismissListener(consentManager, applicationContext))
                                    } else {
                                        consentManager.listener?.onConsentFinished()
                                    }
                                } catch (e: Throwable) {
                                    CrashReporter.report(e)
                                    val listener = consentManager.listener
                                    if (listener != null) {
                                        e.message
                                        listener.onConsentFinished()
                                    }
                                }
                                return@flow
                            }
                            // A pending intent action outranks every one-shot dialog below.
                            // handleIntentAction runs it and the chain ends.
                            if (activity.hasIntentAction()) {
                                activity.handleIntentAction()
                                return@flow
                            }
                            // fileName is bound to the SettingsState object. Every fileName access
                            // below reads or writes SettingsState.
                            val fileName =
                                SettingsState
                            val isConverting =
                                activity.isConverting()
                            // While converting, a pending converted result is shown once, because
                            // its flag is cleared first. Otherwise the file list opens with false;
                            // both paths stop the chain.
                            if (isConverting) {
                                if (fileName.pendingConvertResult) {
                                    fileName.pendingConvertResult = false
                                    activity.showConvertedFile()
                                    return@flow
                                }
                                activity.openFileList(false)
                                return@flow
                            }
                            // There are two one-shot age dialogs, and each flag is cleared before
                            // its dialog is built. The first passes 2 and the second 1 to
                            // newInstance, both with 6 and 0L, and they get different dismiss
                            // actions.
                            if (RecordPanel.pendingAgeDialog) {
                                RecordPanel.pendingAgeDialog = false
                                val dialogAge18 =
                                    AgeConfirmDialog.newInstance(
                                        2,
                                        6,
                                        0L,
                                    )
                                dialogAge18.onDismiss = MainActivityDismissAction(activity, 1)
                                val supportFragmentManager = activity.supportFragmentManager
                                // Every dialog in this class is shown on the activity's
                                // supportFragmentManager, with a tag built by DialogTags.tag from
                                // that manager.
                                dialogAge18.show(
                                    supportFragmentManager,
                                    DialogTags.tag(
                                        "",
                                        "",
                                        supportFragmentManager,
                                        "",
                                        "",
                                    ),
                                )
                                return@flow
                            }
                            if (RecordPanel.pendingAgeReminder) {
                                RecordPanel.pendingAgeReminder = false
                                val dialogAge18 =
                                    AgeConfirmDialog.newInstance(
                                        1,
                                        6,
                                        0L,
                                    )
                                dialogAge18.onDismiss = MainActivityDialogAction(activity, 0)
                                val supportFragmentManager = activity.supportFragmentManager
                                dialogAge18.show(
                                    supportFragmentManager,
                                    DialogTags.tag(
                                        "",
                                        "",
                                        supportFragmentManager,
                                        "",
                                        "",
                                    ),
                                )
                                return@flow
                            }
                            if (RecordPanel.pendingAction) {
                                RecordPanel.pendingAction = false
                                // The pending action flag is cleared before runPendingAction, so
                                // the action cannot repeat even if it triggers another pass.
                                activity.runPendingAction()
                                return@flow
                            }
                            if (fileName.showFilePermissionTip) {
                                fileName.showFilePermissionTip = false
                                // The confirm callback is a PermissionTipAction of kind 3, and
                                // dismissal goes to MainActivityTipAction kind 4. Both are set
                                // before show, so they are in place when the user responds.
                                val showBlock =
                                    PermissionTipAction(activity, 3)
                                val tipDialog = FilePermissionTipDialog()
                                tipDialog.onConfirm = showBlock
                                tipDialog.onDismiss = MainActivityTipAction(activity, 4)
                                val supportFragmentManager = activity.supportFragmentManager
                                tipDialog.show(
                                    supportFragmentManager,
                                    DialogTags.tag(
                                        "",
                                        "",
                                        supportFragmentManager,
                                        "",
                                        "",
                                    ),
                                )
                                // Setting isIgnoreFilePermissionTip after show makes the earlier
                                // check stop later passes. showFilePermissionTip was already
                                // cleared above.
                                activity.isIgnoreFilePermissionTip = true
                                EventTracker.track(
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                )
                                return@flow
                            }
                            if (fileName.showNoticeTip) {
                                fileName.showNoticeTip = false
                                val cb =
                                    MainActivityConfirmAction(activity, 0)
                                val noticeDialog = NoticeDialog()
                                noticeDialog.onConfirm = cb
                                noticeDialog.onDismiss = MainActivityDismissAction(activity, 2)
                                val supportFragmentManager = activity.supportFragmentManager
                                noticeDialog.show(
                                    supportFragmentManager,
                                    DialogTags.tag(
                                        "",
                                        "",
                                        supportFragmentManager,
                                        "",
                                        "",
                                    ),
                                )
                                // isShowGdprConsent is raised once the notice dialog is shown. The
                                // consent-related check near the top then stops later passes.
                                activity.isShowGdprConsent = true
                                return@flow
                            }
                            // pendingFilesTab is left unchanged here; this branch only switches to
                            // tab 1 and ends the chain.
                            if (TabRequest.pendingFilesTab) {
                                activity.switchTab(1)
                                return@flow
                            }
                            // An unsaved recording counts only when the recorder service is not
                            // operating, trimming or recording. For example, a found recording
                            // with isRecording true gives false and the chain moves on.
                            val hasUnsavedRecording = if (RecoveryChecker.hasUnsavedRecording()) {
                                !RecorderService.isOperating.get() &&
                                    !RecorderService.isTrimming.get() &&
                                    !RecorderService.isRecording.get()
                            } else {
                                false
                            }
                            if (hasUnsavedRecording) {
                                RecordPanel.pendingBackupDialog = false
                                // The four service flags are joined into one line, such as
                                // "isOperating:false,isTrimming:false,isRecording:false,isRunning:true",
                                // and logged. The recovery marker is cleared afterwards through
                                // RecoveryChecker.clear.
                                val state = "isOperating:" + RecorderService.isOperating.get() + "," +
                                    ("isTrimming:" + RecorderService.isTrimming.get() + ",") +
                                    ("isRecording:" + RecorderService.isRecording.get() + ",") +
                                    ("isRunning:" + RecorderService.isRunning.get())
                                AppLogger.log(state)
                                RecoveryChecker.clear()
                                val recoverDialog = RecoverDialog()
                                // Confirming goes to MainActivityRecoverAction kind 0, and
                                // dismissing goes to MainActivityCloseAction kind 3.
                                recoverDialog.onConfirm = MainActivityRecoverAction(activity, 0)
                                recoverDialog.onDismiss = MainActivityCloseAction(activity, 3)
                                val supportFragmentManager = activity.supportFragmentManager
                                recoverDialog.show(
                                    supportFragmentManager,
                                    DialogTags.tag(
                                        "",
                                        "",
                                        supportFragmentManager,
                                        "",
                                        "",
                                    ),
                                )
                                activity.isVisibleTextTranscriptionVipFeatureTipsGuide = true
                                EventTracker.track(
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                )
                                // The file list is refreshed after the dialog opens, when the
                                // files page exists.
                                activity.filesPage?.refreshList()
                                return@flow
                            }
                            // Sign-in is offered only when the user is not signed in, is on tab 1,
                            // has no translate notice up, and canShowSignIn returns true.
                            // Otherwise control falls through to the notification step.
                            if (!fileName.isSignedIn && activity.currentTab == 1 && !activity.isTranslateNoticeShow) {
                                val isTranscriptionVipUser =
                                    activity.recordViewModel()
                                        .canShowSignIn()
                                if (isTranscriptionVipUser) {
                                    // The panel is told the sign-in dialog is showing before the
                                    // dialog is created. A null panel skips only this call.
                                    activity.recordPanel
                                        ?.setShowSignInGoogleDialog(true)
                                    EventTracker.track(
                                        StringDecoder.decode("", ""),
                                        StringDecoder.decode("", ""),
                                    )
                                    val signInDialog = SignInDialog()
                                    val callback =
                                        MainActivityDialogAction(activity, 1)
                                    signInDialog.onDismiss = callback
                                    val supportFragmentManager = activity.supportFragmentManager
                                    signInDialog.show(
                                        supportFragmentManager,
                                        DialogTags.tag(
                                            "",
                                            "",
                                            supportFragmentManager,
                                            "",
                                            "",
                                        ),
                                    )
                                    return@flow
                                }
                            }
                            if (NotificationHelper.pendingAfterRecord || NotificationHelper.pendingAfterPlay) {
                                // If both notification flags are set, the after-record value 5 is
                                // used; otherwise 3. Both flags are cleared afterwards, so one
                                // request shows one dialog.
                                activity.showNotificationDialog(if (NotificationHelper.pendingAfterRecord) 5 else 3)
                                NotificationHelper.pendingAfterRecord = false
                                NotificationHelper.pendingAfterPlay = false
                                return@flow
                            }
                            // The sync dialog needs a positive lastSyncTime and more than one
                            // pending file. With 2 files it shows; with exactly 1 it is skipped.
                            if (DriveSyncDialog.lastSyncTime > 0L && DriveSyncState.pendingFiles.size > 1) {
                                // isVipFeatureForceUse is read once here and captured by the
                                // dismiss action, so later changes do not reach that action.
                                val isVipFeatureForceUse =
                                    PlayActivity.isVipFeatureForceUse
                                val syncDialog = DriveSyncDialog()
                                val function36 =
                                    MainActivitySyncAction(
                                        activity,
                                        isVipFeatureForceUse,
                                        1,
                                    )
                                syncDialog.onDismiss = function36
                                val supportFragmentManager = activity.supportFragmentManager
                                syncDialog.show(
                                    supportFragmentManager,
                                    DialogTags.tag(
                                        "",
                                        "",
                                        supportFragmentManager,
                                        "",
                                        "",
                                    ),
                                )
                                activity.fileRenameTips = true
                                return@flow
                            }
                            // This repeats the earlier rating-visible test. Here it only clears
                            // pendingBackupDialog and stops, without logging an event.
                            if (RatingHelper.isShowing || RateDialog.isShowing) {
                                RecordPanel.pendingBackupDialog = false
                                return@flow
                            }
                            // The rate states work as a two-step marker: 1 triggers a dialog and
                            // is immediately replaced with 2, so each state fires its dialog once.
                            // Here a play rate state of 1 also needs isVipFeatureForceUse.
                            val isRateForbidden =
                                fileName.playRateState
                            if (isRateForbidden == 1 && PlayActivity.isVipFeatureForceUse) {
                                RatingHelper.showRateDialog(
                                    activity,
                                    1,
                                    PlayRateAction(
                                        activity,
                                        2,
                                    ),
                                )
                                fileName.playRateState = 2
                                // The key is built by a_2.f from the target count and a fixed
                                // name, then passed to MMKV's m with true. The same key shape
                                // appears in every rating branch.
                                val then =
                                    com.bytedance.sdk.openadsdk.component.reward.a_2.f(
                                        RatingHelper.targetCount(
                                            activity,
                                        ),
                                        "has_show_rate_when_recording_num_reach",
                                    )
                                MMKV
                                    .defaultMMKV()
                                    .m(
                                        then,
                                        true,
                                    )
                                fileName.countRateState = 2
                                return@flow
                            }
                            // A save rate state of 1 opens rating type 2 with a kind 2 instance of
                            // this class as its callback. That instance sets playRateState to 2
                            // when it receives true.
                            val isRemindDialogShow =
                                fileName.saveRateState
                            if (isRemindDialogShow == 1) {
                                RatingHelper.showRateDialog(
                                    activity,
                                    2,
                                    MainActivityCallback2(activity, 2),
                                )
                                // This branch sets saveRateState and countRateState to 2 but
                                // leaves playRateState for the kind 2 callback.
                                fileName.saveRateState = 2
                                val then =
                                    com.bytedance.sdk.openadsdk.component.reward.a_2.f(
                                        RatingHelper.targetCount(
                                            activity,
                                        ),
                                        "has_show_rate_when_recording_num_reach",
                                    )
                                MMKV
                                    .defaultMMKV()
                                    .m(
                                        then,
                                        true,
                                    )
                                fileName.countRateState = 2
                                return@flow
                            }
                            if (activity.hasNewRecord) {
                                val numberList =
                                    fileName.recordCount
                                var shouldReturn = false
                                // The count branch needs recordCount to equal the target count
                                // exactly. For example, with a target of 5, a count of 5 can
                                // trigger it and a count of 4 cannot.
                                if (numberList == RatingHelper.targetCount(
                                        activity,
                                    )
                                ) {
                                    val key =
                                        com.bytedance.sdk.openadsdk.component.reward.a_2.f(
                                            RatingHelper.targetCount(
                                                activity,
                                            ),
                                            "has_show_rate_when_recording_num_reach",
                                        )
                                    // The MMKV b lookup fills a BooleanRef, and the dialog opens
                                    // only when the lookup gave false. The same ref object goes to
                                    // RateShownAction.
                                    val value = Ref.BooleanRef()
                                    value.element =
                                        MMKV
                                            .defaultMMKV()
                                            .b(
                                                key,
                                                false,
                                            )
                                    if (!value.element) {
                                        RatingHelper.showRateDialog(
                                            activity,
                                            3,
                                            RateShownAction(
                                                value,
                                                activity,
                                                key,
                                                0,
                                            ),
                                        )
                                        // shouldReturn copies the ref's element right after
                                        // showRateDialog returns. The chain stops only if the
                                        // element became true by then.
                                        shouldReturn = value.element
                                    }
                                }
                                if (shouldReturn) {
                                    // When the count branch stops the chain, all three rate states
                                    // become 2. None of these dialogs can then fire on a later
                                    // pass.
                                    fileName.saveRateState = 2
                                    fileName.playRateState = 2
                                    fileName.countRateState = 2
                                    return@flow
                                }
                            }
                            val i =
                                fileName.recordRateState
                            // A record rate state of 1 opens rating type 4 and sets the save and
                            // play states to 2. It leaves recordRateState and countRateState
                            // unchanged.
                            if (i == 1) {
                                RatingHelper.showRateDialog(
                                    activity,
                                    4,
                                    MainActivityRateAction(
                                        activity,
                                        1,
                                    ),
                                )
                                fileName.saveRateState = 2
                                fileName.playRateState = 2
                                val then2 =
                                    com.bytedance.sdk.openadsdk.component.reward.a_2.f(
                                        RatingHelper.targetCount(
                                            activity,
                                        ),
                                        "has_show_rate_when_recording_num_reach",
                                    )
                                MMKV
                                    .defaultMMKV()
                                    .m(
                                        then2,
                                        true,
                                    )
                                return@flow
                            }
                            if (activity.hasNewRecord) {
                                // targetMinutes returns a string. It is split on the value from
                                // StringDecoder.decode only if it contains that value, and each
                                // piece is parsed with Integer.parseInt. A string without it gives
                                // an empty list, and a non-numeric piece throws
                                // NumberFormatException out of invoke.
                                val minuteList =
                                    RatingHelper
                                        .targetMinutes(
                                            activity,
                                        ).let { s ->
                                            val hResult =
                                                if (s.contains(
                                                        StringDecoder.decode(
                                                            "",
                                                            "",
                                                        ),
                                                        false,
                                                    )
                                                ) {
                                                    s.split(
                                                        StringDecoder.decode(
                                                            "",
                                                            "",
                                                        ),
                                                    ).map {
                                                        Integer
                                                            .parseInt(
                                                                it,
                                                            )
                                                    }
                                                } else {
                                                    emptyList()
                                                }
                                            hResult
                                        }
                                var shouldReturn = false
                                if (minuteList.isNotEmpty()) {
                                    // recordMinute is read from SettingsState.recordCount, the
                                    // same counter the count branch compares. Each threshold in
                                    // the list is checked against it.
                                    val recordMinute =
                                        SettingsState.recordCount
                                    for (minute in minuteList) {
                                        val key =
                                            com.bytedance.sdk.openadsdk.component.reward.a_2.f(
                                                minute,
                                                "has_show_rate_when_recording_num_reach",
                                            )
                                        // Each threshold gets its own key from a_2.f. Its stored b
                                        // lookup, default false, decides whether that threshold
                                        // still qualifies.
                                        val showStatus =
                                            MMKV
                                                .defaultMMKV()
                                                .b(
                                                    key,
                                                    false,
                                                )
                                        // m(key, true) is called before rateEnabled is checked, so
                                        // it runs even when no dialog follows. For example, with
                                        // thresholds [3, 10], a count of 10 and a false lookup,
                                        // the key for 10 is passed to m and type 5 opens only if
                                        // rating is enabled.
                                        if (recordMinute == minute && !showStatus) {
                                            MMKV
                                                .defaultMMKV()
                                                .m(
                                                    key,
                                                    true,
                                                )
                                            if (SettingsState.rateEnabled) {
                                                RatingHelper.showRateDialog(
                                                    activity,
                                                    5,
                                                    RateKeyAction(
                                                        key,
                                                        0,
                                                    ),
                                                )
                                                // The loop breaks and the chain stops only when a
                                                // dialog was actually shown. Otherwise the remaining
                                                // thresholds are still scanned and control falls
                                                // through.
                                                shouldReturn = true
                                                break
                                            }
                                        }
                                    }
                                }
                                if (shouldReturn) {
                                    return@flow
                                }
                            }
                            // The noise reduction tip opens only after NoiseReductionActivity has
                            // processed something and noiseReductionTipShown is false. The flag is
                            // not set here.
                            if (NoiseReductionActivity.hasProcessed) {
                                val isShowVocalRecord =
                                    fileName.noiseReductionTipShown
                                if (!isShowVocalRecord) {
                                    val tipDialog = NoiseReductionTipDialog()
                                    tipDialog.onDismiss = MainActivityCloseAction(activity, 1)
                                    val supportFragmentManager = activity.supportFragmentManager
                                    tipDialog.show(
                                        supportFragmentManager,
                                        DialogTags.tag(
                                            "",
                                            "",
                                            supportFragmentManager,
                                            "",
                                            "",
                                        ),
                                    )
                                    // lifecycleAt1 is set after show. The earlier lifecycleAt1
                                    // check then stops later passes with a guide event.
                                    activity.lifecycleAt1 = true
                                    GuideTracker.instance.track(
                                        StringDecoder.decode(
                                            "",
                                            "",
                                        ),
                                    )
                                    return@flow
                                }
                            }
                            if (RecordPanel.pendingBackupDialog) {
                                // The backup flag is cleared before the dialog is built. Backing
                                // up goes to MainActivityTipAction kind 3, and dismissing goes to
                                // MainActivityCancelAction kind 2.
                                RecordPanel.pendingBackupDialog = false
                                val backupDialog = BackupDialog()
                                backupDialog.onBackup =
                                    MainActivityTipAction(
                                        activity,
                                        3,
                                    )
                                backupDialog.onDismiss =
                                    MainActivityCancelAction(activity, 2)
                                val supportFragmentManager = activity.supportFragmentManager
                                backupDialog.show(
                                    supportFragmentManager,
                                    DialogTags.tag(
                                        "",
                                        "",
                                        supportFragmentManager,
                                        "",
                                        "",
                                    ),
                                )
                                // xLifecycleAt is set so the earlier check stops later passes
                                // while the backup dialog stays relevant.
                                activity.xLifecycleAt = true
                                EventTracker.track(
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                )
                                // The extra Drive event is logged only if DriveWorker reports a
                                // sync running at this moment.
                                if (DriveWorker.isSyncing) {
                                    DriveTracker.instance.track(
                                        StringDecoder.decode("", ""),
                                    )
                                }
                                return@flow
                            }
                            // The record tip needs its setting, tab 0 and a new recording all at
                            // once. A true recordTipShown skips this step entirely.
                            if (!fileName.recordTipShown) {
                                if (fileName.showRecordTip && activity.currentTab == 0 && activity.hasNewRecord) {
                                    activity.showRecordTip()
                                    return@flow
                                }
                            }
                            // The guide opens only when it has not been shown, tab 1 is current
                            // and GuideState has one pending.
                            if (!fileName.guideShown && activity.currentTab == 1 && GuideState.pending) {
                                activity.showGuide()
                                return@flow
                            }
                            // A pending shortcut record forces the header guide and is cleared.
                            // Otherwise quick record must be enabled and the launch must come from
                            // the widget or desktop icon, or from HomeRecClick with openTime minus
                            // clickTime in 0..5000. For example, 12300 minus 10000 gives 2300,
                            // which is true; a negative difference or 6000 gives false.
                            val showHeaderGuide = if (!ShortcutState.pendingRecord) {
                                if (fileName.quickRecordEnabled) {
                                    if (LaunchTracker.source == LaunchSource.WidgetStart ||
                                        LaunchTracker.source == LaunchSource.DesktopClick
                                    ) {
                                        true
                                    } else if (LaunchTracker.source == LaunchSource.HomeRecClick) {
                                        val elapsed = LaunchTracker.openTime - LaunchTracker.clickTime
                                        elapsed in 0L..5000L
                                    } else {
                                        false
                                    }
                                } else {
                                    false
                                }
                            } else {
                                ShortcutState.pendingRecord = false
                                true
                            }
                            if (showHeaderGuide) {
                                // The elvis return leaves invoke itself, not just the flow block.
                                // Without a header binding, the flag reset after the chain is
                                // skipped on this pass.
                                val binding =
                                    activity.headerBinding
                                        ?: return
                                val icon =
                                    binding.recordGuideIcon
                                // isSalesShow is raised before the task starts. HeaderGuideTask,
                                // given the guide icon, the activity and null, is launched through
                                // LifecycleTasks on the activity lifecycle and its coroutineScope.
                                activity.isSalesShow = true
                                val lifecycle = activity.lifecycle
                                LifecycleTasks.launch(
                                    lifecycle,
                                    lifecycle.coroutineScope,
                                    HeaderGuideTask(icon, activity, null),
                                )
                                return@flow
                            }
                            // markShown is called before the feature notice dialog opens.
                            // FeatureNotice.pending is also cleared unconditionally after the
                            // chain.
                            if (FeatureNotice.pending) {
                                FeatureNotice.markShown()
                                val noticeDialog = FeatureNoticeDialog()
                                val supportFragmentManager = activity.supportFragmentManager
                                noticeDialog.show(
                                    supportFragmentManager,
                                    DialogTags.tag(
                                        "",
                                        "",
                                        supportFragmentManager,
                                        "",
                                        "",
                                    ),
                                )
                                return@flow
                            }
                            val updateManager = activity.updateManager
                            // The last step always ends in kind 3. It is invoked directly with
                            // false when in-app update is on but not allowed, or off and
                            // RemoteSwitch.isEnabled(true) is false, or no update check is
                            // pending. Otherwise UpdateCheckTask runs through UpdateTasks with
                            // this callback.
                            val callback = MainActivityCallback2(activity, 3)
                            if (UpdateConfig.isInAppUpdateEnabled()) {
                                if (!UpdateConfig.isUpdateAllowed()) {
                                    callback.invoke(false)
                                    return@flow
                                }
                            } else if (!RemoteSwitch.isEnabled(true)) {
                                callback.invoke(false)
                                return@flow
                            }
                            if (!MainActivity.pendingUpdateCheck) {
                                callback.invoke(false)
                            } else {
                                UpdateTasks.execute(UpdateCheckTask(updateManager, activity, callback))
                            }
                        }
                        // This reset runs after the chain whichever step ended it, but not after
                        // an early return from invoke. Feature notice, consent skip and update
                        // check requests count for one pass, and the launch source falls back to
                        // Inherit unless mDir is set.
                        FeatureNotice.pending = false
                        activity.skipConsent = false
                        MainActivity.pendingUpdateCheck = false
                        if (!activity.mDir) {
                            LaunchTracker.source = LaunchSource.Inherit
                        }
                    }
                }
            }

            1 -> {
                p1 as Int
                // 8 is View.GONE and 0 is View.VISIBLE. A null binding, a missing container or a
                // missing view makes the matching assignment a no-op.
                activity.headerBinding?.proContainer
                    ?.findViewById<LottieAnimationView>(R.id.img_pro)
                    ?.visibility = 8
                activity.headerBinding?.proIcon
                    ?.visibility = 0
            }

            2 -> {
                // Kind 2 is the callback of the rating dialog opened with type 2. true sets
                // playRateState to 2, logs, tracks an event and sets isSaveRateShow; false only
                // clears isSaveRateShow.
                val p1 = p1 as Boolean
                if (p1) {
                    SettingsState.playRateState = 2
                    AppLogger.log(
                        StringDecoder.decode("", ""),
                    )
                    EventTracker.track(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                    )
                    activity.isSaveRateShow = true
                    return
                }
                activity.isSaveRateShow = false
            }

            3 -> {
                // Kind 3 receives the update check result. true opens UpdateDialog and returns;
                // false runs record-screen checks in order: tab 0, paused, starting, then
                // permissions.
                val p1 = p1 as Boolean
                if (p1) {
                    // The dialog's result goes to a kind 4 instance, which reaches the final
                    // branch, and dismissal goes to MainActivityDismissAction kind 3.
                    val p1 = MainActivityCallback2(activity, 4)
                    val r = UpdateDialog()
                    r.onResult = p1
                    r.onDismiss = MainActivityDismissAction(activity, 3)
                    val supportFragmentManager = activity.supportFragmentManager
                    r.show(
                        supportFragmentManager,
                        DialogTags.tag(
                            "",
                            "",
                            supportFragmentManager,
                            "",
                            "",
                        ),
                    )
                    // isShowFinishRecord is raised so the kind 0 chain stops at its early check
                    // while the update prompt matters.
                    activity.isShowFinishRecord = true
                    EventTracker.track(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                    )
                    return
                }
                // On tab 0 only an event is logged and nothing else runs.
                if (activity.currentTab == 0) {
                    EventTracker.track(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                    )
                    return
                }
                // A paused recording logs an event and is resumed through RecordPanel only if the
                // activity has a panel. Both paths return.
                if (activity.recordViewModel().isPaused()) {
                    EventTracker.track(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                    )
                    if (activity.recordPanel != null) {
                        RecordPanel.resumeRecording(activity)
                        return
                    }
                    return
                }
                // A recording that is still starting only logs an event.
                if (activity.recordViewModel().isStarting) {
                    EventTracker.track(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                    )
                    return
                }
                // With record permissions granted, recording starts only when the record layout is
                // visible (0 is View.VISIBLE) and recordState() is 0. A null panel just returns.
                if (UiUtils.hasPermissions(activity, Permissions.recordPermissions())) {
                    EventTracker.track(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                    )
                    val v = activity.recordPanel
                    if (v != null) {
                        val recordLayout = v.recordLayout
                        if (recordLayout.visibility == 0 && activity.recordViewModel()
                                .recordState() == 0
                        ) {
                            RecordActions.perform(RecordActions.startRecord)
                        }
                    }
                    return
                }
                // Without record permissions, only an event is logged.
                EventTracker.track(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                )
            }

            else -> {
                // The final branch handles UpdateDialog results of type E5.a_2; any other argument
                // throws on the cast.
                val p1 = p1 as E5.a_2
                // Offline, a toast with string resource 2131886777 and the white notice icon is
                // shown, and the result is dropped.
                if (!NetworkState.isConnected()) {
                    val str =
                        activity.getString(2131886777)
                    UiUtils
                        .showToast(
                            str,
                            R.drawable.ic_notice_white,
                            0,
                            20,
                            true,
                            false,
                        )
                    return
                }
                val appName = p1
                val errorCode =
                    appName.c
                // When the value read into errorCode equals 11, a log line is written,
                // UpdateTasks.completeUpdate runs and nothing else happens.
                if (errorCode == 11) {
                    AppLogger.log(
                        StringDecoder.decode("", ""),
                    )
                    UpdateTasks.completeUpdate()
                    return
                }
                // startUpdate is reached only when b is 2 and at least one of a(1) or a(0) is
                // true. For example, b of 2 with a(0) true passes, and b of 3 returns.
                if (appName.b != 2 || (!appName.a(1) && !appName.a(0))) {
                    return
                }
                // The update manager receives the activity and the same result object that was
                // passed in.
                activity.updateManager
                    .startUpdate(activity, p1)
            }
        }
    }
}
