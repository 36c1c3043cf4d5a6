/*
 * Packs many unrelated no-argument actions into one Function0 and picks which one runs by the
 * selector fixed at construction. Some cases run a side effect and return Unit. Others build and
 * return a value, such as a SortOrder, a main-thread Handler, a directory path or File, a
 * reflected Field, a parsed color int or a new service object. Any selector outside 0 to 28 also
 * returns Unit. Every Throwable raised inside a case, including checked reflection exceptions,
 * leaves invoke unchanged through rethrow.
 */
package app.dispatch;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.inmobi.media.Ba;
import com.inmobi.media.E0_2;
import com.inmobi.media.Je;
import com.inmobi.media.K2;
import com.inmobi.media.Nc_2;
import com.inmobi.media.Rg;
import com.inmobi.media.Tj;
import com.inmobi.media.Vi;
import com.inmobi.media.j9_2;
import com.inmobi.media.q6;
import com.inmobi.media.z5_2;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;

import app.activity.LazyDefaults;
import app.adapter.ComponentFactory;
import app.adapter.DispatchAdapter;
import app.background.BackgroundSoundViewModel;
import app.base.TimelineView;
import app.service.PlayServiceManager;
import app.tasks.SortOrder;
import app.tasks.SwitchFunction1A;
import app.tasks.SwitchFunction1B;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import strings.StringDecoder;
import voicerecorder.audiorecorder.voice.App;
import voicerecorder.audiorecorder.voice.activity.MainActivity;
import voicerecorder.audiorecorder.voice.activity.QAActivity;
import voicerecorder.audiorecorder.voice.activity.RecordSaveActivity;
import voicerecorder.audiorecorder.voice.activity.SettingsActivity;
import voicerecorder.audiorecorder.voice.activity.TrashActivity;
import voicerecorder.audiorecorder.voice.bgm.BackgroundSoundTutorialActivity;
import voicerecorder.audiorecorder.voice.bgm.BgmEditorService;
import voicerecorder.audiorecorder.voice.drive.DriveWorker;
import voicerecorder.audiorecorder.voice.service.PlayServiceController;
import voicerecorder.audiorecorder.voice.service.VoiceChangeService;
import voicerecorder.audiorecorder.voice.util.EventLogger2;
import voicerecorder.audiorecorder.voice.util.LogUtils2;
import voicerecorder.audiorecorder.voice.util.RecorderConfig;

public final class DispatchInvoker implements Function0 {
    /**
     * The selector is final, so a given instance runs the same case on every call.
     */
    public DispatchInvoker(int i) {
        selector = i;
    }

    @Override
    public final Object invoke() {
        try {
            switch (selector) {
                case 0:
                    EventLogger2.logAppEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    return Unit.INSTANCE;
                case 1:
                    // Cases 1 and 2 each return a fresh SortOrder with false as the first
                    // argument. They differ only in the function object passed alongside it.
                    return new SortOrder(false, new SwitchFunction1B(0));
                case 2:
                    return new SortOrder(false, new SwitchFunction1A(1));
                case 3:
                    boolean searchResetPending = MainActivity.searchResetPending;
                    return Unit.INSTANCE;
                case 4:
                    QAActivity.Companion activityLauncher = QAActivity.Companion;
                    return Unit.INSTANCE;
                case 5:
                    RecordSaveActivity.Companion launcher = RecordSaveActivity.Companion;
                    // Both DriveWorker members are static, so clearing the queue and dropping the
                    // current entry affects every user of DriveWorker, not just this caller.
                    DriveWorker.queue.clear();
                    DriveWorker.current = null;
                    return Unit.INSTANCE;
                case 6:
                    SettingsActivity.Launcher launcher2 = SettingsActivity.launcher;
                    return Unit.INSTANCE;
                case 7:
                    AtomicBoolean running = TrashActivity.sRunning;
                    DispatchAdapter.copyResolvedText("", "", LogUtils2.INSTANCE);
                    // Playback is paused only while the manager reports a bound service and holds
                    // a non-null controller. With nothing bound, this case does nothing beyond the
                    // copy call above.
                    if (PlayServiceManager.bound) {
                        PlayServiceController playServiceController = PlayServiceManager.service;
                        if (playServiceController != null) {
                            playServiceController.pausePlaying(false, false);
                        }
                    }
                    return Unit.INSTANCE;
                case 8:
                    return Unit.INSTANCE;
                case 9:
                    VoiceChangeService.Companion companion6 = VoiceChangeService.Companion;
                    App application = App.instance;
                    File cacheDir = App.InstanceHolder.getInstance().getCacheDir();
                    // If getCacheDir returns null, concat receives null as its first part.
                    // Otherwise the result is the cache path followed by the suffix, so a cache
                    // directory ending in cache gives a path ending in cache/voice_change/.
                    return ComponentFactory.concat(cacheDir != null ? cacheDir.getAbsolutePath() : null, "/voice_change/");
                case 10:
                    // Cases 10 to 21 return whatever the called static method of each imported
                    // class returns, with no further handling.
                    return  Ba.a();
                case 11:
                    return  E0_2.a();
                case 12:
                    return  Je.d();
                case 13:
                    return  Je.h();
                case 14:
                    return  K2.b();
                case 15:
                    return  Nc_2.a();
                case 16:
                    return  Rg.a();
                case 17:
                    return  Tj.a();
                case 18:
                    return  Vi.b();
                case 19:
                    return  j9_2.a();
                case 20:
                    return  q6.b();
                case 21:
                    return  z5_2.b();

                case 22:
                    // A new Handler on the main looper is made on each call, so work posted to it
                    // runs on the UI thread.
                    return new Handler(Looper.getMainLooper());
                case 23:
                    // Resolves the lazily held Class, makes one of its declared fields accessible
                    // and returns that field. A null class gives null. A missing field raises
                    // NoSuchFieldException, which escapes through rethrow.
                    Class value = (Class) ((Lazy) LazyDefaults.lazyFirst).getValue();
                    if (value != null) {
                        Field declaredField = value.getDeclaredField(StringDecoder.decode("", ""));
                        declaredField.setAccessible(true);
                        return declaredField;
                    }
                    return null;
                case 24:
                    int defaultState = TimelineView.DEFAULT_FLAG;
                    // The parsed color is returned boxed as an Integer. An unparseable string
                    // makes Color.parseColor throw IllegalArgumentException, which passes through
                    // unchanged.
                    return Color.parseColor(StringDecoder.decode("", ""));
                case 25:
                    int tutorialStep = BackgroundSoundTutorialActivity.tutorialStep;
                    return Unit.INSTANCE;
                case 26:
                    String tag = BackgroundSoundViewModel.KEY_MAIN_AUDIO;
                    // A new BgmEditorService is built on every call rather than reused.
                    return new BgmEditorService();
                case 27:
                    File file = new File((String) ((Lazy) RecorderConfig.lazyObjectL).getValue());
                    // mkdirs creates the directory and any missing parents. The File is returned
                    // whatever mkdirs reports, so callers should not assume the directory exists.
                    file.mkdirs();
                    return file;
                case 28:
                    return Unit.INSTANCE;
                default:
                    return Unit.INSTANCE;
            }
        } catch (Throwable error) {
            // Throwable is caught only to route it through rethrow. Nothing is wrapped, logged or
            // swallowed.
            throw rethrow(error);
        }
    }

    // Rethrows checked exceptions (such as NoSuchFieldException) without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as-is. The
        // return type only lets callers write throw rethrow(...) as a statement.
        throw (T) thrown;
    }

    /**
     * Chooses the case that invoke runs. It is set once, in the constructor.
     */
    public final int selector;
}
