/*
 * Serves as a one-argument MainActivity callback whose argument is a boolean answer and whose kind
 * picks the reaction. Kind 0 requests the record permission on true and otherwise opens the
 * import-from-other-apps sheet. Kind 1 records whether an option was accepted, and on true also
 * switches the mode to 2 and logs. Any other kind logs the answer and, on true, finishes the
 * activity.
 */
package app.callbacks2;

import kotlin.jvm.functions.Function1;

import app.adapter.ComponentFactory;
import app.base.BaseBottomSheetDialog;
import app.dialog.ImportFromOtherAppsDialog;
import strings.StringDecoder;
import voicerecorder.audiorecorder.voice.activity.MainActivity;
import voicerecorder.audiorecorder.voice.util.EventLogger2;
import voicerecorder.audiorecorder.voice.util.LogUtils2;
import voicerecorder.audiorecorder.voice.util.Settings2;

/**
 * Function1 callback used by MainActivity that takes a boolean argument.
 * Each instance holds the MainActivity reference, and the body that runs is
 * selected by the kind field.
 */
public final class MainActivityBooleanAction implements Function1 {
    public final MainActivity activity;
    public final int kind;

    public MainActivityBooleanAction(final MainActivity activity, final int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(final Object p1) {
        switch (kind) {
            case 0: {
                // The argument is cast from Object and unboxed, so a null or non-Boolean argument
                // throws instead of taking either branch.
                if ((boolean) p1) {
                    MainActivity.requestRecordPermission(activity);
                } else {
                    final BaseBottomSheetDialog popup = new ImportFromOtherAppsDialog();
                    final var fragmentManager = activity.getSupportFragmentManager();
                    popup.show(fragmentManager,
                            ComponentFactory.buildTag("", "", fragmentManager,
                                    "", ""));
                }
                return kotlin.Unit.INSTANCE;
            }

            case 1: {
                if ((boolean) p1) {
                    Settings2.INSTANCE.setMode(2);
                    LogUtils2.log(//
                            StringDecoder.decode("", ""));
                    EventLogger2.logAppEvent(StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""));
                    activity.isOptionAccepted = true;
                } else {
                    // A false answer resets the flag without touching the mode, so a mode set by
                    // an earlier true answer is kept.
                    activity.isOptionAccepted = false;
                }
                return kotlin.Unit.INSTANCE;
            }

            default: {
                if ((boolean) p1) {
                    EventLogger2.logAppEvent(StringDecoder.decode("",//
                                            ""),
                            StringDecoder.decode("", ""));
                    // isExiting is set before finish() so that MainActivityTask2 kind 0, which
                    // checks this flag, skips refreshing the playlist while the activity closes.
                    activity.isExiting = true;
                    activity.finish();
                } else {
                    EventLogger2.logAppEvent(StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""));
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
