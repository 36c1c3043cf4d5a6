package model

import android.graphics.Typeface
import voicerecorder.audiorecorder.voice.R

// Feedback form settings, set up by FeedbackActivity through Builder.
class FeedbackConfig : FeedbackStyle() {
    var backgroundColor = android.R.color.white
    var titleIconRes = 0
    var titleRes = R.string.voice_memo_s_ai0
    var titleColor = android.R.color.black
    var titleTypeface: Typeface? = null
    var warningRes = R.string.title_warning
    var inputBgColor = android.R.color.white
    var inputTextColor = android.R.color.black
    var inputHintColor = android.R.color.darker_gray
    var submitTextRes = android.R.string.ok
    var submitTextSizeRes = R.dimen.sp_16
    var submitBgRes = R.drawable.selector_btn_ok
    var submitAllCaps = false
    var submitTypeface: Typeface? = null
    var reasonList = ArrayList<ReasonItem>()
    var maxPhotos = 0
    var pickOnly = false
    var notifyAllPhotos = false
    var requireReason = true
    var hideSubmitWhenDisabled = false
    var disabledAlpha = 0.5f

    class Builder {
        var backgroundColorRes = android.R.color.white
        var minContentLength = 0
        var itemTextColorRes = android.R.color.black
        var itemSelectedBackgroundRes = android.R.color.white
        var useRippleEffect = false
        var iconSizeMultiplier = 1f
        var submitBtnRadius = 0f
        var selectedBackgroundRes = R.drawable.selector_btn_ok
        var selectedTextColorRes = 0
        var editHintTextColorRes = android.R.color.darker_gray
        var editHintStringRes = R.string.voice_memo_s_ai0
        var selectedItemEditTextBgRes: Typeface? = null
        var normalItemEditTextBgRes: Typeface? = null
        var itemTypeface: Typeface? = null
        var submitBtnTextColorRes = android.R.color.black
        var enableVibration = false
        var enableCameraPermissionCheck = false
        var defaultActivityBackgroundRes = android.R.color.white
        var defaultBackgroundRes = android.R.color.black
        var defaultSecondaryColorRes = android.R.color.darker_gray
        val itemList = ArrayList<ReasonItem>()

        // The activity names the fields by their place in the form; the view reads them by use.
        fun build() = FeedbackConfig().also {
            it.backgroundColor = backgroundColorRes
            it.titleRes = editHintStringRes
            it.titleColor = itemTextColorRes
            it.titleTypeface = selectedItemEditTextBgRes
            it.inputBgColor = defaultActivityBackgroundRes
            it.inputTextColor = defaultBackgroundRes
            it.inputHintColor = editHintTextColorRes
            it.submitBgRes = selectedBackgroundRes
            it.submitTypeface = normalItemEditTextBgRes
            it.typeface = itemTypeface
            it.padding = selectedTextColorRes
            it.bgColor = itemSelectedBackgroundRes
            it.cornerRadius = submitBtnRadius
            it.reasonList.addAll(itemList)
        }
    }
}
