/*
 * Frame layout whose background and optional square sizing come from a RoundedViewHelper built
 * from its XML attributes.
 */
package voicerecorder.audiorecorder.voice.view.rounded;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RoundFrameLayout extends FrameLayout {
    public final RoundedViewHelper roundedHelper;

    public RoundFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        roundedHelper = new RoundedViewHelper(this, context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The helper returns measure specs, either unchanged or both EXACTLY at the larger side.
        RoundedViewHelper.MeasuredSize size = roundedHelper.measure(this, widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(size.width, size.height);
    }

    @Override
    public void setBackgroundColor(int color) {
        // Routing the colour through the helper keeps the corners and stroke.
        roundedHelper.backgroundColor = color;
        roundedHelper.applyBackground();
    }
}
