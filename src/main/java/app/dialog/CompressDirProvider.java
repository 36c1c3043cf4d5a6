/*
 * Returns one of four small results chosen by kind: kind 0 does nothing, kind 1 builds the path of
 * the compress working directory, kind 2 only reads SettingsDialogFragment.delegatedProperties,
 * and any other kind also clears InstructionDialog.sPending. Every kind except 1 returns Unit.
 */
package app.dialog;

import java.io.File;

import app.adapter.ComponentFactory;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;
import app.media2.AppUtils;
import ad.settings.SettingsDialogFragment;
import text.StringDecoder;
import voicerecorder.audiorecorder.voice.App;
import voicerecorder.audiorecorder.voice.util.DeviceInfo;
import voicerecorder.audiorecorder.voice.util.RecorderConfig;

public final class CompressDirProvider implements Function0 {

    public final int kind;

    public CompressDirProvider(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                String dir;
                String suffix;
                // Only devices passing both checks use the recorder storage path with a
                // ".cache/compress/" suffix; all others use the app cache directory with
                // "/compress/".
                if (AppUtils.isOreoDevice() && DeviceInfo.getDeviceBrandLabel().equals(StringDecoder.decode("", ""))) {
                    dir = RecorderConfig.getStoragePath();
                    suffix = ".cache/compress/";
                } else {
                    File cacheDir = App.Companion.getInstance().getCacheDir();
                    // getCacheDir may return null, so dir can reach ComponentFactory.concat as
                    // null.
                    dir = cacheDir != null ? cacheDir.getAbsolutePath() : null;
                    suffix = "/compress/";
                }
                return ComponentFactory.concat(dir, suffix);
            case 2:
                KProperty<Object>[] kPropertyArr = SettingsDialogFragment.delegatedProperties;
                return Unit.INSTANCE;
            default: {
                KProperty<Object>[] properties = SettingsDialogFragment.delegatedProperties;
                // Clears the shared static flag, so InstructionDialog reads it as not pending
                // afterwards.
                InstructionDialog.sPending = false;
                return Unit.INSTANCE;
            }
        }
    }
}
