/*
 * Maps an integer chosen at construction to one zero-argument action, so a single class can serve
 * many different lazy values or callbacks. Each invoke call switches on kind and then either
 * builds a value, queries a static helper, or runs a side effect and returns kotlin.Unit. Nothing
 * is cached, so repeated calls repeat the work.
 */
package app.tasks;

import app.codec.StringDecoder;
import app.dispatch.DispatchFunction1;
import app.text.Strings;

import ad.settings.SettingsDialogFragment;

import com.inmobi.media.Ab_2;
import com.inmobi.media.Je;
import com.inmobi.media.Oi;
import com.inmobi.media.q6;
import com.inmobi.media.x9;
import com.inmobi.media.xi;
import com.inmobi.media.z5_2;

import voicerecorder.audiorecorder.voice.activity.AudioSourceConfigActivity;
import voicerecorder.audiorecorder.voice.service.VoiceChangeService;
import voicerecorder.audiorecorder.voice.util.EventLog;
import voicerecorder.audiorecorder.voice.util.FileUtil;
import voicerecorder.audiorecorder.voice.util.LogUtils2;
import voicerecorder.audiorecorder.voice.util.RecorderConfig;

public final class ConfigSupplier implements kotlin.jvm.functions.Function0 {

    /**
     * Selects the branch in invoke; any value outside 0 to 16, negatives included, takes the
     * default branch.
     */
    public final int kind;

    public ConfigSupplier(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Builds a fresh SortOrder on every call, so two calls never return the same
                // object.
                return new SortOrder(true, new DispatchFunction1(2));
            case 1:
                {
                    int marker = AudioSourceConfigActivity.ACTIVITY_TAG;
                    return kotlin.Unit.INSTANCE;
                }
            case 2:
                {
                    EventLog.companion.getClass();
                    // Records the config event through the shared EventLog each time this branch
                    // runs; there is no once-only guard.
                    EventLog.logEvent(EventLog.configEvent);
                    return kotlin.Unit.INSTANCE;
                }
            case 3:
                {
                    VoiceChangeService.Companion companion = VoiceChangeService.Companion;
                    FileUtil.instance.getClass();
                    // Returns whatever FileUtil reports as free bytes, queried fresh on each call.
                    return FileUtil.getFreeBytes();
                }
            case 4:
                // Cases 4 to 10 only forward to static calls and return their results unchanged.
                return Ab_2.a();
            case 5:
                return Je.c();
            case 6:
                return Oi.a();
            case 7:
                return q6.a();
            case 8:
                return x9.b();
            case 9:
                return xi.a();
            case 10:
                return z5_2.a();
            case 11:
                return Strings.concat(RecorderConfig.getRootPath(), "");
            case 12:
                {
                    String className = StringDecoder.decode("", "");
                    Class clazz;
                    // A class that cannot be loaded is not fatal: the failure is logged as a
                    // prefix, a colon and its message, and null is returned, so callers must
                    // handle a null Class.
                    try {
                        clazz = Class.forName(className);
                    } catch (Throwable th) {
                        String prefix = StringDecoder.decode("", "");
                        LogUtils2 logUtils2 = LogUtils2.INSTANCE;
                        String str = prefix + ":" + th.getMessage();
                        logUtils2.getClass();
                        LogUtils2.logInfo(str);
                        clazz = null;
                    }
                    return clazz;
                }
            case 13:
                return kotlin.Unit.INSTANCE;
            case 14:
                return kotlin.Unit.INSTANCE;
            case 15:
                {
                    kotlin.reflect.KProperty<Object>[] properties = SettingsDialogFragment.delegatedProperties;
                    return kotlin.Unit.INSTANCE;
                }
            case 16:
                {
                    kotlin.reflect.KProperty<Object>[] properties = SettingsDialogFragment.delegatedProperties;
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    kotlin.reflect.KProperty<Object>[] properties = SettingsDialogFragment.delegatedProperties;
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
