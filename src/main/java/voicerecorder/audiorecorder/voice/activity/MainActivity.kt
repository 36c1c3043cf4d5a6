/*
 * Runs the main screen, which switches between a home page and a recordings list and routes
 * recording, import, search and multi-select actions. createContentView inflates the layout and
 * keeps both bindings. initViews adds the HomeView and PlaylistView and registers the instance in
 * the companion. initData starts background tag work and handles the launch intent, and
 * initListeners wires the bar, the header and back handling. Tile, widget and launcher-shortcut
 * starts arrive as static flags that handleIntent reads, clears and turns into a start task after
 * a record-permission request. A recording is started by building an AuthorizeChain of
 * interceptors and passing this activity as its permission host.
 */
package voicerecorder.audiorecorder.voice.activity

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.autorecord.AutoRecordPermissionHelper
import app.base.BaseActivity
import app.callbacks2.HomePopupCallback
import app.callbacks2.MainActivityAction2
import app.callbacks2.MainActivityBooleanAction
import app.callbacks2.MainActivityTask
import app.callbacks2.StartRecordingCallback
import app.dialog.ForciblyPauseDialog
import app.callbacks2.MainDialogPostCoroutine
import app.clicks.ClickDispatcher
import app.dialog.QuitAdDialog
import app.dispatch.ViewTaskRunnable
import app.dialog.ImportMethodDialog
import app.dispatch.ClickHandler2
import app.dispatch2.CallbackDispatcher
import app.popup.HomePopup
import com.solnedex.x2c.X2CFactory
import authorize.AuthorizeChain
import authorize.ClickSource
import app.audio.chunk.AudioEntity
import app.recording.model.ForciblyPauseBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import playlist.HomeView
import playlist.MainViewModel
import playlist.PlaylistView
import playlist.search.SearchAudioEntityFragment
import strings.StringDecoder
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.ActivityMainBinding
import voicerecorder.audiorecorder.voice.databinding.ViewMainHeaderBinding
import voicerecorder.audiorecorder.voice.service.RecordTileService
import voicerecorder.audiorecorder.voice.service.WidgetReceiver
import voicerecorder.audiorecorder.voice.util.ActivityStack
import voicerecorder.audiorecorder.voice.util.BackgroundExecutors
import voicerecorder.audiorecorder.voice.util.BitrateHelper
import voicerecorder.audiorecorder.voice.util.FileUtil
import voicerecorder.audiorecorder.voice.util.OpenDocumentContract
import voicerecorder.audiorecorder.voice.dialogmanager.DialogManager
import voicerecorder.audiorecorder.voice.service.RecorderService
import voicerecorder.audiorecorder.voice.util.RecordMode
import voicerecorder.audiorecorder.voice.util.RecordingGate
import voicerecorder.audiorecorder.voice.util.RecorderConfig
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import waveform.RecordingStateCache
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Acts as the AuthorizeChain permission host: permission results, loading, dialog state and the
 * denied case come back through the overrides further down.
 */
class MainActivity : BaseActivity(), View.OnClickListener, AuthorizeChain.PermissionHost {

    /**
     * Both bindings are set in createContentView. Methods that need them return early, or skip
     * through safe calls, while they are null.
     */
    var activityBinding: ActivityMainBinding? = null
    @JvmField var headerBinding: ViewMainHeaderBinding? = null
    var homeFragment: HomeView? = null
    var playlistView: PlaylistView? = null
    /**
     * Read-only aliases: recordingPresenter is the list view and playlistPresenter is the home
     * view.
     */
    val recordingPresenter: PlaylistView? get() = playlistView
    val playlistPresenter: HomeView? get() = homeFragment
    /**
     * Built on first access by MainActivityAction2 with selector 0. The JvmName keeps this getter
     * apart from getViewModel() below.
     */
    @get:JvmName("viewModelValue")
    val viewModel: MainViewModel by lazy(MainActivityAction2(this, 0) as () -> MainViewModel)

    // Import from the device: the picked file goes to CallbackDispatcher.onResult (List tab, PostImportUri)
    @Suppress("UNCHECKED_CAST")
    val importLauncher = registerForActivityResult(OpenDocumentContract(), CallbackDispatcher(this, 0) as ActivityResultCallback<Uri?>)

    /**
     * 0 is the home page and 1 the list. switchTab turns any other value into 0, and selectedTab
     * and pageIndex read the same field.
     */
    var currentTab = 0
    val selectedTab: Int get() = currentTab
    val pageIndex: Int get() = currentTab
    // The search page's state, set by PlaylistView.showSearchPage
    var isSearchVisible: Boolean
        get() = viewModel.isSearching
        @JvmName("setSearchVisibleFlag") set(value) { viewModel.isSearching = value }
    /**
     * Set only by enterMultiChoose and cleared only by closeSearchOrMode.
     */
    private var multiChoose = false

    var settingsPopup: Any? = null
    var retryClick = false
    /**
     * Cleared by updateSettingsIcon.
     */
    @JvmField var showingSettingsTip = false
    var keyboardWasShown = false
    var skipKeyboardCheck = false
    /**
     * Written by setDialogShown, the PermissionHost callback.
     */
    @JvmField var isDialogShowing = false
    @JvmField var isPopupShowing = false
    @JvmField var isExiting = false
    @JvmField var isOptionAccepted = false
    var promptAccepted = false
    var pendingStateRestore = false
    /**
     * Cleared in onRequestPermissionsResult whenever a permission result arrives.
     */
    var requesting = false
    var pendingOnboarding = false
    var isPlayPending = false
    var playlistPending = false
    var searchPending = false
    var ignoreNextUpdate = false
    var proUpgradeInProgress = false
    var settingsPending = false
    var isPermissionGuideShowing = false
    var isNotificationGuideShowing = false
    @JvmField var tileDialogShown = false
    @JvmField var rateShown = false
    var freeSpaceType1Shown = false
    var freeSpaceType2Shown = false
    var freeSpaceType3Shown = false
    var freeSpaceType4Shown = false
    var freeSpaceType6Shown = false

    override fun createContentView(): View {
        // X2CFactory inflates activity_main and the result is bound, so the binding wraps that
        // tree instead of inflating its own.
        val binding = ActivityMainBinding.bind(X2CFactory.inflate(R.layout.activity_main, this))
        activityBinding = binding
        // The header binding is bound to the parent of layout_normal, so layout_normal must sit
        // directly inside the header's root. The !! throws if that id is missing from the layout.
        headerBinding = ViewMainHeaderBinding.bind(binding.root.findViewById<View>(R.id.layout_normal)!!.parent as View)
        return binding.root
    }

    override fun initViews() {
        val binding = activityBinding ?: return
        val home = HomeView(this)
        binding.layoutHome.addView(home)
        home.attachTo(home, this)
        homeFragment = home
        val list = PlaylistView(this)
        binding.layoutList.addView(list)
        list.initView(list)
        playlistView = list
        // The companion's instance is set here and cleared in onDestroy only if it still points at
        // this activity, so an older screen's destroy does not wipe a newer one.
        instance = this
        started = true
        // The launch intent may choose the starting tab; without that extra the screen opens on 0,
        // the home page.
        switchTab(intent.getIntExtra(StringDecoder.decode("", ""), 0))
    }

    override fun initData() {
        // Fresh install: the built-in tags are written, then the tag state follows them
        BackgroundExecutors.executor.execute(MainActivityTask(this, 1))
        // The first intent is handled here; later ones arrive through onNewIntent.
        handleIntent(intent)
    }

    override fun initListeners() {
        val binding = activityBinding ?: return
        // The bar and header views share this activity's onClick, which tells them apart by
        // identity. Sort has its own handler.
        binding.containerHome.setOnClickListener(this)
        binding.containerPlay.setOnClickListener(this)
        binding.ivSearch.setOnClickListener(this)
        binding.ivSort.setOnClickListener(ClickHandler2(this, 7))
        binding.checkbox.setOnClickListener(this)
        headerBinding?.let {
            it.ivSettings.setOnClickListener(this)
            it.ivSubscribe.setOnClickListener(this)
            it.ivMore.setOnClickListener(this)
        }
        // Added with this activity as lifecycle owner, so the callback takes effect only while the
        // activity is started and is dropped when it is destroyed.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = onBack()
        })
    }

    // Back closes the search page, then the list's multi-select, else asks before leaving the app.
    private fun onBack() {
        val search = supportFragmentManager.findFragmentById(R.id.container_search) as? SearchAudioEntityFragment
        // The search page is found by what sits in container_search, not by isSearchVisible. It
        // closes through a click sent to its own dispatcher (selector 2) on its root view.
        when {
            search != null -> ClickDispatcher(search, 2).onClick(search.requireView())
            isEditing() -> closeSearchOrMode()
            else -> {
                val dialog = QuitAdDialog()
                @Suppress("UNCHECKED_CAST")
                dialog.resultCallback = MainActivityBooleanAction(this, 2) as (Boolean) -> Unit
                // The answer goes to MainActivityBooleanAction with selector 2.
                dialog.show(supportFragmentManager, StringDecoder.decode("", ""))
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A null intent changes nothing. Otherwise the intent replaces getIntent(), so later reads
        // see its extras.
        if (intent != null) {
            setIntent(intent)
            // Unlike the first launch, a missing tab extra keeps the current tab instead of going
            // home.
            switchTab(intent.getIntExtra(StringDecoder.decode("", ""), currentTab))
            handleIntent(intent)
        }
    }

    // Imports, tile, widget and launcher-shortcut starts that reach the main screen.
    private fun handleIntent(intent: Intent) {
        ViewTaskRunnable(this, 6).run()
        // Each source flag is read and then cleared at once, so one tile, shortcut or widget start
        // is acted on by a single intent and not again on the next.
        val tile = RecordTileService.launchedFromTile
        val shortcut = ShortCutActivity.mainLaunchPending
        val widget = WidgetReceiver.launchPending || openedFromWidget
        RecordTileService.launchedFromTile = false
        ShortCutActivity.mainLaunchPending = false
        WidgetReceiver.launchPending = false
        openedFromWidget = false
        // An ordinary launch stops here and leaves widgetStartPending untouched.
        if (!tile && !shortcut && !widget) return
        // Auto-record (AutoRecordInit) waits while this start is pending; the start tasks clear it
        widgetStartPending = true
        // A shortcut goes its own way unless the tile flag is also set, and the tile wins over the
        // widget. Example: tile plus shortcut runs TileStartTask; shortcut plus widget goes to
        // shortcutRequirePermission; widget alone runs WidgetStartTask.
        if (shortcut && !tile) return shortcutRequirePermission()
        lifecycleScope.launch {
            // The Boolean result is handed to the start task, which runs whether the result is
            // true or false.
            val granted = AutoRecordPermissionHelper.requestRecordPermission(this@MainActivity, null)
            if (tile) runTask(TileStartTask(granted, this@MainActivity, null))
            else runTask(WidgetStartTask(granted, this@MainActivity, null))
        }
    }

    // The launcher shortcut's start: with the record permissions held ShortcutStartTask starts recording; else they are
    // asked for, and a granted answer runs ShortcutPermissionTask with the record flow's start (MainActivityAction2 2).
    private fun shortcutRequirePermission() {
        // Both RECORD_AUDIO and the permission named by RecorderConfig must be held to skip the
        // request.
        val held = RecorderUtils.hasPermission(this, android.Manifest.permission.RECORD_AUDIO) &&
            RecorderUtils.hasPermission(this, RecorderConfig.getLazyStringQ())
        // On a refused request widgetStartPending is reset here, because no start task will run to
        // clear it.
        lifecycleScope.launch {
            if (held) runTask(ShortcutStartTask(this@MainActivity, null))
            else if (AutoRecordPermissionHelper.requestRecordPermission(this@MainActivity, null))
                runTask(ShortcutPermissionTask(MainActivityAction2(this@MainActivity, 2), null))
            else widgetStartPending = false
        }
    }

    /**
     * Calls the task with this scope and the current continuation. If it returns
     * COROUTINE_SUSPENDED, the caller stays suspended until the task resumes that continuation;
     * any other value completes the call at once.
     */
    private suspend fun CoroutineScope.runTask(task: Function2<Any?, Any?, Any?>) {
        suspendCoroutineUninterceptedOrReturn<Any?> { task.invoke(this, it) }
    }

    override fun onClick(v: View?) {
        val binding = activityBinding ?: return
        val header = headerBinding
        // Views are matched by identity, top to bottom, and any view not matched goes to the
        // list's own onClick.
        when (v) {
            binding.containerHome -> switchTab(0)
            binding.containerPlay -> switchTab(1)
            binding.ivSearch -> setSearchVisible(true)
            binding.checkbox -> {
                // The select-all box flips its own selected state and passes the new value to the
                // list, which selects or clears every item.
                v.isSelected = !v.isSelected
                playlistView?.selectAllItems(v.isSelected)
            }
            header?.ivSettings -> startActivity(Intent(this, SettingsActivity::class.java))
            // 1 is the source value passed to SubscribeActivity's launcher.
            header?.ivSubscribe -> SubscribeActivity.Launcher.start(this, 1)
            header?.ivMore -> HomePopup(this, HomePopupCallback { openHomeItem(it) }).showAsDropDown(v)
            // The search page's import button
            else -> playlistView?.onClick(v)
        }
    }

    // HomePopup items: 0 import, 1 Google Drive, 2 trash.
    fun openHomeItem(item: Int) {
        when (item) {
            // Any item other than 0 and 1 opens the trash, not only 2.
            0 -> showPermissionDialog(false)
            1 -> openGoogleManage(0)
            else -> startActivity(Intent(this, TrashActivity::class.java))
        }
    }

    /**
     * Any tab value other than 1 selects the home page; for example, switchTab(5) shows home.
     * Search and sort are shown only on the list tab.
     */
    fun switchTab(tab: Int, anim: Boolean = false, mask: Int = 0) {
        val binding = activityBinding ?: return
        currentTab = if (tab == 1) 1 else 0
        binding.layoutHome.visibility = if (currentTab == 0) View.VISIBLE else View.GONE
        binding.layoutList.visibility = if (currentTab == 1) View.VISIBLE else View.GONE
        binding.ivHome.isSelected = currentTab == 0
        binding.ivPlaylist.isSelected = currentTab == 1
        binding.ivSearch.visibility = if (currentTab == 1) View.VISIBLE else View.GONE
        binding.ivSort.visibility = if (currentTab == 1) View.VISIBLE else View.GONE
        // Switching to home resumes the home view's page; switching to the list refreshes its
        // empty view.
        if (currentTab == 0) homeFragment?.onPageResume(true) else refreshPlaylist()
    }

    fun selectTab(tab: Int) = switchTab(tab)

    fun getViewModel(): MainViewModel = viewModel

    /**
     * Reports the multi-select state, during which the list's action panel is up.
     */
    fun isBottomPanelVisible(): Boolean = multiChoose

    // Multi-select of the list: select-all box in the list bar, the action panel in the list.
    fun enterMultiChoose() {
        multiChoose = true
        activityBinding?.let {
            // Search and sort are hidden while selecting. closeSearchOrMode restores them by
            // re-running switchTab.
            it.checkbox.visibility = View.VISIBLE
            it.ivSort.visibility = View.GONE
            it.ivSearch.visibility = View.GONE
        }
        playlistView?.setIfMultiChooseMode(true)
        playlistView?.refreshSelectionState(true)
        // Called here so the header shows the current count as soon as the mode opens.
        updateSelectionUi()
    }

    fun updateSelectionUi() {
        val list = playlistView ?: return
        val vm = PlaylistView.getMainViewModel(list)
        val selected = vm.selectedAudios().size
        // The count is formatted into a string resource. The select-all box is marked only if at
        // least one item is picked and every item is. Example: 3 of 3 marks it, 2 of 3 does not,
        // and 0 of 0 does not.
        activityBinding?.tvHeaderTitle?.text = getString(2131886308, selected.toString())
        activityBinding?.checkbox?.isSelected = selected > 0 && selected == vm.itemCount()
    }

    fun setSearchVisible(visible: Boolean) {
        isSearchVisible = visible
        val list = playlistView
        // Showing the page is left to PlaylistView and returns before the hide steps below.
        if (visible && list != null) {
            PlaylistView.showSearchPage(list)
            return
        }
        supportFragmentManager.findFragmentById(R.id.container_search)?.let {
            // commitAllowingStateLoss lets the removal go through even after the state has been
            // saved, at the cost of losing it if that state is restored.
            supportFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }
        // Puts back the bottom bar and the header that the search page hides.
        activityBinding?.containerPlay?.visibility = View.VISIBLE
        headerBinding?.layoutNormal?.visibility = View.VISIBLE
        // As the import step (ImportStepCoroutine) does: the list takes its updates again
        viewModel.setFilterMode(MainViewModel.FilterMode.Normal)
    }

    // Leaves the search page and the multi-select mode of the list.
    fun closeSearchOrMode() {
        // Search is closed first, then multi-select; either may be active without the other.
        if (isSearchVisible) setSearchVisible(false)
        if (multiChoose) {
            multiChoose = false
            activityBinding?.checkbox?.visibility = View.GONE
            activityBinding?.tvHeaderTitle?.setText(R.string.app_name)
            playlistView?.setIfMultiChooseMode(false)
            playlistView?.refreshSelectionState(false)
            // Re-running switchTab brings back the search and sort buttons that enterMultiChoose
            // hid.
            switchTab(currentTab)
        }
    }

    fun refreshPlaylist() {
        playlistView?.let { PlaylistView.updateEmptyView(it) }
    }

    fun refreshList() = refreshPlaylist()

    fun refreshUi() {
        // Only the visible page is refreshed.
        if (currentTab == 0) homeFragment?.refreshPages() else refreshPlaylist()
    }

    fun applyPendingState() = refreshUi()

    fun refreshBackupState() {
        playlistView?.let { PlaylistView.updateDriveHeader(it) }
    }

    /**
     * True while searching or selecting; onBack closes these before offering to quit.
     */
    fun isEditing(): Boolean = isSearchVisible || multiChoose

    // The quick-settings tile's guide, anchored on the settings icon (RecordTileService.TileUpdater)
    fun refreshTileTip() {
        // Nothing is shown until the header is bound. The coroutine runs in lifecycleScope, so it
        // is cancelled with the activity.
        val anchor = headerBinding?.ivSettings ?: return
        @Suppress("UNCHECKED_CAST")
        lifecycleScope.launch(block = MainDialogPostCoroutine(anchor, this, null) as suspend CoroutineScope.() -> Unit)
    }

    // The settings icon is shown without its location tip again
    fun updateSettingsIcon() { showingSettingsTip = false }

    fun isSearchOrModeActive(): Boolean = isEditing()

    /**
     * Also true while the loading dialog is up.
     */
    fun isBusy(): Boolean = isEditing() || isLoadingVisible()

    fun showLoadingDialog() = showLoadingDialog(0)

    /**
     * Only res is passed on, to the one-argument overload.
     */
    fun showLoadingDialog(res: Int, onDismiss: Any?, timeoutMs: Int) = showLoadingDialog(res)

    fun hideLoadingDialog() = hideLoading()

    fun openGoogleManage(from: Int) {
        // from travels as an int extra.
        startActivity(Intent(this, GoogleManageActivity::class.java).putExtra(StringDecoder.decode("", ""), from))
    }

    // Import: the device picker or another app (MainActivityBooleanAction 0 takes the choice).
    fun showPermissionDialog(fromSearch: Boolean) {
        val dialog = ImportMethodDialog()
        @Suppress("UNCHECKED_CAST")
        dialog.callback = MainActivityBooleanAction(this, 0) as (Boolean) -> Unit
        dialog.show(supportFragmentManager, StringDecoder.decode("", ""))
    }

    // The list's "allow" button: asks for the recording and storage permissions.
    fun openRecordPage() {
        // The chain has only the permission request step, given false where startRecordFlow gives
        // true.
        val chain = AuthorizeChain(false)
        chain.interceptors.add(AuthorizeChain.PermissionRequestInterceptor(false))
        chain.proceedMainActivity(this)
    }

    /**
     * Interceptors are added in this order: main-activity check, transcribe config (Transcribe
     * mode only), permission request, onboarding, storage space, internal permission (Internal
     * mode only), record start. Example: Internal or Transcribe gives six steps, and any other
     * mode or null gives five.
     */
    fun startRecordFlow(
        autoStart: Boolean,
        recording: AudioEntity? = null,
        mode: RecordMode? = null,
        clickSource: ClickSource = ClickSource.HomeRecClick,
        state: ForciblyPauseBean? = null,
    ) {
        val chain = AuthorizeChain(false)
        chain.interceptors.add(AuthorizeChain.MainActivityInterceptor())
        if (mode == RecordMode.Transcribe) chain.interceptors.add(AuthorizeChain.TranscribeConfigInterceptor())
        chain.interceptors.add(AuthorizeChain.PermissionRequestInterceptor(true))
        chain.interceptors.add(AuthorizeChain.OnboardingInterceptor())
        chain.interceptors.add(AuthorizeChain.StorageSpaceInterceptor(recording, state))
        if (mode == RecordMode.Internal) chain.interceptors.add(AuthorizeChain.InternalPermissionInterceptor(recording))
        chain.interceptors.add(
            AuthorizeChain.RecordStartInterceptor(recording, state, mode, autoStart, 0, clickSource, false)
        )
        chain.proceedMainActivity(this)
    }

    // The chain's permission steps report back here (AuthorizeChain casts the activity to PermissionHost)
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // requesting is cleared first. The RecordingGate listener, if set, then gets this
        // activity, the request code and the grant results.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        requesting = false
        RecordingGate.listener?.onRequestPermissionsResult(this, requestCode, grantResults)
    }

    override fun setLoading(loading: Boolean) { if (loading) showLoadingDialog() else hideLoadingDialog() }

    override fun setDialogShown(shown: Boolean) { isDialogShowing = shown }

    override fun showDenied() { getDialogManager().show(DialogManager.DialogType.AudioAndStoragePermissionDeny) }

    /**
     * Starts the record flow with autoStart true and defaults for everything else.
     */
    fun startRecording(fileName: String?, fileSize: Long?) = startRecordFlow(true)

    override fun onResume() {
        super.onResume()
        // The forced-pause dialog is offered only if the service has no pending record request and
        // the cache reports a forced pause.
        if (!RecorderService.recordingRequested.get() && RecordingStateCache.wasForcedPause()) showForciblyPauseDialog()
    }

    // A recording the system stopped left its state: continue it or not (StartRecordingCallback 0 takes the choice)
    fun showForciblyPauseDialog() {
        // Checked against the fragment manager, so repeated resumes do not stack a second dialog.
        if (supportFragmentManager.fragments.any { it is ForciblyPauseDialog }) return
        // The cached recording state is restored before the dialog appears.
        RecordingStateCache.restoreState()
        val dialog = ForciblyPauseDialog()
        dialog.callback = StartRecordingCallback(this, 0)
        dialog.show(supportFragmentManager, StringDecoder.decode("", ""))
    }

    override fun onDestroy() {
        super.onDestroy()
        if (instance === this) instance = null
    }

    object ActivityCheck {
        @JvmStatic
        fun isMainActivityTop(): Boolean = ActivityStack.getLastActivity() is MainActivity
    }

    object UriCallback {
        // Runs IntentRecordingCheck as the suspend block that BitrateHelper.processUri takes.
        class IntentRecordingCheck(val activity: MainActivity, c: Continuation<*>?) : (Continuation<Unit>) -> Any? {
            /**
             * Starts the suspend block on the given continuation without dispatching. It returns
             * COROUTINE_SUSPENDED if the check suspends, else its result.
             */
            override fun invoke(c: Continuation<Unit>): Any? =
                (suspend { activity.IntentRecordingCheck() }).startCoroutineUninterceptedOrReturn(c)
        }
    }

    companion object {
        /**
         * Set in initViews and cleared in onDestroy.
         */
        private var instance: MainActivity? = null

        @JvmField var searchResetPending = false
        @JvmField var widgetStartPending = false
        @JvmField var openedFromWidget = false
        @JvmField var pendingUpdateCheck = true
        @JvmField var isConsentShowing = false
        @JvmField var skipAppOpenAd = false
        @JvmField var started = false
        @JvmField var isRunning = false

        @JvmStatic
        fun isAlive(): Boolean = instance?.isDestroyed == false

        @JvmStatic
        fun isForeground(): Boolean = instance?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) == true

        @JvmStatic
        fun requiredKey(): String = RecorderConfig.getLazyStringQ()

        @JvmStatic
        fun hasFreeSpace(): Boolean = FileUtil.hasEnoughSpace(0L, false)

        @JvmStatic
        fun requestRecordPermission(activity: MainActivity) = BitrateHelper.pickAudio(activity.importLauncher)

        @JvmStatic
        fun closeSearchOrMode(activity: MainActivity, mask: Int) = activity.closeSearchOrMode()

        @JvmStatic
        fun switchTab(activity: MainActivity, tab: Int, anim: Boolean, mask: Int) = activity.switchTab(tab, anim)

        @JvmStatic
        fun applyState(activity: MainActivity, tab: Int) = activity.switchTab(tab)

        @JvmStatic
        fun startRecordFlow(
            activity: MainActivity, autoStart: Boolean, recording: AudioEntity?, mode: RecordMode?,
            clickSource: ClickSource, mask: Int,
        ) = activity.startRecordFlow(autoStart, recording, mode, clickSource)

        @JvmStatic
        fun openRecordState(activity: MainActivity, autoStart: Boolean, state: ForciblyPauseBean?, mode: RecordMode?, c: Any?, mask: Int) =
            activity.startRecordFlow(autoStart, null, mode, state = state)

        @JvmStatic
        fun PostImportUri(activity: MainActivity, uri: Uri, c: Continuation<*>?): suspend CoroutineScope.() -> Unit =
            { activity.PostImportUri(uri) }
    }
}
