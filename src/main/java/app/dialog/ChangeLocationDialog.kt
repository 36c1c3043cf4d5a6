/*
 * Builds a numbered list of two instructions in code, inside the layoutStep container. For each
 * instruction string it makes a horizontal row holding a square numbered badge and a text view
 * that renders HTML. Both take a pixel text size worked out once before the loop. The btnOpen tap
 * goes to an ActionClickListener that gets this dialog and the code 1.
 */
package app.dialog

import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.background.ActionClickListener
import app.base.BaseBottomSheetDialog
import app.color.FontLoader
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.DialogChangeLocationBinding
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.dpToPxFloat
import voicerecorder.audiorecorder.voice.util.dpToPxInt

class ChangeLocationDialog : BaseBottomSheetDialog(null) {

    /**
     * Bound lazily through requireView(), so the first read must come after onCreateView has
     * returned a view. Reading it earlier throws IllegalStateException.
     */
    private val binding by lazy { DialogChangeLocationBinding.bind(requireView()) }
    var onSelected: () -> Unit = {}


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_change_location, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val steps = mutableListOf<String>()
        steps.add(getString(R.string.step1_change_location))
        steps.add(getString(R.string.step2_change_location))
        // Removes any children the layout already placed in layoutStep, so only the generated rows
        // are shown.
        binding.layoutStep.removeAllViews()
        // The size is in pixels because both text views apply it with COMPLEX_UNIT_PX. It comes
        // from the sp_14 dimension when a context exists, and otherwise from 14 dp converted to
        // pixels.
        val textSize = context?.let { RecorderUtils.getDimension(R.dimen.sp_14, it) }
            ?: 14.dpToPxFloat()
        // Adds one row per step, in list order. The row index decides the badge number and whether
        // the row gets top spacing.
        steps.forEachIndexed { index, step ->
            LinearLayout(context).also { layoutStep ->
                layoutStep.gravity = Gravity.CENTER_VERTICAL
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).also {
                    // Only rows after the first get the dp_14 top margin. With two steps, index 0
                    // sits flush at the top and index 1 is spaced below it.
                    if (index > 0)
                        it.setMargins(
                            0,
                            layoutStep.context.resources.getDimensionPixelSize(R.dimen.dp_14),
                            0,
                            0
                        )
                    layoutStep.layoutParams = it
                }
                // The badge is a dp_20 by dp_20 square showing index + 1, so the two rows read 1
                // and 2.
                TextView(context).also {
                    it.setBackgroundResource(R.drawable.shape_bg_eb4e2b_corner10)
                    it.gravity = Gravity.CENTER
                    it.text = (index + 1).toString()
                    it.includeFontPadding = false
                    it.typeface = FontLoader.getFont(
                        R.font.lato_black,
                        App.instance
                    )
                    it.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                    it.setTextColor(Color.WHITE)

                    val size = it.context.resources.getDimensionPixelSize(R.dimen.dp_20)
                    it.layoutParams = LinearLayout.LayoutParams(size, size)
                    layoutStep.addView(it)

                }
                TextView(context).also {
                    // Step strings may hold HTML markup, which is rendered here as styled text.
                    it.text = Html.fromHtml(step)
                    it.typeface = FontLoader.getFont(
                        R.font.lato_bold,
                        App.instance
                    )
                    it.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                    it.setTextColor(ContextCompat.getColor(it.context, R.color.bg_gray_808495))
                    it.includeFontPadding = false
                    // The text takes the rest of the row's width, with an 8 dp gap after the
                    // badge.
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).also { lp ->
                        lp.marginStart = 8.dpToPxInt()
                    }.let { i ->
                        it.layoutParams = i
                    }
                    layoutStep.addView(it)
                }
                // The row is attached only after both children are added, so the badge comes
                // before the text.
                binding.layoutStep.addView(layoutStep)
            }

        }
        binding.btnOpen.setOnClickListener(ActionClickListener(this, 1))
    }
}
