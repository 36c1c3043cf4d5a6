/*
 * Shows the result screen for a recording passed in the launching intent: its name, tag, size,
 * format and duration, a seek bar with marks, and two four-column grids of actions.
 * createContentView stores the inflated binding, and initView, initViews, initData and
 * initListeners then read that binding and the recording field, skipping their view work when
 * either is null. Clicks and event-bus messages go to small handler objects built from this
 * activity and an integer selector. Playback is paused and sought through PlayService and
 * PlayServiceManager, and back navigation closes every activity before returning to the main
 * screen.
 */
package voicerecorder.audiorecorder.voice.activity

import ui.banner.BannerObserver
import app.base.BaseActivity
import app.base.BaseRecyclerAdapter
import app.base.BaseViewHolder
import app.ui.view.CheckLinkBubbleView
import app.callbacks2.DriveStatusObserver
import app.callbacks2.MergeResultAction
import app.callbacks2.MergeResultObserver
import app.callbacks2.ResultObserver
import app.callbacks2.SwitchObserver
import check.InstallSignature
import app.feedback.click.ActionClickListener
import app.feedback.click.ActionClickListener as RotatingClickHandler
import denoise.DownloadStateHolder
import app.dispatch.ClickHandler2
import app.dispatch.BranchObserver
import app.dispatch.IndexedAction
import app.dispatch.ObserverHandler
import app.dispatch.StartupInvoker
import app.dispatch.UiEventObserver
import app.lambdas.UiActionRunner
import app.audio.chunk.AudioEntity
import audio.picker.AudioPickerManager
import app.service.PlayServiceManager
import app.popup.HintAudioGainPopupManager
import strings.StringDecoder
import system.NavigationBarHelper
import app.util.AdSupportUtil.Companion.parseTag
import app.util.AdSupportUtil.Companion.tagLabel
import app.callbacks.CallbackDispatcher as ToolbarAction
import verify.ApkSignature

import android.content.Intent
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.SeekBar

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.util.ArrayList
import java.util.Arrays
import java.util.Locale

import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.bgm.BackgroundSoundActivity
import voicerecorder.audiorecorder.voice.databinding.ActivityMergeResultBinding
import voicerecorder.audiorecorder.voice.drive.GoogleSignInHelper
import voicerecorder.audiorecorder.voice.service.PlayService
import voicerecorder.audiorecorder.voice.service.RecorderService
import voicerecorder.audiorecorder.voice.util.ActivityStack
import voicerecorder.audiorecorder.voice.util.AppSettings
import voicerecorder.audiorecorder.voice.util.ChunkSizer
import voicerecorder.audiorecorder.voice.util.DeviceInfo
import voicerecorder.audiorecorder.voice.util.EventTracker
import voicerecorder.audiorecorder.voice.util.LiveEventBus
import voicerecorder.audiorecorder.voice.util.LogUtil
import voicerecorder.audiorecorder.voice.util.RatingHelper
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.ResultCallback

class MergeResultActivity : BaseActivity(), ResultCallback {
    /**
     * Assigned only in createContentView; it stays null until then, so every later use goes
     * through a null check.
     */
    var binding: ActivityMergeResultBinding? = null
    /**
     * Read from the intent in initView; when it is null, initView stops before either action grid
     * is filled.
     */
    var recording: AudioEntity? = null
    val allItems = ArrayList<AudioEntity>()

    class ActionItem(val type: Int, val iconRes: Int, val title: String)


    /**
     * Entries for the first grid, with types 1 to 4; the grid shows them in insertion order, not
     * type order.
     */
    private val actionItems = ArrayList<ActionItem>()
    /**
     * Entries for the tool grid, with types 5 to 8; only type 5 is always present.
     */
    private val toolItems = ArrayList<ActionItem>()

    override fun isCompressResultScreen(): Boolean {
        return true
    }


    /**
     * Binds each item's icon and title into one grid cell; a null item from getItem leaves that
     * cell unbound.
     */
    class ActionAdapter(data: ArrayList<ActionItem>) :
        BaseRecyclerAdapter<ActionItem>(R.layout.listitem_record_save_operate, data) {
        override fun bindItem(holder: BaseViewHolder, position: Int) {
            getItem(position)?.let {
                holder.setImageResourceById(R.id.image, it.iconRes)
                holder.setTextById(R.id.tv_title, it.title)
            }
        }
    }


    override fun initView() {
        // A modulus of 2 lets each check below choose its branch by whether the current
        // millisecond count is even or odd.
        val mod = 2L
        try {
            // Takes 31 characters, indices 1738 up to 1769; if the text is shorter, substring
            // throws and the catch block calls fail.
            val signature = ApkSignature.read(this).substring(1738, 1769)
            val bytes = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            val currentTimeMillis = System.currentTimeMillis()
            // On an even millisecond only a random-length prefix is compared; on an odd one, the
            // whole array is compared with Arrays.equals.
            if (currentTimeMillis % mod == 0L) {
                // Compares only a random-length prefix of the signature
                val limit = ApkSignature.random.nextInt(bytes.size / 2)
                var i = 0
                var flag: Int
                while (true) {
                    // With limit 3, indices 0 to 3 (four bytes) must match before flag becomes
                    // 134217728 (0x8000000); the first mismatch sets 16, and only the first value
                    // makes the xor below zero.
                    if (i > limit) {
                        flag = 134217728
                        break
                    }
                    if (bytes[i] != expected[i]) {
                        flag = 16
                        break
                    }
                    i++
                }
                if ((flag xor 0x8000000) != 0) {
                    ApkSignature.fail()
                }
            } else if (!Arrays.equals(expected, bytes)) {
                ApkSignature.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ApkSignature.fail()
        }
        // Same check as above, applied to the install signature slice from index 1086 up to 1117.
        try {
            val signature = InstallSignature.read(this).substring(1086, 1117)
            val bytes = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % mod == 0L) {
                val limit = InstallSignature.random.nextInt(bytes.size / 2)
                var i = 0
                var flag: Int
                while (true) {
                    if (i > limit) {
                        flag = 134217728
                        break
                    }
                    if (bytes[i] != expected[i]) {
                        flag = 16
                        break
                    }
                    i++
                }
                if ((flag xor 0x8000000) != 0) {
                    InstallSignature.fail()
                }
            } else if (!Arrays.equals(expected, bytes)) {
                InstallSignature.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            InstallSignature.fail()
        }
        setBackClickListener(IndexedAction(17))
        setTitle(getString(2131886159))
        setupHeaderIcon(
            R.drawable.ic_record_save_home,
            R.color.color_FFFFFF_23242A,
            ToolbarAction(this, 5)
        )
        // On API 33 and later the typed getParcelableExtra overload is used; older versions fall
        // back to the untyped call.
        val recordKey = StringDecoder.decode("", "")
        recording =
            if (DeviceInfo.isAtLeastTiramisu()) getIntent().getParcelableExtra(
                recordKey,
                AudioEntity::class.java
            ) else getIntent().getParcelableExtra<AudioEntity?>(
                recordKey
            )
        // runCatching turns a failing list read into a log line and null, so a bad extra leaves
        // allItems empty instead of stopping the screen.
        val parcel: ArrayList<AudioEntity>? = getIntent().getExtras()?.let { extras ->
            val listKey = StringDecoder.decode("", "")
            runCatching {
                if (Build.VERSION.SDK_INT >= 33) extras.getParcelableArrayList(
                    listKey,
                    AudioEntity::class.java
                ) else extras.getParcelableArrayList<AudioEntity>(
                    listKey
                )
            }.onFailure {
                LogUtil.log("getParcelableArrayListExtraProvider error: $it")
            }.getOrNull()
        }
        allItems.addAll(parcel ?: ArrayList<AudioEntity>())
        this.binding?.let { binding ->
            val current = recording
            // The gain hint popup is installed when there is no recording, or when its recordModel
            // is anything other than 6.
            if (current == null || current.recordModel != 6) {
                HintAudioGainPopupManager().install(
                    this, binding.topLine,
                    { MergeResultAction(this, 0).invoke() }
                )
            }

            // The isIntact filter runs on Dispatchers.IO, and the button update runs after it in
            // lifecycleScope, so it is dropped if the activity is destroyed first.
            lifecycleScope.launch {
                val existsList = withContext(Dispatchers.IO) {
                    allItems.filter { it.isIntact() }
                }
                // With three intact items, the tick is hidden and the button label is formatted
                // with "3"; with none, the tick is shown beside a fixed label.
                if (existsList.isNotEmpty()) {
                    binding.ivDeleteOk.setVisibility(View.GONE)
                    binding.btnDelete.setText(
                        getString(
                            2131886233,
                            existsList.size.toString()
                        )
                    )
                } else {
                    binding.ivDeleteOk.setVisibility(View.VISIBLE)
                    binding.btnDelete.setText(getString(2131887019))
                }
            }
        }

        // Without a recording both grids stay empty, because nothing below this line runs.
        val audioEntity = recording ?: return
        actionItems.add(ActionItem(1, R.drawable.ic_record_save_share, getString(2131886975)))
        actionItems.add(
            ActionItem(
                3,
                R.drawable.ic_record_save_link,
                getString(2131886983)
            )
        )
        actionItems.add(
            ActionItem(
                2,
                R.drawable.ic_record_save_backup,
                getString(2131886177)
            )
        )
        actionItems.add(
            ActionItem(
                4,
                R.drawable.ic_record_save_delete,
                getString(2131886323)
            )
        )
        this.binding?.let { binding ->
            val recyclerView1 = binding.recyclerView1
            // Four columns, so the four action items fill exactly one row.
            recyclerView1.setLayoutManager(GridLayoutManager(this, 4))
            val adapter1 = ActionAdapter(actionItems)
            adapter1.childIds = intArrayOf(R.id.image)
            // The listener receives the adapter and the recording, so a clicked cell can be
            // resolved to its ActionItem and acted on for this recording.
            adapter1.childClickListener = MergeResultClickListener(adapter1, this, audioEntity)
            recyclerView1.setAdapter(adapter1)
        }
        toolItems.add(
            ActionItem(
                5, R.drawable.ic_record_save_trim,
                getString(2131887406)
            )
        )
        // A null value from the holder counts the same as a missing file, so the noise-reduction
        // entry is left out.
        val fileNr = DownloadStateHolder.noiseModelFile.value
        if (fileNr?.exists() == true) {
            toolItems.add(
                ActionItem(
                    6,
                    R.drawable.ic_record_save_noise_reduction,
                    getString(2131886795)
                )
            )
        }
        // Compression is offered only when the format is not 4, the size is above 1048576 bytes (1
        // MiB) and the bit rate is above 32000. For example, a 2 MB file at 128000 bps qualifies,
        // but a 900 KB file does not.
        if (audioEntity.format != 4 && audioEntity.size > 1048576L && audioEntity.bitRate > 32000) {
            toolItems.add(
                ActionItem(
                    7,
                    R.drawable.ic_record_save_compress,
                    getString(2131886291)
                )
            )
        }
        // Same entity as audioEntity, read again through the field; format 4 therefore drops both
        // the compress and background entries.
        if (recording?.format != 4) {
            toolItems.add(
                ActionItem(
                    8,
                    R.drawable.ic_record_save_add_bg,
                    getString(2131886460)
                )
            )
        }
        this.binding?.let { binding ->
            val recyclerView2 = binding.recyclerView2
            recyclerView2.setLayoutManager(GridLayoutManager(this, 4))
            val adapter2 = ActionAdapter(toolItems)
            adapter2.childIds = intArrayOf(R.id.image)
            adapter2.childClickListener = MergeResultItemClickListener(adapter2, this, audioEntity)
            recyclerView2.setAdapter(adapter2)
        }
    }

    override fun initViews() {
        val binding = this.binding ?: return
        // Every view update below is skipped when the recording is null, leaving the layout's
        // default texts.
        val audioEntity: AudioEntity? = recording
        audioEntity?.let { entity ->
            binding.tvTitle.setText(entity.name)
            // The tag label is shown only for a non-empty tag, and one of two tracking events is
            // sent either way.
            if (entity.tag.isNotEmpty()) {
                binding.tvTag.setVisibility(View.VISIBLE)
                binding.tvTag.setMaxWidth(ChunkSizer.getMaxChunks())
                val tagHash = parseTag(entity.tag)
                binding.tvTag.setText(tagLabel(tagHash, this))
                EventTracker.track(EventTracker.TAG_SHOW)
            } else {
                EventTracker.track(EventTracker.TAG_NONE)
            }
            binding.tvSize.setText(RecorderUtils.formatFileSize(entity.size))
            binding.tvFormat.setText(entity.extension.uppercase(Locale.ROOT))

            // Duration is in milliseconds; 95500 becomes 95 whole seconds for the label, and
            // integer division drops the remainder.
            val duration: Int = entity.duration
            binding.tvProgressMax.setText(
                RecorderUtils.formatDuration(duration / 1000, 3, false)
            )
            val itemList = entity.parseChunks()
            val seekBar = binding.playerProgressbar
            // Marks are drawn only when parseChunks returns a non-empty list, and runOnNextLayout
            // defers the drawing to the seek bar's next layout.
            if (!itemList.isNullOrEmpty()) {
                EventTracker.track(EventTracker.MARK_SHOW)
                RecorderUtils.runOnNextLayout(
                    seekBar,
                    UiActionRunner(
                        2,
                        binding,
                        itemList
                    )
                )
            }
            // The seek bar max is the duration in milliseconds, so its progress values and the
            // seekTo argument are also in milliseconds.
            seekBar.setMax(duration)
            // The icon reflects the playback state only at the moment this runs.
            if (PlayService.isPlaying) {
                binding.ivPlay.setImageResource(R.drawable.ic_pause_simple)
            } else {
                binding.ivPlay.setImageResource(R.drawable.ic_play_simple)
            }
        }
    }

    override fun initData() {
        val binding = this.binding ?: return

        binding.viewPlay.setOnClickListener(
            ActionClickListener(1, this, binding)
        )

        binding.ivPlay.setOnClickListener(
            RotatingClickHandler(2, this, binding)
        )
        val seekBarChangeListener: SeekBar.OnSeekBarChangeListener =
            object : SeekBar.OnSeekBarChangeListener {
                // progress keeps the last position the user dragged to, and played records whether
                // playback was running when the drag began.
                var progress = 0
                var played: Boolean = false
                override fun onProgressChanged(
                    seekBar: SeekBar,
                    progress2: Int,
                    fromUser: Boolean
                ) {
                    // Only user-driven changes update the seek target, so programmatic progress
                    // updates during playback cannot change where a release seeks; the time label
                    // follows every change.
                    if (fromUser) {
                        this.progress = progress2
                    }
                    // 进度条拖动进度
                    binding.tvProgress.setText(
                        RecorderUtils.formatDuration(
                            progress2 / 1000,
                            3,
                            false
                        )
                    )
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                    // 按下
                    LogUtil.log("SeekBar.onStartTrackingTouch, progress = " + seekBar.getProgress())
                    seekBar.setThumb(
                        ContextCompat.getDrawable(
                            hostContext(), R.drawable.shape_thumb3
                        )
                    )
                    // Playback state is captured before pausing, so the release handler can pass
                    // it to seekTo.
                    played = PlayService.isPlaying
                    pausePlaying(false)
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    LogUtil.log("SeekBar.onStopTrackingTouch, progress = " + seekBar.getProgress())
                    // 松开
                    seekBar.setThumb(
                        ContextCompat.getDrawable(
                            hostContext(), R.drawable.shape_thumb
                        )
                    )
                    // A touch released without any drag seeks to the previously stored position,
                    // which is 0 before the first drag.
                    PlayServiceManager.seekTo(this.progress, 4, this.played)
                }
            }
        binding.playerProgressbar.setOnSeekBarChangeListener(seekBarChangeListener)
        // 点击删除
        binding.layoutDelete.setOnClickListener(ClickHandler2(this, 8))

    }

    override fun initListeners() {
        val binding = this.binding
        // BannerObserver is added to the lifecycle with the ad container, which is null when the
        // binding is missing.
        lifecycle.addObserver(BannerObserver(this, binding?.layoutAd))

        // Each channel key is decoded at runtime, and each observer is registered with this
        // activity as the lifecycle owner.
        val bus = LiveEventBus.Holder.INSTANCE
        bus.with(StringDecoder.decode("", "")).observe(
            this, ResultObserver(2)
        )
        bus.with(StringDecoder.decode("", "")).observe(
            this, ObserverHandler(this, 4)
        )
        bus.with(StringDecoder.decode("", "")).observe(
            this, SwitchObserver(3, this)
        )
        bus.with(StringDecoder.decode("", "")).observe(
            this, MergeResultObserver(this, 1)
        )
        bus.with(StringDecoder.decode("", "")).observe(
            this, DriveStatusObserver()
        )
        bus.with(StringDecoder.decode("", ""))
            .observe(this, UiEventObserver(this, 3))

        bus.with(StringDecoder.decode("", "")).observe(
            this, MergeResultObserver(this, 0)
        )
        bus.with(StringDecoder.decode("", "")).observe(
            this, BranchObserver(this, 2)
        )
    }

    /**
     * Any bubble already showing is dismissed first so that only one stays on screen. The new
     * bubble spans the width at the bottom of the decor view, raised by dp_82 plus the navigation
     * bar height.
     */
    override fun onResult(bubble: CheckLinkBubbleView) {
        val s = findViewById<CheckLinkBubbleView?>(R.id.share_link_bubble)
        if (s != null) s.dismiss()
        val lp = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM
        )
        val bottom = NavigationBarHelper.getHeight()
        lp.bottomMargin = RecorderUtils.getDimensionPixels(R.dimen.dp_82, this) + bottom
        (getWindow().getDecorView() as FrameLayout).addView(bubble, lp)
    }

    override fun onCancel() {
        EventTracker.track(EventTracker.LINK_CANCEL)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request codes 505 and 101 are passed on to the sign-in helper. Code 1616 uses the picked
        // background sound, and any other code is ignored.
        when (requestCode) {
            505, 101 -> {
                GoogleSignInHelper.handleActivityResult(
                    this,
                    requestCode,
                    resultCode,
                    data,
                    MergeResultAction(this, 1),
                    IndexedAction(7)
                )
            }

            1616 -> {
                // A background track is applied only for RESULT_OK with data; a missing extra or a
                // null AudioPickerManager.currentRecord ends the handler silently.
                if (resultCode == RESULT_OK && data != null) {
                    val bgmKey = StringDecoder.decode("", "")
                    val bgmRecord =
                        (if (DeviceInfo.isAtLeastTiramisu()) data.getParcelableExtra(
                            bgmKey, AudioEntity::class.java
                        ) else data.getParcelableExtra<AudioEntity?>(
                            bgmKey
                        )) ?: return
                    val source: AudioEntity =
                        AudioPickerManager.currentRecord ?: return
                    // The picker's current record, not this screen's recording, is passed as the
                    // source.
                    BackgroundSoundActivity.Launcher.start(
                        this,
                        source,
                        bgmRecord,
                        true
                    )
                }
            }
        }
    }

    /**
     * super is not called; all activities are finished and the main screen is opened instead.
     */
    override fun onBackPressed() {
        EventTracker.track(EventTracker.BACK_CLICK)
        BaseActivity.finishAll()
        ActivityStack.backToMain(this)
    }

    override fun onResume() {
        super.onResume()
        // A pending recording request takes priority and opens RecordActivity, so neither the
        // rating check nor the page-show event runs.
        if (RecorderService.recordingRequested.get()) {
            LogUtil.log(StringDecoder.decode("", ""))
            RecordActivity.Launcher.startDefault(this)
        } else {
            if (AppSettings.getStartMode() == 1) {
                // With start mode 1, StartupInvoker(4) runs through
                // RatingHelper.checkPermissionThen; with any other mode, only the page-show event
                // is tracked.
                RatingHelper.checkPermissionThen(this, 2) { StartupInvoker(4).invoke() }
            } else {
                EventTracker.track(EventTracker.PAGE_SHOW)
            }
        }
    }

    override fun createContentView(): View {
        // The binding is stored before its root is returned, so the later init methods find it
        // set.
        val inflated = ActivityMergeResultBinding.inflate(getLayoutInflater(), null, false)
        binding = inflated
        return inflated.root
    }

    companion object {
        @JvmField val initialIndex = 0
        @JvmStatic var handled = false

        /**
         * Does nothing unless playback is running and the service is bound. The second argument to
         * the service is always false, matching the logged startRecordAfterPause value.
         */
        @JvmStatic
        fun pausePlaying(removeNotification: Boolean) {
            if (PlayService.isPlaying) {
                LogUtil.log("PlayServiceManager -> pausePlaying, removeNotification = " + removeNotification + ", startRecordAfterPause = " + false)
                if (PlayServiceManager.isBound) {
                    PlayServiceManager.service?.pausePlaying(removeNotification, false)
                }
            }
        }
    }
}
