/*
 * A LiveData observer shared by two play-screen streams and picked by kind. Kind 0 treats any
 * emitted value as a play error: it clears the play-page flag, resets the widget to a zero time,
 * shows a toast, logs the value and closes the activity. Any other kind takes a speed and looks up
 * the matching entry in the playback speed options. It shows that entry's label on the speed view,
 * tags the view with the speed and colours it red when the speed is not 1.
 */
package app.dispatch;

import android.view.View;
import android.widget.TextView;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.lifecycle.Observer;
import androidx.core.content.ContextCompat;
import app.recording.model.DialogDataF;
import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.play.PlayActivity;
import voicerecorder.audiorecorder.voice.util.LogUtils2;
import voicerecorder.audiorecorder.voice.util.OptionLists;
import voicerecorder.audiorecorder.voice.util.RecorderUtils;

/**
 * {@link Observer} for the play screen: handles a play error or a playback speed change,
 * chosen by {@link #kind}.
 */
public final class PlaybackObserver implements Observer {

    public final int kind;

    public final PlayActivity activity;

    public PlaybackObserver(PlayActivity a, int kind) {
        this.kind = kind;
        this.activity = a;
    }

    @Override
    public final void onChanged(Object p1) {
        switch (kind) {
            case 0: {
                final PlayActivity host = activity;
                // Cleared before finish so that code reading the shared flag stops treating the
                // play page as shown.
                PlayActivity.playPageShown.set(false);
                // The widget shows a zero time once playback has failed.
                RecorderUtils.updateWidget(host, 1,
                        RecorderUtils.formatTime(0, 3, false));
                RecorderUtils.showToast(host.getString(2131887223), 0, 0, 30, false, false);
                LogUtils2 logger = LogUtils2.INSTANCE;
                String message = "onPlayError: " + p1;
                logger.getClass();
                LogUtils2.log(message);
                host.finish();
                return;
            }
            default: {
                AtomicBoolean playingFlag = PlayActivity.playPageShown;
                // A value that is not a Float falls back to the normal speed of 1.0.
                float newSpeed = 1.0F;
                if (p1 instanceof Float) {
                    Float f = (Float) p1;
                    newSpeed = f.floatValue();
                }
                Object match = null;
                Iterator it2 = OptionLists.playbackSpeeds.iterator();
                while (it2.hasNext()) {
                    Object candidate = it2.next();
                    // Uses exact float equality and the first match wins, so 1.5F matches only an
                    // option whose itemId is exactly 1.5F.
                    if (((DialogDataF) candidate).itemId == newSpeed) {
                        match = candidate;
                        break;
                    }
                }
                DialogDataF optionString = (DialogDataF) match;
                // A speed with no matching option leaves the speed view unchanged.
                if (optionString == null) {
                    return;
                }
                final PlayActivity host = activity;
                View speedView = host.speedView();
                float speed = optionString.itemId;
                if (speedView != null) {
                    // The tag stores the matched option's speed on the view, so it can be read
                    // back later.
                    speedView.setTag(Float.valueOf(speed));
                }
                TextView speedText = host.speedView();
                if (speedText != null) {
                    speedText.setText(optionString.getContent());
                }
                // Any speed other than 1 is shown in the red font, and speed 1 gets the default
                // colour.
                if (speed != 1.0F) {
                    TextView colorView = host.speedView();
                    if (colorView != null) {
                        colorView.setTextColor(ContextCompat.getColor(host.context(), R.color.font_red));
                    }
                } else {
                    TextView colorView = host.speedView();
                    if (colorView != null) {
                        colorView.setTextColor(ContextCompat.getColor(host.context(), R.color.color_FFFFFF_23242A));
                    }
                }
                return;
            }
        }
    }
}
