/*
 * Builds a full-width recording guide whose resource text is restyled when it holds a marker pair.
 * The markers are stripped, and the text between them is colored red and given the regular text
 * style. The content is measured against the screen to record measuredHeight. ivReplace is widened
 * when replaceTv holds long text. Click listeners on the get button and the replace image are
 * built with this popup, and a GuideDismissListener of kind 2 handles dismissal.
 */
package app.popup;

import StringLookup.StringDecoder;

import text.StringFormatter;

import app.adapter.DispatchAdapter;
import app.base.DimPopupWindow;
import app.callbacks2.RecordActionFunction;
import app.dialog.ClickDispatcher2;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import permission.AppUtils;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.databinding.ViewRecordGuide2Binding;
import voicerecorder.audiorecorder.voice.util.DeviceInfo;
import voicerecorder.audiorecorder.voice.util.RecorderUtils;

import guide.GuideDismissListener;

public final class RecordGuidePopup2 extends DimPopupWindow {
    public final Context context;
    public final RecordActionFunction callback;
    public final int measuredHeight;
    /**
     * Mutable flag with no reads or writes in this class.
     */
    public boolean isOk;

    public RecordGuidePopup2(Context context, RecordActionFunction actionCallback) {
        super(context);
        DispatchAdapter.showResolvedMessage("", "", context, "", "");
        this.context = context;
        this.callback = actionCallback;

        ViewRecordGuide2Binding viewRecordGuide2Binding = ViewRecordGuide2Binding.inflate(LayoutInflater.from(context), null, false);
        StringDecoder.decode("", "");
        setContentView(viewRecordGuide2Binding.getRoot());

        // Dimming is disabled here even though setDimAlpha(153, 0) is applied later.
        this.setDimEnabled(false);
        
        String text = context.getString(2131886526);
        // The text is restyled only when it contains the marker, and otherwise tvContent keeps its
        // layout text.
        if (kotlin.text.StringsKt.contains(text, StringFormatter.format("", "", text, "", ""), false)) {
            int indexOf = kotlin.text.StringsKt.indexOf(text, StringDecoder.decode("", ""), 0, false);
            // The span length is the distance from the first marker to the second, minus 3 for the
            // removed marker characters. For example, markers at 5 and 20 give a length of 12, so
            // the span covers characters 5 through 16 of the stripped text.
            int indexOf1 = kotlin.text.StringsKt.indexOf(text, StringDecoder.decode("", ""), 0, false) - indexOf - 3;
            
            // Both markers are removed before the spans are applied, so the indices above refer to
            // positions in the stripped string.
            SpannableString spannableString = new SpannableString(
                    kotlin.text.StringsKt.replace(kotlin.text.StringsKt.replace(text, StringDecoder.decode("", ""), "", false), StringDecoder.decode("", ""), "", false));
            
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(context, R.color.font_red));
            // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so characters typed at either edge of the span
            // are not styled.
            spannableString.setSpan(colorSpan, indexOf, indexOf + indexOf1, 33);
            
            TextAppearanceSpan textSpan = new TextAppearanceSpan(context, R.style.TextRegular);
            spannableString.setSpan(textSpan, indexOf, indexOf + indexOf1, 33);
            
            viewRecordGuide2Binding.tvContent.setText(spannableString);
        }

        // EXACTLY for the screen width and AT_MOST for the screen height, so measuredHeight is the
        // content's natural height at full width.
        int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(DeviceInfo.getScreenWidth(context), 1073741824);
        int makeMeasureSpec2 = View.MeasureSpec.makeMeasureSpec(DeviceInfo.getScreenHeight(context), Integer.MIN_VALUE);
        getContentView().measure(makeMeasureSpec, makeMeasureSpec2);
        // The measurement runs before ivReplace may be widened below, so measuredHeight reflects
        // the earlier layout params.
        this.measuredHeight = getContentView().getMeasuredHeight();

        // Labels longer than 10 characters widen the replace image to dp_130, and if it has no
        // layout params the width is left unchanged.
        if (viewRecordGuide2Binding.replaceTv.getText().length() > 10) {
            int width = RecorderUtils.getDimensionPixels(R.dimen.dp_130, context);
            ViewGroup.LayoutParams layoutParams = viewRecordGuide2Binding.ivReplace.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = width;
                viewRecordGuide2Binding.ivReplace.setLayoutParams(layoutParams);
            }
        }

        StringDecoder.decode("", "");
        AppUtils.setThemeAnimation(viewRecordGuide2Binding.ivGuide, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        viewRecordGuide2Binding.btnGet.setOnClickListener(new ClickDispatcher2(this, 22));
        viewRecordGuide2Binding.ivReplace.setOnClickListener(new GuideClickListener(this, 1));
        
        setWidth(-1);
        setHeight(-2);
        setBackgroundDrawable(new ColorDrawable());
        // Style 0 sets no window animation, unlike the alpha animation used by the other popups.
        setAnimationStyle(0);
        setFocusable(true);
        setOutsideTouchable(false);
        setDimAlpha(153, 0);
        // Dismissal goes through GuideDismissListener with kind 2.
        setOnDismissListener(new GuideDismissListener(this, 2));
    }
}
