/*
 * Plays back one recording and keeps the screen in step with PlayService. The record comes from
 * the launch intent or from saved state. Every transport control sends the service an intent
 * through startService, and LiveDataBus events redraw the icons, position and enabled state in
 * response. Playback position is shared in milliseconds through progressMs, while the waveform and
 * flag list count 80 ms slots, so a slot index times 80 gives milliseconds. Marking a slot writes
 * the FlagEntity to the database, then refreshFlags rebuilds the marks list and the seek-bar
 * ticks.
 */
package voicerecorder.audiorecorder.voice.activity

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.provider.Settings
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import base.BaseAdapter
import base.BaseViewHolder
import checks.Preconditions
import com.googlecode.mp4parser.authoring.builder.a_2
import content.ContentUtils
import dialog.DialogBuilder
import dialog.RecordMoreDialog
import entity.FlagEntity
import entity.RecordEntity
import helper.ActivityHelper
import kotlinx.android.synthetic.main.activity_play.*
import popup.SpeedPopupWindow
import security.SignatureVerifier
import state.AppState
import tracking.TrackState
import utils.ActivityStack
import utils.AnalyticsLogger
import utils.AppConfig
import utils.AppConstants
import utils.DebugLog
import utils.FileHelper
import utils.LiveDataBus
import utils.PathUtils
import utils.PermissionHelper
import utils.PreferenceHelper
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.ad.ad_native_banner.BottomNativeBannerLifeCycle
import voicerecorder.audiorecorder.voice.room.AppDataBase
import voicerecorder.audiorecorder.voice.service.PlayService
import voicerecorder.audiorecorder.voice.service.RecorderService
import voicerecorder.audiorecorder.voice.view.DrawableCenterTextView
import voicerecorder.audiorecorder.voice.view.PlayAudioView
import voicerecorder.audiorecorder.voice.view.TagSeekBar
import java.util.Arrays
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Implements View.OnClickListener so that every transport button, and the guide mask, goes through
 * the single throttled onClick below.
 */
class PlayActivity : BaseActivity(), View.OnClickListener {
    var record: RecordEntity? = null
    /**
     * Built on first access. It registers the delete, rename, description and duration views as
     * child-click targets, so FlagItemChildClickListener receives those taps together with this
     * adapter and the activity.
     */
    val adapter: FlagListAdapter by lazy {
        FlagListAdapter().apply {
            addChildClickViewIds(R.id.iv_delete, R.id.iv_rename, R.id.tv_desc, R.id.tv_duration)
            onItemChildClickListener = FlagItemChildClickListener(this, this@PlayActivity)
        }
    }

    /**
     * Holds one FlagEntity per 80 ms slot of the recording, indexed by slot number; the entries
     * whose flagged is true are the user's marks. Because it is lateinit, refreshFlags and the
     * flag button need it assigned first, and the more-menu checks isInitialized before it acts.
     */
    @Volatile
    lateinit var flags: MutableList<FlagEntity>

    /**
     * Holds the views that updateFlagGuide adds at runtime, so that a tap on the guide mask can
     * remove every one of them from the container.
     */
    val guideViews = ArrayList<View>()

    /**
     * Read in onResume: when its dialog is showing and write-settings permission is granted, the
     * dialog is dismissed and the ringtone prompt is shown in its place.
     */
    var dialogFragment: DialogBuilder? = null
    /**
     * These flags choose which analytics event onResume logs. The first true one wins, in the
     * order menuShown, pendingWarning, hasPermission, needsSettings, ringtoneRequested. The
     * default event is logged only when all of them and pendingHint are false.
     */
    var menuShown = false
    var pendingWarning = false
    var hasPermission = false
    var needsSettings = false
    var ringtoneRequested = false
    var pendingHint = false

    companion object {
        /**
         * Current playback position in milliseconds. The seek bar, the waveform drag callback and
         * the position-update observer all read or write it, and initView resets it to 0.
         */
        @JvmField
        var progressMs = 0

        /**
         * 是否处在前台
         */
        @JvmField
        var inForeground: Boolean = false

        /**
         * Set to true inside onCreate once the recycler view has been measured.
         */
        @Volatile
        @JvmField
        var initialized: AtomicBoolean = AtomicBoolean(false)

        @JvmField
        var pendingStartMs: Int = 0

        @JvmField
        var pendingEndMs: Int = 0

        @JvmField
        var lastMessage = ""
    }

    /**
     * Sends PlayService the single action that the play button uses while audio is playing, at the
     * start of a seek, and before trimming. extraValue travels as a boolean extra: false from the
     * play button and seek start, true just before TrimActivity opens.
     */
    fun sendPlayCommand(extraValue: Boolean = false) {
        val intent = Intent(this@PlayActivity, PlayService::class.java)
        intent.action = a_2.d("BW8dYxdyDGMBcgNlFC4OdQNpXnJXYzByEGUXLgVvHWMWLhVjBmkGbkBQK0E/Xz9BMlNF", "testflag")
        intent.putExtra(a_2.d("AWUZbwRlJ28aaQFpBWEbaQhu", "testflag"), extraValue)
        startService(intent)
    }

    /**
     * Runs before the layout is inflated, so this is also where the record is taken from the
     * launch intent. If the extra is absent, record stays null, and the measured callback in
     * onCreate finishes the screen when it reaches the start branch.
     */
    override fun getLayoutId(): Int {
        val safeIntent = intent
        var entity = safeIntent.getParcelableExtra<RecordEntity>(a_2.d("EnUQaW8=", "testflag"))
        if (entity != null) {
            this.record = entity

            // extraState comes from its own boolean extra, defaulting to false, and overwrites
            // whatever the parceled record carried.
            this.record!!.extraState = safeIntent.getBooleanExtra(a_2.d("EWEXawdw", "testflag"), false)

            DebugLog.log(this.record.toString())
        }

        return R.layout.activity_play
    }

    override fun initView() {
        // Resets the shared position so a new screen does not begin at the previous recording's
        // offset.
        progressMs = 0
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(getActivityContext(), LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = adapter
    }

    override fun initListener() {
        iv_cycle.setOnClickListener(this)
        iv_flag.setOnClickListener(this)
        iv_cut.setOnClickListener(this)
        tv_speed.setOnClickListener(this)
        iv_play.setOnClickListener(this)
        iv_backward.setOnClickListener(this)
        iv_forward.setOnClickListener(this)

        (findViewById<View>(R.id.guide_mask)).setOnClickListener(this)

        player_progressbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Last position the user dragged to. onStopTrackingTouch sends this value, not the
            // bar's current progress.
            var mProgress = 0

            var mOldIsPlaying = false
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    DebugLog.log("SeekBar.OnSeekBarChange\uff1a$progress")
                    mProgress = progress

                    // Only user drags write progressMs. Dividing by 80 turns milliseconds into a
                    // waveform slot: 4000 ms becomes slot 50.
                    progressMs = progress
                    playAudioView.updateCurMs(progressMs / 80)
                }
                // Runs for programmatic changes too, so the time label follows updates from the
                // bus. progress / 1000 truncates to whole seconds, so 4999 ms shows as 4.
                tv_progress_current.text = FileHelper.formatDuration(progress / 1000, false, false, 3)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                DebugLog.log(a_2.d("IGURazBhGy4BbjR0B3IbVBVhUmtbbjhUG3UGaA==", "testflag"))
                // Remembers whether audio was playing so the seek can restore that state. The
                // play-button command is then sent whether or not audio was playing.
                mOldIsPlaying = PlayService.isPlaying

                sendPlayCommand()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                DebugLog.log(a_2.d("IGURazBhGy4BbjR0CXA7cgZjWmlcZwtvAWNo", "testflag"))
                // Sends the seek action with the chosen millisecond position and the remembered
                // playing flag as extras.
                val intent = Intent(this@PlayActivity, PlayService::class.java)
                intent.action = a_2.d("BW8dYxdyDGMBcgNlFC4OdQNpXnJXYzByEGUXLgVvHWMWLhVjBmkGbkBQK0E/XzxFIks=", "testflag")
                intent.putExtra(a_2.d("B2kZZQ==", "testflag"), mProgress)
                intent.putExtra(a_2.d("AWUHdR9lOWwPeQ==", "testflag"), mOldIsPlaying)
                startService(intent)
            }

        })

        // Waveform drags follow the seek-bar pattern but use the shared progressMs instead of a
        // local position.
        playAudioView.setCallback(object : PlayAudioView.Callback {
            var mOldIsPlaying = false

            override fun onDragStart() {
                mOldIsPlaying = PlayService.isPlaying

                // Unlike the seek bar, the play-button command is sent here only when audio was
                // playing at drag start.
                if (mOldIsPlaying) {
                    sendPlayCommand()
                }
            }

            override fun onDragging() {
                // Copies progressMs into the seek bar so both views show the same position during
                // the drag.
                player_progressbar.progress = progressMs
            }

            override fun onDragEnd() {
                // Sends the same seek action as the seek bar, with progressMs as the target
                // position.
                val intent = Intent(this@PlayActivity, PlayService::class.java)
                intent.action = a_2.d("BW8dYxdyDGMBcgNlFC4OdQNpXnJXYzByEGUXLgVvHWMWLhVjBmkGbkBQK0E/XzxFIks=", "testflag")
                intent.putExtra(a_2.d("B2kZZQ==", "testflag"), progressMs)
                intent.putExtra(a_2.d("AWUHdR9lOWwPeQ==", "testflag"), mOldIsPlaying)
                startService(intent)
            }
        })
    }

    /**
     * Connects bus channels to UI updates. Every observer is bound to this activity's lifecycle
     * through observe(this, ...).
     */
    override fun initObserver() {
        (lifecycle).addObserver(BottomNativeBannerLifeCycle(this, findViewById(R.id.layout_ad)))

        LiveDataBus.instance.with(a_2.d("HmEHazE=", "testflag")).observe(this, { name ->
            (name as? String)?.let {
                // Reloads the record from the database only when the posted id matches the record
                // on screen; a null name yields an empty title.
                if (it == record?.id) {
                    record = AppDataBase.instance.recordDao().getById(it)

                    setTitle(record?.name ?: "")
                }
            }
        })

        LiveDataBus.instance.with(a_2.d("I2wVeSFlG3YHYwJfCW4mbg50", "testflag")).observe(this, {
            // Resets the UI to the start: position 0 on the bar, label and waveform, the play icon
            // shown, and cut and flag disabled.
            findViewById<TagSeekBar>(R.id.player_progressbar).progress = 0
            findViewById<AppCompatTextView>(R.id.tv_progress_current).text = FileHelper.formatDuration(0, false, false, 3)
            findViewById<PlayAudioView>(R.id.playAudioView).updateCurMs(0)
            findViewById<AppCompatImageView>(R.id.iv_play).setImageResource(R.drawable.ic_play)
            findViewById<AppCompatImageView>(R.id.iv_cut).isEnabled = false
            findViewById<AppCompatImageView>(R.id.iv_flag).isEnabled = false
        })

        LiveDataBus.instance.with(a_2.d("I2wVeSFlG3YHYwJfCW48dAZydA==", "testflag")).observe(this, { uCoverData ->
            playAudioView.setCoverData(uCoverData)
        })

        LiveDataBus.instance.with(a_2.d("I2wVeSFlG3YHYwJfCW4/YRJzZQ==", "testflag")).observe(this, {
            // This observer and the two identical ones below enable cycle, speed, flag and cut and
            // show the pause icon. They are where the controls disabled at the end of initData
            // become usable.
            findViewById<AppCompatImageView>(R.id.iv_cycle).isEnabled = true
            tv_speed.isEnabled = true
            findViewById<AppCompatImageView>(R.id.iv_flag).isEnabled = true
            findViewById<AppCompatImageView>(R.id.iv_cut).isEnabled = true
            findViewById<AppCompatImageView>(R.id.iv_play).setImageResource(R.drawable.ic_pause)
        })

        LiveDataBus.instance.with(a_2.d("I2wVeSFlG3YHYwJfCW46cANhRWU=", "testflag")).observe(this, {
            // Shows the play icon only; the other controls keep whatever enabled state they
            // already had.
            findViewById<AppCompatImageView>(R.id.iv_play).setImageResource(R.drawable.ic_play)
        })

        LiveDataBus.instance.with(a_2.d("I2wVeSFlG3YHYwJfCW4seQRsZQ==", "testflag")).observe(this, {
            player_progressbar.progress = 0
        })

        LiveDataBus.instance.with(a_2.d("I2wVeSFlG3YHYwJfCW48cAJlZA==", "testflag")).observe(this, {
            // Pulls the position from progressMs into the label, bar and waveform, so the value in
            // progressMs when this event arrives decides where the UI moves.
            tv_progress_current.text = FileHelper.formatDuration(progressMs / 1000, false, false, 3)
            player_progressbar.progress = progressMs
            findViewById<PlayAudioView>(R.id.playAudioView).updateCurMs(progressMs / 80)
        })

        LiveDataBus.instance.with(a_2.d("I2wVeSFlG3YHYwJfCW4sbwpwXWVGZQ==", "testflag")).observe(this, {
            findViewById<AppCompatImageView>(R.id.iv_cycle).isEnabled = true
            tv_speed.isEnabled = true
            findViewById<AppCompatImageView>(R.id.iv_flag).isEnabled = true
            findViewById<AppCompatImageView>(R.id.iv_cut).isEnabled = true
            findViewById<AppCompatImageView>(R.id.iv_play).setImageResource(R.drawable.ic_pause)
        })

        LiveDataBus.instance.with(a_2.d("I2wVeSFlG3YHYwJfCW4/bAZ5dHJAb3I=", "testflag")).observe(this, {
            findViewById<AppCompatImageView>(R.id.iv_cycle).isEnabled = true
            tv_speed.isEnabled = true
            findViewById<AppCompatImageView>(R.id.iv_flag).isEnabled = true
            findViewById<AppCompatImageView>(R.id.iv_cut).isEnabled = true
            findViewById<AppCompatImageView>(R.id.iv_play).setImageResource(R.drawable.ic_pause)
        })

        LiveDataBus.instance.with(a_2.d("I2wVeSFlG3YHYwJfAGkBaRRobmFRdDZ2HXR5", "testflag")).observe(this, {
            // Redraws the marks whenever this channel fires.
            refreshFlags()
        })
    }

    /**
     * Rebuilds the marks list from flags. It keeps the flagged entries, shows them in reverse slot
     * order, redraws the waveform and gives the seek bar their times in ms. Example: flagged slots
     * 10 and 50 give adapter order 50, 10 and tags 4000, 800.
     */
    fun refreshFlags() {
        val copySource = this.flags
        val incrementalCopyFilter = ArrayList<FlagEntity>()
        for (flag in copySource) {
            if (flag.flagged) {
                incrementalCopyFilter.add(flag)
            }
        }
        // asReversed returns a reversed view over the new local list rather than a copy. That list
        // is not modified afterwards, so the view stays stable.
        val incrementalCopySort = incrementalCopyFilter.asReversed()

        adapter.setData(incrementalCopySort)

        playAudioView.invalidate()
        val tagList = ArrayList<Int>(incrementalCopySort.size)
        for (flag in incrementalCopySort) {
            // Slot index times 80 gives the tag in milliseconds, the same unit as the seek bar's
            // progress.
            tagList.add(flag.position * 80)
        }
        player_progressbar.setTagList(tagList)
    }

    override fun initData() {
        // Verify the installed signature before setting up the screen
        try {
            // Takes a 31-character slice of the signature string and compares its bytes with the
            // 31-character expected constant. Any exception, including substring failing on a
            // shorter string, also ends in fail().
            val signature = SignatureVerifier.getSignature(this).substring(2055, 2086)
            val actual = signature.toByteArray(Charsets.UTF_8)
            val expected = "141f94e2453f1e4f362f2723cf9045c".toByteArray(Charsets.UTF_8)
            // The parity of the clock picks the mode: on even milliseconds only a random-length
            // prefix is compared, otherwise the whole arrays must be equal.
            if (System.currentTimeMillis() % 2 == 0L) {
                val end = SignatureVerifier.random.nextInt(0, actual.size / 2)
                var index = 0
                var result: Int
                // Walks bytes 0..end inclusive. Getting past end means the prefix matched and sets
                // 134217728, which equals 0x8000000; a mismatch sets 16. Example: with end = 5 and
                // six matching bytes, the xor below yields 0 and fail() is skipped.
                while (true) {
                    if (index > end) {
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
                    SignatureVerifier.fail()
                }
            } else if (!Arrays.equals(expected, actual)) {
                SignatureVerifier.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureVerifier.fail()
        }

        ActivityHelper.setup(this)
        setupBackButton()

        // Title and subtitle fall back to empty strings when no record was loaded.
        setTitle(record?.let { it.name } ?: "")
        setSubTitle(record?.let { it.info } ?: "")
        initToolbar()
        setRightIcon(R.drawable.ic_more) {
            // 防止重复点击，间隔500ms

            val nowTime = SystemClock.elapsedRealtime()

            // Shares Preconditions.lastClickTime with onClick, so a tap here within 500 ms of any
            // accepted click elsewhere is ignored. Ignored taps leave the timestamp unchanged.
            val tooFast = if ((nowTime - Preconditions.lastClickTime) < 500) {
                DebugLog.log(a_2.d("GnMwbwdiBWUtbA5jDVEaaQRrXXk=", "testflag"))
                true
            } else {
                Preconditions.lastClickTime = nowTime
                false
            }
            // 数据未加载完成时不响应
            if (!tooFast && this::flags.isInitialized) {
                AnalyticsLogger.logEvent(
                    getActivityContext(),
                    a_2.d("I2wVeRtuZw==", "testflag"),
                    a_2.d("Pm8GZQ==", "testflag")
                )
                // Opens the more dialog for the current record. menuShown stays true until the
                // dialog's dismiss callback clears it, and onResume reads it to choose its
                // analytics event.
                this@PlayActivity.record?.let {
                    val dialogFragment = RecordMoreDialog.newInstance(
                        it.name,
                        it.info, false,
                        RecordRenameCallback(this@PlayActivity, it)
                    )
                    dialogFragment.setOnDismiss {
                        menuShown = false
                    }
                    dialogFragment.safeShow(
                        supportFragmentManager,
                        a_2.d("Hm8GZQ==", "testflag")
                    )
                    menuShown = true
                }
            }
        }
        // The voice icon logs an event and delegates to onVoiceIconClick, without the 500 ms
        // throttle the more icon uses.
        setRightIcon(R.drawable.ic_voice) {
            AnalyticsLogger.logEvent(
                getActivityContext(),
                a_2.d("I2wVeRtuZw==", "testflag"),
                a_2.d("JW8dY2U=", "testflag")
            )
            onVoiceIconClick()
        }

        tv_speed.text = a_2.d("Qi5EWA==", "testflag")
        // The tag holds the current speed as a Float, starting at 1.0f. The speed popup reads it
        // back with "as Float", so anything stored here must stay a Float.
        tv_speed.tag = 1.0f

        // Below Android M the speed label gets a fixed text color parsed from a constant string.
        if (!PreferenceHelper.isAtLeastM()) {
            tv_speed.setTextColor(Color.parseColor(a_2.d("UDhEOEI4XTk1", "testflag")));
        }

        // Every control except play starts disabled; the bus observers in initObserver enable
        // them.
        iv_cycle.isEnabled = false
        iv_flag.isEnabled = false
        iv_cut.isEnabled = false
        tv_speed.isEnabled = false
    }

    override fun adjustLayout() {
        // The waveform fills the width and is half the screen width tall, for example 540 px on a
        // 1080 px wide screen.
        playAudioView.layoutParams    = (playAudioView.layoutParams as ConstraintLayout.LayoutParams).also {
            it.width = LinearLayout.LayoutParams.MATCH_PARENT
            it.height = PreferenceHelper.getScreenWidth(this) / 2
        }
        arrayOf(iv_cycle, tv_progress_current, iv_play).forEach { view ->
            view.layoutParams = (view.layoutParams as ConstraintLayout.LayoutParams).also {
                // Gives the cycle button, the current-time label and the play button the same 8 dp
                // bottom margin.
                it.bottomMargin = FileHelper.getDimenPx(this, R.dimen.dp_8)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Service work waits until the recycler view has been measured, so the UI that bus events
        // update already has its size.
        FileHelper.afterMeasured(recyclerView) {
            initialized.set(true)
            FileHelper.applyStatus(this, 0, "")
            // If the service has already started, only a single action without extras is sent and
            // no record is attached.
            if (PlayService.isStarted) {
                val intent = Intent(this@PlayActivity, PlayService::class.java)
                intent.action = a_2.d("BW8dYxdyDGMBcgNlFC4OdQNpXnJXYzByEGUXLgVvHWMWLhVjBmkGbkBQK0E/Xz1FNFR+UkU=", "testflag")
                startService(intent)
            } else if (resumed) {
                try {
                    val current = record
                    if (current != null) {
                        // The intent carries the record, its extraState, a true boolean flag and a
                        // string extra. The same intent then binds the service through the
                        // application context with BIND_AUTO_CREATE.
                        val intent = Intent(this@PlayActivity, PlayService::class.java)
                        intent.action = a_2.d("BW8dYxdyDGMBcgNlFC4OdQNpXnJXYzByEGUXLgVvHWMWLhVjBmkGbkBQK0E/XyZOLlQ=", "testflag")
                        intent.putExtra(a_2.d("EnUQaW8=", "testflag"), current)
                        intent.putExtra(a_2.d("EWEXawdw", "testflag"), current.extraState)
                        intent.putExtra(a_2.d("EnUAbyF0CHJ0", "testflag"), true)
                        intent.putExtra(a_2.d("A2ETZQ==", "testflag"), a_2.d("A2wVeQ==", "testflag"))
                        startService(intent)
                        App.getInstance().bindService(intent, getServiceConnection(), Context.BIND_AUTO_CREATE)
                    } else {
                        finish()
                    }
                } catch (e: IllegalStateException) {
                    // startService can throw while the app is in the background
                }
            }
        }
    }

    override fun onClick(v: View) {
        // 防止重复点击，间隔500ms

        var nowTime = SystemClock.elapsedRealtime()
        // All clicks share a 500 ms throttle through Preconditions.lastClickTime. After an
        // accepted click at 1000 ms, one at 1300 ms returns early and one at 1550 ms is handled,
        // because ignored clicks do not move the timestamp.
        if ((nowTime - Preconditions.lastClickTime) < 500) {
            DebugLog.log(a_2.d("GnMwbwdiBWUtbA5jDVEaaQRrXXk=", "testflag"))
            return
        } else {
            Preconditions.lastClickTime = nowTime
        }

        when (v.id) {
            R.id.guide_mask -> {
                // Closing the guide hides the mask, removes every view updateFlagGuide added, and
                // then empties the list so a later guide starts fresh.
                findViewById<View>(R.id.guide_mask).visibility = View.GONE
                guideViews.forEach {
                    findViewById<ConstraintLayout>(R.id.container).removeView(it)
                }
                guideViews.clear()
            }

            R.id.iv_backward -> {
                AnalyticsLogger.logEvent(
                    getActivityContext(),
                    a_2.d("I2wVeRtuZw==", "testflag"),
                    a_2.d("MWEXawVhG2Q=", "testflag")
                )
                // Sends the backward action with no extras; the service works out the new
                // position.
                val intent = Intent(this@PlayActivity, PlayService::class.java)
                intent.action = a_2.d("BW8dYxdyDGMBcgNlFC4OdQNpXnJXYzByEGUXLgVvHWMWLhVjBmkGbkBQK0E/XyBGIVN0VB81", "testflag")
                startService(intent)
            }

            R.id.iv_cut -> { //打开剪切窗口
                // Only an editable record opens trimming. The play command with extra true is sent
                // first, then TrimActivity starts with that record.
                val editable = record?.takeIf { it.isEditable() }
                if (editable != null && editable.isEditable()) {
                    AnalyticsLogger.logEvent(
                        getActivityContext(),
                        a_2.d("I2wVeRtuZw==", "testflag"),
                        a_2.d("MnUQaR1FDWl0", "testflag")
                    )
                    sendPlayCommand(true)
                    TrimActivity.start(this, editable)
                }
            }


            R.id.iv_cycle -> {//进行循环模式的切换
                // Sends the cycle action with no extras; the activity itself keeps no loop state.
                val intent = Intent(this@PlayActivity, PlayService::class.java)
                intent.action = a_2.d("BW8dYxdyDGMBcgNlFC4OdQNpXnJXYzByEGUXLgVvHWMWLhVjBmkGbkBQK0E/XyxZJExF", "testflag")
                startService(intent)
            }

            R.id.iv_flag -> {
                // A negative offset leaves nothing to mark
                var hasFlag = true
                // Blocks a new mark when any flagged slot falls in the same whole second as
                // offset. Example: offset 30 is 2400 ms, which is second 2; slots 25 to 37
                // (2000–2960 ms) share that second, so a mark at slot 26 blocks a new one. The
                // first scan covers offset down to 0, the second covers offset to the end.
                if (playAudioView.offset >= 0) {
                    hasFlag = false
                    val commonseconds = (playAudioView.offset * 80) / 1000
                    for (i in playAudioView.offset downTo 0) {
                        if (flags[i].flagged && (i * 80) / 1000 == commonseconds) {
                            hasFlag = true
                            break
                        }
                    }
                    if (!hasFlag) {
                        for (i2 in playAudioView.offset until flags.size) {
                            if (flags[i2].flagged && (i2 * 80) / 1000 == commonseconds) {
                                hasFlag = true
                                break
                            }
                        }
                    }
                }
                if (!hasFlag) {
                    // Marks the slot under the waveform cursor, stores its index as position, and
                    // saves it. A failed database update is only printed, so the mark still
                    // appears in the list.
                    val flagModel = flags[playAudioView.offset]
                    flagModel.flagged = true
                    flagModel.position = playAudioView.offset
                    try {
                        AppDataBase.instance.flagDao().update(flagModel)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    refreshFlags()
                    AnalyticsLogger.logEvent(getActivityContext(),
                        a_2.d("I2wVeRtuZw==", "testflag"),
                        a_2.d("PmEGaw==", "testflag")
                    )
                }
                // Runs on every accepted flag tap, even when no mark was added; updateFlagGuide
                // decides on its own whether to show the guide.
                updateFlagGuide()

            }

            R.id.iv_play -> {//播放和暂停切换
                // PlayService.isPlaying picks the branch. While playing, the shared command is
                // sent with false; otherwise a separate action without extras is sent.
                if (PlayService.isPlaying) {
                    sendPlayCommand(false)
                    AnalyticsLogger.logEvent(getActivityContext(),
                        a_2.d("I2wVeRtuZw==", "testflag"),
                        a_2.d("I2EBc2U=", "testflag")
                    )
                } else {
                    val intent = Intent(this@PlayActivity, PlayService::class.java)
                    intent.action = a_2.d("BW8dYxdyDGMBcgNlFC4OdQNpXnJXYzByEGUXLgVvHWMWLhVjBmkGbkBQK0E/Xz1FNFV8RQ==", "testflag")
                    startService(intent)

                    AnalyticsLogger.logEvent(getActivityContext(),
                        a_2.d("I2wVeRtuZw==", "testflag"),
                        a_2.d("I2wVeQ==", "testflag")
                    )
                }
            }
            R.id.iv_forward -> {
                AnalyticsLogger.logEvent(getActivityContext(),
                    a_2.d("I2wVeRtuZw==", "testflag"),
                    a_2.d("NW8GdxNyZA==", "testflag")
                )
                val intent = Intent(this@PlayActivity, PlayService::class.java)
                // Sends the forward action with no extras, mirroring the backward button.
                intent.action = a_2.d("BW8dYxdyDGMBcgNlFC4OdQNpXnJXYzByEGUXLgVvHWMWLhVjBmkGbkBQK0E/XyBGIVN0VDU=", "testflag")
                startService(intent)
            }

            R.id.tv_speed -> {//弹出窗口选择播放速度
                AnalyticsLogger.logEvent(getActivityContext(),
                    a_2.d("I2wVeRtuZw==", "testflag"),
                    a_2.d("IHARZWQ=", "testflag")
                )
                // The popup gets the speed list and the current speed. Its callback sends the
                // speed action and stores the new Float in the tag only when the choice differs.
                val curSpeed = tv_speed.tag as Float
                var popuoWindow = SpeedPopupWindow(getActivityContext(),
                    AppConstants.speedList,
                    curSpeed) { newSpeed ->
                    if (curSpeed != newSpeed) {
                        val intent = Intent(this@PlayActivity, PlayService::class.java)
                        intent.action = a_2.d("BW8dYxdyDGMBcgNlFC4OdQNpXnJXYzByEGUXLgVvHWMWLhVjBmkGbkBQK0E/XzxQIkVE", "testflag")
                        intent.putExtra(a_2.d("AHARZWQ=", "testflag"), newSpeed)
                        startService(intent)
                        tv_speed.tag = newSpeed
                    }
                }

                // Centers the popup horizontally on the label and lifts it above: offsetY
                // subtracts the label height, the popup height and a 4 dp gap. Example: a 100 px
                // label with a 200 px popup gives offsetX -50.
                val offsetX = tv_speed.width / 2 - popuoWindow.width / 2
                val offsetY = -tv_speed.height - popuoWindow.height - PreferenceHelper.dp2px(4)
                popuoWindow.showAsDropDown(tv_speed, offsetX, offsetY, 0)
            }

        }
    }


    /**
     * Shows the flag guide at most once. The stored flag defaults to true and is set to false
     * before drawing, and at least one mark must exist so item 0 can supply the time badge.
     */
    fun updateFlagGuide() {
        if (AppConfig.mmkv.decodeBool(a_2.d("A2wVeS1nHGkKZTE=", "testflag"), true)
            && adapter.itemCount > 0) {
            AppConfig.mmkv.encode(a_2.d("A2wVeS1nHGkKZTE=", "testflag"), false)
            val guideLayout = (findViewById(R.id.guide_mask) as View)
            guideLayout.visibility = View.VISIBLE

            // The views are added after the mask has been measured and are chained by framework
            // ids. text1 is the time badge, icon1 is a triangle above it rotated 180°, and text2
            // is the hint bubble above that. icon2 is a rename-tag image 142 dp from the list
            // start, icon is a red triangle under it, and the second hint sits below. These ids
            // must be unique in the container for the constraints to resolve.
            FileHelper.afterMeasured(guideLayout) {
                val guideBgView1 = DrawableCenterTextView(getActivityContext())
                guideBgView1.layoutParams =
                    ConstraintLayout.LayoutParams(
                        FileHelper.getDimenPx(this , R.dimen.dp_84),
                        FileHelper.getDimenPx(this , R.dimen.dp_40)
                    ).also {
                        it.topToTop = R.id.recyclerView
                        it.startToStart = R.id.recyclerView
                        it.topMargin = FileHelper.getDimenPx(this , R.dimen.dp_4)
                        it.marginStart = FileHelper.getDimenPx(this , R.dimen.dp_49)
                    }
                guideBgView1.id =  android.R.id.text1

                guideBgView1.setBackgroundResource(R.drawable.shape_bg_26282f_corner20)
                FileHelper.setCompoundDrawable(
                    guideBgView1,
                    R.drawable.ic_flag_item,
                    R.dimen.dp_3
                )
                guideBgView1.gravity = Gravity.CENTER

                guideBgView1.setTextSize(TypedValue.COMPLEX_UNIT_PX, FileHelper.getDimenFloat(this , R.dimen.sp_16).toFloat())
                guideBgView1.setTextColor(Color.WHITE)
                guideBgView1.typeface = ResourcesCompat.getFont(App.getInstance(), R.font.lato_bold)
                // Shows whole seconds of the first mark in the list: position 125 gives 10000 ms,
                // so 10.
                guideBgView1.text = FileHelper.formatDuration(
                    (adapter.getItemOrNull(0)!!.position * 80) / 1000,
                    false,
                    false,
                    1
                )

                findViewById<ConstraintLayout>(R.id.container).addView(guideBgView1)
                guideViews.add(guideBgView1)

                val guideBgView2 = ImageView(getActivityContext())
                guideBgView2.layoutParams = ConstraintLayout.LayoutParams(
                    FileHelper.getDimenPx(this , R.dimen.dp_16),
                    FileHelper.getDimenPx(this , R.dimen.dp_16)
                )
                    .also {
                        it.bottomToTop = android.R.id.text1
                        it.startToStart = android.R.id.text1
                        it.endToEnd = android.R.id.text1
                    }
                guideBgView2.id = android.R.id.icon1
                guideBgView2.setBackgroundResource(R.drawable.ic_triangle)
                guideBgView2.rotation = 180f
                findViewById<ConstraintLayout>(R.id.container).addView(guideBgView2)
                guideViews.add(guideBgView2)

                val guideBgView0 = TextView(getActivityContext())
                guideBgView0.layoutParams =
                    ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.WRAP_CONTENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                    ).also {
                        it.bottomToTop = android.R.id.icon1
                        it.startToStart = R.id.recyclerView
                        it.marginStart = FileHelper.getDimenPx(this , R.dimen.dp_49)
                    }
                // Caps the bubble width at the screen width minus 59 dp, so it fits after its 49
                // dp start margin.
                guideBgView0.maxWidth = PreferenceHelper.getScreenWidth(this) - FileHelper.getDimenPx(this , R.dimen.dp_59)
                guideBgView0.id = android.R.id.text2
                guideBgView0.setPadding(
                    FileHelper.getDimenPx(this , R.dimen.dp_18), FileHelper.getDimenPx(this , R.dimen.dp_15),
                    FileHelper.getDimenPx(this , R.dimen.dp_18),
                    FileHelper.getDimenPx(this , R.dimen.dp_15)
                )
                guideBgView0.setBackgroundResource(R.drawable.shape_bg_eb4e2b_corner8)
                guideBgView0.gravity = Gravity.CENTER

                guideBgView0.setTextSize(TypedValue.COMPLEX_UNIT_PX, FileHelper.getDimenFloat(this , R.dimen.sp_14).toFloat())
                guideBgView0.setTextColor(Color.WHITE)
                guideBgView0.typeface = ResourcesCompat.getFont(App.getInstance(), R.font.lato_bold)
                guideBgView0.text = getString(R.string.urecorder_play_guide_time)

                findViewById<ConstraintLayout>(R.id.container).addView(guideBgView0)
                guideViews.add(guideBgView0)


                val guideBgView3 = ImageView(getActivityContext())
                guideBgView3.layoutParams =
                    ConstraintLayout.LayoutParams(
                        FileHelper.getDimenPx(this , R.dimen.dp_38),
                        FileHelper.getDimenPx(this , R.dimen.dp_38)
                    ).also {
                        it.topToTop = R.id.recyclerView
                        it.startToStart = R.id.recyclerView
                        it.topMargin = FileHelper.getDimenPx(this , R.dimen.dp_5)
                        it.marginStart = FileHelper.getDimenPx(this , R.dimen.dp_142)
                    }
                guideBgView3.id = android.R.id.icon2
                val padding = FileHelper.getDimenPx(this , R.dimen.dp_3)
                guideBgView3.setPadding(padding, padding, padding, padding)
                guideBgView3.setBackgroundResource(R.drawable.shape_bg_26282f_corner5)
                guideBgView3.setImageResource(R.drawable.ic_rename_tag_white)
                guideBgView3.scaleType = ImageView.ScaleType.CENTER_CROP
                findViewById<ConstraintLayout>(R.id.container).addView(guideBgView3)
                guideViews.add(guideBgView3)

                val guideBgView5 = ImageView(getActivityContext())
                guideBgView5.layoutParams =
                    ConstraintLayout.LayoutParams(

                        FileHelper.getDimenPx(this , R.dimen.dp_16),
                        FileHelper.getDimenPx(this , R.dimen.dp_16)
                    ).also {
                        it.topToBottom = android.R.id.icon2
                        it.startToStart = android.R.id.icon2
                        it.endToEnd = android.R.id.icon2
                    }
                guideBgView5.id = android.R.id.icon
                guideBgView5.setBackgroundResource(R.drawable.ic_triangle)
                guideBgView5.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        getActivityContext(),
                        R.color.bg_red
                    )
                )
                findViewById<ConstraintLayout>(R.id.container).addView(guideBgView5)
                guideViews.add(guideBgView5)

                val guideBgView4 = TextView(getActivityContext())
                guideBgView4.layoutParams =
                    ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.WRAP_CONTENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                    ).also {
                        it.topToBottom = android.R.id.icon
                        it.startToStart = R.id.recyclerView
                        it.marginStart = FileHelper.getDimenPx(this , R.dimen.dp_50)
                    }
                guideBgView4.maxWidth = PreferenceHelper.getScreenWidth(this) - FileHelper.getDimenPx(this , R.dimen.dp_60)
                guideBgView4.setPadding(
                    FileHelper.getDimenPx(this , R.dimen.dp_18), FileHelper.getDimenPx(this , R.dimen.dp_15),
                    FileHelper.getDimenPx(this , R.dimen.dp_18),
                    FileHelper.getDimenPx(this , R.dimen.dp_15)
                )
                guideBgView4.setBackgroundResource(R.drawable.shape_bg_eb4e2b_corner8)
                guideBgView4.gravity = Gravity.CENTER

                guideBgView4.setTextSize(TypedValue.COMPLEX_UNIT_PX, FileHelper.getDimenFloat(this , R.dimen.sp_14).toFloat())
                guideBgView4.setTextColor(Color.WHITE)
                guideBgView4.typeface = ResourcesCompat.getFont(App.getInstance(), R.font.lato_bold)
                guideBgView4.text = getString(R.string.urecorder_play_guide_add)

                findViewById<ConstraintLayout>(R.id.container).addView(guideBgView4)
                guideViews.add(guideBgView4)

            }
        }

    }

    /**
     * True when the record's path exists either as a file path or as a content entry. With no
     * record, the path passed to both helpers is null.
     */
    fun hasValidFile(): Boolean {
        val path = record?.path
        return PathUtils.exists(path) || ContentUtils.exists(path)
    }

    override fun onStart() {
        super.onStart()
        // A missing file removes this screen from ActivityStack and leaves through onBackPressed,
        // so the exit steps still run.
        inForeground = true
        if (hasValidFile()) {
        } else {
            ActivityStack.remove(this)
            onBackPressed()
        }
    }

    override fun onStop() {
        super.onStop()
        inForeground = false
    }

    /**
     * True between onResume and onPause. The measured callback in onCreate starts playback only
     * while it is true.
     */
    var resumed = false
    override fun onResume() {
        super.onResume()
        resumed = true


        // While RecorderService is recording, the recording screen opens instead of the dialog and
        // permission checks below. The analytics and record refresh later in this method still
        // run.
        if (RecorderService.isRecording.get()) {
            DebugLog.log(a_2.d("F2UAZRF0DGROdw5kAWUbIA5zEVJXYzByEGkLZ5y8+GoGbQQgBm9JUgtjCHICaQFnR3BQZ1cgNA==", "testflag"))
            RecordActivity.start(
                getActivityContext(),
                AppConfig.getRecordSetting()
            )
        } else if (dialogFragment?.dialog?.isShowing == true) {
            if (PreferenceHelper.isAtLeastM() && Settings.System.canWrite(getActivityContext())) {
                // ignoreDismiss is raised only around dismiss(), which lets the more dialog's
                // dismiss handling tell this close apart from a user one; it is reset right after.
                RecordMoreDialog.ignoreDismiss = true
                dialogFragment?.dismiss()
                RecordMoreDialog.ignoreDismiss = false
                val title = getString(R.string.urecorder_set_ringtone, record?.name)
                DialogBuilder.newInstance(
                    title, "",
                    "",
                    getString(R.string.cancel),
                    getString(R.string.btn_allow)
                ) { isLeft ->
                    if (isLeft == true) {
                        // An answer of true with a record sets the ringtone and logs one event.
                        // Without a record, or on any other answer, a different event is logged.
                        val current = record
                        if (current != null) {
                            FileHelper.setAsRingtone(this, current)
                            AnalyticsLogger.logEvent(
                                getActivityContext(), a_2.d("IWkaZwZvB2U=", "testflag"),
                                a_2.d("IGUAQx1uD2kcbThBCmwAdw==", "testflag")
                            )
                        } else {
                            AnalyticsLogger.logEvent(
                                getActivityContext(), a_2.d("IWkaZwZvB2U=", "testflag"),
                                a_2.d("IGUAQx1uD2kcbThDB24MZWw=", "testflag")
                            )
                        }
                    } else {
                        AnalyticsLogger.logEvent(
                            getActivityContext(), a_2.d("IWkaZwZvB2U=", "testflag"),
                            a_2.d("IGUAQx1uD2kcbThDB24MZWw=", "testflag")
                        )
                    }
                }.apply {
                    setOnDismiss {
                        // Dismissing the prompt clears ringtoneRequested and logs a page event
                        // only if the activity is still alive.
                        ringtoneRequested = false
                        if (FileHelper.isAlive(this@PlayActivity)) {
                            AnalyticsLogger.logEvent(
                                this@PlayActivity.getActivityContext(), a_2.d("I1Y=", "testflag"),
                                a_2.d("I2wVeQ==", "testflag")
                            )
                        }
                    }
                }.safeShow(
                    supportFragmentManager,
                    a_2.d("AWkaZwZvB2U=", "testflag")
                )
                ringtoneRequested = true
            }
        } else {
            // Requests permission with request code 2 only while the prompt state is 1.
            // PermissionCallback moves it to 2 on grant, which stops further requests.
            if (AppConfig.getPermissionPromptState() == 1) {
                PermissionHelper.request(
                    this,
                    2,
                    PermissionCallback.instance
                )
            }
        }

        // A guide state of 0 is advanced to 1 on resume.
        if (AppConfig.getPlayGuideState() == 0) {
            AppConfig.mmkv.encode(a_2.d("GnMrZhtyGnQxZR9pEl8fbAZ5bnBTZ2U=", "testflag"), 1)
        }

        // When skipResumeLog is set the method ends here, skipping both the analytics below and
        // the record refresh at the end.
        if (TrackState.skipResumeLog) {
            return
        }

        if (menuShown) {
            AnalyticsLogger.logEvent(
                getActivityContext(),
                a_2.d("I2wVeRtuZw==", "testflag"),
                a_2.d("Pm8GZQ==", "testflag")
            )
            AnalyticsLogger.logEvent(
                getActivityContext(),
                a_2.d("Pm8GZQ==", "testflag"), a_2.d("Pm8GZS1QVg==", "testflag")
            )
        } else if (pendingWarning) {
            AnalyticsLogger.logEvent(
                getActivityContext(),
                a_2.d("Pm8GZQ==", "testflag"), a_2.d("N2UYZQZlB2UZXzdW", "testflag")
            )
        } else if (hasPermission) {
        } else if (needsSettings) {
            AnalyticsLogger.logEvent(
                getActivityContext(),
                a_2.d("IWkaZwZvB2U=", "testflag"),
                a_2.d("PW8kZQBtAHMdaQhuOVBW", "testflag")
            )
        } else if (ringtoneRequested) {
            AnalyticsLogger.logEvent(
                getActivityContext(), a_2.d("IWkaZwZvB2U=", "testflag"),
                a_2.d("IGUAQx1uD2kcbThQVg==", "testflag")
            )
        } else if (!pendingHint) {
            AnalyticsLogger.logEvent(
                getActivityContext(),
                a_2.d("I1Y=", "testflag"),
                a_2.d("I2wVeQ==", "testflag")
            )
        }

        if (AppState.needRefresh && record != null) {
            // When AppState.needRefresh is set, the record is reloaded by id and the title and
            // subtitle are redrawn, with empty strings when the lookup returns null.
            record = AppDataBase.instance.recordDao().getById(record!!.id)
            setTitle(record?.name ?: "")
            setSubTitle(record?.info ?: "")
        }
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }


    /**
     * Single shared instance behind a private constructor, passed to PermissionHelper as a Boolean
     * callback. Only a grant has an effect; a denial leaves the prompt state unchanged.
     */
    private class PermissionCallback private constructor() :
        Function1<Boolean, Unit> {
        companion object {
            val instance = PermissionCallback()
        }

        override fun invoke(isPermissionAllow: Boolean) {
            if (isPermissionAllow) {
                AppConfig.setPermissionPromptState(2)
                DebugLog.log(a_2.d("AGgbd1JyCHQL79uMFWgOcmU=", "testflag"))
                AnalyticsLogger.logEvent(
                    App.getInstance(),
                    a_2.d("NWURZBBhCms=", "testflag"),
                    a_2.d("MnMfUhN0DF89aAZyA18/Vg==", "testflag")
                )
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the record and its extraState as separate entries, matching the way getLayoutId
        // reads them from the launch intent.
        if (record != null) {
            outState.putParcelable(a_2.d("EnUQaW8=", "testflag"), record)
            outState.putBoolean(a_2.d("EWEXawdw", "testflag"), record!!.extraState)
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        val entity: RecordEntity? = savedInstanceState.getParcelable(a_2.d("EnUQaW8=", "testflag"))
        if (entity != null) {
            record = entity
            // Reapplies extraState from its own entry, defaulting to false, after the parceled
            // record is restored.
            record!!.extraState = savedInstanceState.getBoolean(a_2.d("EWEXawdw", "testflag"), false)
        }
    }

    override fun onBackPressed() {
        // The base class may consume the back press. Otherwise prepareExit and then cleanUp run,
        // in that order, before the default handling.
        if (!interceptBackPressed()) {
            prepareExit()
            cleanUp()
            super.onBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Only request code 909 is handled: RESULT_OK closes this screen through
            // onBackPressed, so its exit steps run.
            909 -> {
                if (resultCode == RESULT_OK) {
                    onBackPressed()
                }
            }
        }
    }

    /**
     * Inner class, so binding can use the activity's resources and helpers.
     */
    inner class FlagListAdapter : BaseAdapter<FlagEntity>(R.layout.listitem_flag) {
        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            val flag = getItemOrNull(position)
            if (flag != null) {
                // Slot times 80 gives ms, and / 1000 gives whole seconds: position 125 shows 10.
                // The last argument is 1 here and in the guide badge, and 3 for the progress
                // label.
                holder.setText(R.id.tv_duration, FileHelper.formatDuration(flag.position * 80 / 1000, false, false, 1))
                holder.setText(R.id.tv_desc, flag.desc)
                // The rename icon shows only when the mark already has a non-empty description.
                holder.setVisible(R.id.iv_rename, flag.desc.length > 0)
            }
        }
    }
}
