package voicerecorder.audiorecorder.voice.activity

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.callbacks2.SettingsActionTask
import app.callbacks2.SettingsCheckedListener
import app.dispatch.ActionDispatcher
import app.dispatch.ClickHandler
import app.dispatch.ClickHandler2
import app.dispatch.DispatchFunction0
import app.settings.SettingActivityViewModel
import app.settings.SettingActivityViewState
import app.update.MultiCallback
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.ActivitySettingsBinding
import voicerecorder.audiorecorder.voice.util.OptionLists
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.AppSettings

class SettingsActivity : BaseActivity() {
    var binding: ActivitySettingsBinding? = null

    private val viewModelLazy = lazy(SettingsActionTask(this, 1))

    @get:JvmName("viewModelValue")
    val viewModel: SettingActivityViewModel get() = viewModelLazy.value as SettingActivityViewModel

    fun getViewModel() = viewModel

    fun settingsViewModel() = viewModel

    val lazyOptions: Lazy<OptionLists.QualityList> = lazy { OptionLists.QualityList(OptionLists.primaryList2) }

    var lastOptionState = 0
    var pendingBluetoothCheck = false
    var saveLocationType = ""
    var tutorialJob: Job? = null

    /** Taps on the auto-start switch; ReturnPageFlowCollector turns each one into a mode change. */
    private val autoStartClicks = MutableStateFlow(0L)

    val documentPicker: ActivityResultLauncher<android.net.Uri?> =
        registerForActivityResult(ActivityResultContracts.OpenDocumentTree()) { MultiCallback(this, 6).onActivityResult(it) }

    /** Refreshes the rows each time this screen is back on top; removed when it is destroyed. */
    val lifecycleCallback = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityResumed(activity: Activity) {
            if (activity === this@SettingsActivity) refreshSettings()
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {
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
        DispatchFunction0(2, this, bundle).invoke()
    }

    override fun initViews() {}

    override fun initData() {
        val binding = binding ?: return
        lifecycleScope.launch { AudioSettingsObserver(this@SettingsActivity).invoke(this) }
        lifecycleScope.launch { RecordingModeObserver(this@SettingsActivity).invoke(this) }
        lifecycleScope.launch { ObserveSettingsCoroutine(this@SettingsActivity).invoke(this) }
        lifecycleScope.launch { SettingsStateCollector(this@SettingsActivity).invoke(this) }
        lifecycleScope.launch { PromptFlowCoroutine(this@SettingsActivity).invoke() }
        lifecycleScope.launch { DownloadStateLauncher() }
        lifecycleScope.launch { ReturnPageFlowCollector(autoStartClicks, binding) }
        refreshSettings()
    }

    override fun initListeners() {
        val binding = binding ?: return
        binding.cbSubtitleGainContainer.setOnClickListener(app.ui.click.ClickDispatcher(2, this, binding))
        binding.cbPreferBluetooth.setOnCheckedChangeListener(SettingsCheckedListener(this, 1))
        binding.cbSubtitleAutoStartContainer.setOnClickListener { autoStartClicks.value = SystemClock.elapsedRealtime() }
        binding.rlTheme.setOnClickListener { viewModel.emitEffect(settings.ShowOptionDialog) }
        binding.autoStartModeChooseBtn.setOnClickListener { app.autorecord.ChooseAutoRecordModeDialog().show(supportFragmentManager, null) }
        binding.pathContainer.setOnClickListener { ActionDispatcher(this, 12).invoke() }
        binding.rlTagManagement.setOnClickListener(ClickHandler(this, 9))
        binding.bgNotification.setOnClickListener(ClickHandler2(this, 9))
        binding.rlLanguage.setOnClickListener { startActivity(Intent(this, TranscriptionLanguageActivity::class.java)) }
        binding.rlMicrophone.setOnClickListener { startActivity(Intent(this, AudioSourceConfigActivity::class.java)) }
        binding.rlDrive.setOnClickListener { startActivity(Intent(this, GoogleManageActivity::class.java)) }
        binding.tvTitleFeedback.setOnClickListener { startActivity(Intent(this, FeedbackActivity::class.java)) }
        binding.tvTitlePolicy.setOnClickListener { RecorderUtils.startPrivacyPolicyActivity(this) }
        binding.tvTitleTerm.setOnClickListener { RecorderUtils.startTermsOfServiceActivity(this) }
        binding.rlUpgrade.setOnClickListener { startActivity(Intent(this, SubscribeActivity::class.java)) }
    }

    fun currentState() = viewModel.state as SettingActivityViewState

    fun refreshSettings() {
        refreshViews()
        refreshLabels()
    }

    /** Re-reads the scene config into the state that AudioSettingsUpdater draws. */
    fun refreshViews() {
        viewModel.updateState { SettingActivityViewModel.withCurrentConfig(this as SettingActivityViewState) }
    }

    fun refreshOptions() = refreshViews()

    fun refreshLabels() {
        binding?.tvTitleVersion?.text = packageManager.getPackageInfo(packageName, 0).versionName
    }

    fun updateDriveStatus() {
        binding?.tvDriveDesc?.text = getString(R.string.cloud_arec_sync_desc)
    }

    object Launcher {
        fun start(context: Context, from: Int, newTask: Boolean) {
            val intent = Intent(context, SettingsActivity::class.java).putExtra(B6.A_2.p("", ""), from)
            if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    companion object {
        @JvmField
        val launcher = Launcher

        fun start(context: Context, from: Int, newTask: Boolean) = Launcher.start(context, from, newTask)

        fun launch(context: Context, from: Int, newTask: Boolean) = Launcher.start(context, from, newTask)

        fun refreshLabels(activity: SettingsActivity) = activity.refreshLabels()
    }

    fun refreshTileTip() {
        binding?.layoutQuickRecordNew?.visibility = if (AppSettings.showTileTip) View.VISIBLE else View.GONE
    }
}
