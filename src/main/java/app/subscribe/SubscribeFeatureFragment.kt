/*
 * Shows a list of subscription feature rows, choosing which rows are visible from the subscription
 * and Bluetooth state, picking their font by light or dark mode, and tuning their top margins by
 * screen size. The view binding is resolved from requireView, so it is usable only once
 * onCreateView has returned the inflated layout, which is why all the work happens in
 * onViewCreated. Margins follow one of three branches: screens exactly 720 wide and at most 1280
 * tall, large screens whose window height exceeds the real height, or the default case.
 */
package app.subscribe

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import app.bluetooth.BluetoothUtil
import app.color.FontLoader
import permission.AppUtils
import ui.BottomSheetCallbackFactory
import viewbinding.viewBinding
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.FragmentNormalSubscribeFeatureBinding
import voicerecorder.audiorecorder.voice.util.DeviceInfo
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.Settings2

class SubscribeFeatureFragment : Fragment() {
    /**
     * Reading this before onCreateView has returned a view fails, because requireView throws when
     * there is no view yet.
     */
    val binding by viewBinding { fragment: Fragment ->
        FragmentNormalSubscribeFeatureBinding.bind(fragment.requireView())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_normal_subscribe_feature, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the fragment is not attached to an activity, the method returns and the views keep
        // their XML defaults.
        val context = activity ?: return
        // Rows 0 and 1 are complementary: subscribed users see row 0 and everyone else sees row 1,
        // so one of them heads the list.
        binding.tvFeature0.visibility = when {
            Settings2.isSubscribed() -> View.VISIBLE
            else -> View.GONE
        }
        binding.tvFeature1.visibility = when {
            !Settings2.isSubscribed() -> View.VISIBLE
            else -> View.GONE
        }
        binding.tvFeature3.visibility = when {
            BluetoothUtil.isBluetoothReady() -> View.VISIBLE
            else -> View.GONE
        }
        val lightMode = AppUtils.isLightMode(context)
        arrayOf(
            binding.tvFeature0,
            binding.tvFeature1,
            binding.tvFeature5,
            binding.tvFeature2,
            binding.tvFeature3
        ).forEach { textView ->
            if (lightMode) {
                // Light mode uses bold and dark mode uses regular, applied to all five rows,
                // including tvFeature3 even when it is gone.
                textView.typeface = FontLoader.getFont(R.font.lato_bold, App.instance)
            } else {
                textView.typeface = FontLoader.getFont(R.font.lato_regular, App.instance)
            }
        }
        // Compact spacing for 720x1280 screens
        if (DeviceInfo.getScreenWidth(context) == 720
            && DeviceInfo.getScreenHeight(context) <= 1280
        ) {
            // The cast to LinearLayout.LayoutParams throws ClassCastException if these rows are
            // ever placed in a different parent layout.
            arrayOf(
                binding.tvFeature1,
                binding.tvFeature5,
                binding.tvFeature2,
                binding.tvFeature3
            ).forEach {
                with(it.layoutParams as LinearLayout.LayoutParams) {
                    topMargin = RecorderUtils.getDimensionPixels(R.dimen.dp_7, context)
                    // The changed params are assigned back so the view requests a fresh layout
                    // with the new margin.
                    it.layoutParams = this
                }
            }
            // The visible top row gets 10dp instead of 7dp; for an unsubscribed user, tvFeature1
            // was set to 7dp just above and is overwritten here with 10dp.
            with(
                if (Settings2.isSubscribed()) {
                    binding.tvFeature0
                } else {
                    binding.tvFeature1
                }
            ) a@{
                // The label keeps the row reachable as this@a, because the inner with makes this
                // refer to the params.
                with(this@a.layoutParams as LinearLayout.LayoutParams) {
                    topMargin = RecorderUtils.getDimensionPixels(R.dimen.dp_10, context)
                    this@a.layoutParams = this
                }
            }
        } else if (app.media2.AppUtils.isLargeScreen()
            && BottomSheetCallbackFactory.getWindowHeight() > BottomSheetCallbackFactory.getRealHeight()
        ) {
            // In this branch all five rows get the same 2dp top margin, whatever the subscription
            // state.
            arrayOf(
                binding.tvFeature0,
                binding.tvFeature1,
                binding.tvFeature5,
                binding.tvFeature2,
                binding.tvFeature3
            ).forEach {
                with(it.layoutParams as LinearLayout.LayoutParams) {
                    topMargin = RecorderUtils.getDimensionPixels(R.dimen.dp_2, context)
                    it.layoutParams = this
                }
            }
        } else {
            val settings = Settings2
            // Only unsubscribed users get an 18dp gap above tvFeature1; subscribed users keep the
            // margins from the layout file.
            if (!settings.isSubscribed()) {
                with(binding.tvFeature1.layoutParams as LinearLayout.LayoutParams) {
                    topMargin = RecorderUtils.getDimensionPixels(R.dimen.dp_18, context)
                    binding.tvFeature1.layoutParams = this
                }
            }
        }
    }
}
