/*
 * ViewSwitcher factory that builds each text view a MarqueeView shows, copying its text size,
 * color, typeface and gravity so that every view the switcher creates looks the same.
 */
package app.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.AppCompatTextView;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.util.RecorderUtils;
import voicerecorder.audiorecorder.voice.view.MarqueeView;

public final class MarqueeTextViewFactory implements ViewSwitcher.ViewFactory {
    public final Context context;
    public final MarqueeView marqueeView;

    public MarqueeTextViewFactory(Context context, MarqueeView marqueeView) {
        this.context = context;
        this.marqueeView = marqueeView;
    }

    @Override
    public final View makeView() {
        AppCompatTextView view;
        int i = MarqueeView.DEFAULT_GRAVITY;
        view = new AppCompatTextView(context, null);
        MarqueeView marqueeView = this.marqueeView;
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so textSize is applied as raw pixels.
        view.setTextSize(0, marqueeView.textSize);
        view.setTextColor(marqueeView.textColor);
        view.setTypeface(marqueeView.typeface);
        int i2 = marqueeView.gravity;
        view.setGravity(i2);
        // Adds a fixed 2dp of extra space between lines, with the spacing multiplier left at 1.
        view.setLineSpacing(RecorderUtils.getDimensionFloat(R.dimen.dp_2, context), 1.0f);
        // -1 is MATCH_PARENT, so the view fills the switcher in both directions.
        view.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        // 4 is View.TEXT_DIRECTION_RTL and 3 is TEXT_DIRECTION_LTR, chosen by the layout direction
        // of the context.
        view.setTextDirection(RecorderUtils.isRtlLayout(context) ? 4 : 3);
        // Gravity 1 alone is CENTER_HORIZONTAL; only then is a 16dp top padding applied, and the
        // other three paddings are kept.
        if (i2 == 1) {
            int dimensionPixels = RecorderUtils.getDimensionPixels(R.dimen.dp_16, context);
            view.setPadding(view.getPaddingLeft(), dimensionPixels, view.getPaddingRight(), view.getPaddingBottom());
        }
        return view;
    }
}
