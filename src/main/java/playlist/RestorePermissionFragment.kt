/*
 * Shows a permission prompt before restoring recordings, picking its three texts from
 * Settings2.mode and, when the mode is neither 1 nor 2, from the Android version. onPreInit binds
 * the views, fills the texts and sizes the margins from the screen height; initListeners then
 * wires the back icon and the allow button to onClick. onClick shares ClickGate.lastClickTime with
 * any other code using that gate to drop rapid repeat taps. The allow button starts an
 * AuthorizeChain and stores it in RecordingGate.listener.
 */
package playlist

import android.os.SystemClock
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import app.base.BaseLayoutFragment
import app.callback.ScheduledTask
import app.click.ClickGate
import authorize.AuthorizeChain
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.GoogleRestoreActivity
import voicerecorder.audiorecorder.voice.databinding.FragmentRestorePermissionBinding
import voicerecorder.audiorecorder.voice.util.DeviceInfo
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.RecordingGate
import voicerecorder.audiorecorder.voice.util.Settings2

class RestorePermissionFragment : BaseLayoutFragment(), View.OnClickListener {

    /**
     * Set only in onPreInit; every later use goes through ?. so if rootView was null, texts,
     * margins and listeners are all silently skipped.
     */
    private var binding: FragmentRestorePermissionBinding? = null

    override fun getLayoutResId() = R.layout.fragment_restore_permission

    override fun onPreInit() {
        rootView?.let { binding = FragmentRestorePermissionBinding.bind(it) }
        binding?.apply {
            // Mirrors the storage icon horizontally in right-to-left layouts and leaves it as is
            // otherwise.
            ivStorage.scaleX = if (RecorderUtils.isRtlLayout(requireActivity())) -1f else 1f
            // The mode checks come before the version check, so they win: mode 1 on Android 13
            // gets the same texts as the else branch, while mode 0 on Android 13 gets the same
            // texts as mode 2.
            when {
                Settings2.mode == 1 -> {
                    tvPermissionType.text = requireActivity().getString(2131887428)
                    tvPermissionTitle.text = requireActivity().getString(2131887027)
                    tvPermissionDesc.text = requireActivity().getString(2131887026)
                }
                Settings2.mode == 2 -> {
                    tvPermissionType.text = requireActivity().getString(2131886847)
                    tvPermissionTitle.text = requireActivity().getString(2131886902)
                    tvPermissionDesc.text = requireActivity().getString(2131886153)
                }
                DeviceInfo.isAndroid13OrLater() -> {
                    tvPermissionType.text = requireActivity().getString(2131886847)
                    tvPermissionTitle.text = requireActivity().getString(2131886902)
                    tvPermissionDesc.text = requireActivity().getString(2131886153)
                }
                else -> {
                    tvPermissionType.text = requireActivity().getString(2131887428)
                    tvPermissionTitle.text = requireActivity().getString(2131887027)
                    tvPermissionDesc.text = requireActivity().getString(2131887026)
                }
            }
            // Margins are scaled in steps of 1/60 of the screen height
            val height = DeviceInfo.getScreenHeight(requireActivity()) / 60
            ViewCompat.setOnApplyWindowInsetsListener(layoutBack, ScheduledTask(this, 17))
            // Each cast needs the view's parent to be a ConstraintLayout, or it throws. With a
            // 2400 px screen, height is 40, giving margins of 80, 80, 120 and 160 px from the
            // phone image down to the button.
            ivPhone.layoutParams = (ivPhone.layoutParams as ConstraintLayout.LayoutParams).apply { topMargin = height * 2 }
            tvPermissionTitle.layoutParams = (tvPermissionTitle.layoutParams as ConstraintLayout.LayoutParams).apply { bottomMargin = height * 2 }
            tvPermissionDesc.layoutParams = (tvPermissionDesc.layoutParams as ConstraintLayout.LayoutParams).apply { bottomMargin = height * 3 }
            btnAllow.layoutParams = (btnAllow.layoutParams as ConstraintLayout.LayoutParams).apply { bottomMargin = height * 4 }
        }
    }

    override fun initViews() = Unit

    /**
     * Depends on binding from onPreInit; with no binding no click listener is set and the fragment
     * ignores taps.
     */
    override fun initListeners() = binding?.let {
        it.ivHeaderBack.setOnClickListener(this)
        it.btnAllow.setOnClickListener(this)
        Unit
    } ?: Unit

    override fun initData() = Unit

    override fun onClick(v: View?) {
        // Ignore clicks that follow the previous one within 500 ms
        val elapsedRealtime = SystemClock.elapsedRealtime()
        // With the last accepted click at 10_000 ms, a tap at 10_300 is dropped (300 < 500) and
        // one at 10_600 goes through.
        if (elapsedRealtime - ClickGate.lastClickTime < 500L) {
            LogUtils2.d("" + "")
            return
        }
        // Updated only for accepted clicks, so dropped taps don't push the window forward.
        ClickGate.lastClickTime = elapsedRealtime
        when (v?.id) {
            // Throws ClassCastException if the fragment is hosted by any other activity.
            R.id.iv_header_back -> (requireActivity() as GoogleRestoreActivity).finish()
            R.id.btn_allow -> {
                val listener = AuthorizeChain.create(false)
                // The chain is published to RecordingGate before proceedActivity runs, so it is
                // already stored when the flow starts.
                RecordingGate.listener = listener
                listener.proceedActivity(requireActivity())
            }
        }
    }

}
