/*
 * Index-selected lazy factory for storage values: the music folder path with a recorder subfolder,
 * a backup folder in the app cache, the external storage root, a Regex, a US-locale date
 * formatter, and, for any other index, a list of sample-rate dialog items.
 */
package voicerecorder.audiorecorder.voice.util;

import static strings.StringDecoder.decode;
import static textjoin.StringConcat.concat;

import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import kotlin.jvm.functions.Function0;

import kotlin.text.Regex;

import app.recording.model.DialogData;

import voicerecorder.audiorecorder.voice.App;

public final class StorageProvider implements Function0 {
    public final int index;

    public StorageProvider(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                // The trailing slash lets callers append file names directly.
                return concat(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).getAbsolutePath(), "/URecorder/");
            case 1:
                File cacheDir = App.Companion.getInstance().getCacheDir();
                // If the cache directory is null, null is passed to concat in place of the path.
                return concat(cacheDir != null ? cacheDir.getAbsolutePath() : null, "/backup/");
            case 2:
                return Environment.getExternalStorageDirectory().getAbsolutePath();
            case 3:
                return new Regex(decode("", ""));
            case 4:
                return new SimpleDateFormat(decode("", ""), Locale.US);
            // Because this is the default branch, index 5 and any higher or negative index all
            // return the sample-rate list.
            default:
                Iterable<? extends Number> iterable = RecorderConfig.SUPPORTED_SAMPLE_RATES;
                ArrayList arrayList = new ArrayList();
                for (Number number : iterable) {
                    int intValue = number.intValue();
                    // One DialogData per supported rate, with the rate as the first value and the
                    // label from Settings2.describe; 12 is the same for every entry.
                    arrayList.add(new DialogData(intValue, 12, Settings2.INSTANCE.describe(intValue, null), null));
                }
                return arrayList;
        }
    }
}
