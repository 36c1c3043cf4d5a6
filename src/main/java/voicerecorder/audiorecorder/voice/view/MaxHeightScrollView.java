/*
 * Caps the height of a ScrollView. When maxHeight is positive, the height spec is replaced with
 * AT_MOST maxHeight; zero or negative keeps the parent's spec.
 */
package voicerecorder.audiorecorder.voice.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MaxHeightScrollView extends ScrollView {
    public int maxHeight;

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int newHeightMeasureSpec = heightMeasureSpec;
        try {
            // With maxHeight 400, content 1000 pixels tall is measured at no more than 400 and the
            // rest scrolls.
            if (maxHeight > 0) {
                newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);
    }

    public void setMaxHeight(int height) {
        maxHeight = height;
        // Triggers a new measure pass so the new cap takes effect.
        requestLayout();
    }
}
