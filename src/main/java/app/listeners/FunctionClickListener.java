/*
 * Click listener that passes the clicked view and a stored Function1 to Xg.a when mode is 0, and
 * to Xg.g for every other mode.
 */
package app.listeners;

import android.view.View;

import com.inmobi.media.Xg;

import kotlin.jvm.functions.Function1;

public final class FunctionClickListener implements View.OnClickListener {

    public final int mode;

    public final Function1 function;

    public FunctionClickListener(Function1 function1, int mode) {
        this.mode = mode;
        this.function = function1;
    }

    @Override
    public final void onClick(View view) {
        // Mode is final, so each instance routes to one method.
        switch (this.mode) {
            case 0:
                Xg.a(this.function, view);
                break;
            default:
                Xg.g(this.function, view);
                break;
        }
    }
}
