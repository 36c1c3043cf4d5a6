/*
 * Shows a full-width guide popup for adding a tile. As soon as it is constructed, it logs an event
 * and marks the guide as shown, and it highlights a marked part of the title in red. The later
 * toggle flips its own selected state and saves it. The add button runs the callback, logs a
 * second event and closes. Every dismissal goes through PopupDismissDispatcher with code 2 before
 * the optional dismissAction.
 */
package app.popup

import app.StringDecoder
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.base.DimPopupWindow
import app.callback.TileGuideCallback
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.PopupTileGuideBinding
import voicerecorder.audiorecorder.voice.util.Settings2
import voicerecorder.audiorecorder.voice.util.SecondaryStringKey

class TileGuidePopup(
    val context: Context,
    val callback: TileGuideCallback
) : DimPopupWindow(context) {
    /**
     * The caller sets this after construction. It runs after the dispatcher on each dismissal, and
     * null means nothing extra happens.
     */
    var dismissAction: (() -> Any?)? = null
    var isOk = false
    var closedByUser = false
    var clicked = false


    init {
        SecondaryStringKey.logEvent(StringDecoder.decode("", ""))

        Settings2.markTileGuideShown()

        val inflate = PopupTileGuideBinding.inflate(LayoutInflater.from(context), null, false)
        contentView = inflate.root
        isOk = false


        val txt = context.getString(R.string.drive_tile1)
        // This uses the same span arithmetic as RecordGuidePopup: from the first marker's index up
        // to the second marker's index minus 3, measured in the unmodified string. Example:
        // indices 4 and 15 color 4 to 12 red.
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
        inflate.tvTitle.text = spanString

        inflate.tvLater.setOnClickListener {
            // isOk captures the state before the toggle, so it is true when the entry was already
            // selected. The new selected state is saved on every tap.
            isOk = it.isSelected
            it.isSelected = !isOk
            Settings2.setTileGuideChecked(it.isSelected)
        }

        inflate.tvAdd.setOnClickListener {
            callback.invoke()
            SecondaryStringKey.logEvent(StringDecoder.decode("", ""))
            dismiss()

        }

        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT

        setBackgroundDrawable(ColorDrawable())
        animationStyle = R.style.PopupAnimation_alpha

        isFocusable = true
        isOutsideTouchable = false
        isTouchable = true

        setDimAlpha(153, 0)

        setOnDismissListener {
            PopupDismissDispatcher(this, 2).onDismiss()
            dismissAction?.invoke()
        }

    }

}
