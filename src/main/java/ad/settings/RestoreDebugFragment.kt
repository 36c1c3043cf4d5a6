package ad.settings

import android.view.View
import androidx.fragment.app.Fragment
import app.base.BaseLayoutFragment
import app.callbacks2.SettingsClickListener2
import app.dialog.ClickActionListener
import app.dialog.ClickDispatcher
import app.popup.ActionClickListener
import viewbinding.viewBinding
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.FragmentRestoreDebugBinding
import voicerecorder.audiorecorder.voice.util.Settings2

class RestoreDebugFragment : BaseLayoutFragment(), View.OnClickListener {

    val binding: FragmentRestoreDebugBinding by viewBinding(RestoreDebugBindingFactory())

    override fun getLayoutResId(): Int {
        return R.layout.fragment_restore_debug
    }

    override fun initData() {
        when (restoreMode) {
            1 -> binding.rbEmpty1.isChecked = true
            2 -> binding.rbEmpty2.isChecked = true
            3 -> binding.rbEmpty3.isChecked = true
            else -> binding.rbEmpty4.isChecked = true
        }

        binding.tvRemainTime.text = Settings2.getRemainTime().toString()
        when (selectedIndex) {
            0 -> binding.rbBanner0.isChecked = true
            1 -> binding.rbBanner1.isChecked = true
            2 -> binding.rbBanner2.isChecked = true
            3 -> binding.rbBanner3.isChecked = true
            4 -> binding.rbBanner4.isChecked = true
            5 -> binding.rbBanner5.isChecked = true
            6 -> binding.rbBanner6.isChecked = true
            7 -> binding.rbBanner7.isChecked = true
            8 -> binding.rbBanner8.isChecked = true
        }
    }

    override fun initViews() {
    }

    override fun initListeners() {
        binding.radioRestoreEmpty.setOnCheckedChangeListener(RestoreCheckListener(1))
        binding.tvResetManualGuide.setOnClickListener(SettingsClickListener2(1))
        binding.tvRemain.setOnClickListener(ActionClickListener(this, 7))
        binding.tvModifyRestoreStatus.setOnClickListener(ClickActionListener(this, 11))
        binding.radioShareLinkBanner.setOnCheckedChangeListener(NewUserBannerRadioListener(1))
        binding.tvShareLinkList.setOnClickListener(ClickDispatcher(this, 17))
    }

    override fun onClick(v: View?) {
    }

    class RestoreDebugBindingFactory : Function1<Fragment, FragmentRestoreDebugBinding> {
        override fun invoke(fragment: Fragment): FragmentRestoreDebugBinding {
            return FragmentRestoreDebugBinding.bind(fragment.requireView())
        }
    }

    companion object {
        var restoreMode: Int = 0
        @JvmField var selectedIndex: Int = 0
    }
}
