/*
 * Builds the home screen's swipeable carousel of recording-mode cards and keeps each card in step
 * with settings, billing state and projection permission. attachTo must run first: it inflates the
 * layout, sizes margins, creates the HomeItem cards, fills the adapter and starts lifecycle-bound
 * flow collectors. Most later updates end in refreshPages, which uses findPageIndex to map each
 * enabled RecordMode to an adapter position and asks the adapter to rebind it. The companion
 * fields needsReload and pageCount are shared across instances, and onPageResume reads them to
 * decide whether to rebuild the card data and whether the custom card is included.
 */
package playlist

import app.home.HomeAdapter
import app.dialog.ActionDispatcher
import android.content.Context
import android.graphics.Rect
import android.view.MotionEvent
import android.view.TouchDelegate
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import codec.StringDecoder
import com.solnedex.x2c.X2CFactory
import display.DisplayUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.recording.model.HomeItem
import app.subscribe.BillingFlags as StatusMonitor
import screen.ScreenMetrics
import app.support2.LiveTranscribeBannerFragment
import voicerecorder.audiorecorder.voice.view.transformer.AlphaTransformer as AlphaPageTransformer
import voicerecorder.audiorecorder.voice.view.transformer.ScaleInTransformer as ScalePageTransformer
import java.lang.ref.WeakReference
import java.util.Locale
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.MainActivity
import voicerecorder.audiorecorder.voice.databinding.FragmentHomeBinding
import voicerecorder.audiorecorder.voice.record.internal.AudioRecordManager
import voicerecorder.audiorecorder.voice.util.AudioSource
import voicerecorder.audiorecorder.voice.util.DeviceInfo
import voicerecorder.audiorecorder.voice.util.DimenUtils
import voicerecorder.audiorecorder.voice.util.EventLogger2
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.RecordMode
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.RecordingGate
import voicerecorder.audiorecorder.voice.util.Settings2
import voicerecorder.audiorecorder.voice.view.indicator.PageIndicatorView

class HomeView(context: Context) : ConstraintLayout(context, null, 0) {

    /**
     * Held weakly so the view does not keep the activity alive; every use goes through get() and
     * skips the work when the activity is gone.
     */
    var hostActivityRef = WeakReference<MainActivity>(null)
    var container: ViewGroup? = null
    var attached = false
    /**
     * Null until attachTo binds the inflated layout, so readers use safe calls.
     */
    var binding: FragmentHomeBinding? = null
    lateinit var pager: ViewPager2
    lateinit var indicator: PageIndicatorView
    var guideContainer: FrameLayout? = null
    lateinit var customItem: HomeItem
    lateinit var standardItem: HomeItem
    lateinit var musicItem: HomeItem
    lateinit var meetingsItem: HomeItem
    /**
     * Left null when internal audio is not supported, and then no internal card is ever added.
     */
    var internalItem: HomeItem? = null
    /**
     * Holds the pager's selected position; written by the page-change callback and collected in
     * attachTo to refresh pages after a swipe.
     */
    val projectionState = MutableStateFlow(0)

    /**
     * Built once on first access, on the main thread only, after attachTo has set the lateinit
     * items; reading it earlier throws UninitializedPropertyAccessException. The internal card is
     * captured at that moment, so a later change to internalAudioSupported does not alter this
     * list.
     */
    val listIncludeCustom: ArrayList<HomeItem> by lazy(LazyThreadSafetyMode.NONE) {
        arrayListOf(
            customItem,
            standardItem,
            musicItem,
            meetingsItem,
            *homeInternalAudio
        )
    }
    private val listWithoutCustom: ArrayList<HomeItem> by lazy(LazyThreadSafetyMode.NONE) {
        arrayListOf(standardItem, musicItem, meetingsItem, *homeInternalAudio)
    }

    /**
     * The adapter is obtained through ActionDispatcher with argument 8 and cast to HomeAdapter;
     * the cast throws if another type comes back.
     */
    private val mAdapter by lazy {
        ActionDispatcher(this, 8).invoke() as HomeAdapter
    }

    /**
     * Yields a one-element array only when the internal card exists and the setting still allows
     * it, so it can be spread into the card lists.
     */
    private val homeInternalAudio: Array<HomeItem>
        get() {
            val item = internalItem
            return if (item != null && Settings2.internalAudioSupported) arrayOf(item) else arrayOf()
        }

    /**
     * Position of the page for the saved record mode, or -1 when the pager is not yet set up.
     */
    private val startIndex: Int
        get() = findPageIndex(Settings2.currentRecordMode())

    /**
     * Rebinds pages only when the current page's iv_forcibly view disagrees with the wanted state,
     * avoiding a refresh on every call. The pager's first child is its internal RecyclerView, and
     * the current page is found by position; any missing step returns without work.
     */
    fun checkForciblyVisible() {
        if (Settings2.isForciblyEnabled()) {
            val recyclerView = pager.getChildAt(0) as? RecyclerView ?: return
            val layoutManager = recyclerView.layoutManager ?: return
            val viewHolder = layoutManager.findViewByPosition(pager.currentItem) ?: return
            val forciblyVisible = Settings2.isForciblyEnabled() && !RecordingGate.isAllowed(context)
            val tv: View = viewHolder.findViewById(R.id.iv_forcibly)
            if (forciblyVisible != (tv.visibility == View.VISIBLE)) {
                refreshPages()
            }
        }
    }

    /**
     * Treats the banner as shown when its container has at least one child; a null binding counts
     * as zero children.
     */
    fun notifyIfBannerAttached() {
        val hasBanner = (binding?.liveTranscribeBannerContainer?.childCount ?: 0) > 0
        if (hasBanner) {
            EventLogger2.logEvent(
                App.appContext(),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
        }
    }

    /**
     * Logs only on the change from disabled to enabled, but always sets the flag and rebinds
     * pages.
     */
    fun enableAndRefresh() {
        if (!mAdapter.enabled) {
            EventLogger2.logEvent(
                context,
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
        }
        mAdapter.enabled = true
        refreshPages()
    }

    /**
     * Applies transform to the internal card's extra, starting from a default InternalExtra when
     * none is set, and stores the result on the card. updateSettings also switches the recorder's
     * audio source; refresh rebinds just the internal card.
     */
    fun updateInternalAudioOptions(
        updateSettings: Boolean,
        refresh: Boolean,
        transform: (HomeAdapter.InternalExtra) -> HomeAdapter.InternalExtra
    ) {
        val item = internalItem ?: return
        val updated = transform(item.actionType ?: HomeAdapter.InternalExtra())

        item.actionType = updated

        if (updateSettings) {
            // A true enableMicrophone picks the source that mixes in the microphone; false picks
            // internal audio alone.
            val audioSource = if (updated.enableMicrophone)
                AudioSource.InternalAudioWithMicrophone
            else
                AudioSource.InternalAudio

            AudioRecordManager.changeAudioSource(audioSource, RecordMode.Internal)
        }

        if (refresh) {
            // Calls can arrive from flow collectors before the pager exists, so the rebind is
            // skipped then.
            if (::pager.isInitialized) {
                // Posted so the index lookup and rebind run after any pending layout pass on the
                // pager.
                pager.post {
                    val index = findPageIndex(RecordMode.Internal)
                    if (index != -1) {
                        mAdapter.notifyDataItemChanged(index)
                    }
                }
            }
        }
    }

    /**
     * Must be called once before the other methods; it sets the pager, indicator and card fields
     * they depend on.
     */
    fun attachTo(containerView: ViewGroup, hostActivity: MainActivity) {
        hostActivityRef = WeakReference(hostActivity)
        val screenHeight = ScreenMetrics.height()
        container = containerView
        // The root is inflated against containerView but added by hand on the next lines, so the
        // binding is ready before the banner fragment targets its container.
        val rootView = X2CFactory.inflate(
            R.layout.fragment_home,
            context,
            containerView
        )
        binding = FragmentHomeBinding.bind(rootView)
        containerView.addView(rootView)
        // With transcription enabled, a banner fragment goes into the top container, and margins
        // are sized so it and the pager fit.
        if (Settings2.isTranscribeEnabled()) {
            val bannerFragment = LiveTranscribeBannerFragment()
            val fragmentManager =
                hostActivity.supportFragmentManager
            // commitAllowingStateLoss lets the add go through even after the activity has saved
            // its state.
            fragmentManager.beginTransaction().add(
                R.id.live_transcribe_banner_container,
                bannerFragment
            ).commitAllowingStateLoss()
            val binding = binding
            if (binding != null) {
                val topMargin = DimenUtils.pixelSize(R.dimen.dp_10, hostActivity)
                val buttonSize = DimenUtils.pixelSize(R.dimen.dp_32, hostActivity)
                // Example: content height 100 px, button 96 px, top margin 30 px gives space (100
                // - 66) / 2 = 17, and bottomMargin below is (192 - 30 + 17) / 2 = 89, which is at
                // least 17, so the margins are applied. A negative space is clamped to 0.
                var space = (DisplayUtils.contentHeight(hostActivity) - (buttonSize - topMargin)) / 2
                if (space < 0) {
                    space = 0
                }
                val bottomMargin = (buttonSize * 2 - topMargin + space) / 2
                if (bottomMargin >= space) {
                    val topBar = binding.liveTranscribeBannerContainer
                    val params = topBar.layoutParams as? ViewGroup.MarginLayoutParams
                    if (params != null) {
                        params.topMargin = topMargin
                        params.bottomMargin = bottomMargin
                        val pagerContainer = binding.viewPagerContainer
                        val pagerParams = pagerContainer.layoutParams as? ViewGroup.MarginLayoutParams
                        if (pagerParams != null) {
                            val margin = DimenUtils.pixelSize(R.dimen.dp_16, hostActivity)
                            val threshold = DeviceInfo.dp(640)
                            // Wide screens scale the pager's top margin with width; for example
                            // width 2400 px, threshold 1920 px and margin 48 px give 2400 * 48 /
                            // 1920 = 60.
                            if (ScreenMetrics.width() > threshold) {
                                val scaled = ((ScreenMetrics.width() * margin).toFloat() / threshold).toInt()
                                LogUtils2.log("HomeView attach adjust for x large screen $scaled")
                                pagerParams.topMargin = scaled
                            } else {
                                pagerParams.topMargin = margin
                            }
                            pagerContainer.layoutParams = pagerParams
                            topBar.layoutParams = params
                        }
                    }
                }
            }
        }

        pager = rootView.findViewById(R.id.viewPager)
        // Keeps two pages on each side built, so the peeking neighbours are already laid out.
        pager.offscreenPageLimit = 2

        val ratio = ScreenMetrics.height().toFloat() / ScreenMetrics.width()
        // Taking the larger of ratio and its inverse makes the check the same in portrait and
        // landscape; a 1280 x 1024 screen gives 1.25 and passes.
        val aspect = ratio.coerceAtLeast(1 / ratio)
        if (DisplayUtils.isTablet() && aspect < 1.3) {
            LogUtils2.log(StringDecoder.decode("", ""))
            // Square-ish tablets get side margins of a sixth of the screen height, and clipping is
            // turned off up the tree so neighbour pages still draw in the margins.
            val margin = screenHeight / 6
            val group = pager.parent as? ViewGroup
            if (group != null) {
                val params = group.layoutParams as? ViewGroup.MarginLayoutParams
                if (params != null) {
                    params.marginStart = margin
                    params.marginEnd = margin
                    pager.clipChildren = false
                    group.clipChildren = false
                    (group.parent as? ViewGroup)?.clipChildren = false
                    group.layoutParams = params
                    val parentView = group.parent as? ViewGroup
                    // Posted so getHitRect reads the group's bounds after layout; the parent then
                    // forwards touches in that area to the group.
                    parentView?.post {
                        val bounds = Rect()
                        group.getHitRect(bounds)
                        parentView.touchDelegate = ExpandedTouchDelegate(bounds, group)
                    }
                    LogUtils2.log("HomeView attach adjust target layout params = $params")
                }
            }
        } else {
            LogUtils2.log(StringDecoder.decode("", ""))
        }

        indicator = rootView.findViewById(R.id.indicator)
        guideContainer = rootView.findViewById(R.id.guide_container)
        LogUtils2.log("HomeView initView $this")

        // Type codes 1, 2, 3, 4 and 6 must match RecordMode.code, because findPageIndex finds a
        // mode's page by comparing item.type with mode.code.
        customItem = HomeItem(
            1,
            R.drawable.ic_home_custom,
            Settings2.modeTitle(1, context),
            "",
            Settings2.formatName(Settings2.outputFormat()).uppercase(Locale.ROOT),
            Settings2.currentChannelText(context = context),
            Settings2.sampleRateText(context = context),
            Settings2.bitrateText(Settings2.bitrate())
        )
        standardItem = HomeItem(
            2,
            R.drawable.ic_home_standard,
            Settings2.modeTitle(2, context),
            context.getString(2131887385),
            Settings2.formatName(Settings2.outputFormat()).uppercase(Locale.ROOT),
            Settings2.channelText(1, context),
            Settings2.sampleRateText(44100, context = context),
            Settings2.bitrateText(128000)
        )
        musicItem = HomeItem(
            3,
            R.drawable.ic_home_music,
            Settings2.modeTitle(3, context),
            context.getString(2131887337),
            Settings2.formatName(Settings2.outputFormat()).uppercase(Locale.ROOT),
            Settings2.channelText(2, context),
            Settings2.sampleRateText(44100, context = context),
            Settings2.bitrateText(128000)
        )
        meetingsItem = HomeItem(
            4,
            R.drawable.ic_home_meetings,
            Settings2.modeTitle(4, context),
            context.getString(2131887330),
            Settings2.formatName(Settings2.outputFormat()).uppercase(Locale.ROOT),
            Settings2.channelText(2, context),
            Settings2.sampleRateText(44100, context = context),
            Settings2.bitrateText(256000)
        )
        if (Settings2.internalAudioSupported) {
            internalItem = HomeItem(
                6,
                R.drawable.ic_home_internal,
                Settings2.modeTitle(6, context),
                if (!Settings2.isTranscribeEnabled()) context.getString(2131886571) else "",
                Settings2.formatName(Settings2.outputFormat()).uppercase(Locale.ROOT),
                Settings2.channelText(1, context),
                Settings2.sampleRateText(44100, context = context),
                Settings2.bitrateText(256000)
            )
        }

        // The cast relies on the pager's first child being its internal RecyclerView. Equal side
        // padding with clipToPadding off lets neighbouring pages show at the edges.
        val cx = pager.getChildAt(0) as RecyclerView
        val pd = cx.context.resources.getDimensionPixelSize(R.dimen.dp_42)
        cx.setPadding(pd, 0, pd, 0)
        cx.clipToPadding = false

        pager.adapter = mAdapter
        // pageCount is set to the size of the list handed to the adapter, and onPageResume later
        // compares it with both list sizes to tell which one is in use.
        if (Settings2.customModeEnabled) {
            pageCount = listIncludeCustom.size
            mAdapter.setData(listIncludeCustom)
            // Starts on the saved mode's page without animation; -1 leaves the pager where it is.
            val sIndex = startIndex
            if (sIndex != -1) {
                pager.setCurrentItem(sIndex, false)
                startIndex
            }
        } else {
            pageCount = listWithoutCustom.size
            mAdapter.setData(listWithoutCustom)
            val sIndex = startIndex
            if (sIndex != -1) {
                pager.setCurrentItem(sIndex, false)
            }
        }
        // Transformers are applied in the order added: scaling, a 10 dp margin between pages, then
        // the alpha change.
        val transformer = CompositePageTransformer()
        transformer.addTransformer(ScalePageTransformer())
        transformer.addTransformer(MarginPageTransformer(DeviceInfo.dp(10)))
        transformer.addTransformer(AlphaPageTransformer())
        pager.setPageTransformer(transformer)

        indicator.setViewPager(pager)
        // Runs in the activity's lifecycle scope, so it is cancelled with the activity.
        hostActivityRef.get()?.let { activity ->
            activity.lifecycleScope.launch {
                checkForciblyVisible()
            }
        }

        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                projectionState.value = position
            }
        })

        if (DeviceInfo.isLargeScreen(hostActivity)) {
            (binding?.viewPagerContainer?.layoutParams as? ViewGroup.MarginLayoutParams)
                ?.let {
                    it.topMargin = context.resources.getDimensionPixelSize(R.dimen.dp_5)
                    binding?.viewPagerContainer?.layoutParams = it
                }

            val indicatorParams = indicator.layoutParams as ConstraintLayout.LayoutParams
            indicatorParams.topMargin = context.resources.getDimensionPixelSize(R.dimen.dp_10)
            indicatorParams.bottomMargin = context.resources.getDimensionPixelSize(R.dimen.dp_10)
            indicator.layoutParams = indicatorParams

            (binding?.liveTranscribeBannerContainer?.layoutParams as? ViewGroup.MarginLayoutParams)
                ?.let {
                    it.topMargin = context.resources.getDimensionPixelSize(R.dimen.dp_1)
                    binding?.liveTranscribeBannerContainer?.layoutParams = it
                }
        }

        hostActivityRef.get()?.let { activity ->
            activity.lifecycleScope.launch {
                LogUtils2.log(StringDecoder.decode("", ""))
                // Every collector below uses flowWithLifecycle, so it stops while the activity is
                // below STARTED and restarts when it comes back.
                val lifecycle = hostActivityRef.get()?.lifecycle
                if (lifecycle != null) {
                    launch {
                        // While the mode is Internal, each new emission refreshes the internal
                        // card from the saved audio source without writing settings back.
                        AudioRecordManager.recordModeState.asStateFlow()
                            .flowWithLifecycle(lifecycle)
                            .filter { mode -> mode == RecordMode.Internal }
                            .map { Settings2.audioSource() }
                            .collectLatest {
                                updateInternalAudioOptions(false, true, ModeCopyFunction(Settings2.audioSource() == AudioSource.InternalAudioWithMicrophone))
                            }
                    }
                    launch {
                        // Each page change triggers a full rebind, but only while the adapter asks
                        // for it and the container is visible.
                        projectionState.flowWithLifecycle(lifecycle)
                            .collectLatest {
                                if (mAdapter.refreshOnPageChange) {
                                    val containerView = container
                                    if (containerView != null && containerView.visibility == View.VISIBLE) {
                                        mAdapter.refreshOnPageChange = true
                                        mAdapter.pageChanged = true
                                        refreshPages()
                                    }
                                }
                            }
                    }
                    launch {
                        // Projection results come from a channel, so each one is consumed once;
                        // repeats are dropped and the result is stored inverted as
                        // permissionDenied on the internal card.
                        AudioRecordManager.projectionStates.receiveAsFlow()
                            .flowWithLifecycle(lifecycle)
                            .distinctUntilChanged()
                            .collectLatest { state ->
                                LogUtils2.log("HomeView get projection state $state")
                                updateInternalAudioOptions(false, true) { extra ->
                                    extra.copy(permissionDenied = !state)
                                }
                            }
                    }
                    launch {
                        // Every billing state emission rebinds all pages.
                        StatusMonitor.premiumState.asStateFlow()
                            .flowWithLifecycle(lifecycle)
                            .collectLatest {
                                LogUtils2.log(
                                    StringDecoder.decode(
                                        "Om8gZQJpKndsYlt1J3QLbxhoQmQzdgJjNkMFbjplWnQhdCx0IXMcdC10UiAhbwhsCWMWTDd0DnN0",
                                        "SjT9SqYs"
                                    )
                                )
                                refreshPages()
                            }
                    }
                }
            }
        }
    }

    /**
     * Acts only on the change from enabled to disabled, so repeated calls neither log nor refresh
     * again.
     */
    fun disableAndRefresh() {
        if (mAdapter.enabled) {
            mAdapter.enabled = false
            EventLogger2.logEvent(
                context,
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
            refreshPages()
        }
    }

    /**
     * Returns -1 only when the pager is missing. Otherwise it scans one full cycle of positions
     * forward from the current item and returns whichever copy of the match is nearer. When no
     * item matches, the scan ends at startPosition + size and the comparison returns startPosition
     * itself.
     */
    fun findPageIndex(mode: RecordMode): Int {
        if (::pager.isInitialized) {
            var startPosition = pager.currentItem
            if (startPosition == 0) {
                // a page near the middle of the looping page range
                startPosition = 1073741823 - 1073741823 % pageCount
            }
            var foundPosition = startPosition
            while (foundPosition < mAdapter.data.size + startPosition) {
                val item = mAdapter.getItem(foundPosition)
                if (item != null && item.type == mode.code) {
                    break
                }
                foundPosition++
            }
            // Let d be the forward distance; the right side works out to size - d. Example: size
            // 5, current 100, match at 104 gives d 4 against 1, so 99 is returned; a match at 101
            // gives d 1 against 4, so 101 is returned.
            return if (foundPosition - startPosition > startPosition - (foundPosition - mAdapter.data.size)) {
                foundPosition - mAdapter.data.size
            } else {
                foundPosition
            }
        }
        LogUtils2.log(StringDecoder.decode("", ""))
        return -1
    }

    /**
     * Modes other than Internal, Transcribe and Custom are always kept; those three are kept only
     * when their feature is on. Each kept mode's page is rebound, and one position can be notified
     * more than once.
     */
    fun refreshPages() {
        if (!::pager.isInitialized) return
        val enabledModes: List<RecordMode> =
            RecordMode.values().filter {
                !(it == RecordMode.Internal || it == RecordMode.Transcribe || it == RecordMode.Custom) ||
                    (Settings2.internalAudioSupported && it == RecordMode.Internal) ||
                    (Settings2.isTranscribeEnabled() && it == RecordMode.Transcribe) ||
                    (Settings2.customModeEnabled && it == RecordMode.Custom)
            }
        enabledModes.map(::findPageIndex)
            .forEach {
                if (it >= 0) {
                    mAdapter.notifyDataItemChanged(it)
                }
            }
    }

    /**
     * Rebuilds card data only when needsReload is set, and clears the flag first so the rebuild
     * runs once.
     */
    fun onPageResume(reportEvents: Boolean) {
        if (needsReload) {
            needsReload = false
            val custom = customItem
            custom.tag = Settings2.formatName(Settings2.outputFormat()).uppercase(Locale.ROOT)
            custom.badge = Settings2.currentChannelText(context = context)
            custom.label = Settings2.sampleRateText(context = context)
            custom.extra = Settings2.bitrateText(Settings2.bitrate())
            standardItem.tag = Settings2.formatName(Settings2.outputFormat()).uppercase(Locale.ROOT)
            musicItem.tag = Settings2.formatName(Settings2.outputFormat()).uppercase(Locale.ROOT)
            meetingsItem.tag = Settings2.formatName(Settings2.outputFormat()).uppercase(Locale.ROOT)
            internalItem?.let {
                it.tag = Settings2.formatName(Settings2.outputFormat()).uppercase(Locale.ROOT)
            }
            val mode = Settings2.currentRecordMode()
            // When pageCount still shows the list without the custom card but custom mode is now
            // on, the adapter switches to the longer list. The position moves up by one because
            // the custom card is inserted at the front.
            if (pageCount == listWithoutCustom.size && Settings2.customModeEnabled) {
                pageCount = listIncludeCustom.size
                val position = pager.currentItem + 1
                // The adapter is detached before the new data is set and then reattached, so the
                // pager rebinds every page and keeps the chosen position.
                pager.adapter = null
                mAdapter.setData(listIncludeCustom)
                pager.adapter = mAdapter
                pager.setCurrentItem(position, false)
                // Reattaching the indicator lets it read the new page count.
                indicator.setViewPager(pager)
                indicator.requestLayout()
            } else {
                val position = pager.currentItem
                pager.adapter = null
                if (pageCount == listWithoutCustom.size) {
                    mAdapter.setData(listWithoutCustom)
                } else {
                    mAdapter.setData(listIncludeCustom)
                }
                pager.adapter = mAdapter
                pager.setCurrentItem(position, false)
            }
            AudioRecordManager.setRecordMode(mode)
            // Jumps to the saved mode's page once the data has been rebuilt.
            scrollToStart()
        }
        if (reportEvents) {
            reportRecorderStatus()
            notifyIfBannerAttached()
        }
        val active = StatusMonitor.isActive()
        // && binds tighter than ||: a refresh happens when the active state differs from
        // lastActive, or when snapshots are not ignored and it differs from activeSnapshot.
        if (active != mAdapter.lastActive || !mAdapter.ignoreSnapshot && active != mAdapter.activeSnapshot) {
            if (reportEvents && StatusMonitor.isActive()) {
                RecorderUtils.logPending(StringDecoder.decode("", ""))
            }
            refreshPages()
        }
    }

    /**
     * Acts only when the activity's selected tab is 0; the 200 ms delay gives the pager time after
     * the data swap before the move.
     */
    fun scrollToStart() {
        val activity = hostActivityRef.get() ?: return
        val startBarIndex = activity.selectedTab
        if (startBarIndex == 0) {
            val startPageIndex = startIndex
            if (pager.currentItem != startPageIndex) {
                pager.postDelayed({ pager.currentItem = startPageIndex }, 200L)
            }
        }
    }

    /**
     * Forwards touches that start inside hitRect to delegateView and keeps forwarding them for the
     * rest of the gesture.
     */
    class ExpandedTouchDelegate(
        private val hitRect: Rect,
        private val delegateView: ViewGroup
    ) :
        TouchDelegate(hitRect, delegateView) {
        private var insideTouch = false
        private val touchSlop = ViewConfiguration.get(delegateView.context).scaledTouchSlop
        /**
         * hitRect grown by touchSlop on each side, so a drag that starts inside can drift slightly
         * past the edge.
         */
        private val expandedRect: Rect = Rect(hitRect).apply { inset(-touchSlop, -touchSlop) }

        /**
         * Returns false for touches it does not claim, so the parent handles them. For claimed
         * ones it changes the event's coordinates in place and returns the delegate's dispatch
         * result.
         */
        override fun onTouchEvent(event: MotionEvent): Boolean {
            val x = event.x.toInt()
            val y = event.y.toInt()
            val hit: Boolean
            var inside = true
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    // Whether ACTION_DOWN falls inside hitRect decides if the rest of the gesture
                    // is forwarded.
                    hit = hitRect.contains(x, y)
                    insideTouch = hit
                }

                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_DOWN, MotionEvent.ACTION_POINTER_UP -> {
                    hit = insideTouch
                    // Once the pointer leaves the expanded bounds, the event is still sent but
                    // moved outside the delegate.
                    if (hit && !expandedRect.contains(x, y)) {
                        inside = false
                    }
                }

                MotionEvent.ACTION_CANCEL -> {
                    hit = insideTouch
                    // Tracking ends on cancel, but the cancel itself is still forwarded so the
                    // delegate can reset.
                    insideTouch = false
                }

                else -> hit = false
            }
            if (hit) {
                if (inside) {
                    // Only x is scaled: for example x 300 becomes 200, and y is unchanged.
                    event.setLocation(event.x * 2 / 3, event.y)
                } else {
                    // Moves the event to negative coordinates, outside the delegate's bounds, so
                    // it treats the pointer as having left.
                    event.setLocation(-(touchSlop * 2).toFloat(), -(touchSlop * 2).toFloat())
                }
                return delegateView.dispatchTouchEvent(event)
            }
            return false
        }
    }

    companion object {

        // when set, the next onPageResume call rebuilds the home items
        @JvmField
        var needsReload = false

        /**
         * Size of the list last given to the adapter; it starts at 4 and is shared by every
         * HomeView.
         */
        @JvmField
        var pageCount = 4

        /**
         * Logs one event per known mode code (1, 2, 3, 4 or 6, the same codes as the cards); any
         * other code logs nothing. The pending log after it runs regardless of mode.
         */
        @JvmStatic
        fun reportRecorderStatus() {
            when (Settings2.currentRecordMode().code) {
                1 -> {
                    EventLogger2.logEvent(
                        App.appContext(),
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                }

                2 -> {
                    EventLogger2.logEvent(
                        App.appContext(),
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                }

                3 -> {
                    EventLogger2.logEvent(
                        App.appContext(),
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                }

                4 -> {
                    EventLogger2.logEvent(
                        App.appContext(),
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                }

                6 -> {
                    EventLogger2.logEvent(
                        App.appContext(),
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                }
            }
            if (Settings2.shouldReportStatus()) {
                RecorderUtils.logPending(StringDecoder.decode("", ""))
            }
        }
    }

}
