/*
 * Debug fragment whose layout has eight containers, each of which gets its own click listener when
 * listeners are set up. Each listener receives this fragment plus an integer code, and several
 * listener classes are reused across containers with different codes. The private extension
 * properties at the bottom of the file give the generated binding fields ordinal button names,
 * which is what initListeners refers to. Three nested ContextFactory implementations supply a
 * coroutine context holder through CoroutineScopes.createContext().
 */
package ad.settings

import app.base.BaseLayoutFragment
import app.dialog.ClickActionListener
import app.dialog.ClickDispatcher2
import talbetix.TalbeTixController
import coroutines.context.CoroutineContextHolder
import ads.loader.CoroutineScopes
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.FragmentDevNotificationBinding

class DevNotificationFragment : BaseLayoutFragment() {

    override fun getLayoutResId(): Int {
        return R.layout.fragment_dev_notification
    }

    override fun initData() {
    }

    override fun initViews() {
    }

    override fun initListeners() {
        // If the fragment has no view yet, no listeners are attached at all, since the binding is
        // built from that view.
        view?.let { v ->
            val binding = FragmentDevNotificationBinding.bind(v)
            // DevToggleListener and DevToggleListener2 are each attached twice, to different
            // containers, once with code 0 and once with code 1.
            binding.btnFifthAction.setOnClickListener(DevToggleListener(this@DevNotificationFragment, 0))
            binding.btnSixthAction.setOnClickListener(DevToggleListener2(this@DevNotificationFragment, 0))
            // Fully qualified names are needed because app.background and app.popup both define a
            // class named ActionClickListener.
            binding.btnFourthAction.setOnClickListener(app.background.ActionClickListener(this@DevNotificationFragment, 24))
            binding.btnEighthAction.setOnClickListener(ClickDispatcher2(this@DevNotificationFragment, 27))
            binding.btnSecondAction.setOnClickListener(app.popup.ActionClickListener(this@DevNotificationFragment, 6))
            binding.btnSeventhAction.setOnClickListener(ClickActionListener(this@DevNotificationFragment, 10))
            binding.btnThirdAction.setOnClickListener(DevToggleListener(this@DevNotificationFragment, 1))
            binding.btnFirstAction.setOnClickListener(DevToggleListener2(this@DevNotificationFragment, 1))
        }
    }

    /**
     * All three factories return the result of the same CoroutineScopes.createContext() call, so
     * they differ only in type.
     */
    class DevNotificationClientFactoryA : TalbeTixController.ContextFactory {
        override fun createContext(): CoroutineContextHolder {
            return CoroutineScopes.createContext()
        }
    }

    class DevNotificationClientFactoryB : TalbeTixController.ContextFactory {
        override fun createContext(): CoroutineContextHolder {
            return CoroutineScopes.createContext()
        }
    }

    class DevNotificationClientFactoryC : TalbeTixController.ContextFactory {
        override fun createContext(): CoroutineContextHolder {
            return CoroutineScopes.createContext()
        }
    }
}

/**
 * These aliases are private to this file and simply forward to the binding's container fields.
 */
private val FragmentDevNotificationBinding.btnFirstAction get() = containerAudioCaptured
private val FragmentDevNotificationBinding.btnSecondAction get() = containerBackup
private val FragmentDevNotificationBinding.btnThirdAction get() = containerBluetoothLowBattery
private val FragmentDevNotificationBinding.btnFourthAction get() = containerNoTranscribeTime
private val FragmentDevNotificationBinding.btnFifthAction get() = containerNotificationBatteryLow1520
private val FragmentDevNotificationBinding.btnSixthAction get() = containerNotificationBatteryLowBatteryAutoSave
private val FragmentDevNotificationBinding.btnSeventhAction get() = containerRestore
private val FragmentDevNotificationBinding.btnEighthAction get() = containerTranscribeAutoSave
