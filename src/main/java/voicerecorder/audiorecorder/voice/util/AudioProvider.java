/*
 * Index-selected lazy value factory. invoke returns a different value for each index from 0 to 6:
 * folder paths from RecorderConfig, a chunk folder under the app cache directory, two US-locale
 * date formatters, or a list of dialog items. Any other index yields Unit.
 */
package voicerecorder.audiorecorder.voice.util;

import static strings.StringDecoder.decode;
import static textjoin.StringConcat.concat;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import app.recording.model.DialogData;

import voicerecorder.audiorecorder.voice.App;

public final class AudioProvider implements Function0 {
    public final int index;

    public AudioProvider(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return RecorderConfig.getLazyStringA();
            case 1:
                return RecorderConfig.resolveWorkFolder2(decode("", ""));
            case 2:
                File cacheDir = App.Companion.getInstance().getCacheDir();
                // If the cache directory is null, null is passed to concat in place of the path.
                return concat(cacheDir != null ? cacheDir.getAbsolutePath() : null, "/bgm_chunks/");
            case 3:
                return RecorderConfig.resolveWorkFolder2(decode("", ""));
            case 4:
                // Locale.US keeps the formatter's digits and month names the same whatever the
                // device language.
                return new SimpleDateFormat(decode("", ""), Locale.US);
            case 5:
                return new SimpleDateFormat(decode("", ""), Locale.US);
            case 6:
                // Builds one DialogData per number in RecorderConfig.EMPTY_INTEGER_LIST, labelled
                // by Settings2.labelFor; the 12 is the same for every entry.
                Iterable<? extends Number> iterable = RecorderConfig.EMPTY_INTEGER_LIST;
                ArrayList arrayList = new ArrayList();
                for (Number number : iterable) {
                    arrayList.add(new DialogData(number.intValue(), 12, Settings2.labelFor(number.intValue()), null));
                }
                return arrayList;
            default:
                return Unit.INSTANCE;
        }
    }
}
