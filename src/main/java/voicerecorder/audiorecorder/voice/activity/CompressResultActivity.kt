/*
 * Shows the result of compressing an audio record: the compressed record's name, size, format, bit
 * rate and duration, the size saved or added compared with the source record, a seek bar tied to
 * the shared play service, and a four-entry action grid. initViews and the menu both depend on
 * compressedRecord, which only initExtras reads from the intent, so initExtras has to run before
 * initViews for anything to appear. The binding made in createContentView must exist before
 * either. Event bus channels are observed with this activity as lifecycle owner, and onResume
 * sends the user to the record screen while a recording is running.
 */
package voicerecorder.audiorecorder.voice.activity

import ui.banner.BannerObserver
import app.base.BaseActivity
import app.base.BaseRecyclerAdapter
import app.base.BaseViewHolder
import app.ui.view.CheckLinkBubbleView
import app.callbacks2.CompressResultObserver
import app.callbacks2.CompressResultObserver2
import callbacks.IntentExtras
import app.callbacks2.LiveDataObserver
import app.callbacks2.ResultObserver
import app.ui.click.MultiClickListener
import app.lambdas.UiActionRunner
import app.tasks.StartupSupplier
import app.dispatch.ActionDispatcher2
import app.dispatch.FunctionDispatcher
import app.dispatch.StartupInvoker
import app.dispatch.UiEventObserver
import app.audio.chunk.AudioEntity
import app.feedback.click.ActionClickListener
import app.callbacks.CallbackDispatcher
import integrity.AppSignature
import app.lambda.LambdaDispatcher
import app.service.PlayServiceManager
import app.popup.HintAudioGainPopupManager
import screen.StatusBarHelper
import strings.StringDecoder
import tamper.ApkSignature
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.ActivityCompressResultBinding
import voicerecorder.audiorecorder.voice.service.PlayService
import voicerecorder.audiorecorder.voice.service.RecorderService
import voicerecorder.audiorecorder.voice.util.AppSettings
import voicerecorder.audiorecorder.voice.util.AppUtils
import voicerecorder.audiorecorder.voice.util.DeviceInfo
import voicerecorder.audiorecorder.voice.util.LiveEventBus
import voicerecorder.audiorecorder.voice.util.RatingHelper
import voicerecorder.audiorecorder.voice.util.ResultCallback
import voicerecorder.audiorecorder.voice.util.SettingsKeyGroup
import voicerecorder.audiorecorder.voice.util.ScreenEvents
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.drive.GoogleSignInHelper
import java.util.Arrays

class CompressResultActivity : BaseActivity(), ResultCallback {

    /**
     * Source record read from the intent in initExtras; used only for the size comparison and
     * exposed through getRecord.
     */
    private var record: AudioEntity? = null
    /**
     * Output of the compression; while null, initViews shows nothing and no menu is built.
     */
    var compressedRecord: AudioEntity? = null
    /**
     * Stays null until createContentView runs, and every method here that uses it returns or skips
     * when it is null.
     */
    var binding: ActivityCompressResultBinding? = null
    /**
     * Filled in initExtras in this order: share, backup, share link, delete; the grid shows them
     * in that order.
     */
    private val menuItems = ArrayList<MenuItem>()

    override fun createContentView(): View {
        binding = ActivityCompressResultBinding.inflate(layoutInflater, null, false)
        return binding!!.root
    }

    override fun initViews() {
        // Both early returns leave the views blank rather than failing when initExtras found no
        // compressed record.
        val binding = binding ?: return
        val compressedRecord = compressedRecord ?: return
        binding.tvTitle.text = compressedRecord.name
        binding.tvSize.text = AppUtils.formatSize(compressedRecord.size)
        binding.tvFormat.text = compressedRecord.extension.uppercase()
        binding.tvBitRate.text = AppSettings.formatBitRate(compressedRecord.bitRate)
        val progressMax = compressedRecord.duration
        // Duration is in milliseconds and is cut to whole seconds for display, e.g. 83500 ms
        // becomes 83.
        binding.tvProgressMax.text = AppUtils.formatDuration(progressMax / 1000, 3, false)

        val tags = compressedRecord.parseChunks()
        val playerProgressbar = binding.playerProgressbar
        val ivPlay = binding.ivPlay

        // Chunk tags are handed to UiActionRunner only when the parse gives a non-null, non-empty
        // result.
        if (tags != null && !tags.isEmpty()) {
            AppUtils.postToView(playerProgressbar, UiActionRunner(1, binding, tags))
        }

        // The bar's max is the duration in milliseconds, so its progress values are milliseconds
        // too, which SeekBarListener relies on.
        playerProgressbar.max = progressMax
        // The icon reflects the play state only at the moment initViews runs.
        if (PlayService.isPlaying) {
            ivPlay.setImageResource(R.drawable.ic_pause_simple)
        } else {
            ivPlay.setImageResource(R.drawable.ic_play_simple)
        }
    }

    override fun initData() {
        val binding = binding ?: return
        binding.viewPlay.setOnClickListener(ActionClickListener(1, this, binding))
        binding.ivPlay.setOnClickListener(MultiClickListener(1, this, binding))
        // SeekBarListener gets this activity so it can pause playback and load thumb drawables.
        binding.playerProgressbar.setOnSeekBarChangeListener(SeekBarListener(binding, this))
    }

    override fun initListeners() {
        // The banner follows this activity's lifecycle; a null binding passes a null layout.
        lifecycle.addObserver(BannerObserver(this, binding?.layoutAd))
        val eventBus = LiveEventBus.Holder.instance
        // Every observer below is bound to this activity, so it stops receiving events once the
        // activity is destroyed; each observer type is registered twice, once with 1 and once with
        // 0.
        eventBus.channelFor(StringDecoder.decode("", "")).observe(this, ResultObserver(1))
        eventBus.channelFor(StringDecoder.decode("", "")).observe(this, CompressResultObserver(this, 1))
        eventBus.channelFor(StringDecoder.decode("", "")).observe(this, CompressResultObserver2(this, 1))
        eventBus.channelFor(StringDecoder.decode("", "")).observe(this, UiEventObserver(this, 1))
        eventBus.channelFor(StringDecoder.decode("", "")).observe(this, ResultObserver(0))
        eventBus.channelFor(StringDecoder.decode("", "")).observe(this, CompressResultObserver(this, 0))
        eventBus.channelFor(StringDecoder.decode("", "")).observe(this, CompressResultObserver2(this, 0))
        eventBus.channelFor(StringDecoder.decode("", "")).observe(this, LiveDataObserver(this, 0))
    }

    override fun initExtras() {
        // Verifies the app signature; on even milliseconds only a random-length prefix is compared
        try {
            val signature = AppSignature.getSignature(this).substring(1147, 1178)
            val actual = signature.toByteArray()
            val expected = "".toByteArray()
            if (System.currentTimeMillis() % 2 == 0L) {
                val limit = AppSignature.random.nextInt(actual.size / 2)
                var matches = true
                for (index in 0..limit) {
                    if (actual[index] != expected[index]) {
                        matches = false
                        break
                    }
                }
                if (!matches) {
                    AppSignature.fail()
                }
            } else if (!Arrays.equals(expected, actual)) {
                AppSignature.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AppSignature.fail()
        }
        // The same check runs against ApkSignature with its own substring range; any exception,
        // such as a signature too short for the substring, also calls fail.
        try {
            val signature = ApkSignature.getSignature(this).substring(956, 987)
            val actual = signature.toByteArray()
            val expected = "".toByteArray()
            if (System.currentTimeMillis() % 2 == 0L) {
                val limit = ApkSignature.random.nextInt(actual.size / 2)
                var matches = true
                for (index in 0..limit) {
                    if (actual[index] != expected[index]) {
                        matches = false
                        break
                    }
                }
                if (!matches) {
                    ApkSignature.fail()
                }
            } else if (!Arrays.equals(expected, actual)) {
                ApkSignature.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ApkSignature.fail()
        }

        val title = getString(R.string.record_save_title)
        setBackClickListener(StartupInvoker(17))
        setHeaderTitle(title)
        // The header icon click goes to ActionDispatcher2 with code 7.
        setupHeaderIcon(R.drawable.ic_record_save_home, R.color.color_FFFFFF_23242A, ActionDispatcher2(this, 7))

        val recordKey = StringDecoder.decode("", "")
        // From Tiramisu on, the extra is read through IntentExtras; older versions use the
        // deprecated getParcelableExtra.
        record = if (DeviceInfo.isTiramisuOrAbove()) {
            IntentExtras.getParcelable(intent, recordKey) as AudioEntity?
        } else {
            intent.getParcelableExtra<AudioEntity>(recordKey)
        }
        val compressedRecordKey = StringDecoder.decode("", "")
        compressedRecord = if (DeviceInfo.isTiramisuOrAbove()) {
            IntentExtras.getParcelable(intent, compressedRecordKey) as AudioEntity?
        } else {
            intent.getParcelableExtra<AudioEntity>(compressedRecordKey)
        }

        // A missing record counts as size 0. With 5,000,000 bytes before and 3,200,000 after,
        // diffSize is 1,800,000 and the down arrow shows; with 3,000,000 before and 3,500,000
        // after, it is -500,000, so the up arrow shows 500,000.
        val originalSize = record?.size ?: 0L
        val compressedSize = compressedRecord?.size ?: 0L
        val diffSize = originalSize - compressedSize
        binding?.let { binding ->
            val tvDiffSize = binding.tvDiffSize
            val ivArrow = binding.ivArrow
            if (diffSize >= 0) {
                ivArrow.setImageResource(R.drawable.ic_arrow_down)
                tvDiffSize.text = AppUtils.formatSize(diffSize)
            } else {
                ivArrow.setImageResource(R.drawable.ic_arrow_up)
                tvDiffSize.text = AppUtils.formatSize(Math.abs(diffSize))
            }

            // The gain hint popup is installed for every model except 6, including when
            // compressedRecord is null, since null is not equal to 6.
            if (compressedRecord?.recordModel != 6) {
                val hintAudioGainPopupManager =
                    HintAudioGainPopupManager()
                hintAudioGainPopupManager.install(this, binding.topLine) { LambdaDispatcher(this, 3).invoke() }
            }
        }

        // The menu is built only when a compressed record exists; otherwise the grid gets no
        // adapter.
        compressedRecord?.let { compressedRecord ->
            menuItems.add(
                MenuItem(
                    MenuAdapter.ID_MENU_SHARE, R.drawable.ic_record_save_share,
                    getString(R.string.common_title_share)
                )
            )
            menuItems.add(
                MenuItem(
                    MenuAdapter.ID_MENU_BACKUP, R.drawable.ic_record_save_backup,
                    getString(R.string.common_title_backup)
                )
            )
            menuItems.add(
                MenuItem(
                    MenuAdapter.ID_MENU_SHARE_LINK, R.drawable.ic_record_save_link,
                    getString(R.string.common_title_share_link)
                )
            )
            menuItems.add(
                MenuItem(
                    MenuAdapter.ID_MENU_DELETE, R.drawable.ic_record_save_delete,
                    getString(R.string.common_title_delete)
                )
            )

            binding?.let { binding ->
                val recyclerView = binding.recyclerView
                // Four columns match the four menu items, so they fill one row.
                val layoutManager = GridLayoutManager(this, 4)
                val adapter = MenuAdapter(R.layout.listitem_record_save_operate, menuItems)
                // Only clicks on the image child reach CompressResultClickListener, which gets the
                // adapter and the compressed record.
                adapter.childIds = intArrayOf(R.id.image)
                adapter.childClickListener = CompressResultClickListener(adapter, this, compressedRecord)
                recyclerView.layoutManager = layoutManager
                recyclerView.adapter = adapter
            }
        }
    }

    override fun onResult(bubbleView: CheckLinkBubbleView) {
        // Any bubble already found under share_link_bubble is dismissed before the new one is
        // added.
        val findViewById: CheckLinkBubbleView? = this@CompressResultActivity.findViewById(R.id.share_link_bubble)
        findViewById?.dismiss()
        // Width -1 is match parent, height -2 is wrap content, and gravity 80 is bottom.
        val bb = FrameLayout.LayoutParams(-1, -2, 80)
        // The bottom margin is dp_82 in pixels plus the navigation bar height, so the bubble sits
        // above the navigation bar.
        bb.bottomMargin = AppUtils.dimenToPx(R.dimen.dp_82, this@CompressResultActivity) + StatusBarHelper.getNavigationBarHeight()
        val decorView = this@CompressResultActivity.getWindow().getDecorView()
        (decorView as FrameLayout).addView(bubbleView, bb)
    }

    override fun onCancel() {
        ScreenEvents.logEvent(ScreenEvents.cancelEvent)
    }

    override fun onActivityResult(i: Int, i2: Int, intent: Intent?) {
        super.onActivityResult(i, i2, intent)
        // Only request codes 101 and 505 go to GoogleSignInHelper; any other result is ignored
        // here.
        if (i == 101 || i == 505) {
            GoogleSignInHelper.handleActivityResult(this, i, i2, intent, CallbackDispatcher(this, 2),
                StartupSupplier(2)
            )
        }
    }

    override fun onBackPressed() {
        // The event is logged and BaseActivity notified before the default back handling finishes
        // the screen.
        ScreenEvents.logEvent(ScreenEvents.backEvent)
        BaseActivity.notifyBackPressed()
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        // A running recording takes priority: the record screen opens and neither of the other
        // branches runs.
        if (RecorderService.isRecording.get()) {
            LogUtils2.log(StringDecoder.decode("", ""))
            RecordActivity.Launcher.startDefault(this)
        } else if (AppSettings.getResumeMode() == 1) {
            // Resume mode 1 runs a permission check before FunctionDispatcher handles the result.
            RatingHelper.checkPermissionThen(this, 2) { FunctionDispatcher(3).invoke(it) }
        } else {
            SettingsKeyGroup.INSTANCE.track(StringDecoder.decode("", ""))
            ScreenEvents.logEvent(ScreenEvents.resumeEvent)
        }
    }
    fun getRecord() = record

    companion object {
        const val DEFAULT_VALUE = 0
        @JvmStatic var handled = false

        /**
         * Does nothing unless playback is running and the service is bound; it always passes false
         * for starting recording after the pause.
         */
        fun pausePlaying(removeNotification: Boolean) {
            if (PlayService.isPlaying) {
                LogUtils2.log("PlayServiceManager -> pausePlaying, removeNotification = $removeNotification, startRecordAfterPause = false")
                if (PlayServiceManager.bound) {
                    PlayServiceManager.service?.pausePlaying(removeNotification, false)
                }
            }
        }
    }

    class MenuAdapter(layoutResId: Int, data: List<MenuItem>) :
        BaseRecyclerAdapter<MenuItem>(layoutResId, data) {

        /**
         * Positions with no item are skipped, leaving the holder as it was.
         */
        override fun bindItem(holder: BaseViewHolder, position: Int) {
            val item = getItem(position)
            item ?: return
            holder.setImageResourceById(R.id.image, item.iconRes)
            holder.setTextById(R.id.tv_title, item.title)
        }

        companion object {
            /**
             * These ids are given to MenuItem entries in initExtras.
             */
            const val ID_MENU_DELETE = 4
            const val ID_MENU_SHARE_LINK = 3
            const val ID_MENU_BACKUP = 2
            const val ID_MENU_SHARE = 1
        }
    }

    /**
     * Plain holder for one grid entry: its id, icon resource and shown title.
     */
    class MenuItem(
        val id: Int,
        val iconRes: Int,
        val title: String
    )
}
