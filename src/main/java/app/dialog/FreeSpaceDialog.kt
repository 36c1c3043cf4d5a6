/*
 * Bottom sheet about low storage, configured by an integer type and a byte size that are both read
 * lazily. When the view is created it logs an event or shows a message per type, sets shown flags
 * on MainActivity for types 1, 2, 3, 4 and 6, sets outside-touch behaviour and picks message texts
 * and button styles. Every resume after the first rechecks free space for types 4 to 10 with a
 * type-specific test and dismisses the sheet once that test passes, so coming back after freeing
 * storage closes it. newInstance stores type, firstShow and size in the arguments bundle.
 */
package app.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.dialog.ActionDispatcher
import app.background.ActionClickListener
import app.base.BaseBottomSheetDialog
import app.dispatch.DispatchRunnable
import app.clicks.ClickRouter as ClickForwarder
import app.codec.TextDecoder
import app.compress.FeatureGate
import denoise.NoiseReductionManager
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.MainActivity
import voicerecorder.audiorecorder.voice.databinding.DialogFreeSpaceBinding
import voicerecorder.audiorecorder.voice.util.AnalyticsEvents
import voicerecorder.audiorecorder.voice.util.EventLogger2
import voicerecorder.audiorecorder.voice.util.FileUtil
import voicerecorder.audiorecorder.voice.util.LabelKey
import voicerecorder.audiorecorder.voice.util.ShortMessages
import voicerecorder.audiorecorder.voice.util.TertiaryStringKey
import voicerecorder.audiorecorder.voice.util.ToastMessages2

class FreeSpaceDialog : BaseBottomSheetDialog() {

    /**
     * Both values are resolved once, on first read, by their suppliers and cached afterwards;
     * every type branch below reads type.
     */
    val type: Int by lazy(ActionDispatcher(this, 24) as () -> Int)
    private val size: Long by lazy(DispatchRunnable(this, 29) as () -> Long)

    @JvmField
    var firstShow = true
    /**
     * closable and callback are delegated properties that forward to the base class's
     * dismissOnTouchOutside and onDismissListener, so assigning them changes those members
     * directly.
     */
    var closable by this::dismissOnTouchOutside
    var callback by this::onDismissListener
    /**
     * Tells the resume that follows creation apart from later ones; only later resumes recheck
     * storage.
     */
    private var firstResume = true

    private val binding: DialogFreeSpaceBinding by lazy(ViewFactory(this, 3) as () -> DialogFreeSpaceBinding)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_free_space, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Close the dialog once enough space has been freed meanwhile
        if (!firstResume) {
            // Each type has its own threshold check, and since type holds one value at most one of
            // these blocks can dismiss.
            if (type == 4) {
                if (NoiseReductionManager.hasEnoughSpace(size)) {
                    LabelKey.instance.log(TextDecoder.decode("", ""))
                    dismissDialog()
                }
            }
            if (type == 5) {
                if (NoiseReductionManager.isLargeFile(size)) {
                    LabelKey.instance.log(TextDecoder.decode("", ""))
                    dismissDialog()
                }
            }
            if (type == 6) {
                if (FileUtil.hasMinimumSpace(size)) {
                    TertiaryStringKey.instance.log(TextDecoder.decode("", ""))
                    dismissDialog()
                }
            }
            if (type == 7) {
                // Types 7 and 10 need free bytes of at least twice the size, with a floor of
                // 104857600 bytes (100 MiB): a 30 MiB size needs 100 MiB free, an 80 MiB size
                // needs 160 MiB.
                if ((size * 2).coerceAtLeast(104857600L) <= FileUtil.getFreeBytes()
                ) {
                    TertiaryStringKey.instance.log(TextDecoder.decode("", ""))
                    dismissDialog()
                }
            }
            if (type == 8) {
                if (FeatureGate.isAvailable(size)) {
                    AnalyticsEvents.logEvent(AnalyticsEvents.eventSpaceFreed)
                    dismissDialog()
                }
            }
            if (type == 9) {
                val freeBytes = FileUtil.getFreeBytes()
                // Type 9 needs strictly more than 100 MiB free and strictly more than the size:
                // with a 200 MiB size and 150 MiB free the sheet stays open.
                if (freeBytes > 104857600L && freeBytes > size) {
                    ShortMessages.showMessage(ShortMessages.storageFull)
                    dismissDialog()
                }
            }
            if (type == 10) {
                if ((size * 2).coerceAtLeast(104857600L) <= FileUtil.getFreeBytes()
                ) {
                    ToastMessages2.showMessage(ToastMessages2.lowStorage)
                    dismissDialog()
                }
            }
        }
        // Set after the checks, so the first resume never dismisses.
        firstResume = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Types 3 and 10 log nothing here, and type 9 shows a message rather than logging.
        when (type) {
            1 -> {
                EventLogger2.logEvent(
                    App.instance,
                    TextDecoder.decode("", ""),
                    TextDecoder.decode("", "")
                )
            }

            2 -> {
                EventLogger2.logEvent(
                    App.instance,
                    TextDecoder.decode("", ""),
                    TextDecoder.decode("", "")
                )
            }

            4, 5 -> {
                LabelKey.instance.log(TextDecoder.decode("", ""))
            }

            6, 7 -> {
                TertiaryStringKey.instance.log(TextDecoder.decode("", ""))
            }

            8 -> {
                AnalyticsEvents.logEvent(AnalyticsEvents.eventDialogShown)
            }

            9 -> {
                ShortMessages.showMessage(ShortMessages.storageLow)
            }

        }

        // Only types 1, 2, 3, 4 and 6 set a shown flag on the host activity; other types,
        // including 5 and 7, leave it untouched.
        if (context is MainActivity) {
            if (type == 1) (context as? MainActivity)?.freeSpaceType1Shown = true
            if (type == 2) (context as? MainActivity)?.freeSpaceType2Shown = true
            if (type == 3) (context as? MainActivity)?.freeSpaceType3Shown = true
            if (type == 4) (context as? MainActivity)?.freeSpaceType4Shown =
                true
            if (type == 6) (context as? MainActivity)?.freeSpaceType6Shown =
                true
        }

        // setTouchOutsideDismiss is enabled only for types 1, 3, 9 and 10; types 9 and 10 then
        // also turn off canceled-on-touch-outside on the dialog itself when one exists.
        setTouchOutsideDismiss(
            type == 1 ||
                    type == 3 ||
                    type == 9 ||
                    type == 10
        )

        if (type == 9 || type == 10) {
            dialog?.setCanceledOnTouchOutside(false)
        }

        // Types 1 and 3 show one message and hide the second line; 4 to 10 keep both lines; any
        // other type, 2 included, falls to the default texts and keeps the ok button. Every
        // non-default branch hides ok and restyles the free button with the ok selector and white
        // text.
        if (type == 1 || type == 3) {
            binding.tvMessage1.text = getString(2131886479)
            binding.tvMessage2.visibility = View.GONE

            binding.btnOk.visibility = View.GONE
            binding.btnFree.setBackgroundResource(R.drawable.selector_btn_ok)
            binding.btnFree.setTextColor(Color.WHITE)
        } else if (type == 4 || type == 5) {
            binding.btnOk.visibility = View.GONE
            binding.btnFree.setBackgroundResource(R.drawable.selector_btn_ok)
            binding.btnFree.setTextColor(Color.WHITE)

            binding.tvMessage1.text = getString(2131887024)
            binding.tvMessage2.text =
                if (type == 4) getString(2131886480) else getString(2131886481)
        } else if (type == 6 || type == 7 || type == 8 || type == 9 || type == 10) {
            binding.btnOk.visibility = View.GONE
            binding.btnFree.setBackgroundResource(R.drawable.selector_btn_ok)
            binding.btnFree.setTextColor(Color.WHITE)

            binding.tvMessage1.text = getString(2131887024)
            // Type 6 gets its own second line; types 7 to 10 share the second line used for type
            // 5.
            if (type == 6) binding.tvMessage2.text =
                getString(2131886485) else {
                binding.tvMessage2.text =
                    getString(2131886481)
            }
        } else {
            binding.tvMessage1.text = getString(2131887391)
            binding.tvMessage2.text = getString(2131887310)
        }

        binding.ivClose.setOnClickListener(ClickRouter(this, 6))
        binding.btnOk.setOnClickListener(ClickForwarder(this, 27))
        binding.btnFree.setOnClickListener(ActionClickListener(this, 9))
    }

    companion object Creator {

        /**
         * Defaults let a caller give only a type; the three values go into the bundle under
         * decoded keys.
         */
        fun newInstance(type: Int, firstShow: Boolean = false, size: Long = 0): FreeSpaceDialog {
            return FreeSpaceDialog().apply {
                arguments = bundleOf(
                    TextDecoder.decode("", "") to type,
                    TextDecoder.decode("", "") to firstShow,
                    TextDecoder.decode("", "") to size
                )
            }
        }

        /** The callers' form: the second number is the default-argument mask (firstShow left out). */
        fun newInstance(type: Int, mask: Int, size: Long): FreeSpaceDialog = newInstance(type, size = size)

        /**
         * Process-wide flag kept on the companion and shared by all instances.
         */
        var sFreeSpaceShown = false
    }
}
