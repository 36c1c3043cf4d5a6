/*
 * Supplies one of two deferred actions selected by kind. Kind 0 returns Jh.a applied to the target
 * and flag. Any other kind closes the sort dialog on a PlaylistView and logs an event whose route
 * depends on the flag.
 */
package app.listeners;

import app.text.StringDecoder;

import kotlin.Unit;

import com.inmobi.media.Jh;

import playlist.PlaylistView;

import voicerecorder.audiorecorder.voice.App;
import voicerecorder.audiorecorder.voice.util.EventLogger2;

import kotlin.jvm.functions.Function0;

public final class ConditionalTask implements Function0 {

    public final boolean enabled;
    public final int kind;
    public final Object target;

    public ConditionalTask(Object target, boolean enabled, int i) {
        this.kind = i;
        this.target = target;
        this.enabled = enabled;
    }

    @Override // app.functional.Function0
    public final Object invoke() {
        boolean enabled = this.enabled;
        Object target = this.target;
        switch (kind) {
            case 0:
                return Jh.a((Jh) target, enabled);
            default:
                PlaylistView playlistView = (PlaylistView) target;
                // The sort dialog flag is cleared before logging, whatever the enabled value.
                playlistView.setShowSortDialog(false);
                // When enabled, the event goes through logAppEvent; otherwise logEvent is given
                // the application instance as its context.
                if (enabled) {
                    EventLogger2.logAppEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                } else {
                    App app = App.instance;
                    EventLogger2.logEvent(App.Companion.getInstance(), StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                }
                // Returns Unit so that every call yields a value, as Function0 requires.
                return Unit.INSTANCE;
        }
    }
}
