/*
 * Handles a yes/no answer by sending the user one of two ways and logging an event for the way
 * taken. True shows the rating dialog, with the stored callback wrapped in a ViewFactory. False
 * opens FeedbackActivity. In both branches, option picks one of four events to log, and values
 * outside 1 to 4 log nothing.
 */
package voicerecorder.audiorecorder.voice.util;

import static strings.StringDecoder.decode;

import android.app.Activity;
import android.content.Intent;

import kotlin.Unit;
import app.dialog.ViewFactory;

import kotlin.jvm.functions.Function1;

import voicerecorder.audiorecorder.voice.activity.FeedbackActivity;

public final class FeedbackCallback implements Function1 {
    /**
     * Only passed on to the rating dialog through the ViewFactory; it is not invoked here.
     */
    public final Function1 callback;
    public final Activity activity;
    /**
     * A code from 1 to 4 that selects which event is logged; any other value logs nothing.
     */
    public final int option;

    public FeedbackCallback(Activity activity, int option, Function1 callback) {
        this.activity = activity;
        this.option = option;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a non-null Boolean; null throws NullPointerException when unboxed.
        boolean askRate = (Boolean) obj;
        Activity activity = this.activity;
        int i = option;
        if (askRate) {
            // The dialog is shown before the event is logged, so an exception while showing it
            // skips the log.
            RatingHelper.showRatingDialog(new ViewFactory(callback, 17), activity, true);
            switch (i) {
                case 1:
                    EventLogger2.LogEvent(activity, decode("", ""), decode("", ""));
                    break;
                case 2:
                    EventLogger2.LogEvent(activity, decode("", ""), decode("", ""));
                    break;
                case 3:
                    EventLogger2.LogEvent(activity, decode("", ""), decode("", ""));
                    break;
                case 4:
                    EventLogger2.LogEvent(activity, decode("", ""), decode("", ""));
                    break;
            }
        } else {
            Intent intent = new Intent(activity, FeedbackActivity.class);
            // The extra is always 4 in this branch, whatever option holds.
            intent.putExtra(decode("", ""), 4);
            activity.startActivity(intent);
            switch (i) {
                case 1:
                    EventLogger2.LogEvent(activity, decode("", ""), decode("", ""));
                    break;
                case 2:
                    EventLogger2.LogEvent(activity, decode("", ""), decode("", ""));
                    break;
                case 3:
                    EventLogger2.LogEvent(activity, decode("", ""), decode("", ""));
                    break;
                case 4:
                    EventLogger2.LogEvent(activity, decode("", ""), decode("", ""));
                    break;
            }
        }
        // Returns Unit so the class fits Function1 callers that ignore the result.
        return Unit.INSTANCE;
    }
}
