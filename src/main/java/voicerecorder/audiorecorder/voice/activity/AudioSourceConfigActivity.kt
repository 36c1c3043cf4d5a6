/*
 * Lets the user choose where recordings take audio from and set a volume level for each source
 * before applying the choice. The view model's state flow drives the screen through
 * AudioSourceStateCollector, while the seek bars, the Bluetooth checkbox and the source row send
 * actions back through viewModel.dispatch. The header OK icon applies changes after a 500 ms
 * debounce. System back asks for confirmation when the current state differs from the initial one,
 * and the dialog's answer lands in handleBackPressed. When Bluetooth is the chosen source, either
 * apply path can open the subscribe screen or a reconnect dialog instead of closing.
 */
package voicerecorder.audiorecorder.voice.activity

import app.callbacks2.AudioSourceCheckListener
import android.content.Intent
import android.content.pm.PackageManager
import android.os.SystemClock
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.bluetooth.BannerAdManager
import app.bluetooth.BluetoothUtil
import click.ClickGate
import app.dialog.BluetoothDisconnectedDialog
import app.dialog.CommonDialog2
import app.dispatch.ActionDispatcher2
import app.dispatch.ClickHandler
import app.inflater.CachingInflater
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.ui.view.ActionClickableSpan
import strings.StringDecoder
import app.subscribe.BillingFlags
import app.recorder.viewmodel.EnabledEvent as ApplyConfigAction
import app.recorder.viewmodel.BooleanValue
import app.recorder.viewmodel.FloatValue
import app.recorder.viewmodel.ProgressEvent
import app.recorder.viewmodel.SizeValue
import app.callbacks2.AudioSourceActionFunction
import voicerecorder.audiorecorder.voice.databinding.ComponentAudioVolumeChangeBinding
import app.recorder.viewmodel.AudioSourceConfigViewModel
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.ActivityConfigAudioSourceBinding
import voicerecorder.audiorecorder.voice.service.RecorderService
import voicerecorder.audiorecorder.voice.util.AudioSource
import voicerecorder.audiorecorder.voice.util.EventLogger2
import voicerecorder.audiorecorder.voice.util.LogUtils2

/**
 * These extensions give the three volume rows' views shared names, so the internal, microphone and
 * Bluetooth rows are handled the same way.
 */
val ComponentAudioVolumeChangeBinding.icon get() = internalAudioImage
val ComponentAudioVolumeChangeBinding.titleText get() = tvLabel
val ComponentAudioVolumeChangeBinding.valueText get() = progressLabel

class AudioSourceConfigActivity : BaseActivity() {
    companion object { const val ACTIVITY_TAG = 0 }

    /** Runs while the source drop-down is open; its dismiss cancels it. */
    class PopupTask(val activity: AudioSourceConfigActivity, c: Nothing?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
        /**
         * Suspends until the calling coroutine is cancelled and does nothing else.
         */
        override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = kotlinx.coroutines.awaitCancellation()
    }
    /**
     * Assigned in createContentView. Every UI access goes through safe calls, so calls made before
     * inflation do nothing.
     */
    var binding: ActivityConfigAudioSourceBinding? = null
    /**
     * Set when Bluetooth is chosen but not connected and the subscribe screen is opened. onResume
     * clears it only when BillingFlags is enabled, so otherwise it is checked again on every
     * resume.
     */
    private var pendingSubscribeCheck: Boolean = false
    /**
     * The view model is created on first access from the ActionDispatcher2 initializer.
     */
    private val viewModelLazy = lazy(ActionDispatcher2(this, 6))

    /**
     * Casts the lazy value on every read. An initializer that returns another type fails here with
     * ClassCastException.
     */
    val viewModel: AudioSourceConfigViewModel
        get() = viewModelLazy.value as AudioSourceConfigViewModel

    override fun initExtras() {}

    override fun initData() {
        // Taps on the device row are handed to ClickHandler.
        binding?.llDevice?.setOnClickListener(ClickHandler(this, 5))
    }

    override fun initObserver() {
        // This collection has no flowWithLifecycle, so it runs until lifecycleScope is cancelled
        // at destroy. collectLatest drops an unfinished emit when a newer device arrives.
        lifecycleScope.launch {
            val collector = BluetoothDeviceCollector(this@AudioSourceConfigActivity)
            BannerAdManager.connectedDevice.collectLatest { collector.emit(it) }
        }
    }

    override fun initView() {
        setHeaderTitle(getString(R.string.txt_audio_source))
        setBackClickListener { }
        hideHeaderIcons()
        // The OK icon is the apply-and-leave path. It goes through the debounce rather than
        // onBackPressed, so no confirmation dialog is shown.
        setupHeaderIcon(R.drawable.ic_ok, R.color.bg_red) {
            handleDebouncedBackPressed()
        }
        // Without LinkMovementMethod, the clickable span set below would not receive taps.
        binding?.tvInternalInstruction2?.movementMethod = LinkMovementMethod.getInstance()
        val text = getString(R.string.txt_youtube_usage)
        // Both indexes are measured in the original text. The span is applied after both decoded
        // strings are removed, so it ends three characters before the end index.
        val start: Int = text.indexOf(StringDecoder.decode("", ""))
        val end: Int = text.indexOf(StringDecoder.decode("", ""))
        // If either decoded string is missing, the instruction text keeps its layout default and
        // gets no clickable span.
        if (start >= 0 && end >= 0) {
            val spannableString = SpannableString(
                text.replace(StringDecoder.decode("", ""), "")
                    .replace(StringDecoder.decode("", ""), "")
            )
            spannableString.setSpan(
                ActionClickableSpan(AudioSourceActionFunction(this, 0)),
                start,
                end - 3,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding?.tvInternalInstruction2?.text = spannableString
        }
        binding?.internalAudio?.icon?.setImageResource(R.drawable.ic_internal_audio)
        binding?.microphoneAudio?.icon?.setImageResource(R.drawable.ic_internal_microphone)
        binding?.bluetoothAudio?.icon?.setImageResource(R.drawable.ic_bluetooth_audio)
        binding?.internalAudio?.titleText?.text = getString(R.string.volume_main_audio)
        binding?.microphoneAudio?.titleText?.text = getString(R.string.volume_microphone_audio)
        binding?.bluetoothAudio?.titleText?.text = getString(R.string.txt_bluetooth_audio)
        binding?.internalAudio?.seekBar?.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            // Only user drags update the label here. When the state collector sets progress in
            // code, fromUser is false, so the collector writes the label itself.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                val progressPercent = seekBar?.progress ?: 100
                if (fromUser) {
                    binding?.internalAudio?.valueText?.text = "${progressPercent}%"
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                val progressPercent = seekBar?.progress ?: 100
                // The view model gets a factor, not a percent. A drag released at 75 dispatches
                // 0.75f, and a null seek bar falls back to 100, giving 1.0f.
                val mainFactor = progressPercent / 100f
                viewModel.dispatch(FloatValue(mainFactor))
            }
        })

        binding?.microphoneAudio?.seekBar?.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                val progressPercent = seekBar?.progress ?: 100
                if (fromUser) {
                    binding?.microphoneAudio?.valueText?.text = "${progressPercent}%"
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // This is dispatched once per drag, on release, and not on every progress step.
                val progressPercent = seekBar?.progress ?: 100
                val servantFactor = progressPercent / 100f
                // The microphone level goes out as SizeValue, while the internal level uses
                // FloatValue and Bluetooth uses ProgressEvent.
                viewModel.dispatch(SizeValue(servantFactor))
            }
        })

        binding?.bluetoothAudio?.seekBar?.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                val progressPercent = seekBar?.progress ?: 100
                if (fromUser) {
                    binding?.bluetoothAudio?.valueText?.text = "${progressPercent}%"
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                val progressPercent = seekBar?.progress ?: 100
                val bluetoothLevel = progressPercent / 100f
                // Same conversion as the other rows: for example, 40 becomes 0.4f as a
                // ProgressEvent.
                viewModel.dispatch(ProgressEvent(bluetoothLevel))
            }
        })

        binding?.cbBluetooth?.setOnCheckedChangeListener(AudioSourceCheckListener(this))

        lifecycleScope.launch {
            val collector = AudioSourceStateCollector(this@AudioSourceConfigActivity)
            // flowWithLifecycle collects only while the activity is at least STARTED and
            // re-collects after each restart. collectLatest cancels a render that is still running
            // when newer state arrives.
            viewModel.stateFlow.flowWithLifecycle(lifecycle).collectLatest { collector.emit(it) }
        }

        lifecycleScope.launch {
            // Plain collect: each event batch is handled in full before the next one.
            viewModel.uiEvents.flowWithLifecycle(lifecycle)
                .collect(BluetoothListCollector(this@AudioSourceConfigActivity))
        }
    }

    fun handleDebouncedBackPressed() {
        val currentTime = SystemClock.elapsedRealtime()
        // The gate timestamp is updated only on taps that are accepted. Example: with an accepted
        // tap at 1000 ms, a tap at 1300 ms is ignored (300 < 500), and a tap at 1600 ms passes.
        if (currentTime - ClickGate.lastClickTime < 500L) {
            LogUtils2.logInfoMessage(StringDecoder.decode("", ""))
            return
        }
        ClickGate.lastClickTime = currentTime

        // If the Bluetooth check opens another screen or dialog, the activity stays open and
        // nothing is applied.
        if (checkBluetoothSubscription()) return
        // The apply action carries whether the volume section is showing.
        // AudioSourceStateCollector hides that section only for sources outside the three known
        // ones.
        val newConfigPreference = binding?.volumeContainer?.visibility == View.VISIBLE
        val state = viewModel.stateFlow.value
        if (state.currentState != state.initialState) {
            // Nothing is dispatched when the state is unchanged, but the screen still closes.
            viewModel.dispatch(ApplyConfigAction(newConfigPreference))
        }
        // This calls super directly, skipping this class's onBackPressed override and its
        // unsaved-changes dialog.
        super.onBackPressed()
    }

    /**
     * Receives the confirmation dialog's result. When it is true, this runs the same Bluetooth
     * check and apply as the OK icon, without the debounce. When it is false, the screen closes
     * and the changes are dropped.
     */
    fun handleBackPressed(fromOptionCheck: Boolean) {
        if (fromOptionCheck) {
            if (checkBluetoothSubscription()) return
            val newConfigPreference = binding?.volumeContainer?.visibility == View.VISIBLE
            val state = viewModel.stateFlow.value
            if (state.currentState != state.initialState) {
                viewModel.dispatch(ApplyConfigAction(newConfigPreference))
            }
        }
        super.onBackPressed()
    }

    /**
     * Returns true when it has opened another screen or dialog and the caller must not close. It
     * returns false for any source other than Bluetooth and when Bluetooth is both connected and
     * ready.
     */
    fun checkBluetoothSubscription(): Boolean {
        val state = viewModel.stateFlow.value.currentState
        if (state.currentSource == AudioSource.Bluetooth) {
            if (!BluetoothUtil.isBluetoothConnected()) {
                // The flag is set before the launch so that onResume can finish the apply on
                // return.
                pendingSubscribeCheck = true
                startActivity(Intent(this, SubscribeActivity::class.java).apply {
                    putExtra(StringDecoder.decode("", ""), 3)
                    putExtra(StringDecoder.decode("", ""), true)
                })
                return true
            }
            // This second check runs only when Bluetooth is connected. A connection whose state is
            // not ready gets a dialog with a reconnect choice that opens system settings.
            if (!BannerAdManager.bluetoothState.isReady()) {
                BluetoothDisconnectedDialog().also {
                    it.onReconnect = { openBluetoothSettings() }
                    it.onCancel = { }
                }
                    .showDialog(supportFragmentManager, StringDecoder.decode("", ""))
                return true
            }
        }
        return false
    }

    /**
     * Opens the system Bluetooth settings screen.
     */
    fun openBluetoothSettings() = startActivity(Intent(android.provider.Settings.ACTION_BLUETOOTH_SETTINGS))

    override fun onBackPressed() {
        val state = viewModel.stateFlow.value
        // The screen closes at once when nothing changed. Otherwise the dialog decides, and
        // handleBackPressed performs the actual exit.
        if (state.initialState != state.currentState) {
            CommonDialog2.createWithDefaults(
                msg = getString(R.string.msg_back_without_apply),
                positiveBtnTxt = getString(R.string.txt_no),
                negativeBtnText = getString(R.string.txt_yes),
                onResult = { fromOptionCheck ->
                    handleBackPressed(fromOptionCheck)
                }
            ).showDialog(
                supportFragmentManager, StringDecoder.decode("", "")
            )
        } else {
            super.onBackPressed()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // firstOrNull covers an empty grantResults, as from a cancelled request: it yields null
        // and monitoring is not started.
        if (requestCode == 1515 && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            BluetoothUtil.startMonitoring()
        }
    }

    override fun onResume() {
        EventLogger2.logEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        super.onResume()
        // Go back to the record screen while the recorder service reports a running recording
        if (RecorderService.recordingRequested.get()) {
            LogUtils2.logInfoMessage(StringDecoder.decode("", ""))
            // This check runs on every resume, so it can also fire when the user returns from
            // other screens opened here.
            RecordActivity.Launcher.startDefault(this)
        }
        if (pendingSubscribeCheck && BillingFlags.isEnabled()) {
            pendingSubscribeCheck = false
            // Performs a click on the header view iv_header_last1, so its action runs again once
            // billing is enabled.
            findViewById<ImageView>(R.id.iv_header_last1).performClick()
        }
    }

    override fun createContentView(): View {
        // The binding is stored before root is returned, so initView and later calls can use it.
        // The view is not attached to a parent here.
        return ActivityConfigAudioSourceBinding.inflate(CachingInflater.obtain(this), null, false)
            .also { binding = it }
            .root
    }
}
