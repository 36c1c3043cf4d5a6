/*
 * Runnable that reports a finished file step to one of two callbacks, chosen by a success flag
 * fixed at construction.
 */
package voicerecorder.audiorecorder.voice.util;

import java.io.File;

import kotlin.jvm.functions.Function1;

public final class FileCallbackRunnable implements Runnable {
    public final boolean $success;
    public final Function1 $onSuccess;
    public final String $dirPath;
    public final String $fileName;
    public final Function1 $onError;

    public FileCallbackRunnable(boolean z, Function1 function1, String str, String str2, Function1 function12) {
        this.$success = z;
        this.$onSuccess = function1;
        this.$dirPath = str;
        this.$fileName = str2;
        this.$onError = function12;
    }

    @Override
    public final void run() {
        // On success the file is built from dirPath, the platform separator and fileName:
        // /data/out and a.mp3 give /data/out/a.mp3. Otherwise onError gets a fresh Exception.
        if (this.$success) {
            this.$onSuccess.invoke(new File(this.$dirPath + File.separator + this.$fileName));
        } else {
            this.$onError.invoke(new Exception(StringDecryptor.Decryptor.decrypt("", "")));
        }
    }

}
