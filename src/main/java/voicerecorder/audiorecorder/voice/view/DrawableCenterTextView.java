/*
 * Centers the text and one compound drawable together as a group by recomputing left and right
 * padding just before each draw.
 */
package voicerecorder.audiorecorder.voice.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class DrawableCenterTextView extends AppCompatTextView {

    public DrawableCenterTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Drawable[] drawableArr = getCompoundDrawables();
        if (drawableArr != null) {
            // Index 0 of getCompoundDrawables is the left drawable and index 2 the right. The left
            // one wins when both are set, and the top and bottom ones are ignored.
            Drawable drawable = drawableArr[0];
            if (drawable == null) {
                drawable = drawableArr[2];
            }
            if (drawable != null) {
                float textWidth = getPaint().measureText(getText().toString());
                // Both sides get (width - (textWidth + iconWidth) + drawablePadding) / 2,
                // truncated to int. For example, width 300, text 100, icon 24 and padding 8 give
                // (300 - 124 + 8) / 2 = 92 on each side.
                setPadding((int) ((((float) getWidth()) - ((textWidth + ((float) drawable.getIntrinsicWidth())) + ((float) getCompoundDrawablePadding()))) / 2.0f), getPaddingTop(), (int) ((((float) getWidth()) - ((textWidth + ((float) drawable.getIntrinsicWidth())) + ((float) getCompoundDrawablePadding()))) / 2.0f), getPaddingBottom());
            }
        }
        // Runs after setPadding so that this draw already uses the new padding.
        super.onDraw(canvas);
    }
}
