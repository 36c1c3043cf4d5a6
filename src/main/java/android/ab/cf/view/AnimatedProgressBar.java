/*
 * A plain ProgressBar subclass with the code and layout-inflation constructors, adding no behavior
 * of its own.
 */
package android.ab.cf.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class AnimatedProgressBar extends ProgressBar {
    public AnimatedProgressBar(Context context) {
        super(context);
    }

    public AnimatedProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
