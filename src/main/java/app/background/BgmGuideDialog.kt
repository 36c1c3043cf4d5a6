/*
 * Walks the user through a three-page background-music guide in a full-screen dialog that cannot
 * be dismissed. onViewCreated binds the layout, wires btnAction to a ClickHandler2 and renders
 * page 1 through showStep, which swaps the image, text, button label and page-dot highlights and
 * records the page in step. Rendering the last page sets Settings2.bgmGuideShown. A toast message
 * is shown each time the view is created.
 */
package app.background

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.BaseDialogFragment
import app.dispatch.ClickHandler2
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.DialogBgmGuideBinding
import voicerecorder.audiorecorder.voice.util.Settings2
import voicerecorder.audiorecorder.voice.util.ToastMessages2
import voicerecorder.audiorecorder.voice.util.getScreenWidth
import voicerecorder.audiorecorder.voice.util.isTablet

class BgmGuideDialog : BaseDialogFragment() {

    var binding: DialogBgmGuideBinding? = null
    /**
     * Current page, 1-based, written by showStep before the views are changed.
     */
    var step = 1

    override fun getGravity(): Int = Gravity.CENTER

    /**
     * Returns without updating step when the view is not bound yet. Any value other than 1 or 2,
     * such as 0 or 4, renders the final page, stores that value in step and marks the guide as
     * shown.
     */
    fun showStep(int: Int) {
        val binding = binding ?: return
        step = int
        binding.run {
            val dot1 = dot1
            val dot2 = dot2
            val dot3 = dot3
            val btnAction = btnAction
            val tvContent = tvContent
            val ivGuide = ivGuide

            when (int) {
                1 -> {
                    ivGuide.setImageResource(R.drawable.ic_bgm_guide1)
                    tvContent.setText(2131886199)
                    btnAction.setText(2131886924)
                    // The dot for the current page is fully opaque and the other two are at 0.2
                    // alpha, forming the page indicator.
                    dot1.alpha = 1f
                    dot2.alpha = 0.2f
                    dot3.alpha = 0.2f
                }

                2 -> {
                    ivGuide.setImageResource(R.drawable.ic_bgm_guide2)
                    tvContent.setText(2131886200)
                    btnAction.setText(2131886924)
                    dot1.alpha = 0.2f
                    dot2.alpha = 1f
                    dot3.alpha = 0.2f
                }

                else -> {
                    ivGuide.setImageResource(R.drawable.ic_bgm_guide3)
                    tvContent.setText(2131886201)
                    btnAction.setText(2131886506)
                    dot1.alpha = 0.2f
                    dot2.alpha = 0.2f
                    dot3.alpha = 1f

                    // The flag is set when the final page is rendered, not when the dialog closes,
                    // so a dialog dismissed on page 1 or 2 leaves it unset.
                    Settings2.bgmGuideShown = true
                }
            }
        }



    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.dialog_bgm_guide, container, false)

    override fun onStart() {
        super.onStart()
        // Set in onStart, once the window attributes exist: width equals the measured screen width
        // and height is MATCH_PARENT, so the layout and the 0.85 dim span the whole screen.
        dialog?.window?.run {
            attributes = attributes.apply {
                width = requireContext().getScreenWidth()
                height = ViewGroup.LayoutParams.MATCH_PARENT
                dimAmount = 0.85f
            }
        }

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Dismissal is blocked in three ways: the dialog is not cancelable, outside touches do not
        // cancel it, and a key listener is installed on it.
        isCancelable = false
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setOnKeyListener(BackKeyListener())


        ToastMessages2.showMessage(ToastMessages2.bgmGuide)

        binding = DialogBgmGuideBinding.bind(view).apply {
            btnAction.setOnClickListener(ClickHandler2(this@BgmGuideDialog, 21))
            // On tablets the guide image is limited to half the screen width, so a 1600 px screen
            // gives an 800 px image; the cast requires ivGuide to sit in a ConstraintLayout.
            if (view.context.isTablet()) {
                val viewceShrink = ivGuide
                viewceShrink.layoutParams =
                    (viewceShrink.layoutParams as ConstraintLayout.LayoutParams).apply {
                        width = view.context.getScreenWidth() / 2
                    }
            }
        }
        // Must come after binding is assigned, because showStep returns early while binding is
        // null.
        showStep(1)
    }
}
