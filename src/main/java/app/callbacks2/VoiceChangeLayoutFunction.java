/*
 * Reads the input as a different type depending on kind, and a value of the wrong type throws
 * ClassCastException at the cast. Kind 0 measures the loading container's bottom edge on screen
 * against the given limit. The other path either reopens the main screen or finishes, depending on
 * whether the activity came from a notification.
 */
package app.callbacks2;

import android.view.View;
import android.widget.LinearLayout;

import kotlin.jvm.functions.Function1;

import strings.StringDecoder;
import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.activity.VoiceChangeActivity;
import voicerecorder.audiorecorder.voice.util.ActivityStack;
import voicerecorder.audiorecorder.voice.util.RecorderUtils;
import voicerecorder.audiorecorder.voice.util.TertiaryStringKey;

/**
 * Function1 callbacks for VoiceChangeActivity; kind 0 lifts loading_container
 * above the given screen Y, other kinds log and leave the screen when given true.
 */
public final class VoiceChangeLayoutFunction implements Function1 {

    public final int kind;
    public final VoiceChangeActivity activity;

    public VoiceChangeLayoutFunction(VoiceChangeActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object input) {
        VoiceChangeActivity self = activity;
        switch (kind) {
            case 0: {
                int captionsStatus = ((Integer) input).intValue();
                View text = self.findViewById(R.id.loading_container);
                LinearLayout linearLayout = (LinearLayout) text;
                // A missing container is skipped, and when the bottom is within the limit
                // translationY is left as it was.
                if (linearLayout != null) {
                    int[] location2 = new int[2];
                    linearLayout.getLocationOnScreen(location2);
                    int i3 = location2[1] + linearLayout.getHeight();
                    int dimensionPixels = RecorderUtils.getDimensionPixels(R.dimen.dp_40, self) + i3;
                    // Shift the view up when its bottom plus a 40dp margin passes the limit.
                    if (dimensionPixels > captionsStatus) {
                        // For a container top of 1500, height 200, 40dp of 120 px and a limit of
                        // 1700, the check gives 1820 > 1700 and translationY becomes 1700 - 1500 -
                        // 200 - 120 = -120.
                        linearLayout.setTranslationY((captionsStatus - location2[1]) - linearLayout.getHeight()
                                - RecorderUtils.getDimensionFloat(R.dimen.dp_40, self));
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                boolean done = ((Boolean) input).booleanValue();
                if (done) {
                    TertiaryStringKey.instance.record(StringDecoder.decode("", ""));
                    VoiceChangeActivity.clearPending();
                    // A false input does nothing; in the notification case the main screen opens
                    // through ActivityStack instead of the activity finishing.
                    if (self.getFromNotification()) {
                        ActivityStack.openMainWithDefault(self, 0, 6);
                    } else {
                        self.finish();
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
