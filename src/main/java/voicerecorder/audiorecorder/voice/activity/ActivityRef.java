/*
 * Wraps one MainActivity in a final field that is set once by the constructor.
 */
package voicerecorder.audiorecorder.voice.activity;

public final class ActivityRef {
    public final MainActivity activity;

    public ActivityRef(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
