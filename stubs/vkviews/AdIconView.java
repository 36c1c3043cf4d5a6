// Stand-in for the VK (myTarget) ads SDK: the view a native ad draws its icon into.
package vkviews;

import android.content.Context;
import android.widget.ImageView;

public final class AdIconView extends ImageView {
    public AdIconView(Context context) {
        super(context);
    }
}
