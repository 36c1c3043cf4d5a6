/*
 * Debug screen for upgrade-prompt options. onPreInit fills the button label, the three checkboxes
 * and the show-count text from RecordingPrefs and the Settings2 mmkv store. initListeners then
 * attaches a different listener class or code to each control. onClick shows one of three
 * string-resource toasts, chosen by view id. The binding is bound from requireView() by
 * UpgradeBindingFactory, so every step that touches the binding needs the fragment's view to
 * exist.
 */
package ad.settings

import android.view.View
import androidx.fragment.app.Fragment
import app.base.BaseLayoutFragment
import app.callbacks2.SettingsCheckListener2
import app.dialog.ClickDispatcher
import text.StringDecoder
import upgrade.RecordingPrefs
import viewbinding.viewBinding
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.FragmentUpgradeBinding
import voicerecorder.audiorecorder.voice.util.Settings2
import voicerecorder.audiorecorder.voice.util.RecorderUtils.showToast

class UpgradeFragment : BaseLayoutFragment(), View.OnClickListener {

    val binding: FragmentUpgradeBinding by viewBinding(UpgradeBindingFactory())

    override fun getLayoutResId(): Int {
        return R.layout.fragment_upgrade
    }

    override fun onPreInit() {
        // The button label depends on whether RecordingPrefs reports the upgraded state.
        if (RecordingPrefs.isUpgraded()) {
            binding.btnSwitch.text = StringDecoder.decode("", "")
        } else {
            binding.btnSwitch.text = StringDecoder.decode("", "")
        }

        // decodeBool falls back to true when the key has never been written, so the box starts
        // checked on a fresh install.
        binding.cbUpdateWay.isChecked = Settings2.mmkv.decodeBool(RecordingPrefs.keyUpdateWay, true)

        val enabled = RecordingPrefs.isGuideDialogEnabled()
        binding.cbGuideDialog.isChecked = enabled

        binding.cbGuideDialog.isChecked = RecordingPrefs.isGuideDialogEnabled()

        // cbSetting uses the same default-true fallback, but under keyCbSetting.
        binding.cbSetting.isChecked = Settings2.mmkv.decodeBool(RecordingPrefs.keyCbSetting, true)

        // The stored value read for keyShowCount is shown as text via toString().
        binding.tvUpgradeDialogShowCount.text = Settings2.mmkv.d(2, RecordingPrefs.keyShowCount).toString()
    }

    override fun initData() {
    }

    override fun initViews() {
    }

    override fun initListeners() {
        // UpgradeClickListener serves both btnSwitch (code 0) and tvUpdatingToast (code 1); the
        // code passed in is the only thing that differs between the two instances.
        binding.btnSwitch.setOnClickListener(UpgradeClickListener(this@UpgradeFragment, 0))
        binding.cbUpdateWay.setOnCheckedChangeListener(app.callbacks2.SettingsCheckListener2(5))
        binding.cbGuideDialog.setOnCheckedChangeListener(CheckToggleListener(3))
        binding.cbSetting.setOnCheckedChangeListener(CheckSettingListener(5))
        binding.tvNotification.setOnClickListener(ClickDispatcher(this, 19))
        binding.tvUpgradeDialogMaxShowCount.setOnClickListener(app.background.ActionClickListener(this, 26))
        binding.tvUpdatingToast.setOnClickListener(UpgradeClickListener(this@UpgradeFragment, 1))
        binding.tvUpdateFailToast.setOnClickListener(app.popup.ActionClickListener(this, 8))
    }

    /**
     * Ids not listed here, and a null view, fall through the when without effect.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_unable -> {
                // Resources are fetched by raw numeric id, so these toasts depend on those ids
                // still resolving to strings.
                getString(2131887413).showToast(0, 0, 26, false, false)
            }
            R.id.tv_unknow -> {
                getString(2131887223).showToast(0, 0, 26, false, false)
            }
            R.id.tv_save_fail -> {
                getString(2131887379).showToast(0, 0, 26, false, false)
            }
        }
    }

    class UpgradeBindingFactory : Function1<Fragment, FragmentUpgradeBinding> {
        override fun invoke(fragment: Fragment): FragmentUpgradeBinding {
            return FragmentUpgradeBinding.bind(fragment.requireView())
        }
    }
}
