/*
 * Shows a just-saved recording and decides what the user does next. The companion's static fields
 * carry the record and its flags: launch copies them into an Intent, and initExtras reads them
 * back, then resets six of them so the next launch starts from defaults. initExtras also runs two
 * signature checks and works out where the user came from. It then sets the header, the reason
 * text and the pro state, and may show a keep-alive or rating dialog. initViews and initData fill
 * in the record and wire playback through PlayService and PlayServiceManager. initListeners
 * subscribes to event-bus channels for the activity's lifetime, and onResume re-checks pro,
 * rating, keep-alive permission and any pending recording request.
 */
package voicerecorder.audiorecorder.voice.activity

import app.callbacks2.RecordSaveTask
import app.lambdas.UiActionRunner
import voicerecorder.audiorecorder.voice.ad.ad_native_banner.BottomNativeBannerLifeCycle as BannerAdManager
import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.base.BaseRecyclerAdapter
import app.base.BaseViewHolder
import app.subscribe.BillingFlags
import app.ui.view.CheckLinkBubbleView
import cipher.StringCipher
import com.airbnb.lottie.LottieAnimationView
import com.tencent.mmkv.MMKV
import app.dialog.KeepLiveDialog
import guard.SignatureGuard
import authorize.ClickSource
import home.HomeLaunch
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import app.audio.chunk.AudioEntity
import app.service.PlayServiceManager
import app.popup.HintAudioGainPopupManager
import app.callbacks2.RecordSaveObserver2
import app.callbacks2.RecordSaveObserver
import app.callbacks2.LiveDataObserver
import app.callbacks2.SwitchObserver
import app.dispatch.UiEventObserver
import app.dispatch.UiStateObserver
import systembar.SystemBars
import app.util.AdSupportUtil
import permission.AppUtils
import verify.SignatureCheck
import viewbinding.CreateMethod
import viewbinding.viewBinding
import java.util.Locale
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.bgm.BackgroundSoundActivity
import voicerecorder.audiorecorder.voice.databinding.ActivityRecordSaveBinding
import voicerecorder.audiorecorder.voice.drive.GoogleSignInHelper as SignInBridge
import voicerecorder.audiorecorder.voice.record.internal.RecordModeStore
import voicerecorder.audiorecorder.voice.service.PlayService
import voicerecorder.audiorecorder.voice.service.PlayerManager
import voicerecorder.audiorecorder.voice.service.RecorderService
import voicerecorder.audiorecorder.voice.util.ActivityStack
import voicerecorder.audiorecorder.voice.util.AnalyticsLogger
import voicerecorder.audiorecorder.voice.util.AppLog
import voicerecorder.audiorecorder.voice.record.internal.AudioRecordManager
import voicerecorder.audiorecorder.voice.util.ChunkSizer
import voicerecorder.audiorecorder.voice.util.DeviceInfo
import voicerecorder.audiorecorder.voice.util.KeepAliveState
import voicerecorder.audiorecorder.voice.util.LiveEventBus
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.RatingHelper
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.ResultCallback
import voicerecorder.audiorecorder.voice.util.Settings2
import voicerecorder.audiorecorder.voice.util.WDownloadTask

class RecordSaveActivity : BaseActivity(), View.OnClickListener,
    ResultCallback {
    /**
     * Static handoff state shared between whoever saves a recording and this screen; its values
     * live only until initExtras clears them after copying them from the Intent.
     */
    companion object {
        var savedRecord: AudioEntity? = null
        @JvmStatic var handled = false
        var keepScreenOn = false
        var showRateHint = false
        var isTrimmed = false
        var isShared = false
        var isFavorite = false
        /**
         * Set by launch instead of starting the screen when the app is not in the foreground.
         */
        @JvmField var pendingLaunch = false

        // Set by RecorderService when it saved a recording
        var audio by ::savedRecord
        /**
         * Both isTrimmed and trimmed would get a JVM setter named setTrimmed, so this setter is
         * renamed to avoid the signature clash; the getters differ (isTrimmed vs getTrimmed) and
         * need no rename.
         */
        @set:JvmName("setTrimmedAlias")
        var trimmed by ::isTrimmed
        var merged = false
        var quickSave = false
        var fromEdit = false
        var fromDraft = false
        /**
         * Pauses only when something is playing, and never asks the service to start recording
         * afterwards; removeNotification is passed straight through.
         */
        fun pausePlaying(removeNotification: Boolean) {
            if (PlayService.isPlaying) {
                PlayServiceManager.pausePlaying(removeNotification, startRecordAfterPause = false)
            }
        }

        /**
         * Packs the six static values into extras so the new screen reads them from its Intent
         * rather than from the statics.
         */
        fun launch(activity: Activity) {
            val intent = Intent(activity, RecordSaveActivity::class.java)
                .putExtra(StringCipher.decrypt("", ""), savedRecord)
                .putExtra(StringCipher.decrypt("", ""), keepScreenOn)
                .putExtra(StringCipher.decrypt("", ""), showRateHint)
                .putExtra(StringCipher.decrypt("", ""), isTrimmed)
                .putExtra(StringCipher.decrypt("", ""), isShared)
                .putExtra(StringCipher.decrypt("", ""), isFavorite)
            // In the background no activity is started; only pendingLaunch records that a launch
            // was wanted.
            if (App.isInForeground) {
                activity.startActivity(intent)
            } else {
                pendingLaunch = true
            }
        }
    }

    val menuItems = ArrayList<MenuItem>()
    /**
     * Chosen once in initExtras from the Intent flags and sent to the tracker on each onResume
     * that does not redirect to recording.
     */
    var statusText: String = ""
    var isFromShareFlow = false
    var isFromSavePrompt = false
    var isFromBgm = false
    var isFromExport = false
    var openedFromRecording = false
    var needsProUpdate = false
    /**
     * Null when the Intent has no record extra; initViews then leaves the layout defaults, and
     * playback starts with a null record extra.
     */
    var record: AudioEntity? = null
    override fun initExtras() {
        // The signature checks run before any UI setup.
        justTest()
        justTest2()
        val backView = findViewById<ImageView>(R.id.iv_header_back)
        if (backView != null) {
            backView.visibility = View.VISIBLE
            backView.setOnClickListener {
                onBackPressed()
            }
        }
        val title = getString(2131886943)
        setHeaderTitle(title)
        setupHeaderIcon(R.drawable.ic_record_save_home, R.color.color_FFFFFF_23242A, RecordSaveTask(this, 0) as () -> Any?)
        val recordKey = StringCipher.decrypt("", "")
        // On API 33 and later the typed getParcelableExtra overload is used; older releases need
        // the untyped one.
        val extraRecord = if (DeviceInfo.isAtLeastT()) {
            intent.getParcelableExtra(recordKey, AudioEntity::class.java)
        } else {
            intent.getParcelableExtra<AudioEntity>(recordKey)
        }
        record = extraRecord
        // The gain hint popup is installed for a null record too; only a record whose recordModel
        // is 6 skips it.
        if (extraRecord == null || extraRecord.recordModel != 6) {
            HintAudioGainPopupManager().install(this, binding.viewPlay) {
            }
        }
        isFromSavePrompt = intent.getBooleanExtra(StringCipher.decrypt("", ""), false)
        isFromShareFlow = intent.getBooleanExtra(StringCipher.decrypt("", ""), false)
        isFromBgm = intent.getBooleanExtra(StringCipher.decrypt("", ""), false)
        isFromExport = intent.getBooleanExtra(StringCipher.decrypt("", ""), false)
        openedFromRecording = intent.getBooleanExtra(StringCipher.decrypt("", ""), false)
        // Safe to clear here because the record and flags are already held in the Intent; clearing
        // keeps stale values out of a later launch.
        savedRecord = null
        keepScreenOn = false
        showRateHint = false
        isTrimmed = false
        isShared = false
        isFavorite = false
        // The first true flag wins, in the order share, save prompt, background sound, export,
        // recording. This runs before the entryMode overrides below, so statusText reflects only
        // the Intent.
        statusText = when {
            isFromShareFlow -> StringCipher.decrypt("", "")
            isFromSavePrompt -> StringCipher.decrypt("", "")
            isFromBgm -> StringCipher.decrypt("", "")
            isFromExport -> StringCipher.decrypt("", "")
            openedFromRecording -> StringCipher.decrypt("", "")
            else -> StringCipher.decrypt("", "")
        }
        // Each of entryMode 1, 2 and 3 forces one flag on, but flags already set from the Intent
        // stay set.
        if (Settings2.entryMode() == 1) {
            isFromSavePrompt = true
        }
        if (Settings2.entryMode() == 2) {
            isFromShareFlow = true
        }
        if (Settings2.entryMode() == 3) {
            isFromBgm = true
        }
        // Reason text priority is save prompt, then share, then background sound. For example,
        // share from the Intent with entryMode 1 shows the save-prompt text while statusText still
        // names the share flow.
        if (isFromSavePrompt) {
            binding.tvReason.visibility = View.VISIBLE
            binding.tvReason.text = getString(2131887064)
        } else if (isFromShareFlow) {
            binding.tvReason.visibility = View.VISIBLE
            binding.tvReason.text = getString(2131886591)
        } else if (isFromBgm) {
            binding.tvReason.visibility = View.VISIBLE
            binding.tvReason.text = getString(2131886627)
        } else {
            binding.tvReason.visibility = View.GONE
        }
        if (isFromBgm) {
            binding.tvNew.visibility = View.GONE
        }
        val saved = record
        if (saved != null) {
            // Run in lifecycleScope, so the view adjustment is cancelled if the activity is
            // destroyed first.
            lifecycleScope.launch {
                AdjustViewsCoroutine(this@RecordSaveActivity, saved).run()
            }
        }
        val current = record
        // The billing check runs only for a valid record. Both callbacks re-enter lifecycleScope
        // so refreshProItem touches views on this activity's scope.
        if (current != null && current.isValidRecord()) {
            BillingFlags.checkPurchaseState(
                this,
                true,
                onDismiss = {
                    lifecycleScope.launch {
                        refreshProItem()
                    }
                },
                onBillingStatusKnown = {
                    lifecycleScope.launch {
                        refreshProItem()
                    }
                }
            )
        }

        // When keep-alive is blocked after recording, the dialog is shown with argument 2. The
        // early return means showRateDialogIfNeeded is not reached on this start, so the two
        // dialogs never open together here.
        if (openedFromRecording) {
            if (KeepAliveState.isBlocked(this)) {
                val keepLiveDialog = KeepLiveDialog().apply {
                    arguments = bundleOf(StringCipher.decrypt("", "") to 2)
                }

                keepLiveDialog.show(supportFragmentManager, StringCipher.decrypt("", ""))
                return
            }
        }
        showRateDialogIfNeeded()
    }

    override fun createContentView(): View {
        return binding.root
    }

    /**
     * Inflated lazily on first access, which is why initExtras can already use binding.viewPlay
     * before createContentView is consulted.
     */
    val binding: ActivityRecordSaveBinding by viewBinding(
        ActivityRecordSaveBinding::class.java,
        CreateMethod.INFLATE
    )

    override fun initViews() {
        record?.let { record ->
            binding.tvTitle.text = record.name
            if (record.tag.isNotEmpty()) {
                binding.tvTag.visibility = View.VISIBLE
                // The tag's width is capped by ChunkSizer so a long tag cannot push the other
                // views out.
                binding.tvTag.maxWidth = ChunkSizer.getMaxChunks()
                binding.tvTag.text =
                    AdSupportUtil.tagLabel(AdSupportUtil.parseTag(record.tag), this@RecordSaveActivity)
            }
            binding.tvSize.text = RecorderUtils.formatFileSize(record.size)
            binding.tvType.text = record.extension.uppercase(Locale.ROOT)
            /**
             * Duration is in milliseconds and is divided by 1000 for display: 65432 ms shows as 65
             * seconds. The bar's max below stays in milliseconds, the same unit used for seeking.
             */
            binding.tvProgressMax.text =
                RecorderUtils.formatTimeCached(record.duration / 1000, 3, false)
            val chunks = record.parseChunks()
            if (!chunks.isNullOrEmpty()) {
                // Waveform chunks are applied after the next layout pass, once the progress bar
                // has a measured size.
                RecorderUtils.runOnNextLayout(binding.playerProgressbar, UiActionRunner(4, this@RecordSaveActivity, chunks))
            }
            binding.playerProgressbar.max = record.duration
            if (PlayService.isPlaying) {
                binding.ivPlay.setImageResource(R.drawable.ic_pause_simple)
            } else {
                binding.ivPlay.setImageResource(R.drawable.ic_play_simple)
            }
        }
    }

    override fun allowsStartupAd(): Boolean {
        return false
    }

    override fun initData() {
        // A tap anywhere on the play area is routed through the same onClick branch as the play
        // icon.
        binding.viewPlay.setOnClickListener {
            onClick(binding.ivPlay)
        }
        binding.ivPlay.setOnClickListener(this)
        binding.tvNew.setOnClickListener(this)
        binding.tvList.setOnClickListener(this)
        binding.playerProgressbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Holds the last position set by the user; programmatic updates from playback never
            // overwrite it.
            var progress: Int = 0
            // Remembers whether playback was running when the drag began, so the seek can resume
            // it afterwards.
            var playing = false
            override fun onProgressChanged(
                seekBar: SeekBar,
                pro: Int,
                fromUser: Boolean
            ) {
                if (fromUser) progress = pro
                // The time label follows every change, both from the user and from playback
                // updates.
                binding.tvProgress.text = RecorderUtils.formatTimeCached(pro / 1000, 3, false)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                LogUtils2.log("SeekBar.onStartTrackingTouch, progress = ${seekBar.progress}")
                seekBar.thumb = ContextCompat.getDrawable(getContext(), R.drawable.shape_thumb3)
                playing = PlayService.isPlaying
                // Playback is paused during the drag, keeping service updates from moving the
                // thumb under the finger.
                pausePlaying(removeNotification = false)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                LogUtils2.log("SeekBar.onStopTrackingTouch, progress = ${seekBar.progress}")
                seekBar.thumb = ContextCompat.getDrawable(getContext(), R.drawable.shape_thumb)
                // Seeks to the last user position and resumes only if it was playing at touch
                // start. For example, playing and dragged to 30000 leads to seekTo(30000, 4,
                // true).
                PlayServiceManager.seekTo(progress, 4, playing)
            }
        })
    }

    override fun initListeners() {
        // The banner observer follows this activity's lifecycle.
        lifecycle.addObserver(BannerAdManager(this, binding.layoutAd))
        val bus = LiveEventBus.Holder.instance
        // Every channel is observed with this activity as lifecycle owner, so each subscription
        // ends when the activity is destroyed.
        bus.get(StringCipher.decrypt("", "")).observe(this, RecordSaveObserver())

        bus.get(StringCipher.decrypt("", "")).observe(this, RecordSaveObserver2(this, 1))

        bus.get(StringCipher.decrypt("", "")).observe(this, UiEventObserver(this, 5))

        bus.get(StringCipher.decrypt("", "")).observe(this) {
            refreshProItem()
        }

        bus.get(StringCipher.decrypt("", "")).observe(this, UiStateObserver(this, 5))

        bus.get(StringCipher.decrypt("", "")).observe(this, RecordSaveObserver2(this, 0))

        // An event on this channel replaces this screen with the recording screen.
        bus.get(StringCipher.decrypt("", "")).observe(this) {
            RecordActivity.startRecord(this@RecordSaveActivity)
            finish()
        }

        bus.get(StringCipher.decrypt("", "")).observe(this, LiveDataObserver(this, 4))

        bus.get(StringCipher.decrypt("", "")).observe(this, SwitchObserver(4, this))
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Both sign-in request codes go to the sign-in helper, with no extra work on success
            // or failure.
            505, 101 -> {
                SignInBridge.handleActivityResult(
                    this,
                    requestCode,
                    resultCode,
                    data,
                    onSuccess = {
                    },
                    onFailure = {
                    }
                )
            }
            // A background sound chosen on another screen comes back here. It is combined with the
            // current record, and nothing happens if either is missing.
            1616 -> {
                if (resultCode == RESULT_OK && data != null) {
                    val key = StringCipher.decrypt("", "")
                    val picked = if (DeviceInfo.isAtLeastT()) {
                        data.getParcelableExtra(key, AudioEntity::class.java)
                    } else {
                        data.getParcelableExtra<AudioEntity>(key)
                    }
                    if (picked != null) {
                        val currentRecord = record ?: return
                        BackgroundSoundActivity.start(this, currentRecord, picked, true)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Pro is refreshed only when the user is pro and an update was flagged.
        if (BillingFlags.isPro() && needsProUpdate) {
            refreshProItem()
        }

        // A rating result of 1 shows the rate dialog with type 2.
        if (Settings2.rateResult() == 1) {
            RatingHelper.showRateDialog(this, 2) {
            }
        }

        // The permission result decides the dialog. When granted, an open keep-live dialog is told
        // to report its state. When denied while enabled is still set, the flag is cleared first,
        // so the dialog with argument 5 appears once rather than on every resume.
        val isPermissionGranted = KeepAliveState.updateRecordingState(this)
        if (isPermissionGranted) {
            val currentDialog =
                supportFragmentManager.findFragmentByTag(StringCipher.decrypt("", "")) as? KeepLiveDialog
            currentDialog?.reportState()
            App.mainHandler.post {
            }
        } else if (KeepAliveState.enabled) {
            KeepAliveState.enabled = false

            val keepDialog = KeepLiveDialog().apply {
                arguments = bundleOf(StringCipher.decrypt("", "") to 5)
            }

            keepDialog.show(supportFragmentManager, StringCipher.decrypt("", ""))
        }

        // A pending recording request takes priority: the screen redirects and finishes, and skips
        // the tracking below.
        if (RecorderService.recordingRequested.get()) {
            LogUtils2.log(StringCipher.decrypt("", ""))
            RecordActivity.startRecord(this)
            finish()
        } else {
            val tracker = WDownloadTask.tracker
            tracker.track(StringCipher.decrypt("", ""))
            tracker.track(StringCipher.decrypt("", ""), statusText)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_play -> {
                // playRequested means the service was already started, so the tap only toggles
                // pause and resume; resumePlaying with -1 resumes without giving a position.
                if (PlayService.playRequested) {
                    if (PlayService.isPlaying) {
                        pausePlaying(removeNotification = false)
                        AppLog.log(AppLog.pauseEvent)
                    } else {
                        PlayServiceManager.resumePlaying(time = -1)
                        AppLog.log(AppLog.playEvent)
                    }
                } else {
                    // First play starts PlayService as a foreground service with the record and
                    // the bar's current position. It binds PlayerManager through the application
                    // context, so the binding is not tied to this activity.
                    AppLog.log(AppLog.playEvent)
                    val intent = Intent(this, PlayService::class.java)
                    intent.action = StringCipher.decrypt("", "")
                    intent.putExtra(StringCipher.decrypt("", ""), record)
                    intent.putExtra(StringCipher.decrypt("", ""), true)
                    intent.putExtra(StringCipher.decrypt("", ""), StringCipher.decrypt("", ""))
                    intent.putExtra(StringCipher.decrypt("", ""), binding.playerProgressbar.progress)
                    ContextCompat.startForegroundService(this, intent)
                    App.getInstance().bindService(intent, PlayerManager.getInstance(), BIND_AUTO_CREATE)
                }
            }

            R.id.tv_new -> {
                WDownloadTask.tracker.track(StringCipher.decrypt("", ""))
                AnalyticsLogger.logGaEvent(StringCipher.decrypt("", ""))
                // The stored record mode is applied before either path.
                AudioRecordManager.applyRecordMode(this, RecordModeStore.getRecordMode())
                // A deletable record stops the recorder service and goes home. Otherwise playback
                // stops with its notification removed and a subscription screen opens; which one
                // depends on isSubscribeDefault, and both receive 8.
                if (record?.canDelete() == true) {
                    stopRecordingService()
                    HomeLaunch.create(true, clickSrc = ClickSource.RecordSavePageClick).start(this)
                } else {
                    PlayServiceManager.pausePlaying(true, startRecordAfterPause = false)
                    if (Settings2.isSubscribeDefault()) {
                        val intent = Intent(this, SubscribeActivity::class.java)
                        intent.putExtra(StringCipher.decrypt("", ""), 8)
                        intent.putExtra(StringCipher.decrypt("", ""), true)
                        startActivity(intent)
                    } else {
                        val intent = Intent(this, DiscountSubscribeActivity::class.java)
                        intent.putExtra(StringCipher.decrypt("", ""), 8)
                        startActivity(intent)
                    }
                }
            }

            // The list button behaves exactly like back.
            R.id.tv_list -> {
                WDownloadTask.tracker.track(StringCipher.decrypt("", ""))
                onBackPressed()
            }
        }
    }

    /**
     * Back does not call super. It stops the recorder service and opens the main screen instead of
     * only popping this one.
     */
    override fun onBackPressed() {
        stopRecordingService()
        ActivityStack.openMainWithDefault(this)
    }

    /**
     * The pro mark shows only for a record with recordModel 5 that cannot be deleted. For example,
     * model 5 with canDelete false gives proHidden false, so ivPro is visible and the item gets
     * isPro true. In the background-sound flow, ivPro is left as it is.
     */
    fun refreshProItem() {
        val rec = record
        val proHidden = !(rec != null && rec.recordModel == 5 && !rec.canDelete())
        if (!isFromBgm) {
            binding.ivPro.visibility = if (proHidden) View.GONE else View.VISIBLE
        }

        // Without a MenuAdapter on the list, only the header mark is updated.
        val adapter = binding.recyclerView.adapter as? MenuAdapter ?: return
        val proItemIndex = adapter.data.indexOfFirst { it.id == 2 }
        val currentItem = adapter.getItem(proItemIndex)
        // The item with id 2 is rewritten and redrawn only when its flag differs from the wanted
        // value, or when no item was found.
        if (currentItem == null || currentItem.isPro != !proHidden) {
            adapter.getItem(proItemIndex)?.isPro = !proHidden
            adapter.notifyDataItemChanged(proItemIndex)
        }
    }

    /**
     * Each rating threshold is remembered in MMKV under a key with the count appended, so each
     * threshold prompts at most once. Nothing is done once the user has rated.
     */
    fun showRateDialogIfNeeded() {
        if (Settings2.hasRated()) {
            return
        }
        var showedOnce = false
        // When the record count equals the configured rating count, that threshold's dialog is
        // shown if it has not been shown yet.
        if (Settings2.recordCount() == RatingHelper.getRatingCount(this)) {
            val tag =
                "has_show_rate_when_recording_num_reach${RatingHelper.getRatingCount(this)}"
            var alreadyShown = MMKV.defaultMMKV().decodeBool(tag, false)
            if (!alreadyShown) {
                RatingHelper.showRateDialog(this, 3) {
                    alreadyShown = true
                    MMKV.defaultMMKV().encode(tag, true)
                }
                // This is true only if the dialog's callback ran before showRateDialog returned;
                // otherwise the list check below still runs.
                showedOnce = alreadyShown
            }
        }
        if (showedOnce) {
            // After the count prompt, the guide, banner and popup rating states are all set to 2.
            Settings2.setRateGuideState(2)
            Settings2.setRateBannerState(2)
            Settings2.setRatePopupState(2)
        } else {
            val ratingText = RatingHelper.getRatingText(this)
            // The rating text is split into integer thresholds; a piece that is not a number makes
            // toInt throw.
            val numbers = if (ratingText.contains(StringCipher.decrypt("", ""))) {
                ratingText.split(StringCipher.decrypt("", "")).map { it.toInt() }
            } else {
                emptyList()
            }
            if (numbers.isNotEmpty()) {
                val ratingCount = Settings2.recordCount()
                for (number in numbers) {
                    // This uses the same key prefix as above, so a threshold handled by the count
                    // prompt is also skipped here.
                    val key =
                        "has_show_rate_when_recording_num_reach${number}"
                    val shown = MMKV.defaultMMKV().decodeBool(key, false)
                    if (ratingCount == number && !shown) {
                        // The key is marked before canShowRateDialog is checked, so a matching
                        // threshold is used up even when the dialog is not allowed. At most one
                        // dialog is shown per call.
                        MMKV.defaultMMKV().encode(key, true)
                        if (Settings2.canShowRateDialog()) {
                            RatingHelper.showRateDialog(this, 5) {
                            }
                            return
                        }
                    }
                }
            }
        }
    }

    /**
     * Any existing bubble is dismissed before the new one is added. The new one is pinned to the
     * bottom of the decor view, which is cast to FrameLayout and throws otherwise, above the
     * navigation bar by dp_82 plus the bar height.
     */
    override fun onResult(bubble: CheckLinkBubbleView) {
        val existingBubble = findViewById<CheckLinkBubbleView>(R.id.share_link_bubble)
        if (existingBubble != null) {
            existingBubble.dismiss()
        }
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM
        ).apply {
            val navBarHeight = SystemBars.navigationBarHeight()
            bottomMargin = RecorderUtils.getDimenPx(R.dimen.dp_82, this@RecordSaveActivity) + navBarHeight
        }
        val rootView = window.decorView as FrameLayout
        rootView.addView(bubble, layoutParams)
    }

    override fun onCancel() {
        // Cancelling only records a tracking event.
        WDownloadTask.tracker.track(StringCipher.decrypt("", ""))
    }

    /**
     * Compares 31 characters of the app signature, from index 2601 to 2631, against an expected
     * value, calling fail on mismatch or any exception such as a signature too short for the
     * substring.
     */
    private fun justTest() {
        try {
            val signature = SignatureGuard.signature(this)
            val expected = ""
            val actualBytes = signature.substring(2601, 2632).toByteArray(Charsets.UTF_8)
            val expectedBytes = expected.toByteArray(Charsets.UTF_8)
            // On even milliseconds, only a random prefix is compared. For 31 ASCII bytes, size/2
            // is 15, so maxIndex is 0 to 14 and 1 to 15 leading bytes are checked. On odd
            // milliseconds, the full arrays are compared.
            if (System.currentTimeMillis() % 2 == 0L) {
                val maxIndex: Int = SignatureGuard.random.nextInt(actualBytes.size / 2)
                var i = 0
                var result: Int
                while (true) {
                    if (i > maxIndex) {
                        // 134217728 equals 0x8000000, so the xor below is zero only on this path;
                        // a mismatch leaves 16 and fails.
                        result = 134217728
                        break
                    }
                    if (actualBytes[i] != expectedBytes[i]) {
                        result = 16
                        break
                    }
                    i++
                }
                if ((result xor 0x8000000) != 0) {
                    SignatureGuard.fail()
                }
            } else {
                if (!expectedBytes.contentEquals(actualBytes)) {
                    SignatureGuard.fail()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureGuard.fail()
        }
    }

    /**
     * Same check as justTest, but against SignatureCheck's signature, characters 2092 to 2122.
     */
    private fun justTest2() {
        try {
            val signature = SignatureCheck.signature(this)
            val expected = ""
            val actualBytes = signature.substring(2092, 2123).toByteArray(Charsets.UTF_8)
            val expectedBytes = expected.toByteArray(Charsets.UTF_8)
            // The random-prefix or full-compare choice and the 0x8000000 pass value work as in
            // justTest.
            if (System.currentTimeMillis() % 2 == 0L) {
                val maxIndex: Int = SignatureCheck.random.nextInt(actualBytes.size / 2)
                var i = 0
                var result: Int
                while (true) {
                    if (i > maxIndex) {
                        result = 134217728
                        break
                    }
                    if (actualBytes[i] != expectedBytes[i]) {
                        result = 16
                        break
                    }
                    i++
                }
                if ((result xor 0x8000000) != 0) {
                    SignatureCheck.fail()
                }
            } else {
                if (!expectedBytes.contentEquals(actualBytes)) {
                    SignatureCheck.fail()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureCheck.fail()
        }
    }

    // Started when the user comes back from the subscribe screen: shows the pro mark as the purchase left it.
    class PendingUpdateTask(private val activity: RecordSaveActivity, completion: Any?) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            // Re-checks both pro state and needsProUpdate, so running it when nothing changed
            // leaves the views alone.
            if (BillingFlags.isPro() && activity.needsProUpdate) activity.refreshProItem()
        }
    }

    class MenuAdapter(layoutId: Int, items: List<MenuItem>) :
        BaseRecyclerAdapter<MenuItem>(layoutId, items) {
        override fun bindItem(
            holder: BaseViewHolder,
            position: Int
        ) {
            // The pro mark's visibility follows isPro, while the theme animation is set on iv_pro
            // for every row; findViewOrThrow fails if a row layout lacks that view.
            getItem(position)?.let { data ->
                holder.setImageResourceById(R.id.image, data.iconRes)
                holder.setTextById(R.id.tv_title, data.title)
                holder.setVisibilityOptional(R.id.iv_pro, data.isPro)
                val adView =
                    holder.findViewOrThrow(R.id.iv_pro) as LottieAnimationView
                AppUtils.setThemeAnimation(adView, StringCipher.decrypt("", ""), StringCipher.decrypt("", ""))
            }
        }
    }

    /**
     * refreshProItem looks for id 2; isPro is mutable so the flag can be flipped in place and the
     * row redrawn.
     */
    class MenuItem(val id: Int, val iconRes: Int, val title: String, var isPro: Boolean)

    override fun isCompressResultScreen(): Boolean = true
}
