/*
 * Zero-argument callback that runs one of three actions for a Q&A list adapter, chosen by the kind
 * fixed at construction. Each call takes the adapter's activity as its Context. Kind 0 logs an
 * event and then asks the adapter to pick an audio file. Kind 1 logs an event and then opens the
 * trim tutorial screen. Any other kind records a tracking pair and opens the settings screen with
 * an int extra of 2. Every call returns Unit.INSTANCE, as a Kotlin Function0 must.
 */
package app.callbacks2;

import android.content.Context;
import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import strings.StringDecoder;
import voicerecorder.audiorecorder.voice.activity.QAActivity;
import voicerecorder.audiorecorder.voice.activity.SettingsActivity;
import voicerecorder.audiorecorder.voice.trim.TrimTutorialActivity;
import voicerecorder.audiorecorder.voice.util.EventLogger2;
import voicerecorder.audiorecorder.voice.util.TertiaryStringKey2;

public final class ActionCallback2 implements Function0 {
    /**
     * Selects the branch in invoke: only 0 and 1 have their own actions, and every other value
     * falls to the settings branch.
     */
    public final int kind;
    public final QAActivity.QAListAdapter owner;

    public ActionCallback2(QAActivity.QAListAdapter qAListAdapter, int i) {
        this.kind = i;
        this.owner = qAListAdapter;
    }

    @Override // app.functional.Function0
    public final Object invoke() {
        int i = this.kind;
        QAActivity.QAListAdapter qAListAdapter = this.owner;
        switch (i) {
            case 0:
                String p = StringDecoder.decode("", "");
                String p2 = StringDecoder.decode("", "");
                Context context = qAListAdapter.getActivity();
                // The event is logged before pickAudioFile runs, so it is recorded even if the
                // pick then throws.
                EventLogger2.logEvent(context, p, p2);
                qAListAdapter.pickAudioFile();
                break;
            case 1:
                String p3 = StringDecoder.decode("", "");
                String p4 = StringDecoder.decode("", "");
                Context context2 = qAListAdapter.getActivity();
                EventLogger2.logEvent(context2, p3, p4);
                // The launch starts from the adapter's activity rather than an application
                // context, so no new-task flag is needed.
                context2.startActivity(new Intent(context2, TrimTutorialActivity.class));
                break;
            default:
                String p5 = StringDecoder.decode("", "");
                TertiaryStringKey2.INSTANCE.track(p5, StringDecoder.decode("", ""));
                Context context3 = qAListAdapter.getActivity();
                context3.startActivity(new Intent(context3, SettingsActivity.class).putExtra(StringDecoder.decode("", ""), 2));
                break;
        }
        return Unit.INSTANCE;
    }
}
