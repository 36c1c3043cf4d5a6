/*
 * Dialog offering a subscription with a leave button and a countdown: onCreateView reads
 * RetainParams and a style index from arguments, fills the texts, sizes the window height to the
 * activity's decor view and ticks the timer each second while resumed. Button and timer outcomes
 * go to SubscribeRetainListener, which must be set before the view is created, and every dismissal
 * then runs onCloseAction.
 */
package app.lambda

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Locale
import app.base.BaseDialogFragment
import StringLookup.StringDecoder
import theme.isLightMode
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.DialogSubscribeRetainBinding
import voicerecorder.audiorecorder.voice.util.AppStatus
import voicerecorder.audiorecorder.voice.util.RetainShowEvent
import voicerecorder.audiorecorder.voice.util.RetainStyleOneEvent
import voicerecorder.audiorecorder.voice.util.RetainStyleTwoEvent
import voicerecorder.audiorecorder.voice.util.RetainStyleThreeEvent
import voicerecorder.audiorecorder.voice.util.RetainStyleFourEvent
import voicerecorder.audiorecorder.voice.util.RetainStyleFiveEvent
import voicerecorder.audiorecorder.voice.util.RetainStyleSixEvent
import voicerecorder.audiorecorder.voice.util.RetainStyleSevenEvent
import voicerecorder.audiorecorder.voice.util.RetainStyleEightEvent
import voicerecorder.audiorecorder.voice.util.RetainStyleNineEvent
import voicerecorder.audiorecorder.voice.util.RetainStyleTenEvent
import voicerecorder.audiorecorder.voice.util.RetainStyleElevenEvent
import voicerecorder.audiorecorder.voice.util.RetainStyleTwelveEvent
import voicerecorder.audiorecorder.voice.util.RecorderUtils.getDimensionPixels
import voicerecorder.audiorecorder.voice.util.RecorderUtils.isRtlLayout

class SubscribeRetainDialog : BaseDialogFragment() {

    /**
     * Read once on first use; 0 when there are no arguments, and 0 matches no style branch below,
     * so no per-style event is logged.
     */
    private val styleIndex: Int by lazy { arguments?.getInt("argsStyleIndex") ?: 0 }
    /**
     * Falls back to a default RetainParams with 30 seconds when the argument is missing.
     */
    private val params: RetainParams by lazy { arguments?.getParcelable<RetainParams>("argsParams") ?: RetainParams() }
    var binding: DialogSubscribeRetainBinding? = null
    /**
     * Plain field, not kept in arguments or saved state, so a dialog recreated by the system
     * starts without it and onCreateView closes it.
     */
    var listener: SubscribeRetainListener? = null
    private var remainingSeconds = 0

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            setCanceledOnTouchOutside(false)
            // Returns true for every key, consuming them all; only Back acts, dismissing first and
            // then reporting onCancel.
            setOnKeyListener{_, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_BACK){
                    dismiss()
                    listener?.onCancel()
                }
                true
            }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The countdown restarts from 120 seconds each time the view is created, independent of
        // params.seconds, which only feeds the displayed texts.
        remainingSeconds = 120
        // Without a listener neither button nor the timer could report anything, so the dialog
        // closes and no view is built.
        if (listener == null) {
            dismiss()
            return null
        }
        binding = DialogSubscribeRetainBinding.inflate(inflater)
        val dialogBindingview = binding ?: return null

        dialogBindingview.subscribe.setOnClickListener {
            listener?.onPlanSelected(it)
        }
        dialogBindingview.leaveAway.setOnClickListener {
            dismiss()
            listener?.onCancel()
        }

        dialogBindingview.priceHint.text = context?.getString(R.string.str_limited_time, params.label)

        // Hidden until the posted block runs after layout, so the dialog is not seen before its
        // window takes the decor view height and is centred; if the window or decor view is
        // missing the size stays but the view is still shown.
        dialogBindingview.root.visibility = android.view.View.INVISIBLE
        dialogBindingview.root.post {
            activity?.also { a ->
                val sp = a.let {
                    if (it.window==null)
                        null
                    else
                        (if (it.window.decorView==null)
                            null
                        else it.window.decorView.height)
                }
                if (sp != null) {
                    dialog?.window?.attributes = dialog?.window?.attributes?.apply {
                        height = sp
                        gravity = Gravity.CENTER
                    }
                }
            }
            dialogBindingview.root.visibility = android.view.View.VISIBLE
        }

        val textViewSubscribe = dialogBindingview.subscribe
        try {
            // The subscribe text is HTML built with params.seconds; on any exception the trace is
            // printed and the layout text stays.
            val fromHtml = Html.fromHtml(context?.getString(R.string.str_subscribe_web, params.seconds.toString()))

            textViewSubscribe.text = fromHtml
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val context = context
        if (context != null) {
            val string = context.getString(R.string.str_leave_and_lost)
            val length = string?.length ?: 0
            // Long texts need a smaller top margin for the leave button area
            if (length >= 15) {
                val layoutParams = dialogBindingview.leaveAwayContainer.layoutParams as? ViewGroup.MarginLayoutParams
                val model = Build.MODEL
                // On devices whose Build.MODEL contains the substring returned by StringDecoder.p
                // the margin is dp_6, elsewhere dp_12; reassigning layoutParams below applies it.
                if (model != null && model.contains(StringDecoder.p("", ""), ignoreCase = false)) {
                    layoutParams?.topMargin =
                        getDimensionPixels(R.dimen.dp_6, context)
                } else {
                    layoutParams?.topMargin =
                        getDimensionPixels(R.dimen.dp_12, context)
                }
                dialogBindingview.leaveAwayContainer.layoutParams = layoutParams
            }
        }

        dialogBindingview.retainTitle.setSeconds(params.seconds)
        // Mirrors the Lottie animation horizontally in right-to-left layouts.
        dialogBindingview.subscribeRetainLottie.rotationY =
            (if (context?.let { isRtlLayout(it) } == true) 180f else 0f)

        lifecycleScope.launch {
            // باقي الوقت
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Runs while time remains and the binding exists; after the tick that shows zero,
                // the decrement to -1 ends the loop.
                while (remainingSeconds>=0&& binding!=null){
                    val viewTimer = binding?.subscribeRetainTimer
                    val hour = viewTimer!!.hour.timeContent
                    val minute = viewTimer.minute.timeContent
                    val second = viewTimer.second.timeContent
                    // تحويل الوقت المتبقي إلى ساعات، دقائق، ثواني
                    val hours = remainingSeconds / 3600
                    // Example: 125 seconds gives 0 hours, 2 minutes (125 / 60) and 5 seconds (125
                    // % 60).
                    val minutes = (remainingSeconds % 3600) / 60
                    val seconds = remainingSeconds % 60
                    hour.text =
                        String.format(Locale.ENGLISH, StringDecoder.p("", ""),hours)
                    minute.text = String.format(Locale.ENGLISH, StringDecoder.p("", ""),minutes)
                    second.text = String.format(Locale.ENGLISH, StringDecoder.p("", ""),seconds)
                    // At zero the listener gets onTimerFinished with this dialog before dismiss is
                    // called.
                    if (remainingSeconds == 0) {
                        listener?.onTimerFinished(this@SubscribeRetainDialog)
                        dismiss()
                    }
                    delay(1000)
                    remainingSeconds--
                }
            }
        }

        // Logs the show event on every view creation, its second value chosen by
        // AppStatus.isEnabled().
        RetainShowEvent.tracker.log(StringDecoder.p("", ""), if (AppStatus.isEnabled()) StringDecoder.p("", "") else StringDecoder.p("", ""))
        // Only style indexes 1 to 12 log a per-style event; any other value, including the default
        // 0, logs nothing here.
        when (styleIndex) {
            1 ->RetainStyleOneEvent.tracker.log(StringDecoder.p("", ""))
            2 ->RetainStyleTwoEvent.tracker.log(StringDecoder.p("", ""))
            3 ->RetainStyleThreeEvent.tracker.log(StringDecoder.p("", ""))
            4 ->RetainStyleFourEvent.tracker.log(StringDecoder.p("", ""))
            5 ->RetainStyleFiveEvent.tracker.log(StringDecoder.p("", ""))
            6 ->RetainStyleSixEvent.tracker.log(StringDecoder.p("", ""))
            7 ->RetainStyleSevenEvent.tracker.log(StringDecoder.p("", ""))
            8 ->RetainStyleEightEvent.tracker.log(StringDecoder.p("", ""))
            9 ->RetainStyleNineEvent.tracker.log(StringDecoder.p("", ""))
            10 ->RetainStyleTenEvent.tracker.log(StringDecoder.p("", ""))
            11 ->RetainStyleElevenEvent.tracker.log(StringDecoder.p("", ""))
            12 ->RetainStyleTwelveEvent.tracker.log(StringDecoder.p("", ""))
        }

        return dialogBindingview.root
    }

    override fun onStart() {
        super.onStart()
        val context = context ?: return
        // Dims the background more in dark mode: 0.6 in light mode, 0.9 otherwise.
        val dimAmount = if (isLightMode(context)) 0.6f else 0.9f
        dialog?.window?.setDimAmount(dimAmount)
    }

    var onCloseAction: (() -> Any?)? = null

    override fun onDismiss(dialog: android.content.DialogInterface) {
        super.onDismiss(dialog)
        onCloseAction?.invoke()
    }

    /**
     * onPlanSelected gets the clicked subscribe view and leaves closing to the host, while
     * onCancel and onTimerFinished come with the dialog's own dismiss.
     */
    interface SubscribeRetainListener {
        fun onTimerFinished(subscribeRetainDialog: SubscribeRetainDialog)
        fun onPlanSelected(view: View)
        fun onCancel()
    }
}
