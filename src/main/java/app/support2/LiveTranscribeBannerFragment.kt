/*
 * Shows a live-transcription banner whose status area follows a view model's state. The layout is
 * inflated through X2CFactory. The view model then gets a lazy preload event on each STARTED pass,
 * and an eager one on resume once the preload helper reports ready. One coroutine first adjusts
 * margins and title size, then collects the state flow. Each emission swaps the status container's
 * content between a locked placeholder icon, a looping Lottie animation or nothing. Clicks on the
 * root view and the note icon go to the host activity only if it implements TranscribeHost.
 */
package app.support2

import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.view.AppUtils
import app.view.ViewVisibilityTracker
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.solnedex.x2c.X2CFactory
import app.binding.viewBinding
import helpers.collectState
import helpers.setLottieAnimation
import kotlinx.coroutines.launch
import strings.StringDecoder
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.LiveTranscribeBannerBinding
import voicerecorder.audiorecorder.voice.util.LocaleUtils
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.RecorderUtils

class LiveTranscribeBannerFragment : Fragment() {
    /**
     * Lazy, so ViewModelProvider is only reached on first use; it is keyed on this fragment, so
     * the view model lives as long as the fragment, not the activity.
     */
    private val viewModel: LiveTranscribeBannerViewModel by lazy {
        ViewModelProvider(this)[LiveTranscribeBannerViewModel::class.java]
    }

    init {
        AppUtils.createLifecycleRef(this)
    }

    /**
     * The factory binds to requireView(), so the binding must only be read after onCreateView has
     * returned a view; every read here happens inside coroutines started from onViewCreated.
     */
    private val binding by viewBinding(BindingFactory())

    class BindingFactory : (Fragment) -> LiveTranscribeBannerBinding {
        override fun invoke(fragment: Fragment): LiveTranscribeBannerBinding =
            LiveTranscribeBannerBinding.bind(fragment.requireView())
    }

    // Inflates the layout through X2C and logs how long it took
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val bracketed = StringDecoder.decode("", "")
        val subject = StringDecoder.decode("", "")
        // The timing covers only the inflate call, measured in wall-clock milliseconds.
        val startTime = System.currentTimeMillis()
        val view = X2CFactory.inflate(R.layout.live_transcribe_banner, requireContext(), container, false)
        val endTime = System.currentTimeMillis()
        LogUtils2.log("[$bracketed] $subject finished. Time taken: ${endTime - startTime}")
        return view
    }

    override fun onResume() {
        super.onResume()
        // The eager strategy is sent only when preloading is flagged ready; otherwise only the
        // lazy strategy from onViewCreated reaches the view model.
        if (LiveTranscribePreloadHelper.preloadReady) {
            viewModel.onUiEvent(EagerPreloadStrategy.INSTANCE)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (view.getTag(R.id.view_trace_state_holder) is ViewVisibilityTracker) {

        }
        super.onViewCreated(view, savedInstanceState)

        lifecycleScope.launch {
            // The block runs again each time the view lifecycle reaches STARTED, so the lazy event
            // is re-sent after every stop and start, for example when the app returns from the
            // background.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.onUiEvent(LazyPreloadStrategy.INSTANCE)
            }
        }

        // The steps in this coroutine run in order: listeners first, then the layout tweaks, and
        // only then state collection.
        lifecycleScope.launch {
            binding.transcribeNoteIcon.setOnClickListener {
                (activity as? TranscribeHost)?.onSecondaryAction()
            }
            binding.rootView.setOnClickListener {
                (activity as? TranscribeHost)?.onPrimaryAction()
            }

            // 动态调整图标间距
            binding.transcribeNoteIcon.apply {
                val layoutParams = layoutParams
                if (layoutParams is ViewGroup.MarginLayoutParams) {
                    // With no context, the margin falls back to 0.
                    layoutParams.marginStart =
                        this@LiveTranscribeBannerFragment.context?.let { RecorderUtils.getDimensionPixels(R.dimen.dp_6, it) } ?: 0
                    this.layoutParams = layoutParams
                }
            }

            // 长文案 或者ja语言环境 缩小字体
            val currentContext = context ?: return@launch
            val length = binding.transcribeTitle.text?.length ?: 0
            // A 21-character title, or any Japanese locale, shrinks the title to sp_14 and widens
            // the status container's end margin to dp_8; a 20-character title in another locale
            // keeps the layout sizes.
            if (length > 20 || LocaleUtils.isJapaneseLocale(currentContext)) {
                context?.let {
                    // 缩小transcribeTitle的字体
                    val textSize = RecorderUtils.getDimensionPixels(R.dimen.sp_14, it)
                    // Pixel units are used because getDimensionPixels already converted the
                    // dimension, and passing it as sp would scale it a second time.
                    binding.transcribeTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
                    // 增加icon的margin end
                    binding.statusContainer.apply {
                        val layoutParams = layoutParams
                        if (layoutParams is ViewGroup.MarginLayoutParams) {
                            layoutParams.marginEnd =
                                this@LiveTranscribeBannerFragment.context?.let { RecorderUtils.getDimensionPixels(R.dimen.dp_8, it) } ?: 0
                            this.layoutParams = layoutParams
                        }
                    }
                }
            }

            viewModel.stateFlow.collectState { storeResult ->
                LogUtils2.log("LiveTranscribeBannerViewModel receive state = $storeResult")
                val isSubscribed = storeResult.isSubscribed
                val transcribeModuleState = storeResult.transcribeModuleState
                val remainingTime = storeResult.remainingTranscribeTime
                val isNewUser = storeResult.isNewUser
                // A subscriber is never expired. An unsubscribed, non-new user with remainingTime
                // 0 is expired, and so is any unsubscribed new user.
                val isExpire = !isSubscribed && (isNewUser || remainingTime <= 0L)
                val isFailStatus = transcribeModuleState == 7

                // statusContainer 控制显示隐藏
                binding.statusContainer.visibility = if (!isExpire && isFailStatus) View.GONE else View.VISIBLE
                // transcribeNoteIcon 控制显示隐藏
                binding.transcribeNoteIcon.visibility = if (!isExpire && isFailStatus) View.VISIBLE else View.GONE

                // newUser/到期用户时显示置灰图标
                if (!isSubscribed && (isNewUser || remainingTime <= 0L)) {
                    binding.statusContainer.removeAllViews()
                    placeholderIcon?.let {
                        (it.parent as? ViewGroup)?.removeView(it)
                        binding.statusContainer.addView(it)
                        val iconSize = context?.let { c -> RecorderUtils.getDimensionPixels(R.dimen.dp_24, c) } ?: 0
                        (it.layoutParams as? FrameLayout.LayoutParams)?.apply {
                            width  = iconSize
                            height = iconSize
                            gravity = Gravity.CENTER
                        }
                        it.requestLayout()
                    }
                    // The early return keeps the state branches below from replacing the
                    // placeholder.
                    return@collectState
                }

                when (transcribeModuleState) {
                    // States 1, 4, 5 and 6 share a dp_28 animation; without a context the block
                    // returns after the container has already been cleared, leaving it empty.
                    1, 4, 6, 5 -> {
                        binding.statusContainer.removeAllViews()
                        val startLottie = context?.let {
                            LottieAnimationView(it).apply {
                                setAnimation(StringDecoder.decode("", ""))
                                repeatCount = LottieDrawable.INFINITE
                                playAnimation()
                            }
                        } ?: return@collectState
                        binding.statusContainer.addView(startLottie)
                        val iconSize = context?.let {
                            RecorderUtils.getDimensionPixels(R.dimen.dp_28, it)
                        } ?: 0
                        // The layoutParams are non-null here because addView gives the child
                        // default params from the container.
                        startLottie.layoutParams.apply {
                            width = iconSize
                            height = iconSize
                        }
                        binding.rootView.requestLayout()
                    }

                    // The container was hidden above for this state, so its content is left as it
                    // is.
                    7 -> {
                        // 不需要处理，已经在外层逻辑中将写文案相关ui隐藏，显示了写文案
                    }

                    else -> {
                        binding.statusContainer.removeAllViews()
                        // Every other state number lands here, with a dp_24 animation centred in
                        // the container.
                        val lottieView = LottieAnimationView(context).apply {
                            setLottieAnimation(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                            repeatCount = LottieDrawable.INFINITE
                            playAnimation()
                        }

                        binding.statusContainer.addView(lottieView)
                        val iconSize = context?.let {
                            RecorderUtils.getDimensionPixels(R.dimen.dp_24, it)
                        } ?: 0
                        lottieView.layoutParams.apply {
                            width = iconSize
                            height = iconSize
                            (this as? FrameLayout.LayoutParams)?.gravity = Gravity.CENTER
                        }
                        binding.rootView.requestLayout()
                    }
                }
            }
        }
    }

    // 占位图标 ──────────────────────────────────────────────
    private val placeholderIcon by lazy {
        // lazy stores its first result, including null, so a first access while detached leaves
        // the placeholder null for the fragment's lifetime.
        context?.let { c ->
            AppCompatImageView(c).apply {
                layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                // Layers are drawn in order, with the lock square over the note icon; its alpha is
                // 153 of 255 in dark mode and 128 in light mode.
                val ld = LayerDrawable(arrayOf(
                    c.getDrawable(R.drawable.ic_transcribe_note_start),
                    c.getDrawable(R.drawable.icon_locked_light_square)?.apply {
                        alpha = if (voicerecorder.audiorecorder.voice.util.AppThemeUtils.isInDarkModeStatic(c)) 153 else 128
                    }
                ))
                setImageDrawable(ld)
            }
        }
    }

    /**
     * If the activity does not implement this, the safe casts yield null and clicks do nothing.
     */
    interface TranscribeHost {
        fun onPrimaryAction()
        fun onSecondaryAction()
    }
}
