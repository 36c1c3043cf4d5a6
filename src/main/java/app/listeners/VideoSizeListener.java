/*
 * Video-size listener that passes the player and its new width and height, with the stored Wd_2,
 * to the static Wd_2.a.
 */
package app.listeners;

import android.media.MediaPlayer;

import com.inmobi.media.Wd_2;

public final class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
    public final Wd_2 source;

    public VideoSizeListener(Wd_2 source) {
        this.source = source;
    }

    @Override
    public final void onVideoSizeChanged(MediaPlayer mediaPlayer, int i, int i2) {
        Wd_2.a(this.source, mediaPlayer, i, i2);
    }
}
