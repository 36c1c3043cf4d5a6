package tint;

import android.view.View;

public final class ViewTint {
    public static void setBackgroundTint(int colorRes, View view) {
        app.tint.ViewTintKt.setBackgroundTint(colorRes, view);
    }
}
