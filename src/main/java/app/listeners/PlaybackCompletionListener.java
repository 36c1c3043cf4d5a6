/*
 * Completion listener that forwards the finished MediaPlayer, with the stored kn instance, to the
 * static kn.a.
 */
package app.listeners;

import android.media.MediaPlayer;

import com.inmobi.media.kn;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final kn source;

    public PlaybackCompletionListener(kn source) {
        this.source = source;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        kn.a(this.source, mediaPlayer);
    }
}
