/*
 * A no-argument callback for VoiceChangeActivity whose kind picks the action. Kind 0 resets the
 * loading container's vertical translation to zero when that view is present, and returns Unit.
 * Any other kind builds a VoiceChangeAdapter with click handling on its image and name child
 * views, and returns the adapter instead of Unit.
 */
package app.callbacks2;

import android.view.View;
import android.widget.LinearLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.activity.VoiceChangeActivity;

public final class VoiceChangeAction implements Function0 {
    public final int kind;
    public final VoiceChangeActivity activity;

    public VoiceChangeAction(VoiceChangeActivity voiceChangeActivity, int i) {
        this.kind = i;
        this.activity = voiceChangeActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        VoiceChangeActivity voiceChangeActivity = this.activity;
        switch (this.kind) {
            case 0:
                // findViewById returns null if the layout has no such view, in which case nothing
                // changes.
                View viewFindViewById = (LinearLayout) voiceChangeActivity.findViewById(R.id.loading_container);
                if (viewFindViewById != null) {
                    viewFindViewById.setTranslationY(0.0F);
                }
                return Unit.INSTANCE;
            default:
                // An inner-class instance, so the adapter is bound to this activity.
                VoiceChangeActivity.VoiceChangeAdapter voiceChangeAdapter = voiceChangeActivity.new VoiceChangeAdapter();
                voiceChangeAdapter.setChildIds(new int[]{R.id.image, R.id.tv_name});
                // Clicks on the listed child ids go to an ItemClickListener that holds both the
                // adapter and the activity.
                voiceChangeAdapter.setChildClickListener(new voicerecorder.audiorecorder.voice.activity.ItemClickListener(voiceChangeAdapter, voiceChangeActivity));
                return voiceChangeAdapter;
        }
    }
}
