/*
 * Hosts the restore screen: a two-tab pager of restorable and suggested recordings, an
 * auto-restore toggle, and overlay fragments for multi-select, search and permission requests, all
 * added into R.id.layout_panel and found again by tag. The base class inflates the layout through
 * createContentView and then calls initExtras, initData and initViews. Those methods keep binding,
 * the fragments array and the pager together. Toggling auto-restore flips the shared Settings2
 * flag and then pauses or resumes entries in DriveDownloadWorker's download lists. Back presses
 * and the pop methods close the overlays one at a time, and each screen change is reported to
 * KeyedConstantD.tracker, often followed by source.
 */
package voicerecorder.audiorecorder.voice.activity

import StringLookup.StringDecoder

import android.os.SystemClock
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter

import app.base.BaseActivity
import app.base.BaseFragment

import click.ClickGuard

import com.google.android.material.tabs.TabLayoutMediator

import integrity.IntegrityCheck

import java.util.Arrays

import outline.ClickLogOutline
import app.adapter.ComponentFactory as EventOutline
import outline.LogOutline

import playlist.RestorePermissionFragment

import authorize.AuthorizeChain as PermissionRequester

import app.popup.GoogleRestoreGuidePopup as GoogleRestorePopup

import app.drive.task.DownloadState as FileDownloadStatus
import app.drive.task.NetworkStateReceiver
import app.drive.task.DriveRestoreChecker as RestorableCheckTask
import app.drive.task.DriveTransfer as RestoreItem

import signature.SignatureCheck

import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.ActivityGoogleRestoreBinding
import voicerecorder.audiorecorder.voice.dialogmanager.DialogManager
import voicerecorder.audiorecorder.voice.drive.DownloadStateManager
import voicerecorder.audiorecorder.voice.drive.DriveDownloadWorker
import voicerecorder.audiorecorder.voice.fragment.RestorableFragment
import voicerecorder.audiorecorder.voice.fragment.RestoreMultiChooseFragment
import voicerecorder.audiorecorder.voice.fragment.RestoreSearchFragment
import voicerecorder.audiorecorder.voice.fragment.SuggestedFragment
import app.lambda.LambdaDispatcher
import voicerecorder.audiorecorder.voice.service.RecorderService
import voicerecorder.audiorecorder.voice.util.Settings2
import voicerecorder.audiorecorder.voice.util.BackgroundExecutors
import voicerecorder.audiorecorder.voice.util.RecordingGate
import voicerecorder.audiorecorder.voice.util.RecorderConfig
import voicerecorder.audiorecorder.voice.util.LiveEventBus
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.RestoreAudioUtil
import voicerecorder.audiorecorder.voice.util.KeyedConstantD
import voicerecorder.audiorecorder.voice.util.RecorderUtils

/**
 * Short alias for the binding's autoRestoreCheck view, so every toggle update below reads the same
 * way.
 */
private val ActivityGoogleRestoreBinding.cbAutoRestore get() = autoRestoreCheck

class GoogleRestoreActivity : BaseActivity(), View.OnClickListener, PermissionRequester.PermissionHost {

    companion object {
        // Source used when the starting intent does not name one
        @JvmField
        val DEFAULT_SOURCE: String = StringDecoder.decode("", "")

        init {
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
        }
    }

    /**
     * Set only in createContentView; every other method reaches views through it with safe calls,
     * so they do nothing if it is still null.
     */
    var binding: ActivityGoogleRestoreBinding? = null

    /**
     * Kept so onDestroy can detach the mediator from the tab layout and pager.
     */
    var tabMediator: TabLayoutMediator? = null

    /**
     * Remembered so onResume can tell whether the popup is still on screen.
     */
    var restorePopup: GoogleRestorePopup? = null

    val helper by lazy { DialogHelper(this, this) }

    /**
     * These two instances are handed to the pager adapter as they are, so fragments[0] is the same
     * object the pager shows; scrollToFile and onClick depend on that.
     */
    val fragments by lazy { arrayOf<BaseFragment>(RestorableFragment(), SuggestedFragment()) }

    val pagerAdapter by lazy { RestorePagerAdapter(this, fragments) }

    /**
     * initViews casts this value to an array and indexes it by tab position, so it must hold at
     * least one string per entry in fragments.
     */
    private val tabTitles by lazy(LambdaDispatcher(this, 7))

    var source = StringDecoder.decode("", "")

    /**
     * The permission chain's loading state is not shown on this screen.
     */
    override fun setLoading(isLoading: Boolean) {
    }

    /**
     * Called by the permission chain when access is refused; shows the combined audio-and-storage
     * denial dialog.
     */
    override fun showDenied() {
        getDialogManager().show(DialogManager.DialogType.AudioAndStoragePermissionDeny)
    }

    override fun setDialogShown(shown: Boolean) {
    }

    /**
     * Falls back to DEFAULT_SOURCE when the intent has no such extra, so source is never null for
     * the tracking calls later.
     */
    override fun initExtras() {
        source = intent.getStringExtra(StringDecoder.decode("", "")) ?: DEFAULT_SOURCE

        // The checkbox image always mirrors the stored Settings2.isRestoreEnabled flag, not a
        // local copy.
        binding?.cbAutoRestore?.setImageResource(if (Settings2.isRestoreEnabled) R.drawable.ic_cb_checked else R.drawable.ic_cb_unchecked)
        if (RecorderUtils.hasPermission(this, RecorderConfig.permission())) {
            // The persisted flag is set before the popup shows, so the guide appears at most once
            // across launches.
            if (!Settings2.isAutoRestoreStarted) {
                Settings2.isAutoRestoreStarted = true
                // Posting delays the popup until the view is attached, since showRestorePopup
                // anchors it below the header.
                binding?.cbAutoRestore?.post {
                    showRestorePopup()
                }
            }
            if (DownloadStateManager.downloadState.value.code != 6) {
                KeyedConstantD.tracker.track(StringDecoder.decode("", ""))
                // Runs the restorable check on the shared background executor, so the UI thread is
                // not blocked; it is skipped while the download state code is 6.
                BackgroundExecutors.executor.execute(RestorableCheckTask(false))
            }
        } else {
            val permissionFragment = supportFragmentManager.findFragmentByTag(StringDecoder.decode("", "")) as? RestorePermissionFragment
            // Adds the permission overlay only if one with that tag is not already present, so
            // re-running this does not stack copies.
            if (permissionFragment == null) supportFragmentManager.beginTransaction().add(R.id.layout_panel, RestorePermissionFragment(),
                StringDecoder.decode("", "")).commit()
        }
    }

    override fun initData() {
        // onClick only reacts to this checkbox; clicks from any other view return early.
        binding?.cbAutoRestore?.setOnClickListener(this)
    }

    override fun initListeners() {
    }

    override fun initViews() {
        // Verify the app signature; the comparison mode is picked by the clock
        try {
            // Takes characters 1205 to 1235 (31 characters); a shorter string throws, and the
            // catch below turns that into a failure.
            val signature = SignatureCheck.getSignature(this).substring(1205, 1236)
            val actual = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            // An even millisecond timestamp picks a partial prefix comparison; an odd one compares
            // the whole byte arrays.
            if (System.currentTimeMillis() % 2 == 0L) {
                // limit lies between 0 and half the length minus one, and the loop checks indices
                // 0 through limit inclusive; with 31 bytes, limit is at most 14.
                val limit = SignatureCheck.random.nextInt(actual.size / 2)
                var i = 0
                var result: Int
                while (true) {
                    if (i > limit) {
                        result = 134217728
                        break
                    }
                    if (actual[i] != expected[i]) {
                        result = 16
                        break
                    }
                    i++
                }
                // 134217728 equals 0x8000000, so the xor is zero only when the loop ran past limit
                // with no mismatch; the mismatch value 16 xor 0x8000000 is non-zero and fails.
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
            // Runs the same procedure as above against IntegrityCheck, taking characters 2531 to
            // 2561.
            val signature = IntegrityCheck.getSignature(this).substring(2531, 2562)
            val actual = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                val limit = IntegrityCheck.random.nextInt(actual.size / 2)
                var i = 0
                var result: Int
                while (true) {
                    if (i > limit) {
                        result = 134217728
                        break
                    }
                    if (actual[i] != expected[i]) {
                        result = 16
                        break
                    }
                    i++
                }
                if ((result xor 0x8000000) != 0) {
                    IntegrityCheck.fail()
                }
            } else if (!Arrays.equals(expected, actual)) {
                IntegrityCheck.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            IntegrityCheck.fail()
        }

        setBackClickListener { }
        setHeaderTitle(getString(2131886907))

        binding?.root?.let { root ->
            ViewCompat.setOnApplyWindowInsetsListener(root) { _, insets ->
                val bars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
                // Only the bottom padding changes, to the navigation bar height; the insets are
                // returned unconsumed so child views still receive them.
                root.setPadding(root.paddingLeft, root.paddingTop, root.paddingRight, bars.bottom)
                insets
            }
            // This return leaves initViews entirely, so when the header is missing the pager and
            // tabs below are never set up.
            val headerView = root.findViewById<LinearLayout>(R.id.ll_header) ?: return
            ViewCompat.setOnApplyWindowInsetsListener(headerView) { _, insets ->
                val bars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
                // Pushes the header below the status bar while keeping its other padding.
                headerView.setPadding(headerView.paddingLeft, bars.top, headerView.paddingRight, headerView.paddingBottom)
                insets
            }
        }
        binding?.let { binding ->
            binding.viewPager.adapter = pagerAdapter
            // The mediator labels each tab from tabTitles by position, so tab 0 and tab 1 match
            // fragments[0] and fragments[1].
            tabMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
                tab.text = (tabTitles as Array<*>)[position] as String
            }.apply { attach() }
        }
    }

    override fun createContentView(): View {
        // Inflates with no parent; the base class attaches the returned root, and binding must be
        // set here before the other init methods use it.
        val newBinding = ActivityGoogleRestoreBinding.inflate(layoutInflater, null, false)
        binding = newBinding
        return newBinding.root
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results with empty arrays are not forwarded, so RecordingGate's listener only sees
        // requests that returned data.
        if (permissions.isNotEmpty() && grantResults.isNotEmpty()) {
            RecordingGate.listener?.onRequestPermissionsResult(this, requestCode, grantResults)
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
        // Detaching releases the mediator's hold on the tab layout and pager.
        tabMediator?.detach()
        val tracker = KeyedConstantD.tracker
        // Reports one of two events depending on the toggle state at the moment the screen closes.
        if (Settings2.isRestoreEnabled)
            tracker.track(StringDecoder.decode("", ""))
        else
            tracker.track(StringDecoder.decode("", ""))
    }

    fun showMultiChooseFragment() {
        // The multi-choose overlay is added, and its open event tracked, only when none is already
        // present under its tag.
        if (supportFragmentManager.findFragmentByTag(StringDecoder.decode("", "")) as? RestoreMultiChooseFragment == null) {
            supportFragmentManager.beginTransaction().add(R.id.layout_panel, RestoreMultiChooseFragment(),
                StringDecoder.decode("", "")).commit()
            KeyedConstantD.tracker.track(StringDecoder.decode("", ""))
        }
    }

    /**
     * If the search overlay is not showing, the list is dropped.
     */
    fun showSearchResults(list: List<RestoreItem>) {
        (supportFragmentManager.findFragmentByTag(StringDecoder.decode("", "")) as? RestoreSearchFragment)?.applyFilter(list)
    }

    /**
     * Does nothing unless the multi-choose overlay is open; an empty list closes it instead of
     * showing an empty selection.
     */
    fun updateSelection(count: Int, list: List<RestoreItem>) {
        (supportFragmentManager.findFragmentByTag(StringDecoder.decode("", "")) as? RestoreMultiChooseFragment)?.let { fragment ->
            if (list.isEmpty()) {
                popMultiChooseFragment(null)
            } else {
                fragment.getAdapter().setData(list)
                if (count > 0) {
                    // The scroll is posted so it runs after the adapter's new data is laid out;
                    // for example count 3 scrolls to index 3, and count 0 skips scrolling.
                    fragment.binding?.recyclerView?.post {
                        fragment.binding?.recyclerView?.scrollToPosition(count)
                    }
                }
                fragment.binding?.tvEmpty?.visibility = if (fragment.getAdapter().data.size == 0) View.VISIBLE else View.GONE
                // The header shows list.size, not count; for a list of 5 items it formats "5" into
                // the string.
                fragment.headerBinding?.tvRecordingsNum?.text = fragment.getString(2131887336, list.size.toString())
                fragment.updateSelectionCount()
            }
        }
    }

    /**
     * Returns whether an overlay was actually removed, which onKeyDown uses to decide whether the
     * back press was consumed.
     */
    fun popMultiChooseFragment(fileId: String?): Boolean {
        // Scrolling happens first, on the restorable tab underneath, so it is already positioned
        // when the overlay goes away.
        if (fileId != null) scrollToFile(fileId)
        val fragment =
            supportFragmentManager.findFragmentByTag(StringDecoder.decode("", "")) as? RestoreMultiChooseFragment
        if (fragment != null) {
            // Selection flags are cleared on every item the overlay held before it is removed.
            for (item in fragment.getAdapter().data) {
                item.selected = false
            }
            val transaction = supportFragmentManager.beginTransaction()
            transaction.remove(fragment)
            transaction.commit()
            val tracker = KeyedConstantD.tracker
            tracker.track(StringDecoder.decode("", ""))
            // After the close event, source is tracked again because the base list is visible once
            // more.
            tracker.track(source)
        }
        return fragment != null
    }

    fun popSearchFragment(fileId: String?): Boolean {
        if (fileId != null) scrollToFile(fileId)
        (supportFragmentManager.findFragmentByTag(StringDecoder.decode("", "")) as? RestoreSearchFragment)?.let {
            // The keyboard is hidden before the search field is removed with its fragment.
            it.binding?.let { searchBinding -> RecorderUtils.hideKeyboard(searchBinding.edtSearch) }
            val transaction = supportFragmentManager.beginTransaction()
            transaction.remove(it)
            transaction.commit()
            val tracker = KeyedConstantD.tracker
            tracker.track(StringDecoder.decode("", ""))
            tracker.track(source)
            return true
        }
        return false
    }

    fun scrollToFile(fileId: String) {
        // Uses the first tab's fragment instance; if the id is not in its adapter, indexOfFirst
        // gives -1 and nothing scrolls.
        val fragment = fragments[0] as? RestorableFragment ?: return
        val index = fragment.restorableAdapter.data.indexOfFirst { it.file.id == fileId }
        if (index >= 0) {
            (fragment.binding?.recyclerView?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(index, 0)
        }
    }

    override fun onClick(v: View?) {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        // Clicks within 500 ms of the last accepted one are dropped; with an accepted click at
        // 1000, a click at 1400 is ignored and one at 1600 is taken. The time only advances on
        // accepted clicks.
        if (elapsedRealtime - ClickGuard.lastClickTime < 500L) {
            ClickLogOutline.log("", "", LogUtils2)
            return
        }
        ClickGuard.lastClickTime = elapsedRealtime
        val vId = v?.id
        if (vId == null || vId != R.id.cb_auto_restore || this.binding == null) return
        // With no network the toggle does not change; only a toast is shown.
        if (!NetworkStateReceiver.isNetworkReady()) {
            RecorderUtils.showToast(getString(2131886778), R.drawable.ic_notice_white, 0, 22, false, false)
            return
        }
        Settings2.isRestoreEnabled = !Settings2.isRestoreEnabled
        LogUtils2.log("restore switch change to " + Settings2.isRestoreEnabled, false)
        binding?.cbAutoRestore?.setImageResource(if (Settings2.isRestoreEnabled) R.drawable.ic_cb_checked else R.drawable.ic_cb_unchecked)
        val restorableFragment = fragments[0] as? RestorableFragment
        restorableFragment?.binding?.let {
            // The mask covers the restorable list whenever auto-restore is off.
            it.viewMask.visibility = if (!Settings2.isRestoreEnabled) View.VISIBLE else View.GONE
        }
        if (!Settings2.isRestoreEnabled) {
            // Turning restore off takes only the first item in DOWNLOADING state.
            val downloadingItem = DriveDownloadWorker.downloadItems.firstOrNull { it.status == FileDownloadStatus.DOWNLOADING }
            downloadingItem?.let { item ->
                LogOutline.logWithName("", item.file.name, LogUtils2)
                LogUtils2.log(StringDecoder.decode("", ""), false)
                val pausedItems = DriveDownloadWorker.pausedItems
                // The item is added to the paused list only if no entry with the same file id is
                // there, so repeated toggles do not add duplicates.
                if (pausedItems.none { it.file.id == item.file.id }) {
                    pausedItems.add(item)
                    // Keep the paused queue so the download can continue later
                    Settings2.queue = pausedItems.filterNot { it.finished }
                        .joinToString(StringDecoder.decode("", "")) { it.file.id }
                }
            }
        } else {
            val downloadItems = DriveDownloadWorker.downloadItems
            if (downloadItems.isNotEmpty()) {
                for (item in downloadItems) {
                    // Turning restore on puts only manually paused items back to PENDING; items in
                    // other states keep their status.
                    if (item.status == FileDownloadStatus.PAUSE_MANUAL) {
                        LogOutline.logWithName("", item.file.name, LogUtils2)
                        item.setStatus(FileDownloadStatus.PENDING)
                    }
                }
                DriveDownloadWorker.skippedItems.clear()
                // Skipped items and the stored last-restore value are both reset, so the worker
                // starts over from the pending list.
                Settings2.lastRestore = ""

                // The worker is started only when it is not already running.
                if (!DriveDownloadWorker.isRunning) {
                    DriveDownloadWorker.startIfIdle()
                }
            }
        }
        // After either toggle direction, a download state with code 1 is replaced by
        // ErrorState(1); other states stay as they are.
        if (DownloadStateManager.downloadState.value.code == 1)
            DownloadStateManager.updateState(DownloadStateManager.ErrorState(1))
        EventOutline.postValueForKey("", "", LiveEventBus.SingletonHolder.instance, null)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Key code 4 is the Android back key; it closes search first, then multi-select, one
        // overlay per press, before falling back to the default handling.
        if (keyCode == 4) {
            if (popSearchFragment(null)) return true
            if (popMultiChooseFragment(null)) return true
        }
        return super.onKeyDown(keyCode, event)
    }

    public override fun onResume() {
        super.onResume()
        // A pending recording request takes priority, and RecordActivity is opened from here.
        if (RecorderService.recordingRequested.get()) {
            LogUtils2.logInfo(StringDecoder.decode("", ""))
            RecordActivity.start(this)
        }
        if (RecorderUtils.hasPermission(this, RecorderConfig.permission())) {
            // Once permission is held but the network is down, the screen closes itself.
            if (!NetworkStateReceiver.isNetworkReady()) {
                finish()
            } else {
                val permissionFragment = supportFragmentManager.findFragmentByTag(StringDecoder.decode("", "")) as? RestorePermissionFragment
                if (permissionFragment != null) {
                    val transaction = supportFragmentManager.beginTransaction()
                    // The permission overlay is hidden rather than removed, so the tag lookup in
                    // initExtras still finds it and does not add another.
                    transaction.hide(permissionFragment)
                    transaction.commit()
                    if (!NetworkStateReceiver.isNetworkReady()) {
                        finish()
                    } else if (!Settings2.isAutoRestoreStarted) {
                        Settings2.isAutoRestoreStarted = true
                        showRestorePopup()
                    }
                }
            }
            // Starts the restore task whenever permission is held, on every resume.
            RestoreAudioUtil.startRestoreTask()
        }
        // Tracks one event for the topmost visible layer: the first tagged fragment found, then
        // the second, then the open popup, and otherwise the base screen plus source.
        if (supportFragmentManager.findFragmentByTag(StringDecoder.decode("", "")) != null) KeyedConstantD.tracker.track(StringDecoder.decode("", ""))
        else if (supportFragmentManager.findFragmentByTag(StringDecoder.decode("", "")) != null) KeyedConstantD.tracker.track(StringDecoder.decode("", ""))
        else if (restorePopup?.isShowing == true) {
            KeyedConstantD.tracker.track(StringDecoder.decode("", ""))
        } else {
            val tracker = KeyedConstantD.tracker
            tracker.track(StringDecoder.decode("", ""))
            tracker.track(source)
        }

    }

    override fun isEdgeToEdgeSupported(): Boolean =
        false

    fun showRestorePopup() {
        // The restore task starts when the popup is dismissed, and the popup is shown below the
        // header.
        restorePopup = GoogleRestorePopup(this, app.dispatch.ActionDispatcher(this, 8)).apply {
            onDismissListener = {
                RestoreAudioUtil.startRestoreTask()
            }
            showAsDropDown(findViewById(R.id.ll_header))
        }
    }

    /**
     * Serves the activity's prebuilt fragment instances instead of creating new ones, so the item
     * count is the array size, currently two.
     */
    class RestorePagerAdapter(activity: FragmentActivity, val fragments: Array<out Fragment>) : FragmentStateAdapter(activity) {

        public override fun getItemCount(): Int {
            return fragments.size
        }

        public override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }
    }
}
