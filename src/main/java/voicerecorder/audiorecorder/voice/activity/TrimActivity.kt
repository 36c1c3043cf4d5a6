/*
 * Lets the user trim a recorded audio file and save the result. createContentView reads the
 * AudioEntity from the launching intent and binds the layout, and initData builds a PlaybackHelper
 * whose callback object feeds duration and progress into the trimRecordView waveform. Whenever
 * that view's startLineTime and endLineTime change, the time labels, margins, selection length and
 * play ranges are recomputed from them. onSaveClick either asks for a name in a RenameDialog or
 * runs the ServiceCallback at once. TrimService.trimState and the shared stopRequested flag decide
 * whether the confirm button is active, whether back is blocked and whether the file named by
 * savedName is deleted in onDestroy. The companion's startActivity checks the file on the IO
 * dispatcher before opening the screen with request code 909.
 */
package voicerecorder.audiorecorder.voice.activity

import app.dispatch.ActionDispatcher2
import app.dispatch.BranchObserver
import app.dispatch.CallbackDispatcher2
import app.dispatch.DispatchRunnable
import app.dispatch.TaskDispatcher
import app.dispatch.UiEventObserver
import app.dispatch.UiStateObserver
import app.dispatch.ViewTaskRunnable
import adcallback.AdCloseCallback
import adstate.AdState
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import voicerecorder.audiorecorder.voice.ad.ad_native_banner.BottomNativeBannerLifeCycle as BannerAdHelper
import app.subscribe.BillingFlags
import app.base.BaseActivity
import checks.SignatureCheck
import com.solnedex.x2c.X2CFactory
import components.IntentExtras
import app.callbacks2.MainActionTask
import components.RootInsetsListener
import app.callbacks2.ServiceCallback
import app.callbacks2.TrimBackClick
import app.callbacks2.TrimCallback
import app.callbacks2.TrimTask
import app.dialog.CommonDialog as ConfirmDialog
import dialogs.RenameDialog
import dialogs.TipDialog
import errors.ErrorOutlines
import flags.AppFlags
import fullad.BackupFullAd
import fullad.RecordFullAd
import handlers.DialogCancelHandler
import insets.HeaderInsetsListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.audio.chunk.AudioEntity
import outline.LogOutlines
import outline.Outlines
import ce.Recording
import scopes.LifecycleLaunch
import strings.StringDecoder
import verify.PackageCheck
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.ActivityTrimBinding
import voicerecorder.audiorecorder.voice.service.RecorderService
import voicerecorder.audiorecorder.voice.service.TrimService
import voicerecorder.audiorecorder.voice.tag.TagStateManager
import voicerecorder.audiorecorder.voice.util.AppExecutors
import voicerecorder.audiorecorder.voice.util.AppSettings
import voicerecorder.audiorecorder.voice.util.CommonUtils
import voicerecorder.audiorecorder.voice.util.DeviceUtils
import voicerecorder.audiorecorder.voice.util.EventLogger
import voicerecorder.audiorecorder.voice.util.FileManager
import voicerecorder.audiorecorder.voice.util.LiveDataBus
import voicerecorder.audiorecorder.voice.util.LogUtils
import voicerecorder.audiorecorder.voice.util.Navigator
import voicerecorder.audiorecorder.voice.util.PathUtils
import voicerecorder.audiorecorder.voice.util.PlaybackHelper
import voicerecorder.audiorecorder.voice.util.ReleaseAction
import java.util.Arrays
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import kotlin.math.max

class TrimActivity : BaseActivity() {

    /**
     * Set to true when the rename dialog opens in onSaveClick; while true, onResume logs none of
     * its screen-view events.
     */
    var adShown = false
    /**
     * Set when the discard-changes dialog is shown from onBackPressed; onResume then logs a
     * different event instead of the view events.
     */
    var exitDialogShown = false
    /**
     * Read in onPaused: when set, the waveform is refreshed and redrawn once and the flag is
     * cleared, so the refresh waits for playback to pause.
     */
    var needsRefresh = false
    var isAudioEntityProcess = false
    /**
     * The setter gets a different JVM name so it does not clash with Activity.setContentView(View)
     * on the JVM.
     */
    @set:JvmName("setContentViewValue")
    var contentView: View? = null
    var overlayView: View? = null
    /**
     * Stays null until createContentView binds the inflated view; every use goes through a safe
     * call, so callbacks that arrive before binding, or after a failed inflate, change nothing.
     */
    @JvmField
    var binding: ActivityTrimBinding? = null
    fun getBinding() = binding
    /**
     * True when onCreate received a saved-state bundle, that is, when the screen is being
     * recreated.
     */
    var restoredState = false
    /**
     * Assigned only in createContentView when the intent carries a recording; initData,
     * initTitleBar, onSaveClick and setResultIfNeeded read it and would throw if it were unset.
     */
    lateinit var audioEntity: AudioEntity
    /**
     * Created in initData. stopPlayback, resetPlayer and onDestroy check isInitialized first; the
     * other methods assume it already exists.
     */
    lateinit var player: PlaybackHelper
    /**
     * When true, rewindPlayback only seeks to the new position and does not start playback.
     */
    var skipFade = false
    /**
     * Every entry is recycled and replaced with null in onDestroy.
     */
    val bitmaps = ArrayList<Bitmap?>()
    /**
     * File name kept across recreation through the saved-state bundle; onDestroy deletes it when
     * TrimService.trimState is still null.
     */
    var savedName = ""
    var bannerHelper: BannerAdHelper? = null
    /**
     * Read once from the intent on first use; when true, leaving the screen goes through
     * Navigator.backToMain instead of the default back handling.
     */
    val backToMain by lazy { intent.getBooleanExtra(StringDecoder.decode("", ""), false) }
    // The save-confirm branch (app.dispatch.BranchedLambda kind 9): the recording the trim is saved as (the source under
    // the chosen name, ServiceCallback 0), where the screen was opened from
    lateinit var recording: AudioEntity
    /**
     * Int extra read lazily from the intent, 0 when absent.
     */
    val entrySource by lazy { intent.getIntExtra(StringDecoder.decode("", ""), 0) }
    fun showSaving(show: Boolean) { if (show) showLoading(0) else hideLoading() }
    /** Playback stops before the cut; [replace]: the result takes the original's place. */
    fun prepareOutput(replace: Boolean): Boolean { stopPlayback(); return replace }
    fun onSaveCancelled() = hideLoading()

    /**
     * PlaybackHelper reports its lifecycle to this object; each handler reaches the views only
     * through binding, so after the binding is gone the handlers do nothing.
     */
    val playbackHelperCallback = object : Recording {
        override fun onComplete() {
            binding?.ivPlay?.setImageResource(R.drawable.ic_play)
            binding?.let {
                val recordView = it.trimRecordView
                // After playback ends, the cursor returns to the selection start when isTrim is
                // set and to 0 otherwise; a selection of 2000–5000 ms puts it back at 2000.
                recordView.playingTime = if (recordView.isTrim) recordView.selectionStart else 0
            }
        }

        override fun onPrepare() {
        }

        // A playback error tears the screen down the same way as leaving it: the stop flag is
        // cleared, state 1 is sent with a zero-padded number, and the activity finishes.
        override fun onError(e: Exception) {
            StringDecoder.decode("", "")
            ErrorOutlines.logError("onPlayError: ", e, LogUtils)
            stopRequested.set(false)
            CommonUtils.sendTrimState(this@TrimActivity, 1, CommonUtils.padNumber(0, 3, false))
            finish()
        }

        override fun onInit(duration: Int) {
            binding?.let {
                val recordView = it.trimRecordView
                it.ivPlay.isEnabled = true
                // The view gets the duration first; the labels, margins, selection length and play
                // ranges below are then derived from the view.
                recordView.duration = duration
                binding?.tvTimeStart?.text = formatTime(recordView.startLineTime)
                binding?.tvTimeEnd?.text = formatTime(recordView.endLineTime)
                updateHorizontalMargins()
                updateSelectionLength()
                updatePlayerRanges()
                // The ranges are set before the seek, so the helper already knows which parts it
                // may play when it positions the cursor.
                player.seekTo(recordView.playingTime)
                val trimTask = TrimTask(this@TrimActivity, recordView, duration)
                // The TrimTask gets the view and the duration and runs on the IO executor, off the
                // main thread.
                AppExecutors.io.execute(trimTask)
            }
        }

        override fun onLoopChanged(isLoop: Boolean) {
            if (isLoop) {
                binding?.ivCycle?.setImageResource(R.drawable.ic_cycle_true)
            } else {
                binding?.ivCycle?.setImageResource(R.drawable.ic_cycle_false)
            }
        }

        override fun onPaused(playbackCompleted: Boolean) {
            binding?.ivPlay?.setImageResource(R.drawable.ic_play)
            if (needsRefresh) {
                needsRefresh = false
                binding?.trimRecordView?.refresh()
                binding?.trimRecordView?.invalidate()
            }
        }

        override fun onProgress(timePassed: Int) {
            binding?.trimRecordView?.let {
                // Progress is clamped to the view's duration: timePassed 10050 with mDuration
                // 10000 puts the cursor at 10000.
                it.playingTime = Integer.min(timePassed, it.mDuration)
            }
        }

        override fun onUpdate(fileDeleted: Int) {
        }

        override fun onStart() {
            binding?.ivPlay?.setImageResource(R.drawable.ic_pause_big)
        }
    }

    /**
     * Receives the answer of the discard-changes dialog. True runs the same exit steps as the
     * direct path of onBackPressed (clear the flag, send the state, set the result, navigate);
     * false only logs an event.
     */
    fun onExitConfirmed(isConfirmed: Boolean) {
        if (isConfirmed) {
            stopRequested.set(false)
            CommonUtils.sendTrimState(this, 1, CommonUtils.padNumber(0, 3, false))
            EventLogger.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            setResultIfNeeded()
            if (backToMain) {
                Navigator.backToMain(this, 0, 6)
            } else {
                super.onBackPressed()
            }
        } else {
            EventLogger.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
    }

    /**
     * ivZoomSmall is enabled while zoomIndex is below the last index of zoomLevels, and ivZoomBig
     * while zoomIndex is above 0. With four levels and index 3, the small button is disabled and
     * the big one enabled.
     */
    fun updateZoomButtons() {
        binding?.let {
            val recordView = it.trimRecordView
            it.ivZoomSmall.setImageResource(
                if (recordView.zoomIndex < recordView.zoomLevels.lastIndex) R.drawable.ic_zoom_small_enable
                else R.drawable.ic_zoom_small_unable
            )
        }
        binding?.let {
            val recordView = it.trimRecordView
            it.ivZoomBig.setImageResource(
                if (recordView.zoomIndex > 0) R.drawable.ic_zoom_big_enable
                else R.drawable.ic_zoom_big_unable
            )
        }
    }

    override fun initData() {
        binding?.tvSpeed?.text = StringDecoder.decode("", "")
        // The speed label carries its numeric speed, 1.0f, as its tag next to the text.
        binding?.tvSpeed?.tag = 1.0f
        // Needs audioEntity, so createContentView must already have set it; all playback events go
        // to playbackHelperCallback.
        player = PlaybackHelper(this, audioEntity, 0, playbackHelperCallback)
    }

    override fun initListener() {}

    override fun initObserver() {
        val bus = LiveDataBus.Holder.instance
        // The three bus channels are observed with this activity as lifecycle owner, so LiveData
        // stops delivering to them once the activity is destroyed.
        bus.with(StringDecoder.decode("", "")).observe(this, BranchObserver(this, 6))
        bus.with(StringDecoder.decode("", "")).observe(this, UiEventObserver(this, 7))
        bus.with(StringDecoder.decode("", "")).observe(this, UiStateObserver(this, 7))
        binding?.let {
            bannerHelper = BannerAdHelper(this, it.layoutAd)
            // The not-null assertion holds because the helper was assigned on the previous line;
            // as a lifecycle observer it follows the activity's start, stop and destroy.
            lifecycle.addObserver(bannerHelper!!)
        }
    }

    override fun initTitleBar() {
        // Integrity check of the signing signature; any mismatch stops the app
        try {
            val signature = SignatureCheck.getSignature(this).substring(130, 161)
            val actual = signature.toByteArray()
            val expected = "".toByteArray()
            if (System.currentTimeMillis() % 2 == 0L) {
                val limit = SignatureCheck.random.nextInt(actual.size / 2)
                var index = 0
                var result = 16
                while (true) {
                    if (index > limit) {
                        result = 134217728
                        break
                    }
                    if (actual[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                if ((result xor 0x8000000) != 0) {
                    SignatureCheck.fail()
                }
            } else if (!Arrays.equals(expected, actual)) {
                SignatureCheck.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureCheck.fail()
        }
        try {
            val signature = PackageCheck.getSignature(this).substring(356, 387)
            val actual = signature.toByteArray()
            val expected = "".toByteArray()
            if (System.currentTimeMillis() % 2 == 0L) {
                val limit = PackageCheck.random.nextInt(actual.size / 2)
                var index = 0
                var result = 16
                while (true) {
                    if (index > limit) {
                        result = 134217728
                        break
                    }
                    if (actual[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                if ((result xor 0x8000000) != 0) {
                    PackageCheck.fail()
                }
            } else if (!Arrays.equals(expected, actual)) {
                PackageCheck.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            PackageCheck.fail()
        }

        // The header back arrow is made visible and wired here; the title is the recording's name,
        // and the subtitle is the localized folder name taken from its path.
        findViewById<ImageView>(R.id.iv_header_back)?.let { backView ->
            backView.visibility = View.VISIBLE
            backView.setOnClickListener(TrimBackClick(this, 1))
        }
        setHeaderTitle(audioEntity.name)
        setHeaderSubtitle(AdCloseCallback.localizedFolder(AdCloseCallback.folderName(audioEntity.path), this))
        setupMenu()
        binding?.let {
            val waveView = it.trimRecordView
            // Posting to the waveform view runs the task on the main thread after the work already
            // queued for that view.
            waveView.post(TaskDispatcher(6, waveView, this))
        }
    }

    override fun useHeader(): Boolean {
        return true
    }

    /** The trim has ended (BaseActivity.postAction's shape): the loading goes, the save page opens for [audio], the screen closes. */
    fun showTrimResult(audio: AudioEntity?, isMediaStore: Boolean, restored: Boolean) {
        hideLoading()
        if (audio != null) {
            // The record reaches the save page through a static field, so it has to be set before
            // launch.
            RecordSaveActivity.savedRecord = audio
            RecordSaveActivity.launch(this)
        }
        // The screen closes even when audio is null; onCreate uses that path when a finished trim
        // is restored.
        finish()
    }

    fun setResultIfNeeded() {
        // RESULT_OK is set only for a file on an internal path while AppFlags is not set;
        // otherwise the result stays at the activity default.
        if (PathUtils.isInternal(audioEntity.getFullPath()) && !AppFlags.isSet()) {
            setResult(Activity.RESULT_OK)
        }
    }

    fun stopPlayback() {
        // Guarded so that calling it before initData, or when the helper has no media player, does
        // nothing.
        if (::player.isInitialized && player.mediaPlayer != null) {
            player.release(ReleaseAction(7))
        }
    }

    fun resetPlayer(shouldShowMessage: Boolean) {
        if (::player.isInitialized && player.isPlaying) {
            player.pause()
        }
        if (shouldShowMessage) {
            // The message task runs 50 ms later on the app handler rather than inside the pause.
            App.handler.postDelayed(ViewTaskRunnable(this, 8), 50L)
        }
    }

    fun rewindPlayback() {
        binding?.let {
            val recordView = it.trimRecordView
            updatePlayerRanges()
            binding?.let { current ->
                val view = current.trimRecordView
                if (view.isTrim) {
                    view.playingTime = view.startLineTime
                } else {
                    // Outside trim mode the cursor goes 3 s before the cut start, floored at 0: a
                    // start of 5000 gives 2000, a start of 1200 gives 0.
                    view.playingTime = if (view.startLineTime >= 3000) view.startLineTime - 3000 else 0
                }
            }
            // Playback starts only in trim mode with skipFade off; in every other case the cursor
            // is only positioned.
            if (!skipFade && recordView.isTrim) {
                player.play(recordView.playingTime)
            } else {
                player.seekTo(recordView.playingTime)
            }
        }
    }

    fun updatePlayerRanges() {
        binding?.let {
            val recordView = it.trimRecordView
            if (recordView.isTrim) {
                // In trim mode only the selection plays: start 2000 and end 5000 give the single
                // range [2000, 5000].
                player.playRanges = arrayOf(intArrayOf(recordView.startLineTime, recordView.endLineTime))
            } else {
                // Otherwise the selection is the part being removed, and playback skips it: start
                // 2000, end 5000 and duration 10000 give [0, 2000] and [5000, 10000].
                player.playRanges = arrayOf(
                    intArrayOf(0, recordView.startLineTime),
                    intArrayOf(recordView.endLineTime, recordView.mDuration)
                )
            }
        }
    }

    fun setupActionButtons() = setupMenu()

    fun setupMenu() {
        // The toolbar is rebuilt from scratch each time, so calling this again, as
        // setupActionButtons does, never duplicates buttons.
        clearToolbarActions()
        addToolbarAction(
            R.drawable.ic_ok,
            if (TrimService.trimState != true && !stopRequested.get()) R.color.bg_red
            else R.color.bg_gray_808495_alpha50,
            TrimCallback(this, 0)
        )
        addToolbarAction(R.drawable.ic_notes, R.color.color_FFFFFF_23242A, ActionDispatcher2(this, 14))
    }

    fun showRecordFullAd(force: Boolean): Boolean {
        var shown = false
        // Subscribers skip the ad unless force is set; full-ad mode 0 returns false at once.
        if (force || !BillingFlags.isSubscribed()) {
            if (AppSettings.getFullAdMode() == 0) {
                return false
            }
            val recordAd = RecordFullAd.instance
            // RecordFullAd is preferred and BackupFullAd is the fallback; when neither is ready,
            // the method returns false and shows nothing.
            if (recordAd.isReady()) {
                recordAd.setListener(object : AdCloseCallback(17) {
                    override fun onAdClose() {
                        val activityLifecycle = this@TrimActivity.lifecycle
                        // On close, MainActivity opens only once the screen is resumed again, and
                        // only while no trim is running.
                        LifecycleLaunch.launchWhenResumed(activityLifecycle, activityLifecycle.coroutineScope) {
                            if (TrimService.trimState != true) {
                                this@TrimActivity.startActivity(
                                    Intent(this@TrimActivity, MainActivity::class.java)
                                        .putExtra(StringDecoder.decode("", ""), 1)
                                )
                            }
                        }
                    }
                })
                recordAd.show(null)
            } else {
                val backupAd = BackupFullAd.instance
                if (!backupAd.isReady()) {
                    return shown
                }
                backupAd.setListener(object : AdCloseCallback(17) {
                    override fun onAdClose() {
                        val activityLifecycle = this@TrimActivity.lifecycle
                        LifecycleLaunch.launchWhenResumed(activityLifecycle, activityLifecycle.coroutineScope) {
                            if (TrimService.trimState != true) {
                                this@TrimActivity.startActivity(
                                    Intent(this@TrimActivity, MainActivity::class.java)
                                        .putExtra(StringDecoder.decode("", ""), 1)
                                )
                            }
                        }
                    }
                })
                backupAd.show(null)
            }
            // Reached only after one of the two ads was shown, so true means an ad is on screen.
            shown = true
        }
        return shown
    }

    fun onSaveClick() {
        EventLogger.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        // The name and the folder sit in shared Ref holders; SaveCallback writes the name chosen
        // in the dialog into them, and the ServiceCallback built on the same holders reads them
        // when it runs.
        val fileName = Ref.ObjectRef<String>()
        val entity = audioEntity
        // The default name is built from the current name, extension, full path and the user's
        // file-name format setting.
        fileName.element = CommonUtils.buildFileName(
            entity.name, entity.extension, entity.getFullPath(), AppSettings.getFileNameFormat(), false
        )
        val folderPath = Ref.ObjectRef<String>()
        folderPath.element = audioEntity.path
        val saveAction = ServiceCallback(this, fileName, folderPath, 0)
        if (AppSettings.isAskFileName()) {
            val dialog = RenameDialog.newInstance(
                fileName.element,
                audioEntity.extension,
                audioEntity.path,
                SaveCallback(this, fileName, folderPath, saveAction)
            )
            dialog.onDismiss = DispatchRunnable(this, 13)
            val fragmentManager = supportFragmentManager
            dialog.showDialog(fragmentManager, Outlines.tagOf("", "", fragmentManager, "", ""))
            // Marks the dialog as open, so the onResume that follows its close logs no screen-view
            // events.
            adShown = true
        } else {
            // Without the name prompt, the save runs at once with the generated name and the
            // original folder.
            saveAction.invoke()
        }
    }

    fun refreshTimeTexts() {
        binding?.let {
            // The labels, the selection length and the margins are refreshed together from the
            // view's current line times.
            it.tvTimeStart.text = formatTime(it.trimRecordView.startLineTime)
        }
        binding?.let {
            it.tvTimeEnd.text = formatTime(it.trimRecordView.endLineTime)
        }
        updateSelectionLength()
        updateHorizontalMargins()
    }

    fun updateHorizontalMargins() {
        val startTime = binding?.trimRecordView?.startLineTime ?: 0
        val endTime = binding?.trimRecordView?.endLineTime ?: 0
        // 7200000 ms is two hours; when either line lies past it, the time boxes get 12 dp side
        // margins instead of 16 dp, for example an end line at 7,300,000 ms.
        val margin = if (max(startTime, endTime) > 7200000L) {
            CommonUtils.getDimenPx(R.dimen.dp_12, this)
        } else {
            CommonUtils.getDimenPx(R.dimen.dp_16, this)
        }
        val current = binding
        for (view in listOf(current?.viewBgTimeStart, current?.viewBgTimeEnd)) {
            if (view != null) {
                (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                    params.leftMargin = margin
                    params.rightMargin = margin
                    // The params object is assigned back so the view picks up the changed margins.
                    view.layoutParams = params
                }
            }
        }
    }

    fun updateSelectionLength() {
        binding?.let {
            val recordView = it.trimRecordView
            // Both ends are rounded down to 100 ms before subtracting: 5678 becomes 5600 and 1234
            // becomes 1200.
            val endTimeRounded = recordView.endLineTime - recordView.endLineTime % 100
            val startTimeRounded = recordView.startLineTime - recordView.startLineTime % 100
            if (recordView.isTrim) {
                // Trim mode shows the kept length: with the numbers above, 5600 − 1200 = 4400 ms.
                binding?.tvTimeResult?.text = formatTime(endTimeRounded - startTimeRounded)
            } else {
                // Cut mode shows what remains after removal: with a duration of 10000, 10000 −
                // 5600 + 1200 = 5600 ms.
                binding?.tvTimeResult?.text = formatTime(recordView.mDuration - endTimeRounded + startTimeRounded)
            }
        }
    }

    fun updateUndoRedoButtons() {
        val current = binding
        // Undo is enabled when there is an earlier history step and redo when there is a later
        // one; a history of three entries at index 1 enables both.
        if (current != null && current.trimRecordView.historyIndex > 0) {
            current.ivUndo.setImageResource(R.drawable.ic_undo_enable)
        } else {
            current?.ivUndo?.setImageResource(R.drawable.ic_undo_unable)
        }
        val recordView = binding?.trimRecordView
        if (recordView != null && recordView.historyIndex < recordView.history.size - 1) {
            binding?.ivRedo?.setImageResource(R.drawable.ic_redo_enable)
        } else {
            binding?.ivRedo?.setImageResource(R.drawable.ic_redo_unable)
        }
        // Afterwards the labels are refreshed from the view's current lines.
        refreshTimeTexts()
    }

    override fun onBackPressed() {
        if (isLoadingVisible()) {
            // While the loading overlay shows and a trim is running, back is ignored entirely.
            if (TrimService.trimState == true) return
        }
        val current = binding
        // Unsaved changes with no trim running open a confirmation dialog instead of leaving; the
        // answer arrives through CallbackDispatcher2.
        if (current != null && !current.trimRecordView.isUnchanged()) {
            if (TrimService.trimState != true) {
                val message = getString(2131886345)
                val dialog = ConfirmDialog.create(message, null, null, null, null, CallbackDispatcher2(this, 6), 126)
                dialog.onCancel = DialogCancelHandler(this, 7)
                val fragmentManager = supportFragmentManager
                dialog.showSafely(fragmentManager, Outlines.tagOf("", "", fragmentManager, "", ""))
                EventLogger.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                exitDialogShown = true
                return
            }
        }
        // Direct exit: clear the shared stop flag, send trim state 1, set the result if it
        // applies, then leave by the route backToMain selects.
        stopRequested.set(false)
        CommonUtils.sendTrimState(this, 1, CommonUtils.padNumber(0, 3, false))
        setResultIfNeeded()
        if (backToMain) {
            Navigator.backToMain(this, 0, 6)
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tags are refreshed on the IO dispatcher inside lifecycleScope, so the work is cancelled
        // when the activity is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            TagStateManager.refreshTags()
        }
        // A fresh start clears the shared trim state. On recreation, a running trim (true) returns
        // before any view setup, a finished one (false) closes through showTrimResult, and null
        // continues normally.
        if (savedInstanceState == null) {
            TrimService.trimState = null
        }
        if (savedInstanceState != null) {
            restoredState = true
            if (TrimService.trimState == true) return
            if (TrimService.trimState == false) {
                showTrimResult(null, false, true)
                return
            }
        }
        updateHorizontalMargins()
        binding?.root?.let { root ->
            ViewCompat.setOnApplyWindowInsetsListener(root, RootInsetsListener(root, 2))
        }
        binding?.root?.findViewById<View>(R.id.ll_header)?.let { header ->
            ViewCompat.setOnApplyWindowInsetsListener(header, HeaderInsetsListener(header, 5))
        }
        binding?.let {
            // MainActionTask gets the saved bundle together with the activity and is attached
            // through a single-click guard.
            CommonUtils.setOnSingleClick(it.tvSpeed, MainActionTask(1, savedInstanceState, this))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The static release on BaseActivity runs first, then playback stops before the loop and
        // speed usage is logged.
        BaseActivity.releaseAll()
        if (::player.isInitialized) {
            stopPlayback()
            if (player.isLoop) {
                EventLogger.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            } else {
                EventLogger.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            val speed = player.speed
            // Only these six speeds log an event; any other speed logs nothing.
            if (speed == 0.5f) {
                EventLogger.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            } else if (speed == 0.75f) {
                EventLogger.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            } else if (speed == 1.0f) {
                EventLogger.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            } else if (speed == 1.25f) {
                EventLogger.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            } else if (speed == 1.5f) {
                EventLogger.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            } else if (speed == 2.0f) {
                EventLogger.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
        }
        val size = bitmaps.size
        for (i in 0 until size) {
            bitmaps[i]?.recycle()
            bitmaps[i] = null
        }
        // When no trim outcome was set in this session, the file named by savedName is deleted.
        if (TrimService.trimState == null) {
            FileManager.deleteFiles(arrayOf(savedName))
        }
    }

    override fun onPause() {
        super.onPause()
        // Playback stops only when the activity is finishing; a temporary pause, such as a dialog
        // or an ad, keeps the player.
        if (isFinishing) {
            LogUtils.log(StringDecoder.decode("", ""))
            stopPlayback()
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Reads back the four view values and savedName written by onSaveInstanceState; the keys
        // must match in both methods, and savedName falls back to "" when missing.
        binding?.let {
            it.trimRecordView.isTrim = savedInstanceState.getBoolean(StringDecoder.decode("", ""))
        }
        binding?.let {
            it.trimRecordView.mDuration = savedInstanceState.getInt(StringDecoder.decode("", ""))
        }
        binding?.let {
            it.trimRecordView.startLineTime = savedInstanceState.getInt(StringDecoder.decode("", ""))
        }
        binding?.let {
            it.trimRecordView.endLineTime = savedInstanceState.getInt(StringDecoder.decode("", ""))
        }
        savedName = savedInstanceState.getString(StringDecoder.decode("", ""), "")
    }

    override fun onResume() {
        super.onResume()
        // An active recording takes priority, and the recording screen is opened from here.
        if (RecorderService.isRecording.get()) {
            LogUtils.log(StringDecoder.decode("", ""))
            RecordActivity.openRecording(this)
        }
        // While a full-screen ad is showing, no screen-view events are logged.
        if (AdState.isShowing) {
            return
        }
        if (!adShown) {
            if (exitDialogShown) {
                EventLogger.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            } else {
                EventLogger.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                val current = binding
                if (current != null && current.trimRecordView.isTrim) {
                    EventLogger.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                } else {
                    EventLogger.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Nothing is saved when there is no binding, and that includes savedName, which is written
        // inside the same block.
        binding?.let {
            val recordView = it.trimRecordView
            outState.putBoolean(StringDecoder.decode("", ""), recordView.isTrim)
            outState.putInt(StringDecoder.decode("", ""), recordView.mDuration)
            outState.putInt(StringDecoder.decode("", ""), recordView.startLineTime)
            outState.putInt(StringDecoder.decode("", ""), recordView.endLineTime)
            outState.putString(StringDecoder.decode("", ""), savedName)
        }
    }

    override fun onStartupComplete() {
        val recordParams = binding?.trimRecordView?.layoutParams as? ConstraintLayout.LayoutParams
        if (recordParams != null) {
            // The waveform takes 45% of the screen height: a 2000 px screen gives 900 px.
            recordParams.height = (DeviceUtils.getScreenHeight(this) * 0.45f).toInt()
            binding?.trimRecordView?.layoutParams = recordParams
        }
        val timeParams = binding?.layoutTime?.layoutParams as? ConstraintLayout.LayoutParams
        if (timeParams != null) {
            timeParams.topMargin = CommonUtils.getDimenPx(R.dimen.dp_2, this)
            binding?.layoutTime?.layoutParams = timeParams
        }
        val controlsParams = binding?.layoutOperation?.layoutParams as? ConstraintLayout.LayoutParams
        if (controlsParams != null) {
            // The controls row gets a vertical weight of 5 inside the constraint chain.
            controlsParams.verticalWeight = 5.0f
            binding?.layoutOperation?.layoutParams = controlsParams
        }
    }

    override fun isCheckPermission(): Boolean {
        return false
    }

    override fun createContentView(): View? {
        val intent = intent
        val key = StringDecoder.decode("", "")
        // On Android 13 and later the typed compat getter is used; older versions use the untyped
        // getParcelableExtra.
        val entity = (if (DeviceUtils.isTiramisu()) IntentExtras.getParcelableCompat(intent, key)
        else intent.getParcelableExtra<AudioEntity>(key)) as AudioEntity?
        if (entity != null) {
            audioEntity = entity
            LogUtils.log(entity.toString())
            val tag = StringDecoder.decode("", "")
            val message = StringDecoder.decode("", "")
            val startMillis = System.currentTimeMillis()
            // Inflation is timed, and the elapsed milliseconds are logged.
            val view = X2CFactory.inflate(R.layout.activity_trim, this)
            val elapsed = System.currentTimeMillis() - startMillis
            LogUtils.log(
                Outlines.builderOf("[", tag, "] ", message, " finished. Time taken: ")
                    .append(elapsed).append("").toString()
            )
            binding = ActivityTrimBinding.bind(view)
            // The recording is registered with RecordingTracker together with this activity once
            // the binding exists.
            RecordingTracker.register(audioEntity, this)
            return binding?.root
        }
        // Without a recording the screen shows a toast and returns no view, and audioEntity stays
        // unset.
        CommonUtils.showToast(2131887223, 26)
        LogOutlines.logDecoded("", "", LogUtils)
        return null
    }

    companion object {
        @JvmField
        var recentList = ArrayList<app.audio.chunk.SimpleChunkEntity>()

        @Volatile
        @JvmField
        var stopRequested = AtomicBoolean(false)

        // A trim is being saved
        val isTrimming get() = stopRequested

        @Volatile
        @JvmField
        var lastFilePath: String = ""

        @JvmStatic
        fun formatTime(milliseconds: Int): String {
            // Minutes are not split out: 65432 ms gives 65 seconds, padded by padNumber to width
            // 2, and the tenths digit 4 (432 / 100), joined with a dot.
            val seconds = milliseconds / 1000
            val tenths = milliseconds % 1000 / 100
            return CommonUtils.padNumber(seconds, 2, false) + "." + tenths
        }

        fun startActivity(activity: FragmentActivity, audioEntity: AudioEntity, function: (Boolean) -> Unit) {
            activity.lifecycleScope.launch {
                val isValid = withContext(Dispatchers.IO) {
                    // The file check runs on the IO dispatcher; the rest of the coroutine runs on
                    // the main thread.
                    FileManager.isAudioValid(audioEntity.id, true)
                }
                // For an invalid file a TipDialog is shown (only when the caller is a
                // BaseActivity), the callback gets false, and nothing is launched.
                if (!isValid) {
                    val baseActivity = activity as? BaseActivity
                    if (baseActivity != null) {
                        val dialog = TipDialog.newInstance(1, 6, 0L)
                        val fragmentManager = baseActivity.supportFragmentManager
                        dialog.showSafely(fragmentManager, Outlines.tagOf("", "", fragmentManager, "", ""))
                    }
                    function(false)
                    return@launch
                }
                // The callback hears true before the screen starts; the boolean extra is true only
                // when the caller is RecordSaveActivity or MergeResultActivity.
                function(true)
                val intent = Intent(activity, TrimActivity::class.java)
                intent.putExtra(StringDecoder.decode("", ""), audioEntity)
                intent.putExtra(
                    StringDecoder.decode("", ""),
                    activity is RecordSaveActivity || activity is MergeResultActivity
                )
                // Request code 909 is the one whose result setResultIfNeeded can set to RESULT_OK.
                activity.startActivityForResult(intent, 909)
            }
        }
    }

    // A message held back while an ad covered the screen (TrimTask): shown once the screen is started again
    class InitObserverCoroutine(continuation: kotlin.coroutines.Continuation<*>?, private val value: Any?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
        /**
         * The flag makes the message show at most once per instance even if the block runs again;
         * a value that is not a String shows nothing.
         */
        private var shown = false
        override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
            if (shown) return
            shown = true
            (value as? String)?.let { voicerecorder.audiorecorder.voice.util.RecorderUtils.showMessage(it, 0, 0, 28, true, false) }
        }
    }
}
