/*
 * Another integer-dispatched Function0, supplying startup values and side effects: a screen-shape
 * check, text metrics, a reflective field lookup, an asset-backed setting, work and log folder
 * paths, and resets of recorder and DriveWorker state. invoke switches on kind, and the whole
 * switch sits in one try so that any Throwable, including checked reflection exceptions, leaves
 * through rethrow unwrapped. Results are recomputed on every call.
 */
package app.tasks;

import app.activity.LazyDefaults;
import app.bridge.FileExporter;
import app.codec.StringDecoder;
import app.config.AppConfig;
import prefs.PrefStore;
import app.text.Strings;

import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;

import com.inmobi.media.Je;
import com.inmobi.media.Jo;
import com.inmobi.media.Vi;
import com.inmobi.media.Yg;
import com.inmobi.media.bk;
import com.inmobi.media.gi;
import com.inmobi.media.q6;
import com.inmobi.media.y3_2;
import com.inmobi.media.z5_2;

import java.io.File;
import java.lang.reflect.Field;

import org.json.JSONObject;

import ad.settings.SettingsDialogFragment;

import playlist.HomeView;

import voicerecorder.audiorecorder.voice.App;
import voicerecorder.audiorecorder.voice.activity.CompressResultActivity;
import voicerecorder.audiorecorder.voice.activity.SettingsActivity;
import voicerecorder.audiorecorder.voice.activity.SupportedAppListActivity;
import voicerecorder.audiorecorder.voice.dialogmanager.RouteDialogOrPermissionHandleActivity;
import voicerecorder.audiorecorder.voice.drive.DriveWorker;
import voicerecorder.audiorecorder.voice.record.internal.AudioRecordManager;
import voicerecorder.audiorecorder.voice.trim.TrimTutorialActivity;
import voicerecorder.audiorecorder.voice.util.DeviceInfo;
import voicerecorder.audiorecorder.voice.util.EventLog;
import voicerecorder.audiorecorder.voice.util.LogUtils2;
import voicerecorder.audiorecorder.voice.util.RecordMode;
import voicerecorder.audiorecorder.voice.util.RecorderConfig;
import voicerecorder.audiorecorder.voice.util.Settings2;

public final class StartupSupplier implements kotlin.jvm.functions.Function0 {

    /**
     * Picks the branch in invoke; any value outside 0 to 28 takes the default log-folder branch.
     */
    public final int kind;

    public StartupSupplier(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        try {
            switch (this.kind) {
                case 0:
                    return new SortOrder(true, new SwitchFunction1C(0));
                case 1:
                    return kotlin.Unit.INSTANCE;
                case 2:
                    {
                        int marker = CompressResultActivity.DEFAULT_VALUE;
                        // Empties the shared DriveWorker queue and drops its current item, so both
                        // static fields are reset together.
                        DriveWorker.queue.clear();
                        DriveWorker.current = null;
                        return kotlin.Unit.INSTANCE;
                    }
                case 3:
                    {
                        EventLog.companion.getClass();
                        EventLog.logEvent(EventLog.startupEvent);
                        return kotlin.Unit.INSTANCE;
                    }
                case 4:
                    {
                        SettingsActivity.Companion companion = SettingsActivity.Companion;
                        return kotlin.Unit.INSTANCE;
                    }
                case 5:
                    {
                        kotlin.reflect.KProperty<Object>[] properties = SupportedAppListActivity.delegatedProperties;
                        return kotlin.Unit.INSTANCE;
                    }
                case 6:
                    // Cases 6 to 15 forward to static calls and return their results unchanged.
                    return Je.e();
                case 7:
                    return Je.g();
                case 8:
                    return Jo.a();
                case 9:
                    return Vi.a();
                case 10:
                    return Yg.c();
                case 11:
                    return bk.c();
                case 12:
                    return gi.y();
                case 13:
                    return q6.e();
                case 14:
                    return y3_2.b();
                case 15:
                    return z5_2.d();
                case 16:
                    {
                        App app = App.instance;
                        // Resolves a string resource through the application context held by
                        // App.Companion.
                        return App.Companion.getIns().getString(2131887055);
                    }
                case 17:
                    {
                        int marker = TrimTutorialActivity.initMarker;
                        return kotlin.Unit.INSTANCE;
                    }
                case 18:
                    {
                        App app = App.instance;
                        // Both dimensions are read from the app context and logged, then the
                        // longer side is divided by the shorter, so orientation does not matter.
                        // For 1080 by 2340 the ratio is about 2.17, above 1.7778, giving false;
                        // 1200 by 1920 gives 1.6, giving true.
                        int width = DeviceInfo.getScreenWidth(App.Companion.getIns());
                        int height = DeviceInfo.getScreenHeight(App.Companion.getIns());
                        LogUtils2 logUtils2 = LogUtils2.INSTANCE;
                        String str = "heightIsShort:" + width + "," + height;
                        logUtils2.getClass();
                        LogUtils2.log(str);
                        // 长边与短边之比不超过 16:9
                        return width < height
                                ? height * 1.0F / width <= 1.7777778F
                                : width * 1.0F / height <= 1.7777778F;
                    }
                case 19:
                    {
                        // The class comes from a lazy value in LazyDefaults; if it is null, the
                        // branch returns null instead of a field, so callers must check for null.
                        Class cls = (Class) ((kotlin.Lazy) LazyDefaults.lazyFirst).getValue();
                        if (cls != null) {
                            // An absent field raises NoSuchFieldException, which reaches the outer
                            // catch and is rethrown as is; setAccessible lets callers read the
                            // field even when it is private.
                            Field declaredField = cls.getDeclaredField(StringDecoder.decode("", ""));
                            declaredField.setAccessible(true);
                            return declaredField;
                        }
                        return null;
                    }
                case 20:
                    return FileExporter.createScope();
                case 21:
                    return kotlin.Unit.INSTANCE;
                case 22:
                    return kotlin.Unit.INSTANCE;
                case 23:
                    {
                        // Any failure reading the asset or parsing its JSON is printed and yields
                        // null, while a missing key yields the empty string from optString, so
                        // null and empty are different outcomes.
                        Object result = null;
                        try {
                            App app = App.instance;
                            String json = StringDecoder.readAsset(App.Companion.getIns().getAssets(), StringDecoder.decode("", ""));
                            result = new JSONObject(json).optString(StringDecoder.decode("", ""));
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                        return result;
                    }
                case 24:
                    {
                        int flags = RouteDialogOrPermissionHandleActivity.NO_FLAGS;
                        AudioRecordManager audioRecordManager = AudioRecordManager.INSTANCE;
                        RecordMode recordMode = RecordMode.Internal;
                        audioRecordManager.getClass();
                        // Switches the shared recorder to internal mode and sets
                        // HomeView.needsReload to flag the home view for reload.
                        AudioRecordManager.setRecordMode(recordMode);
                        HomeView.needsReload = true;
                        return kotlin.Unit.INSTANCE;
                    }
                case 25:
                    {
                        kotlin.reflect.KProperty<Object>[] properties = SettingsDialogFragment.delegatedProperties;
                        return kotlin.Unit.INSTANCE;
                    }
                case 26:
                    {
                        Paint paint = new Paint();
                        String tag = DeviceInfo.TAG;
                        // Text size is 10 scaled pixels converted with the system scaledDensity;
                        // for example, a density of 3.0 gives 30 pixels. Bounds cover characters 0
                        // to 11 of the decoded string, so it must be at least 11 characters long
                        // or getTextBounds throws. The result is three times that glyph height,
                        // boxed as a Float.
                        paint.setTextSize(10f * Resources.getSystem().getDisplayMetrics().scaledDensity);
                        Rect rect = new Rect();
                        paint.getTextBounds(StringDecoder.decode("", ""), 0, 11, rect);
                        return rect.height() * 3.0f;
                    }
                case 27:
                    {
                        Settings2 settings = Settings2.INSTANCE;
                        settings.getClass();
                        kotlin.reflect.KProperty<Object>[] properties = Settings2.delegatedProperties;
                        // The delegate is both read and written with the same entry,
                        // properties[61], from the Settings2 property table.
                        kotlin.reflect.KProperty<Object> property = properties[61];
                        Settings2.Preference liveTranscribe = Settings2.liveTranscribe;
                        boolean enabled = true;
                        if (!(Boolean) liveTranscribe.getValue(settings, property)) {
                            App app = App.instance;
                            App.Companion.getIns();
                            String configTag = AppConfig.TAG;
                            // The preference is consulted only while the stored flag is false. A
                            // null or empty value counts as close, and only the exact string open
                            // enables the feature; when it does, true is stored, so later calls
                            // return true without reading the preference again.
                            String value = PrefStore.getString("enable_live_transcribe", "close");
                            enabled = (value != null && value.length() != 0 ? value : "close").equals("open");
                            if (enabled) {
                                liveTranscribe.setValue(settings, properties[61], Boolean.TRUE);
                            }
                        }
                        return enabled;
                    }
                case 28:
                    // Resolves the work folder for a decoded name through RecorderConfig and
                    // returns it unchanged.
                    return RecorderConfig.resolveWorkFolder(StringDecoder.decode("", ""));
                default:
                    {
                        App app = App.instance;
                        // A null cache directory leaves cachePath null, and that null is still
                        // handed to Strings.concat; otherwise the result is the absolute cache
                        // path followed by /log/.
                        File cacheDir = App.Companion.getIns().getCacheDir();
                        String cachePath = null;
                        if (cacheDir != null) {
                            cachePath = cacheDir.getAbsolutePath();
                        }
                        return Strings.concat(cachePath, "/log/");
                    }
            }
        } catch (Throwable thrown) {
            // The type parameter of rethrow is inferred as RuntimeException here and the unchecked
            // cast is erased, so the original throwable, checked or not, propagates with its own
            // type and stack trace. The throw keyword only satisfies the compiler, since rethrow
            // never returns.
            throw rethrow(thrown);
        }
    }

    // 不包装地重新抛出受检异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
