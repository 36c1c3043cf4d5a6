/*
 * Runs the settings screen: each row opens a chooser or toggles a preference, and rows are drawn
 * from SettingActivityViewModel state and Settings2 values. initData starts several collectors in
 * lifecycleScope, observes bus events and draws the rows once. initListeners wires every row,
 * mostly to single-choice dialogs whose picks go to callback objects. refreshSettings rebuilds the
 * state from the scene config and redraws the version and pause-on-calls labels;
 * lifecycleCallback, once registered with the application, runs it again each time this screen
 * resumes.
 */
package voicerecorder.audiorecorder.voice.activity

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.callbacks2.SettingsActionTask
import app.callbacks2.SettingsBackObserver
import app.callbacks2.SettingsButtonListener
import app.callbacks2.SettingsCallback
import app.callbacks2.SettingsCheckListener
import app.callbacks2.SettingsCheckListener2
import app.callbacks2.SettingsCheckedListener
import app.callbacks2.SettingsSwitchListener
import app.callbacks2.SettingsUpdateCallback
import app.callbacks2.SettingsVisibilityObserver
import app.callbacks2.SwitchObserver
import app.color.TaggedCallbacks
import app.dialog.ChangeLocationDialog
import app.dialog.CommonSingleChooseDialog
import app.dialog.PhonePermissionDialogFragment
import app.dialog.SingleChooseDialog
import app.dispatch.ActionFunction
import app.dispatch.BranchObserver
import app.dispatch.CallbackDispatcher2
import app.dispatch.DispatchFunction13
import app.dispatch.ObserverHandler
import app.dispatch.UiStateObserver
import app.recording.model.DialogData
import app.recording.model.QualityType
import app.recording.model.TypedItem
import app.update.UpdateManagerHelper
import app.dispatch.ActionDispatcher
import app.dispatch.ClickHandler
import app.dispatch.ClickHandler2
import app.dispatch.DispatchFunction0
import app.settings.SettingActivityViewModel
import app.settings.SettingActivityViewState
import app.update.MultiCallback
import strings.StringDecoder
import upgrade.UpgradeHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.ActivitySettingsBinding
import voicerecorder.audiorecorder.voice.util.LiveEventBus
import voicerecorder.audiorecorder.voice.util.LocaleUtils
import voicerecorder.audiorecorder.voice.util.OpenDocumentTreeContract
import voicerecorder.audiorecorder.voice.util.OptionLists
import voicerecorder.audiorecorder.voice.util.RatingHelper
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.AppSettings
import voicerecorder.audiorecorder.voice.util.Settings2

class SettingsActivity : BaseActivity() {
    /**
     * Set in createContentView. initData and initListeners return early while it is null.
     */
    var binding: ActivitySettingsBinding? = null

    /**
     * Produced by SettingsActionTask with selector 1 on first use. viewModel casts the value, so a
     * different type throws.
     */
    private val viewModelLazy = lazy(SettingsActionTask(this, 1))

    @get:JvmName("viewModelValue")
    val viewModel: SettingActivityViewModel get() = viewModelLazy.value as SettingActivityViewModel

    /**
     * Aliases of viewModel.
     */
    fun getViewModel() = viewModel

    fun settingsViewModel() = viewModel

    /**
     * Built on first use from OptionLists.primaryList2; showQualityDialog takes its items and the
     * current quality's position from it.
     */
    val lazyOptions: Lazy<OptionLists.QualityList> = lazy { OptionLists.QualityList(OptionLists.primaryList2) }

    var lastOptionState = 0
    var pendingBluetoothCheck = false
    var saveLocationType = ""
    var tutorialJob: Job? = null

    /** Taps on the auto-start switch; ReturnPageFlowCollector turns each one into a mode change. */
    private val autoStartClicks = MutableStateFlow(0L)

    /**
     * A field initializer, so the launcher exists before the activity starts. The picked folder
     * goes to MultiCallback with selector 6.
     */
    val documentPicker: ActivityResultLauncher<Any?> =
        registerForActivityResult(OpenDocumentTreeContract()) { MultiCallback(this, 6).onActivityResult(it) }

    /** Refreshes the rows each time this screen is back on top; removed when it is destroyed. */
    val lifecycleCallback = object : Application.ActivityLifecycleCallbacks {
        // These callbacks fire for every activity in the application, so each one checks identity
        // with this screen.
        override fun onActivityResumed(activity: Activity) {
            if (activity === this@SettingsActivity) refreshSettings()
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {
            // Unregisters itself when this screen is destroyed, so the application stops holding
            // it.
            if (activity === this@SettingsActivity) application.unregisterActivityLifecycleCallbacks(this)
        }
    }

    override fun createContentView(): View {
        val inflated = ActivitySettingsBinding.inflate(layoutInflater, null, false)
        binding = inflated
        return inflated.root
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // DispatchFunction0 with selector 2 gets the saved-state bundle after the base onCreate
        // returns.
        DispatchFunction0(2, this, bundle).invoke()
    }

    override fun initViews() {}

    override fun initData() {
        val binding = binding ?: return
        // Each collector runs in lifecycleScope and is cancelled when the screen is destroyed.
        lifecycleScope.launch { AudioSettingsObserver(this@SettingsActivity).invoke(this) }
        lifecycleScope.launch { RecordingModeObserver(this@SettingsActivity).invoke(this) }
        lifecycleScope.launch { ObserveSettingsCoroutine(this@SettingsActivity).invoke(this) }
        lifecycleScope.launch { SettingsStateCollector(this@SettingsActivity).invoke(this) }
        lifecycleScope.launch { PromptFlowCoroutine(this@SettingsActivity).invoke() }
        lifecycleScope.launch { DownloadStateLauncher() }
        // The collector gets the tap flow and the binding it updates.
        lifecycleScope.launch { ReturnPageFlowCollector(autoStartClicks, binding) }
        val bus = LiveEventBus.Holder.INSTANCE
        // Each observer is bound to this activity's lifecycle, and the event keys come from
        // StringDecoder.
        bus.with(StringDecoder.decode("", "")).observe(this, SettingsVisibilityObserver(this, 0))
        bus.with(StringDecoder.decode("", "")).observe(this, SettingsVisibilityObserver(this, 1))
        bus.with(StringDecoder.decode("", "")).observe(this, SettingsBackObserver(this, 0))
        bus.with(StringDecoder.decode("", "")).observe(this, SettingsBackObserver(this, 1))
        bus.with(StringDecoder.decode("", "")).observe(this, ObserverHandler(this, 5))
        bus.with(StringDecoder.decode("", "")).observe(this, SwitchObserver(5, this))
        bus.with(StringDecoder.decode("", "")).observe(this, BranchObserver(this, 4))
        bus.with(StringDecoder.decode("", "")).observe(this, UiStateObserver(this, 6))
        // The rows are drawn once here from the current config and settings.
        refreshSettings()
    }

    override fun initListeners() {
        val binding = binding ?: return
        binding.cbSubtitleGainContainer.setOnClickListener(app.ui.click.ClickDispatcher(2, this, binding))
        binding.cbPreferBluetooth.setOnCheckedChangeListener(SettingsCheckedListener(this, 1))
        // A MutableStateFlow drops a value equal to the one it holds, so elapsedRealtime
        // timestamps make every tap a new value.
        binding.cbSubtitleAutoStartContainer.setOnClickListener { autoStartClicks.value = SystemClock.elapsedRealtime() }
        // No dialog is opened here. An effect is emitted for whatever collects the view model's
        // effects.
        binding.rlTheme.setOnClickListener { viewModel.emitEffect(settings.ShowOptionDialog) }
        binding.autoStartModeChooseBtn.setOnClickListener { app.autorecord.ChooseAutoRecordModeDialog().show(supportFragmentManager, null) }
        binding.pathContainer.setOnClickListener {
            // The two-step guide; its Open button starts the folder picker (ActionDispatcher 12)
            val dialog = ChangeLocationDialog()
            @Suppress("UNCHECKED_CAST")
            dialog.onSelected = ActionDispatcher(this, 12) as () -> Unit
            dialog.show(supportFragmentManager, StringDecoder.decode("", ""))
        }
        binding.rlTagManagement.setOnClickListener(ClickHandler(this, 9))
        binding.bgNotification.setOnClickListener(ClickHandler2(this, 9))
        binding.rlLanguage.setOnClickListener {
            // The list preselects the stored language code, and the pick goes to
            // CallbackDispatcher2 with selector 5.
            choose(null, LocaleUtils.localeEntries, Settings2.languageCode, CallbackDispatcher2(this, 5))
        }
        binding.transcribeLayer.setOnClickListener { startActivity(Intent(this, TranscriptionLanguageActivity::class.java)) }
        // One listener serves both the row and its title.
        val quality = View.OnClickListener { showQualityDialog() }
        binding.rlQuality.setOnClickListener(quality)
        binding.tvTitleQuality.setOnClickListener(quality)
        binding.rlAudioChannel.setOnClickListener {
            // Channel, sample rate and bit rate preselect ids from the current view state; file
            // name and format read Settings2.
            choose(getString(R.string.channel), OptionLists.formatList.value as List<DialogData>,
                currentState().audioChannelDialogData.itemId, SettingsCallback(this, 0))
        }
        binding.rlFilename.setOnClickListener {
            choose(null, OptionLists.buildFileNameOptions(this), Settings2.currentFileNameId(), SettingsCallback(this, 2))
        }
        binding.rlFormat.setOnClickListener {
            choose(getString(R.string.format), OptionLists.getPrimaryList(), Settings2.getFormat(), SettingsCallback(this, 3))
        }
        binding.rlSampleRate.setOnClickListener {
            choose(getString(R.string.sample_rate), OptionLists.sampleRates(),
                currentState().sampleRateDialogData.itemId, SettingsUpdateCallback(this, 1))
        }
        binding.rlBitRate.setOnClickListener {
            choose(getString(R.string.bit_rate), OptionLists.bitRates(),
                currentState().bitRateDialogData.itemId, DispatchFunction13(this, 3))
        }
        binding.ivSubtitlePause.setOnClickListener(SettingsButtonListener(this, binding))
        binding.settingItemAudioGain.subtitleNonAutoGainCheckBox.setOnClickListener(SettingsButtonListener(binding, this))
        binding.cbSubtitleNoise.setOnCheckedChangeListener(SettingsSwitchListener(0))
        binding.cbSubtitleEcho.setOnCheckedChangeListener(SettingsCheckListener(0))
        binding.cbSubtitleKeep.setOnCheckedChangeListener(SettingsCheckListener2(0))
        // Writes straight to Settings2, with no view model step.
        binding.cbSubtitleAsk.setOnCheckedChangeListener { _, checked -> Settings2.askBeforeStart = checked }
        binding.tvTitleVersion.setOnClickListener { UpdateManagerHelper.checkForUpdate(TaggedCallbacks(2, UpgradeHelper(), this)) }
        binding.tvTitleRate.setOnClickListener { RatingHelper.showRatingDialog(null, this, true) }
        binding.rlMicrophone.setOnClickListener { startActivity(Intent(this, AudioSourceConfigActivity::class.java)) }
        binding.rlDrive.setOnClickListener { startActivity(Intent(this, GoogleManageActivity::class.java)) }
        binding.tvTitleFeedback.setOnClickListener { startActivity(Intent(this, FeedbackActivity::class.java)) }
        binding.tvTitlePolicy.setOnClickListener { RecorderUtils.startPrivacyPolicyActivity(this) }
        binding.tvTitleTerm.setOnClickListener { RecorderUtils.startTermsOfServiceActivity(this) }
        binding.rlUpgrade.setOnClickListener { startActivity(Intent(this, SubscribeActivity::class.java)) }
    }

    /**
     * Throws ClassCastException if the view model's state is not a SettingActivityViewState.
     */
    fun currentState() = viewModel.state as SettingActivityViewState

    // A settings choice: the pick goes to the row's callback
    private fun choose(title: String?, items: List<DialogData>, selected: Int, onSelected: (Any) -> Any?) {
        // title may be null, as the language and file name rows pass.
        @Suppress("UNCHECKED_CAST")
        SingleChooseDialog.create(title, null, items, selected, onSelected as (DialogData) -> Unit)
            .show(supportFragmentManager, StringDecoder.decode("", ""))
    }

    // The quality list (presets and custom); ActionFunction 6 takes the pick
    private fun showQualityDialog() {
        val options = lazyOptions.value
        val dialog = CommonSingleChooseDialog<QualityType>()
        dialog.arguments = Bundle().apply {
            putString(StringDecoder.decode("", ""), binding?.tvTitleQuality?.text?.toString())
            putString(StringDecoder.decode("", ""), null)
            // The preselected position is looked up in the option list from the current scene
            // config's quality.
            putInt(StringDecoder.decode("", ""), options.indexOf(currentState().sceneConfig.quality))
            // The items travel as a Parcelable list in the arguments, so the cast throws if a
            // quality is not Parcelable.
            putParcelableArrayList(StringDecoder.decode("", ""), ArrayList(options.qualities.map { it as android.os.Parcelable }))
        }
        @Suppress("UNCHECKED_CAST")
        dialog.onItemSelected = ActionFunction(this, 6) as (TypedItem<QualityType>) -> Unit
        dialog.show(supportFragmentManager, StringDecoder.decode("", ""))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 606 is handled; other results stop after the base class.
        if (requestCode != 606) return
        // Only the first permission's result counts: a grant turns the option on and redraws the
        // labels.
        if (grantResults.isNotEmpty() && grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED) {
            Settings2.isOptionEnabled = true
            refreshLabels()
        } else if (permissions.isNotEmpty() && shouldShowRequestPermissionRationale(permissions[0])) {
            val dialog = PhonePermissionDialogFragment()
            @Suppress("UNCHECKED_CAST")
            dialog.callback = SettingsCallback(this, 1) as (Boolean) -> Unit
            dialog.show(supportFragmentManager, StringDecoder.decode("", ""))
        }
    }

    fun refreshSettings() {
        refreshViews()
        refreshLabels()
    }

    /** Re-reads the scene config into the state that AudioSettingsUpdater draws. */
    fun refreshViews() {
        // The lambda runs with the current state as receiver, and its result becomes the new
        // state.
        viewModel.updateState { SettingActivityViewModel.withCurrentConfig(this as SettingActivityViewState) }
    }

    fun refreshOptions() = refreshViews()

    fun refreshLabels() {
        // versionName is read from the package manager each time the labels are redrawn.
        binding?.tvTitleVersion?.text = packageManager.getPackageInfo(packageName, 0).versionName
        // Pause on calls: the row's check mark and state text, as SettingsButtonListener draws them
        val pause = Settings2.isOptionEnabled
        binding?.ivSubtitlePause?.setImageResource(if (pause) R.drawable.ic_cb_checked else R.drawable.ic_cb_unchecked)
        // Text and check mark follow the same flag.
        binding?.tvSubtitlePause?.text = getString(if (pause) 2131887349 else 2131886837)
    }

    fun updateDriveStatus() {
        binding?.tvDriveDesc?.text = getString(R.string.cloud_arec_sync_desc)
    }

    object Launcher {
        fun start(context: Context, from: Int, newTask: Boolean) {
            val intent = Intent(context, SettingsActivity::class.java).putExtra(B6.A_2.p("", ""), from)
            // FLAG_ACTIVITY_NEW_TASK is needed when context is not an activity.
            if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    companion object {
        @JvmField
        val launcher = Launcher

        /**
         * start and launch are the same entry point under two names.
         */
        fun start(context: Context, from: Int, newTask: Boolean) = Launcher.start(context, from, newTask)

        fun launch(context: Context, from: Int, newTask: Boolean) = Launcher.start(context, from, newTask)

        fun refreshLabels(activity: SettingsActivity) = activity.refreshLabels()
    }

    fun refreshTileTip() {
        // The quick-record guide row follows AppSettings.showTileTip each time this runs.
        binding?.layoutQuickRecordNew?.visibility = if (AppSettings.showTileTip) View.VISIBLE else View.GONE
    }
}
