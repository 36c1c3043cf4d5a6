/*
 * Screen that lists device audio grouped by folder, lets the user preview files with one shared
 * ExoPlayer, and returns a chosen file. Audio comes from AudioPickerManager's shared state flow.
 * refreshData and the media store observer trigger loads, and InitObserverUpdate redraws the
 * screen from each emitted state. Search filters the current folder's list and highlights the
 * keyword. Playback is tracked by playingAudioId together with the player, and rows are redrawn
 * through notifyDataItemChanged. The observer is registered from onStart to onStop, and the
 * activity stays registered as the manager's current activity until it is destroyed.
 */
package voicerecorder.audiorecorder.voice.picker

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import StringLookup.StringDecoder
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import audio.picker.AudioItem
import audio.picker.AudioPickerManager
import audio.picker.FolderState
import app.base.BaseActivity
import app.base.BaseRecyclerAdapter
import app.base.BaseViewHolder
import app.callbacks2.ClickActionListener
import app.callbacks2.LiveDataObserver
import app.callbacks2.MainActionTask
import app.ui.click.ClickDispatcher
import app.ui.click.MultiClickListener
import app.dialog.ClickDispatcher2
import app.popup.ChooseFolderPopup
import inflate.InflaterProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.ActivityAudioPickerBinding
import voicerecorder.audiorecorder.voice.util.ActivityStack
import voicerecorder.audiorecorder.voice.util.EventTracker
import voicerecorder.audiorecorder.voice.util.LiveEventBus
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.KeyboardHideScrollListener
import voicerecorder.audiorecorder.voice.util.ScreenTracker
import voicerecorder.audiorecorder.voice.util.Settings2
import voicerecorder.audiorecorder.voice.util.SimpleTextWatcher

class AudioPickerActivity : BaseActivity() {
    /**
     * Reset to true on each stop. InitObserverUpdate uses it to report the empty-list event once
     * per start, counting only states updated after startTimeMillis.
     */
    var firstLoad = true
    /**
     * Created lazily, so the click listener, which needs both the adapter and the activity, is
     * attached on first access.
     */
    val adapter by lazy {
        AudioAdapter().also {
            it.setOnItemChildClickListener(ItemClickListener(it, this@AudioPickerActivity))
        }
    }
    /**
     * One player serves every row; it is released in onDestroy.
     */
    val player by lazy { ExoPlayer.Builder(this@AudioPickerActivity).build() }
    var popupWindow: ChooseFolderPopup? = null
    /**
     * Set in onStart before the first refresh and compared with FolderState.updateTime, so empty
     * results from loads older than this start are not reported.
     */
    var startTimeMillis: Long = 0
    /**
     * Passed to every load and kept across recreation through the saved instance state.
     */
    var folderId = 0
    /**
     * Key into the folder map for the list on screen. InitObserverUpdate resets it to the decoded
     * default key when the map no longer contains it.
     */
    var currentPath = StringDecoder.decode("", "")
    /**
     * Id of the item loaded into the player, or 0 when nothing is playing. Rows compare it with
     * their own id to choose the play or pause icon.
     */
    var playingAudioId: Long = 0
    /**
     * Path of the audio already in use, read from the launching intent. The matching row shows the
     * in-use label in place of the use button.
     */
    var selectedPath: String = ""
    /**
     * Pick type 0, which is also the default when the extra is missing, makes back navigation
     * return to the main screen.
     */
    val isRootPickerMode get() = intent.getIntExtra(EXTRA_PICK_TYPE, 0) == 0

    /**
     * Declared as an inner class so rows can read the activity's selected path, player and playing
     * id directly.
     */
    inner class AudioAdapter : BaseRecyclerAdapter<AudioItem>(R.layout.listitem_audio_picker) {
        var keyword = ""

        override fun bindItem(holder: BaseViewHolder, position: Int) {
            val item = getItem(position) ?: return
            // 高亮关键字
            val displayName: CharSequence = if (keyword.isNotEmpty()) {
                val lowerCaseDisplayName = item.name.lowercase()
                val lowerCaseKeyword = keyword.lowercase()
                // Matching ignores case because both strings are lowercased, and only the first
                // occurrence is highlighted. For example, keyword "ab" in "Track AB1" is found at
                // index 6, which gives the span 6..8.
                val startIndex = lowerCaseDisplayName.indexOf(lowerCaseKeyword)
                if (startIndex >= 0) {
                    var endIndex = startIndex + keyword.length
                    // The clamp keeps the span inside the original name if lowercasing changed the
                    // string's length.
                    if (endIndex > item.name.length) endIndex = item.name.length
                    SpannableString(item.name).apply {
                        setSpan(
                            ForegroundColorSpan(ContextCompat.getColor(this@AudioPickerActivity, R.color.font_red)),
                            startIndex,
                            endIndex,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                } else item.name
            } else item.name

            holder.setText(R.id.tv_name, displayName)
            // Duration is divided by 1000 with integer truncation before formatting, so 65500 is
            // formatted as 65.
            holder.setText(R.id.tv_duration, RecorderUtils.formatDuration((item.duration / 1000).toInt(), 3, false))
            holder.setText(R.id.tv_size, RecorderUtils.formatSize(item.size))
            holder.setText(R.id.tv_type, item.format.uppercase())
            var isSelected = selectedPath == item.path
            if (isSelected) {
                holder.setGone(R.id.tv_in_use, false)
                holder.setGone(R.id.tv_use, true)
            } else {
                holder.setGone(R.id.tv_in_use, true)
                holder.setGone(R.id.tv_use, false)
            }
            // Paths that failed to play get a different background and half opacity, and they show
            // the play icon whatever their id. Both branches set every view, so a recycled row
            // does not keep the other row's look.
            var isExcluded = AudioPickerManager.failedPaths.contains(item.path)
            if (isExcluded) {
                holder.setBackgroundColorRes(R.id.rl_container, R.color.color_4D23242A_4DFFFFFF)
                holder.setAlpha(0.5f, R.id.iv_play)
                holder.setAlpha(0.5f, R.id.tv_name)
                holder.setAlpha(0.5f, R.id.tv_duration)
                holder.setAlpha(0.5f, R.id.tv_size)
                holder.setAlpha(0.5f, R.id.tv_type)
                holder.setAlpha(0.5f, R.id.tv_use)
                holder.setAlpha(0.5f, R.id.tv_in_use)
            } else {
                holder.setBackgroundColorRes(R.id.rl_container, R.color.color_CC23242A_CCFFFFFF)
                holder.setAlpha(1f, R.id.iv_play)
                holder.setAlpha(1f, R.id.tv_name)
                holder.setAlpha(1f, R.id.tv_duration)
                holder.setAlpha(1f, R.id.tv_size)
                holder.setAlpha(1f, R.id.tv_type)
                holder.setAlpha(1f, R.id.tv_use)
                holder.setAlpha(1f, R.id.tv_in_use)
            }
            // A row shows pause only while the player is actually playing and its id is the
            // playing one, so a paused item shows play again.
            val isPlaying = playingAudioId == item.id && player.isPlaying
            holder.setImageResource(R.id.iv_play, if (isExcluded) R.drawable.ic_pick_play else if (isPlaying) R.drawable.ic_pick_pause else R.drawable.ic_pick_play)
        }
    }

    /**
     * A missing extra becomes an empty string.
     */
    override fun initExtras() {
        selectedPath = intent.getStringExtra(StringDecoder.decode("", "")) ?: ""
    }

    /**
     * Null until createContentView runs. The helper classes check it before touching views.
     */
    var binding: ActivityAudioPickerBinding? = null
    override fun createContentView(): View {
        return ActivityAudioPickerBinding.inflate(InflaterProvider.Holder.from(this@AudioPickerActivity), null, false)
            .also { binding = it }
            .root
    }

    override fun initViews() {
        setHeaderTitle(getString(R.string.select_audio))
        binding?.run {
            val layoutManager = LinearLayoutManager(this@AudioPickerActivity)
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = adapter
            recyclerView.addOnScrollListener(KeyboardHideScrollListener(edtSearch))
        }
    }

    override fun initListeners() {
        binding?.run {
            ivSearch.setOnClickListener(
                MultiClickListener(
                    7,
                    this,
                    this@AudioPickerActivity
                )
            )
            // Each keystroke filters the current folder's full list from the manager state, not
            // the adapter's list, so deleting characters widens the results again. A missing or
            // empty folder list leaves the adapter untouched.
            edtSearch.addTextChangedListener(object : SimpleTextWatcher() {
                override fun onTextChanged(
                    p0: CharSequence,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {
                    val folderMap = AudioPickerManager.state.value.folders
                    val list = folderMap[currentPath]
                    if (list.isNullOrEmpty()) return
                    val s = p0.toString()
                    val filteredData =
                        list.filter {
                            it.name.contains(
                                s,
                                ignoreCase = true
                            )
                        }
                    with(this@AudioPickerActivity) {
                        adapter.keyword = s
                        adapter.setData(filteredData)
                        // The sort and refresh buttons hide when nothing matches, and playback
                        // stops if the playing item was filtered out.
                        ivSort.isVisible = filteredData.isNotEmpty()
                        ivRefresh.isVisible = filteredData.isNotEmpty()
                        checkPlayingInList(filteredData)
                    }
                }
            })
            layoutFolder.setOnClickListener(
                ClickDispatcher(
                    7,
                    this@AudioPickerActivity,
                    this
                )
            )
            ivRefresh.setOnClickListener(
                ClickActionListener(
                    5,
                    this,
                    this@AudioPickerActivity
                )
            )
            ivSort.setOnClickListener(
                ClickDispatcher2(
                    this@AudioPickerActivity,
                    28
                )
            )
            pullRefreshLayout.onRefreshListener = {
                MainActionTask(
                    6,
                    this,
                    this@AudioPickerActivity
                ).invoke()
            }
        }
        // These callbacks keep row icons in step with playback. Rows are looked up by
        // playingAudioId in the adapter's current items, and an item that has been filtered out is
        // skipped.
        player.addListener(object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                LogUtils2.logInfo("onIsPlayingChanged $isPlaying")
                val position = adapter.items.indexOfFirst { it.id == playingAudioId }
                if (position != -1) {
                    adapter.notifyDataItemChanged(position)
                }
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                // 4: playback reached the end
                if (playbackState == 4) {
                    // The row is found and redrawn before the id is cleared, because the lookup
                    // needs the old id.
                    val position = adapter.items.indexOfFirst { it.id == playingAudioId }
                    if (position != -1) {
                        adapter.notifyDataItemChanged(position)
                    }
                    playingAudioId = 0
                }
            }

            override fun onPlayerError(p0: PlaybackException) {
                // The failing id is saved before it is cleared so its row can still be found. Its
                // path is then added to failedPaths, which dims the row and blocks further clicks
                // on it.
                val prevPlayingId = playingAudioId
                playingAudioId = 0
                player.stop()
                RecorderUtils.showToast(
                    getString(R.string.play_error),
                    R.drawable.ic_notice_white,
                    0,
                    22,
                    false,
                    false
                )
                EventTracker.track(EventTracker.PLAY_FAILED)
                val index = adapter.items.indexOfFirst { it.id == prevPlayingId }
                if (index == -1) return
                val item = adapter.getItem(index) ?: return
                val errorPath = item.path
                AudioPickerManager.failedPaths.add(errorPath)
                adapter.notifyDataItemChanged(index)
            }
        })
    }

    override fun initObserver() {
        LiveEventBus.get(StringDecoder.decode("", "")).observe(
            this@AudioPickerActivity,
            LiveDataObserver(this@AudioPickerActivity, 8)
        )
        // flowWithLifecycle stops collecting below STARTED, and collectLatest drops an unfinished
        // redraw when a newer state arrives.
        lifecycleScope.launch {
            AudioPickerManager.state.flowWithLifecycle(lifecycle).collectLatest {
                InitObserverUpdate(this@AudioPickerActivity).init(it)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        EventTracker.track(EventTracker.PICKER_SHOW)
        ScreenTracker.report(StringDecoder.decode("", ""))
        // Pick types 1 to 5 each log their own show event; any other value logs nothing extra.
        when (intent.getIntExtra(EXTRA_PICK_TYPE, 0)) {
            1 -> EventTracker.track(EventTracker.PICKER_SHOW_TYPE_1)
            2 -> EventTracker.track(EventTracker.PICKER_SHOW_TYPE_2)
            3 -> EventTracker.track(EventTracker.PICKER_SHOW_TYPE_3)
            4 -> EventTracker.track(EventTracker.PICKER_SHOW_TYPE_4)
            5 -> EventTracker.track(EventTracker.PICKER_SHOW_TYPE_5)
        }
    }

    override fun onBackPressed() {
        // While search is open, back closes it instead of leaving. Clearing the text re-runs the
        // filter with an empty keyword, which matches every item, then the keyboard is hidden and
        // the title and search icon come back.
        if (binding?.edtSearch?.isVisible == true) {
            binding?.edtSearch?.setText("")
            binding?.let { RecorderUtils.hideKeyboard(it.edtSearch) }
            binding?.tvHeaderTitle?.isVisible = true
            binding?.ivSearch?.isVisible = true
            binding?.edtSearch?.isVisible = false
        } else {
            EventTracker.track(EventTracker.PICKER_BACK)
            // In root mode, back goes to the main screen through ActivityStack; otherwise the
            // default back handling runs.
            if (isRootPickerMode) ActivityStack.backToMain(this@AudioPickerActivity, 0, 6) else super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity registers itself with the manager, and onDestroy clears that only if no
        // newer picker has replaced it.
        AudioPickerManager.currentActivity = this@AudioPickerActivity
        // After recreation this restores the folder key and id, keeping the current values when
        // the keys are absent.
        if (savedInstanceState != null) {
            currentPath = savedInstanceState.getString(StringDecoder.decode("", ""), currentPath)
            folderId = savedInstanceState.getInt(StringDecoder.decode("", ""), folderId)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        player.release()
        // The identity check keeps an old instance that is finishing from wiping a newer picker's
        // state. Otherwise the shared state is reset to an empty map with update time 0, which
        // InitObserverUpdate draws as loading.
        if (AudioPickerManager.currentActivity === this@AudioPickerActivity) {
            AudioPickerManager.currentActivity = null
            AudioPickerManager.state.value = FolderState(emptyMap(), 0L)
        }
    }

    override fun onPause() {
        super.onPause()
        // playingAudioId is kept here. Tapping the same row after returning therefore takes the
        // same-item branch in ItemClickListener and restarts from position 0.
        if (player.isPlaying) {
            player.pause()
        }
    }

    /**
     * Called after the shown list changes. If the playing item is no longer listed, playback
     * pauses and the id is cleared so no row shows pause.
     */
    fun checkPlayingInList(filteredData: List<AudioItem>) {
        if (!player.isPlaying) return
        // 判断原来播放的音频在新数据的结果中还在不在，不在的话就暂停
        val exist = filteredData.isNotEmpty() && filteredData.any { it.id == playingAudioId }
        if (!exist) {
            player.pause()
            playingAudioId = 0
        }
    }

    /**
     * Pauses and clears the playing id. When the player is not playing, it changes nothing.
     */
    fun pausePlayback() {
        if (player.isPlaying) {
            player.pause()
            playingAudioId = 0L
        }
    }

    companion object {
        @JvmField
        val ROOT_PATH: String = StringDecoder.decode("", "")

        @JvmField
        val EXTRA_PICK_TYPE: String = StringDecoder.decode("", "")

        /**
         * Starts the picker for a result with request code 1616. The three extras carry the
         * folder-pick flag, the in-use path and the pick type.
         */
        fun start(
            activity: Activity,
            selectedPath: String = "",
            pickType: Int,
            isSelectFolderPick: Boolean = true
        ) {
            // A launch state of 1 moves to 2 on launch; any other state is left as it is.
            if (Settings2.pickerLaunchState == 1) {
                Settings2.pickerLaunchState = 2
            }
            val intent = Intent(activity, AudioPickerActivity::class.java)
            intent.putExtra(StringDecoder.decode("", ""), isSelectFolderPick)
            intent.putExtra(StringDecoder.decode("", ""), selectedPath)
            intent.putExtra(StringDecoder.decode("", ""), pickType)
            activity.startActivityForResult(intent, 1616)
        }
    }

    fun resetSearch() = binding?.edtSearch?.setText("")
    fun loadAudios() = refreshData()

    private var lastRefreshTime = 0L
    /**
     * Calls that come within 500 ms of the last accepted one are dropped. For example, with calls
     * at 1000, 1300 and 1600, the one at 1300 is dropped because 300 < 500, and the one at 1600
     * loads again because 600 ≥ 500.
     */
    fun refreshData() {
        val currentTime = SystemClock.elapsedRealtime()
        if (currentTime - lastRefreshTime < 500) return
        lastRefreshTime = currentTime
        // The load runs in the lifecycle scope, so destroying the activity cancels it.
        lifecycleScope.launch {
            AudioPickerManager.loadAudios(this@AudioPickerActivity, folderId)
        }
    }

    fun updatePathText() {
        // The root key shows the localized "all" label; any other key shows its last path segment,
        // so a key ending in /Music shows Music.
        val text =
            if (currentPath == ROOT_PATH) getString(R.string.all) else currentPath.substringAfterLast('/')
        binding?.tvFolder?.text = text
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the folder key and id that onCreate reads back.
        outState.putString(StringDecoder.decode("", ""), currentPath)
        outState.putInt(StringDecoder.decode("", ""), folderId)
    }

    override fun onStart() {
        // The start time is taken before the first refresh, so states produced by this start's
        // loads are newer than it.
        startTimeMillis = System.currentTimeMillis()
        super.onStart()
        refreshData()
        // Watches the external audio collection, including descendant URIs. It is unregistered in
        // onStop, so changes are not handled while the screen is hidden.
        this@AudioPickerActivity.contentResolver.registerContentObserver(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
            true,
            contentObserver
        )
    }

    private val contentObserver by lazy {
        AudioContentObserver(this@AudioPickerActivity, Handler(Looper.getMainLooper()))
    }

    /**
     * The pending reload triggered by the observer. It is replaced on each change and cancelled in
     * onStop.
     */
    var contentJob: Job? = null
    override fun onStop() {
        super.onStop()
        // Resetting this lets the empty-list event be reported again on the next start.
        firstLoad = true
        contentResolver.unregisterContentObserver(contentObserver)
        contentJob?.cancel()
        contentJob = null
    }
}
