/*
 * Maps an integer kind to one of thirty actions run against a single untyped target, so that one
 * function object can serve many screens as a callback or lazy initializer. invoke casts target to
 * the type that kind expects. It then either returns a built object (adapter, ViewModel, DAO,
 * string lists, view, dispatcher, delay) or performs a side effect and returns Unit. The longer
 * actions live in the private handlers below, which only invoke calls. The dispatcher keeps no
 * state beyond target and kind, so every call repeats its work.
 */
package app.dispatch

import android.os.Build
import android.view.View
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import app.autorecord.AutoRecordPermissionHelper
import app.autorecord.ChooseAutoRecordModeDialog
import app.background.TutorialToggleTask
import app.base.BaseActivity
import app.callbacks2.CompressLoadingCoroutine
import app.chunk.RecordDao
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.inmobi.media.Gc
import com.inmobi.media.Kc_2
import com.inmobi.media.Nc_2
import com.inmobi.media.bn
import com.inmobi.media.ea
import com.inmobi.media.gi
import com.inmobi.media.l1_2
import com.inmobi.media.we
import config.AppConfig
import core.StringDecoder
import denoise.NoiseReductionViewModel
import ext.LifecycleUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.rename.RenameRecordDialog
import app.rename.RenameRecordDialogViewModel
import app.settings.SettingActivityViewModel
import app.splash.SplashAdHelper
import app.subscription.SubscribeViewModel
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.ActivityController
import voicerecorder.audiorecorder.voice.activity.CompressActivity
import voicerecorder.audiorecorder.voice.activity.DiscountSubscribeActivity
import voicerecorder.audiorecorder.voice.activity.DriveFaqActivity
import voicerecorder.audiorecorder.voice.activity.GoogleManageActivity
import voicerecorder.audiorecorder.voice.activity.GoogleRestoreActivity
import voicerecorder.audiorecorder.voice.activity.MainActivity
import voicerecorder.audiorecorder.voice.activity.NoiseReductionActivity
import voicerecorder.audiorecorder.voice.activity.RecordSaveActivity
import voicerecorder.audiorecorder.voice.activity.SettingsActivity
import voicerecorder.audiorecorder.voice.activity.ShortCutActivity
import voicerecorder.audiorecorder.voice.activity.SubscribeActivity
import voicerecorder.audiorecorder.voice.activity.TrashActivity
import voicerecorder.audiorecorder.voice.bgm.BackgroundSoundTutorialActivity
import voicerecorder.audiorecorder.voice.drive.DownloadStateManager
import voicerecorder.audiorecorder.voice.drive.DriveDownloadWorker
import voicerecorder.audiorecorder.voice.drive.DriveWorker
import voicerecorder.audiorecorder.voice.room.AppDataBase_Impl
import voicerecorder.audiorecorder.voice.service.PauseRecordingCallback
import voicerecorder.audiorecorder.voice.service.VoiceChangeService
import voicerecorder.audiorecorder.voice.util.EventLogger
import voicerecorder.audiorecorder.voice.util.EventLogger2
import voicerecorder.audiorecorder.voice.util.LogUtils
import voicerecorder.audiorecorder.voice.util.RecorderConfig
import voicerecorder.audiorecorder.voice.util.RecorderUtils

/**
 * Lazily evaluated actions shared by several screens; [kind] selects the action run against [target].
 */
class ActionDispatcher(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : () -> Any? {

    /**
     * A target of the wrong type for its kind fails with ClassCastException at the cast.
     * Side-effect branches end with Unit so that every branch yields a value.
     */
    override fun invoke(): Any? =
        when (kind) {
            // Builds a fresh adapter on each call and registers the four row child views whose
            // clicks it should report.
            0 -> PlayAudioWaveFragment.FlagAdapter().apply {
                childIds = intArrayOf(
                    R.id.iv_delete,
                    R.id.iv_rename,
                    R.id.tv_desc,
                    R.id.tv_duration,
                )
                // The listener holds both this adapter and the fragment, so clicks on those
                // children reach the fragment.
                childClickListener = PlayAudioWaveFragment.ItemClickListener(this, target as PlayAudioWaveFragment)
            }
            // Only the callback's onSuccess runs here; its result, if any, is dropped in favour of
            // Unit.
            1 -> {
                (target as PauseRecordingCallback).onSuccess()
                Unit
            }
            2 -> {
                val dialog = target as RenameRecordDialog
                // ViewModelProvider returns the ViewModel already stored in the dialog's store, or
                // creates one with the default factory and extras, so repeated calls share one
                // instance per store.
                ViewModelProvider(
                    dialog.viewModelStore,
                    dialog.defaultViewModelProviderFactory,
                    dialog.defaultViewModelCreationExtras,
                )[RenameRecordDialogViewModel::class.java]
            }
            // A new RecordDao is built over the given database on every call.
            3 -> RecordDao(target as AppDataBase_Impl)
            // Runs the loading coroutine on the IO dispatcher inside the activity's
            // lifecycleScope, so it is cancelled when the activity is destroyed.
            4 -> {
                (target as CompressActivity).lifecycleScope.launch(Dispatchers.IO, block = CompressLoadingCoroutine(2, null) as suspend CoroutineScope.() -> Unit)
                Unit
            }
            5 -> {
                (target as DiscountSubscribeActivity).handleAction(2)
                Unit
            }
            6 -> {
                val activity = target as DriveFaqActivity
                // Builds three sections of text from string resources; the second and third
                // sections each format their first string with a decoded argument.
                val firstSection = arrayListOf(
                    activity.getString(2131887283),
                    activity.getString(2131887284),
                    activity.getString(2131887285),
                )
                val secondSection = arrayListOf(
                    activity.getString(2131887297, StringDecoder.decode("", "")),
                    activity.getString(2131887298),
                )
                val thirdSection = arrayListOf(
                    activity.getString(2131887306, StringDecoder.decode("", "")),
                    activity.getString(2131887307),
                )
                // The result is a list of three string lists, in section order.
                arrayListOf(firstSection, secondSection, thirdSection)
            }
            7 -> {
                val activity = target as GoogleManageActivity
                // The status is refreshed before the permission check, so it updates whether or
                // not the workers are queued.
                activity.updateDriveStatus()
                // Both workers are queued only when every permission from RecorderConfig is
                // granted; otherwise the download state is set to an ErrorState with code 2.
                if (RecorderUtils.isGranted(activity, RecorderConfig.getPermissions())) {
                    DriveWorker.enqueue()
                    DriveDownloadWorker.enqueue()
                } else {
                    DownloadStateManager.updateState(DownloadStateManager.ErrorState(2))
                }
                Unit
            }
            8 -> {
                (target as GoogleRestoreActivity).binding?.autoRestoreCheck?.performClick()
                Unit
            }
            9 -> {
                (target as ActivityController).onCallback()
                Unit
            }
            10 -> {
                val activity = target as NoiseReductionActivity
                ViewModelProvider(
                    activity.viewModelStore,
                    activity.defaultViewModelProviderFactory,
                    activity.defaultViewModelCreationExtras,
                )[NoiseReductionViewModel::class.java]
            }
            // This branch yields the handler's Unit.
            11 -> invoke_anchor11(target as RecordSaveActivity)
            12 -> invoke_anchor12(target as SettingsActivity)
            13 -> {
                val activity = target as SubscribeActivity
                ViewModelProvider(
                    activity.viewModelStore,
                    activity.defaultViewModelProviderFactory,
                    activity.defaultViewModelCreationExtras,
                )[SubscribeViewModel::class.java]
            }
            14 -> invoke_anchor14(target as TrashActivity)
            15 -> {
                (target as VoiceChangeService).stopSelf()
                Unit
            }
            // Kinds 16 to 23 pass the target straight to a static call on its own class and return
            // whatever that call returns.
            16 -> Gc.a(target as Gc)
            17 -> Kc_2.a(target as Kc_2)
            18 -> Nc_2.e(target as Nc_2)
            19 -> bn.a(target as bn)
            20 -> ea.a(target as ea)
            21 -> gi.l(target as String)
            22 -> l1_2.e(target as l1_2)
            23 -> we.e(target as we)
            // Kind 24 returns the boxed Long delay from the handler.
            24 -> invoke_anchor24(target as SplashAdHelper)
            25 -> {
                val activity = target
                // The is check means any target that is not a MainActivity is ignored instead of
                // failing a cast.
                if (activity is MainActivity) {
                    activity.isDialogShowing = false
                }
                Unit
            }
            // Yields null when the dialog has no activity. Otherwise the ViewModel is scoped to
            // the host activity's store, so it is shared with other users of that store.
            26 -> (target as ChooseAutoRecordModeDialog).activity?.let { activity ->
                ViewModelProvider(
                    activity.viewModelStore,
                    activity.defaultViewModelProviderFactory,
                    activity.defaultViewModelCreationExtras,
                )[SettingActivityViewModel::class.java]
            }
            27 -> (target as ComponentActivity).onBackPressedDispatcher
            // Creates an empty View that uses the activity as its Context.
            28 -> View(target as BaseActivity)
            else -> invoke_anchor29(target as BackgroundSoundTutorialActivity)
        }

    // ─── handlers ────────────────────────────────────────────────────────────

    private fun invoke_anchor11(activity: RecordSaveActivity) {
        // The flag is set before the task is launched, so the task can already see it.
        activity.needsProUpdate = true
        val lifecycle = activity.lifecycle
        // Hands the pending-update task to LifecycleUtils together with the activity's lifecycle
        // and the coroutine scope tied to it.
        LifecycleUtils.launchWithLifecycle(
            lifecycle,
            lifecycle.coroutineScope,
            RecordSaveActivity.PendingUpdateTask(activity, null),
        )
    }

    private fun invoke_anchor12(activity: SettingsActivity) {
        val launcher = activity.documentPicker
        try {
            // Both flags are raised before the picker opens, so the resume that follows its return
            // can see them.
            AppConfig.ignoreNextResume = true
            ShortCutActivity.routeSuppressed = true
            AutoRecordPermissionHelper.markModeSelected()
            // A null input starts the picker with no initial location.
            launcher.launch(null)
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.log("chooseFolder error: $e")
            FirebaseCrashlytics.getInstance().recordException(e)
            // When the launch throws, no picker result will arrive, so both flags are cleared
            // again; markModeSelected is not undone.
            AppConfig.ignoreNextResume = false
            ShortCutActivity.routeSuppressed = false
        }
    }

    private fun invoke_anchor14(activity: TrashActivity) {
        // The dialog flag is cleared on every call; the event is logged only when storage access
        // is granted.
        activity.isDialogOpen = false
        if (RecorderUtils.isStorageGranted(activity)) {
            EventLogger2.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
    }

    // Android 11 to 12 on some manufacturers needs a longer delay.
    private fun invoke_anchor24(helper: SplashAdHelper): Long {
        val sdk = Build.VERSION.SDK_INT
        val delayTime: Long
        // Covers SDK 30 to 32 inclusive. For example, SDK 31 with a manufacturer matching the
        // sixth decoded name gives 2500 ms; matching only one of the first five gives 1000 ms; SDK
        // 29 or 33 gives 500 ms.
        if (sdk >= 30 && sdk <= 32) {
            val first = StringDecoder.decode("", "")
            val manufacturer = Build.MANUFACTURER
            // Manufacturer names are compared ignoring case.
            if (manufacturer.equals(first, ignoreCase = true)
                || manufacturer.equals(StringDecoder.decode("", ""), ignoreCase = true)
                || manufacturer.equals(StringDecoder.decode("", ""), ignoreCase = true)
                || manufacturer.equals(StringDecoder.decode("", ""), ignoreCase = true)
                || manufacturer.equals(StringDecoder.decode("", ""), ignoreCase = true)
            ) {
                delayTime = if (manufacturer.equals(StringDecoder.decode("", ""), ignoreCase = true)) {
                    2500L
                } else {
                    1000L
                }
            } else {
                delayTime = 500L
            }
        } else {
            delayTime = 500L
        }
        // The chosen delay is logged before it is returned.
        SplashAdHelper.log("get phone delayTime config : $delayTime")
        return delayTime
    }

    private fun invoke_anchor29(activity: BackgroundSoundTutorialActivity) {
        // Kind 29 and any kind outside 0 to 28, such as -1, end up here.
        val toggleTask = TutorialToggleTask(activity, 1)
        // Cancelling the previous job first keeps at most one tutorial coroutine running. On the
        // first run the job is null and nothing is cancelled.
        activity.tutorialJob?.cancel(null)
        // The new job runs in lifecycleScope, so it also stops when the activity is destroyed.
        activity.tutorialJob = activity.lifecycleScope.launch(
            block = BackgroundSoundTutorialActivity.RunTutorialTask(activity, toggleTask, null),
        )
    }
}
