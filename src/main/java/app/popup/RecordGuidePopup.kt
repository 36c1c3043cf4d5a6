/*
 * Shows the first recording guide as a full-width dimmed popup. When the guide text contains the
 * marker pattern, the marked section is colored red and set in the TextRegular style, and UiUtils
 * then applies link styling. isOk is reset on creation and set only by the confirm button, so it
 * stays false for any other way of closing. Dismissal goes to PopupDismissDispatcher with code 1.
 */
package app.popup

import app.StringDecoder
import app.StringFormatter
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.base.DimPopupWindow
import app.ui.UiUtils
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.ViewRecordGuide1Binding

class RecordGuidePopup(
    val context: Context
    ) : DimPopupWindow(context) {
    var isOk = false

    init {
        val inflate =
            ViewRecordGuide1Binding.inflate(LayoutInflater.from(context), null, false)

        contentView = inflate.root
        isOk = false
        val txt = context.getString(R.string.record_first_guide)
        // The span starts at the first marker's index and ends at the second marker's index minus
        // 3; both indices are taken from the original string, before the markers are removed.
        // Example: indices 10 and 20 give length 7 and a span from 10 to 17. When the pattern is
        // absent, tvContent1 keeps its layout text.
        if (txt.contains(StringFormatter.format("", "", txt, "", ""), false)) {
            val start = txt.indexOf(StringDecoder.decode("", ""))
            val length = txt.indexOf(StringDecoder.decode("", "")) - start - 3
            val newTxt = txt.replace(StringDecoder.decode("", ""), "")
            val newTxt2 = newTxt.replace(StringDecoder.decode("", ""), "")
            val spanString = newTxt2.let {
                SpannableString(it)
            }
            spanString.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.font_red)),
                start, start + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            val textAppearanceSpan = TextAppearanceSpan(context, R.style.TextRegular)
            spanString.setSpan(textAppearanceSpan, start, start + length,  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            inflate.tvContent1.text = spanString
        }

        UiUtils.applyLinkStyle(inflate.tvContent1, StringDecoder.decode("", ""), StringDecoder.decode("", ""))

        inflate.btnGet1.setOnClickListener {
            isOk = true
            dismiss()
        }

        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT

        setBackgroundDrawable(ColorDrawable())
        animationStyle = R.style.PopupAnimation_alpha

        isFocusable = true
        isOutsideTouchable = false


        setDimAlpha(153, 0)

        setOnDismissListener(PopupDismissDispatcher(this, 1))
    }
}
