/*
 * Two static helpers: one builds a MediaPlayer with a Context, and the other sets a SearchBar's
 * left and right handwriting offsets with top and bottom fixed at 0.
 */
package app.listeners;

import android.content.Context;
import android.media.MediaPlayer;

import com.google.android.material.search.SearchBar;

public final class PlayerUtils {
    public static MediaPlayer createMediaPlayer(Context context) {
        return new MediaPlayer(context);
    }

    public static void setHandwritingOffsets(SearchBar bar, float f, float f2) {
        bar.setHandwritingBoundsOffsets(f, 0.0f, f2, 0.0f);
    }
}
