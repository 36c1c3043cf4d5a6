/*
 * Builds and runs an ordered chain of gate nodes that must pass before a recording screen or
 * related flow goes on: permissions, onboarding, free space, battery and microphone checks,
 * subscription, preload state, screen-capture consent and the recording launch. Nodes are added to
 * `interceptors`, linked through each node's `next` when a proceed method runs, and the first node
 * is dispatched. Each node then either forwards to `next` or stops by showing a dialog, snackbar,
 * page or permission request. A permission request leaves the chain paused; the activity passes
 * the system result to onRequestPermissionsResult, which resumes at the first matching permission
 * node. Settings2 flags shared by the nodes record which prompts were already shown or denied.
 */
package authorize

import app.callbacks2.ActionReducer
import app.callbacks2.MainActivityAction
import app.callbacks2.MultiActionCallback
import app.callbacks2.MultiActionTask
import app.dispatch.ActionDispatcher
import app.base.BaseActivity
import app.recording.model.ForciblyPauseBean
import app.subscribe.BillingFlags
import app.bluetooth.BannerAdManager
import app.bluetooth.BluetoothUtil
import chain.dispatchToActivity
import compat.ActivityInstance
import app.media2.AppUtils.launchWithLifecycle
import app.dialog.AskUseBluetoothDialog
import app.dialog.ChooseModeDialog
import app.dialog.FreeSpaceDialog
import app.dialog.PermissionDialogFragment
import discount.BluetoothHelper
import voicerecorder.audiorecorder.voice.util.LogUtils2.copyResolvedText
import app.audio.chunk.AudioEntity
import app.drive.task.NetworkStateReceiver
import permission.PermissionCompat
import promo.PromoManager
import strings.StringDecoder
import app.support2.ConfigFetcher
import app.support2.LiveTranscribePreloadHelper
import app.support2.LiveTranscribePreloader
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.DiscountSubscribeActivity
import voicerecorder.audiorecorder.voice.activity.MainActivity
import voicerecorder.audiorecorder.voice.activity.RecordActivity
import voicerecorder.audiorecorder.voice.activity.RecordSaveActivity
import voicerecorder.audiorecorder.voice.activity.SubscribeActivity
import voicerecorder.audiorecorder.voice.dialogmanager.DialogManager
import voicerecorder.audiorecorder.voice.drive.DriveDownloadWorker
import voicerecorder.audiorecorder.voice.record.internal.AudioRecordManager
import voicerecorder.audiorecorder.voice.service.RecorderService
import voicerecorder.audiorecorder.voice.util.EventLogger2
import voicerecorder.audiorecorder.voice.util.FileUtil
import voicerecorder.audiorecorder.voice.util.LogUtils
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.OneShotLifecycleObserver
import voicerecorder.audiorecorder.voice.util.RecordMode
import voicerecorder.audiorecorder.voice.util.RecorderConfig
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.Settings2
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.coroutines.resume

/**
 * Holds one run of gate nodes; allowFinish is read only when the audio permission is denied
 * without a rationale, to decide whether that activity may be finished.
 */
class AuthorizeChain(
    val allowFinish: Boolean
) {
    /**
     * List order is run order; nodes are linked only when a proceed method runs, so nodes added
     * afterwards are not reached through `next`.
     */
    val interceptors = ArrayList<SheetItem>()

    companion object {
        /** A chain that asks for the storage permission. */
        fun create(allowFinish: Boolean) = AuthorizeChain(allowFinish).apply {
            // Single-node chain: once storage is granted, this node forwards to a `next` that this
            // factory never sets.
            interceptors.add(StoragePermissionInterceptor())
        }

        /** A chain that continues recording [entity] once the permissions and free space allow it. */
        fun create(showFullAdAfter: Boolean, entity: AudioEntity?, clickSource: ClickSource) = AuthorizeChain(false).apply {
            // Runs permissions, then space, battery and microphone checks, then launches recording
            // with mode 0 and without finishing the caller; proceedIfGranted=true lets the first
            // node forward when both permissions are already held.
            interceptors.add(PermissionRequestInterceptor(true))
            interceptors.add(StorageSpaceInterceptor(entity, null))
            interceptors.add(RecordStartInterceptor(entity, null, null, true, 0, clickSource, false))
        }
    }

    /* ---------- 构造链 ---------- */

    fun proceedActivity(activity: Activity) {
        voicerecorder.audiorecorder.voice.util.RecordingGate.listener = this // the activity hands its permission results to the chain that runs on it
        // With no nodes nothing is dispatched and the chain ends at once.
        if (interceptors.isNotEmpty()) {
            if( interceptors.size >= 2 ) {
                // The index runs from 0 to size-2, so for nodes A, B and C it sets A.next=B and
                // B.next=C; the last node's `next` is not assigned here.
                for (i in 0..<interceptors.size -1) {
                    interceptors.get(i).next = interceptors.get(i + 1)
                }
            }
            val first = interceptors.get(0)
            // Only the first node is dispatched; every later node runs only if the node before it
            // forwards.
            first.dispatchToActivity(activity)
        } else {
            copyResolvedText("", "", LogUtils2)
        }
    }

    /**
     * Mirrors proceedActivity step for step; only the static type of the activity handed to
     * dispatchToActivity differs.
     */
    fun proceedMainActivity(activity: MainActivity) {
        voicerecorder.audiorecorder.voice.util.RecordingGate.listener = this // the activity hands its permission results to the chain that runs on it
        if (interceptors.isNotEmpty()) {
            if( interceptors.size >= 2 ) {
                for (i in 0..<interceptors.size -1) {
                    interceptors.get(i).next = interceptors.get(i + 1)
                }
            }
            val first = interceptors.get(0)
            first.dispatchToActivity(activity)
        } else {
            copyResolvedText("", "", LogUtils2)
        }
    }


    /**
     * The activity is cast to PermissionHost in every branch, so a host that does not implement it
     * fails with ClassCastException; request codes other than 1010 and 1111 do nothing past the
     * log call.
     */
    fun onRequestPermissionsResult(
        activity: BaseActivity,
        requestCode: Int,
        grantResults: IntArray
    ) {
        copyResolvedText("", "", LogUtils2)
        when (requestCode) {

            // 1010 is the code PermissionRequestInterceptor uses when the audio permission is
            // missing.
            1010 -> {
                // Only the first result is read, and an empty array counts as a denial, so an
                // interrupted request takes the denied path.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //grantResults为空数组的可能

                    if (Settings2.isAudioRequestedBefore()) {
                        // 第一次权限申请
                        Settings2.audioPermissionRequested = false
                        EventLogger2.logEvent(
                            activity, StringDecoder.decode("",""), StringDecoder.decode("", "")
                        )

                    } else {
                        EventLogger2.logEvent(
                            activity, StringDecoder.decode("",""), StringDecoder.decode("", "")
                        )
                    }
                    // Marks audio setup done and clears loading before the chain is resumed.
                    Settings2.audioSetupDone = true
                    (activity as PermissionHost).setLoading(false)
                    // Resumes at the first PermissionRequestInterceptor itself rather than its
                    // `next`, so both permissions are checked again: if storage is still missing
                    // it requests 1111, otherwise it forwards when proceedIfGranted is set. A
                    // chain without that node does not resume here.
                    val next = interceptors.filterIsInstance<PermissionRequestInterceptor>().firstOrNull()
                    next?.let { it.dispatchToActivity(activity) }
                } else {
                    if (Settings2.isAudioRequestedBefore()) {
                        // 第一次权限申请
                        Settings2.audioPermissionRequested = false
                        EventLogger2.logEvent(
                            activity,StringDecoder.decode("",""), StringDecoder.decode("","")
                        )
                    } else {
                        EventLogger2.logEvent(
                            activity,StringDecoder.decode("",""), StringDecoder.decode("","")
                        )
                    }
                    // When the rationale check passes, a dialog is shown; its callback only clears
                    // the denied flags on a grant and does not resume the chain.
                    if (PermissionCompat.shouldShowRationale(activity, StringDecoder.decode("", ""))) {
                        val dialog = PermissionDialogFragment.factory.create(true) { granted ->
                            if (granted) {
                                Settings2.clearPermissionDenied()
                            }
                        }
                        // Paired with setDialogShown(true) after show, so the host's dialog state
                        // is reset whenever the dialog goes away.
                        dialog.onDismissListener = { (activity as PermissionHost).setDialogShown(false) }
                        dialog.show(activity.supportFragmentManager, StringDecoder.decode("", ""))
                        (activity as PermissionHost).setDialogShown(true)
                    } else {
                        // A first denial with no rationale on a chain that allows finishing marks
                        // both permissions denied and closes the activity; any later denial, or a
                        // chain with allowFinish false, shows the host's denied state instead.
                        if (!Settings2.isAudioDeniedBefore() && allowFinish) {
                            Settings2.audioPermissionDenied = true
                            Settings2.storagePermissionDenied = true
                            LogUtils2.log(StringDecoder.decode("",""))
                            activity.finish()
                        } else {
                            (activity as PermissionHost).showDenied()
                        }
                    }
                    (activity as PermissionHost).setLoading(false)
                }
            }

            // 1111 is the storage request code used by both PermissionRequestInterceptor and
            // StoragePermissionInterceptor.
            1111 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (Settings2.isStorageRequestedBefore()) {
                        Settings2.storageRequestedBefore = false


                        EventLogger2.logEvent(
                            activity,StringDecoder.decode("",""), StringDecoder.decode("","")
                        )
                        if (Settings2.isLoggingEnabled()) {
                            LogUtils.log(LogUtils.keyC)
                        }
                    } else {
                        EventLogger2.logEvent(
                            activity, StringDecoder.decode("", ""), StringDecoder.decode("", "")
                        )
                        if (Settings2.isLoggingEnabled()) {

                            LogUtils.log(LogUtils.keyF)
                        }
                    }
                    // After a storage grant the handled flag is set, loading cleared and the
                    // download queue started before the chain resumes.
                    Settings2.setPermissionHandled(true)
                    (activity as PermissionHost).setLoading(false)
                    DriveDownloadWorker.startQueueIfIdle()
                    val next = interceptors.filterIsInstance<PermissionRequestInterceptor>().firstOrNull()
                    next?.let { it.dispatchToActivity(activity) }

                    // Fallback for chains with only a StoragePermissionInterceptor, such as those
                    // from create(allowFinish); re-dispatching it checks storage again and
                    // forwards to its `next`.
                    if (next == null) {
                        val next2 = interceptors.filterIsInstance<StoragePermissionInterceptor>().firstOrNull()
                        next2?.let { it.dispatchToActivity(activity) }
                    }
                } else {
                    if (Settings2.isStorageRequestedBefore()) {
                        Settings2.storageRequestedBefore = false

                        EventLogger2.logEvent(
                            activity,StringDecoder.decode("",""), StringDecoder.decode("","")
                        )
                        if (Settings2.isLoggingEnabled()) {
                            LogUtils.log(LogUtils.keyD)
                        }
                    } else {
                        EventLogger2.logEvent(
                            activity,StringDecoder.decode("",""), StringDecoder.decode("","")
                        )
                        if (Settings2.isLoggingEnabled()) {
                            LogUtils.log(LogUtils.keyG)
                        }
                    }

                    when {
                        // With a rationale, the dialog is shown only when storage cannot be
                        // skipped; when it can, this branch just clears loading.
                        PermissionCompat.shouldShowRationale(activity, RecorderConfig.getLazyStringQ()) -> {
                            if (!Settings2.canSkipStorage()) {
                                val dialog = PermissionDialogFragment.factory.create(false) { granted ->
                                    if (granted) {
                                        Settings2.clearPermissionDenied()
                                    }
                                }
                                dialog.onDismissListener = { (activity as PermissionHost).setDialogShown(false) }
                                dialog.show(activity.supportFragmentManager, StringDecoder.decode("", ""))
                                (activity as PermissionHost).setDialogShown(true)
                            }
                        }

                        // Reached only without a rationale; a blocked storage permission shows the
                        // denied state and does not finish.
                        Settings2.isStorageBlocked() -> {
                            (activity as PermissionHost).showDenied()
                        }

                        else -> {
                            // Unlike the audio branch, this path does not consult allowFinish: the
                            // activity is finished whenever storage cannot be skipped.
                            Settings2.storagePermissionDenied = true
                            LogUtils2.log("authorizeChain deny storage twice, " + Settings2.canSkipStorage())
                            if (Settings2.canSkipStorage()) {
                                (activity as PermissionHost).showDenied()
                            } else {
                                activity.finish()
                            }
                        }
                    }
                    (activity as PermissionHost).setLoading(false)
                }
            }
        }
    }

    /* ---------- 数据结构 ---------- */

    interface PermissionHost {
        /**
         * Every 1010 and 1111 outcome in onRequestPermissionsResult ends with setLoading(false).
         */
        fun setLoading(loading: Boolean)
        /**
         * Set to true right after a PermissionDialogFragment is shown and back to false from its
         * dismiss listener.
         */
        fun setDialogShown(shown: Boolean)
        /**
         * Called on the denial paths that keep the activity open.
         */
        fun showDenied()
    }

    /* ---------- 拦截器 ---------- */

    /** 1. 主页面拦截：蓝牙已连接且广告就绪时，首次弹出蓝牙询问弹窗并暂停链 */
    class MainActivityInterceptor : SheetItem() {
        /**
         * Both entry points share one body; the MainActivity check happens inside it.
         */
        override fun handle(activity: Activity) { handleMainActivity(activity) }
        override fun handleMain(activity: MainActivity) { handleMainActivity(activity) }

        private fun handleMainActivity(activity: Activity) {
            if (activity is MainActivity) {
                // The prompt appears only when bluetooth is connected, no preload is pending, the
                // banner ad is ready and the prompt was never shown; the flag is set before
                // showing, so it appears at most once.
                if (BluetoothUtil.isBluetoothConnected() && (!Settings2.isPreloadPending() && BannerAdManager.isAdReady())) {
                        if (!Settings2.bannerPromoShown) {
                            Settings2.bannerPromoShown = true
                            AskUseBluetoothDialog().apply {
                                onSelected = { needToHandle ->
                                    // every choice (1 bluetooth, 2 this time only, 3 built-in mic) goes on to record
                                    if (needToHandle > 0) {
                                        // A positive choice re-dispatches this same node; because
                                        // bannerPromoShown is now true, the second pass skips the
                                        // prompt and forwards to `next`. A choice of 0 or less
                                        // leaves the chain stopped.
                                        this@MainActivityInterceptor.dispatchToActivity(activity)
                                    }
                                }
                                show(activity.supportFragmentManager, StringDecoder.decode("", ""))
                            }
                            // Returning here pauses the chain until the user picks an option.
                            return
                        }
                    }
                next?.let { it.dispatchToActivity(activity) }
            } else {
                // Activities other than MainActivity skip the bluetooth prompt and go straight on.
                next?.let { it.dispatchToActivity(activity) }
            }
        }
    }

    /** 网络可用且配置已获取时继续，否则提示 */
    class TranscribeConfigInterceptor : SheetItem() {
        override fun handle(activity: Activity) { checkConfig(activity) }
        override fun handleMain(activity: MainActivity) { checkConfig(activity) }

        private fun checkConfig(activity: Activity) {
            // Proceeds only when the network is up and the fetched config is non-empty.
            if (NetworkStateReceiver.isConnected() && ConfigFetcher.value.isNotEmpty()) {
                next?.let { it.dispatchToActivity(activity) }
            } else {
                if (NetworkStateReceiver.isConnected()) {
                    // When online but the config is empty, a fetch starts with an empty callback,
                    // so the chain does not resume on its own when the fetch ends.
                    ConfigFetcher.fetch(activity) { }
                }
                RecorderUtils.showSnackbar(
                    activity.getString(2131886779),
                    R.drawable.ic_notice_white,
                    0,
                    20,
                    true,
                    false
                )
                // Both failure cases end here after the snackbar and event; the chain stops.
                EventLogger2.logEvent(
                    activity, StringDecoder.decode("", ""), StringDecoder.decode("", "")
                )
            }
        }
    }



    /**
     * With proceedIfGranted false the node is a pure check: when both permissions are held it
     * stops without forwarding.
     */
    class PermissionRequestInterceptor(
        private val proceedIfGranted: Boolean
    ) : SheetItem() {
        override fun handle(activity: Activity) {
            val hasAudioPermission = RecorderUtils.hasPermission(activity, StringDecoder.decode("",""))
            val hasStoragePermission = RecorderUtils.hasPermission(activity, RecorderConfig.getLazyStringQ())
            if (hasAudioPermission && hasStoragePermission) {
                // 已授予合并权限：继续执行下一个节点
                if (proceedIfGranted) {
                    next?.let { it.dispatchToActivity(activity) }
                }
            } else {
                // Audio is always requested first; storage is requested only once audio is held,
                // so a 1010 grant that re-dispatches this node leads on to the 1111 request.
                if( !hasAudioPermission) {
                    if (activity is MainActivity) {

                        // The requesting flag is set on MainActivity before each request is
                        // dispatched.
                        activity.requesting = true
                    }
                    // 麦克风权限
                    // 先尝试申请麦克风
                    RecorderUtils.dispatchRequestPermission(activity, StringDecoder.decode("",""), 1010)
                } else {
                    // 存储权限不全 → 申请存储权限
                    if (activity is MainActivity) {

                        activity.requesting = true
                    }

                    RecorderUtils.dispatchRequestPermission(activity, RecorderConfig.getLazyStringQ(), 1111)
                }
            }
        }
        /**
         * Delegates to handle, so MainActivity gets the same path, including the requesting flag
         * through the type check.
         */
        override fun handleMain(activity: MainActivity) {
            handle(activity)
        }
    }

    /**
     * handle only requests or forwards; handleMain also sets MainActivity's requesting flag and
     * writes request logs.
     */
    class StoragePermissionInterceptor: SheetItem() {
        override fun handle(activity: Activity) {
            val hasStoragePermission = RecorderUtils.hasPermission(activity, RecorderConfig.getLazyStringQ())
            if (hasStoragePermission) {
                // 已授予合并权限：继续执行下一个节点
                next?.let { it.dispatchToActivity(activity) }
            } else {
                // 存储权限不全 → 申请存储权限
                RecorderUtils.dispatchRequestPermission(activity, RecorderConfig.getLazyStringQ(), 1111)
            }
        }
        override fun handleMain(activity: MainActivity) {
            val hasStoragePermission = RecorderUtils.hasPermission(activity, RecorderConfig.getLazyStringQ())
            if (hasStoragePermission) {
                // 已授予合并权限：继续执行下一个节点
                next?.let { it.dispatchToActivity(activity) }
            } else {
                // 存储权限不全 → 申请存储权限
                activity.requesting = true

                RecorderUtils.dispatchRequestPermission(
                    activity,
                    RecorderConfig.getLazyStringQ(),
                    1111
                )

                // With logging on, keyB is logged when storage was requested before, otherwise
                // keyE unless storage is blocked; a blocked permission never requested before logs
                // nothing.
                if (Settings2.isLoggingEnabled()) {
                    if (Settings2.isStorageRequestedBefore()) {
                        LogUtils.log(LogUtils.keyB)
                    } else if (!Settings2.isStorageBlocked()) {
                        LogUtils.log(LogUtils.keyE)
                    }
                }
            }
        }
    }

    /** 2. 引导完成拦截：没做完就弹引导弹窗并拦截 */
    class OnboardingInterceptor : SheetItem() {

        /**
         * Activities other than MainActivity pass through without an onboarding check.
         */
        override fun handle(activity: Activity) {
            next?.let { it.dispatchToActivity(activity) }
        }

        override fun handleMain(activity: MainActivity) {
            // Once onboarding is done the node is a pass-through.
            if (Settings2.onboardingDone) {
                next?.let { it.dispatchToActivity(activity) }
            } else {
                // The onboarding overlay is ChooseModeDialog; closing it marks onboarding done,
                // resets the main screen's pending state (MainActivityAction 5) and continues the chain (MultiActionTask 6).
                ChooseModeDialog().apply {
                    dismissAction = {
                        Settings2.onboardingDone = true
                        MainActivityAction(activity, 5).invoke()
                        MultiActionTask(6, this@OnboardingInterceptor, activity).invoke()
                    }
                }.show(
                    activity.supportFragmentManager,
                    StringDecoder.decode("", "")
                )
                // The screen is refreshed and marked as waiting on onboarding right after the
                // overlay is shown; the chain stays paused until the overlay is dismissed.
                activity.refreshUi()
                activity.pendingOnboarding = true
                EventLogger2.logEvent(
                    activity, StringDecoder.decode("", ""), StringDecoder.decode("", "")
                )
            }
        }
    }

    /** 3. 电量、剩余空间和麦克风占用检查 */
    class StorageSpaceInterceptor(
        private val recording: AudioEntity?,
        private val sourceFolder: ForciblyPauseBean?
    ) : SheetItem() {
        /**
         * Non-main activities share the same checks; the ActivityInstance test inside decides
         * whether anything runs.
         */
        override fun handle(activity: Activity) {
            handleSpaceCheck(activity)
        }

        override fun handleMain(activity: MainActivity) {
            handleSpaceCheck(activity)
        }

        private fun handleSpaceCheck(activity: Activity) {

            // An activity that is not an ActivityInstance ends the chain silently, with no
            // snackbar and no forward.
            if (activity is ActivityInstance) {

                // Low battery stops the chain after a snackbar and event.
                if (RecorderUtils.isBatteryLow(activity)) {
                    RecorderUtils.showSnackbar(
                        activity.getString(R.string.btn_battery_low),
                        R.drawable.ic_notice_white,
                        0,
                        20,
                        true,
                        false
                    )
                    EventLogger2.logEvent(
                        activity, StringDecoder.decode("", ""), StringDecoder.decode("", "")
                    )
                } else {
                    // The size comes from the recording when given, else the summed length of the
                    // files in the folder from getLazyStringE(); for files of 1000 and 2500 bytes
                    // that is 3500, and an unreadable folder (listFiles null) gives 0.
                    val requiredSize = when {
                        recording != null -> recording.size
                        sourceFolder != null -> File(RecorderConfig.getLazyStringE()).listFiles()
                            ?.map { it.absolutePath }
                            ?.sumOf { File(it).length() }
                            ?: 0L

                        else -> 0L
                    }

                    // The second argument tells hasEnoughSpace whether the size belongs to an
                    // existing recording.
                    val hasEnoughSpace =
                        FileUtil.hasEnoughSpace(requiredSize, recording != null)
                    if (!hasEnoughSpace) {
                        // ActionDispatcher 25: the main screen's dialog flag is cleared.
                        val dismissAction = ActionDispatcher(activity, 25)


                        // Lack of space stops the chain; only the dialog's dismiss action runs
                        // afterwards, and it does not resume the chain.
                        FreeSpaceDialog.Creator.newInstance(
                            1, 6, 0L
                        ).apply {
                            onDismissListener = { dismissAction() }
                        }.show(activity.supportFragmentManager, StringDecoder.decode("", ""))
                    } else {

                        // 录音请求进行中时不检查麦克风占用
                        if (!RecorderService.recordingRequested.get()) {
                            // The microphone check is skipped while a recording request is in
                            // flight.
                            val micAvailable = RecorderUtils.checkMicAvailability(activity)
                            if (!micAvailable) {
                                LogUtils2.log(StringDecoder.decode("", ""))
                                RecorderUtils.showSnackbar(
                                    activity.getString(R.string.mic_used_other_app),
                                    0, 0, 24, true, false
                                )
                                // A busy microphone stops the chain after the log and snackbar.
                                return
                            }
                        }
                        next?.let { it.dispatchToActivity(activity) }
                    }
                }
            }
        }
    }

    /**
     * Terminal node: it launches recording and never forwards to `next`.
     */
    class RecordStartInterceptor(
        private val recording: AudioEntity? = null,
        private val sourceFolder: ForciblyPauseBean? = null,
        private val sessionInfo: RecordMode? = null,
        private val autoStart: Boolean = false,
        private val mode: Int,
        private val callback: ClickSource,
        private val finishAfter: Boolean,
    ) : SheetItem() {
        override fun handle(activity: Activity) {
            startRecording(activity)
        }
        override fun handleMain(activity: MainActivity) {
            startRecording(activity)
        }
        private fun startRecording(activity: Activity) {
            // The record mode is set before the launch so the recording screen starts in that
            // mode.
            sessionInfo?.let {
                AudioRecordManager.setRecordMode(it)
            }
            RecordActivity.Launcher.start(
                context = activity,
                recording = recording,
                sourceFolder = sourceFolder,
                autoStart = autoStart,
                mode = mode,
                callback = callback
            )
            // finishAfter closes the calling activity once the recording screen is launched.
            if (finishAfter) {
                activity.finish()
            }
        }
    }

    /**
     * For activities other than MainActivity, only RecordSaveActivity goes on; any other stops the
     * chain.
     */
    class SubscriptionInterceptor(private val subscribeSource: Int?) : SheetItem() {
        /**
         * Fixed at true, so the event in handleRecordSave depends only on the preload state.
         */
        private val showPromo = true
        override fun handle(activity: Activity) {
            if (activity is RecordSaveActivity) {
                handleRecordSave(activity)
            }
        }

        override fun handleMain(activity: MainActivity) {
            // Premium users go straight on to the promo and preload step.
            if (BillingFlags.isPremium()) {
                handleRecordSave(activity)
            } else {
                // A subscribed user, or one not eligible for the trial, gets the subscribe page
                // with source 1 by default; the chain stops there.
                val isSubscribed = Settings2.isSubscribed()
                if (isSubscribed) {
                    SubscribeActivity.Launcher.start(
                        activity,
                        subscribeSource ?: 1,//在这设置来源
                        auto = true
                    )
                } else if (!Settings2.isTrialEligible()) {
                    SubscribeActivity.Launcher.start(
                        activity,
                        subscribeSource ?: 1,//在这设置来源
                        auto = true
                    )
                } else {
                    // If the last discount start time is below the threshold the discount page is
                    // skipped and the chain goes on; for example lastTime 100 with threshold 200
                    // proceeds, and 300 opens the discount page.
                    val lastTime = Settings2.getDiscountStartTime()
                    val skipDiscountPage =
                        lastTime < BluetoothHelper.getDiscountThreshold()

                    if (skipDiscountPage) {
                        handleRecordSave(activity)
                    } else {
                        DiscountSubscribeActivity.Launcher.start(
                            activity,
                            subscribeSource ?: 1//在这设置来源
                        )
                    }
                }
            }
        }

        /**
         * Logs an event when not preloaded, starts a preload when a promo exists, then forwards in
         * every case.
         */
        private fun handleRecordSave(activity: Activity) {
            if (!LiveTranscribePreloader.isPreloaded() && showPromo) {
                EventLogger2.logEvent(
                    App.getInstance(),
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
            }
            if (PromoManager.hasPromo()) {
                copyResolvedText("", "", LogUtils2)
                LiveTranscribePreloadHelper.preloadReady = true
                // The preload runs in its own scope; the chain forwards at once without waiting
                // for it.
                LiveTranscribePreloadHelper.preloadScope.launch {
                    LiveTranscribePreloadHelper.preload()
                }
            }
            next?.let { it.dispatchToActivity(activity) }
        }
    }

    class DownloadNoticeInterceptor : SheetItem() {
        override fun handle(activity: Activity) {
            handleDownloadNotice(activity)
        }

        override fun handleMain(activity: MainActivity) {
            handleDownloadNotice(activity)
        }

        private fun handleDownloadNotice(activity: Activity) {
            val isPreloaded = LiveTranscribePreloader.isPreloaded()
            // Until the preload is done the chain stops with a snackbar whose message depends on
            // whether a promo exists; once preloaded it forwards.
            if(!isPreloaded) {
                if (PromoManager.hasPromo()) {
                    RecorderUtils.showSnackbar(
                        activity.getString(R.string.download_notice),
                        R.drawable.ic_download_notice,
                        0,
                        20,
                        true, false
                    )
                } else {
                    RecorderUtils.showSnackbar(
                        activity.getString(2131886779),
                        R.drawable.ic_notice_white,
                        0,
                        20,
                        true, false
                    )
                }
            } else {
                next?.let { it.dispatchToActivity(activity) }
            }
        }
    }

    class InternalPermissionInterceptor(
        private val recording: AudioEntity?
    ) : SheetItem() {

        override fun handle(activity: Activity) {
            // An activity that is not an ActivityInstance ends the chain silently.
            if (activity is ActivityInstance) {
                processImpl(activity)
            }
        }

        override fun handleMain(activity: MainActivity) {
            processImpl(activity)
        }

        private fun processImpl(activity: ActivityInstance) {
            // An existing projection intent skips the consent flow and forwards at once.
            if (!AudioRecordManager.hasProjectionIntent()) {
                // The coroutine is bound to the activity's lifecycle, so it is cancelled with the
                // activity and never forwards after that.
                activity.lifecycleScope.launch {
                    val granted = withContext(Dispatchers.Main) {
                        activity.screenPermissionFlow()
                    }
                    if (granted) {
                        next?.let { it.dispatchToActivity(activity) }
                    } else {
                        // A denial stops the chain in both cases; the snackbar appears only when a
                        // recording was given.
                        if (recording != null) {
                            RecorderUtils.showSnackbar(
                                activity.getString(R.string.no_permission),
                                0,
                                0, 26, false, false
                            )
                        }
                    }
                }
            } else {
                next?.let { it.dispatchToActivity(activity) }
            }
        }

        /**
         * The first call shows the user-facing dialog and records that it was shown; later calls
         * reuse a held intent or show the system request. Both request paths suspend until the
         * lifecycle observer reports back.
         */
        private suspend fun ActivityInstance.screenPermissionFlow(): Boolean =
            if (Settings2.screenPermissionRequested) {
                // 已有录屏授权且系统不高于 Android 13 时直接通过
                if (AudioRecordManager.projectionIntent != null &&
                    Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU
                ) {
                    // TIRAMISU is API 33, so a held intent is reused only up to Android 13; newer
                    // versions always ask again.
                    true
                } else {
                    // The old intent is cleared first, so the result reflects only the new
                    // consent.
                    AudioRecordManager.projectionIntent = null
                    suspendCancellableCoroutine { continuation ->
                        DialogManager.get(this)
                            .show(DialogManager.DialogType.RequestScreenPermissionSystem)
                        OneShotLifecycleObserver(lifecycle) {
                            val result = AudioRecordManager.hasProjectionIntent()
                            // The isActive guard keeps a cancelled coroutine from being resumed.
                            if (continuation.isActive) {
                                continuation.resume(result)
                            }
                        }
                    }
                }
            } else {
                // The flag is set before the dialog is shown, so the next call takes the
                // system-request branch even if this one is interrupted.
                Settings2.screenPermissionRequested = true
                DialogManager.get(this).show(DialogManager.DialogType.RequestScreenPermissionUser)
                suspendCancellableCoroutine { continuation ->
                    // 回到页面后在生命周期协程中返回结果
                    OneShotLifecycleObserver(lifecycle) {
                        // The result is read inside a lifecycle coroutine, after the observer's
                        // callback, and resumes only a still-active continuation.
                        launchWithLifecycle(lifecycle, lifecycle.coroutineScope) {
                            if (continuation.isActive) {
                                continuation.resume(AudioRecordManager.hasProjectionIntent())
                            }
                        }
                    }
                }
            }
    }

}
