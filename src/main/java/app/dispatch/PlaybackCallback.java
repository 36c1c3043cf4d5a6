/*
 * A single Function1 whose behaviour is picked by an integer kind fixed at construction, and each
 * branch casts its argument to the type it expects. Kind 0 copies the time of every mark into the
 * progress bar's tag list. Kind 1 shows a guide popup only on the first play, and kind 2 forwards
 * a position to the view model's play time. Any other kind takes a boolean, opens the app settings
 * screen only when it is true, and logs an event either way. Every branch returns Unit.
 */
package app.dispatch;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

import app.audio.chunk.MarkBean;
import app.popup.PlayGuidePopup2;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;
import voicerecorder.audiorecorder.voice.play.PlayActivity;
import voicerecorder.audiorecorder.voice.util.EventLogger2;
import voicerecorder.audiorecorder.voice.util.RecorderUtils;
import voicerecorder.audiorecorder.voice.util.Settings2;
import voicerecorder.audiorecorder.voice.view.TagSeekBar;

/**
 * {@link Function1} for the play screen that runs one of several actions, chosen by {@link #kind}.
 */
public final class PlaybackCallback implements Function1 {

    /**
     * Selects the branch in invoke; every value other than 0, 1 and 2 falls into the default
     * branch.
     */
    public final int kind;

    public final PlayActivity activity;

    public PlaybackCallback(PlayActivity a, int kind) {
        this.kind = kind;
        this.activity = a;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (kind) {
            case 0: {
                Boolean granted = (Boolean) p1;
                AtomicBoolean playingFlag = PlayActivity.playPageShown;
                PlayActivity host = activity;
                TagSeekBar tagBar = host.getProgressBar();
                // Skips the tag update when the activity has no progress bar yet.
                if (tagBar != null) {
                    ArrayList marks = host.getPlayViewModel().marks;
                    // Sized from the marks count so the tags keep list order: marks at 100, 200
                    // and 300 give tags [100, 200, 300].
                    ArrayList<Integer> times = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(marks, 10));
                    Iterator it = marks.iterator();
                    while (it.hasNext()) {
                        Object item = it.next();
                        times.add(Integer.valueOf(((MarkBean) item).getTime()));
                    }
                    tagBar.setTagList(times);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                ShowGuideState it = (ShowGuideState) p1;
                AtomicBoolean playingFlag = PlayActivity.playPageShown;
                // A null guide state leaves the first-play setting untouched and shows nothing.
                if (it == null) {
                    return Unit.INSTANCE;
                }
                PlayActivity host = activity;
                host.getClass();
                Settings2 settings = Settings2.INSTANCE;
                settings.getClass();
                KProperty<Object>[] properties = Settings2.properties;
                KProperty<Object> property = properties[32];
                Settings2.BooleanDelegate delegate = Settings2.isFirstPlay2$delegate;
                // Clears the first-play setting before showing the popup, so the guide appears
                // only while the setting still reads true.
                if ((Boolean) delegate.getValue(settings, property)) {
                    delegate.setValue(settings, properties[32], Boolean.FALSE);
                    // The popup drops down from the activity's anchor view with no horizontal
                    // shift, moved vertically by the state's top value.
                    new PlayGuidePopup2(host, it.getContent()).showAsDropDown(host.anchorView(), 0, it.getTop());
                }
                return Unit.INSTANCE;
            }
            case 2: {
                // The argument must be an Integer; any other type throws ClassCastException.
                int index = (Integer) p1;
                AtomicBoolean playingFlag = PlayActivity.playPageShown;
                activity.getPlayViewModel().updatePlayTime(index);
                return Unit.INSTANCE;
            }
            default: {
                // True opens the system settings screen for this app; the false branch only logs.
                if ((Boolean) p1) {
                    RecorderUtils.openAppSettings(activity);
                    EventLogger2.logAppEvent(StringLookup.StringDecoder.decode("", ""), StringLookup.StringDecoder.decode("", ""));
                } else {
                    EventLogger2.logAppEvent(StringLookup.StringDecoder.decode("", ""), StringLookup.StringDecoder.decode("", ""));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
