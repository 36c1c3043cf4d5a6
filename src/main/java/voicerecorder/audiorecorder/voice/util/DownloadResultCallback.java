/*
 * Receives the outcome of a FileDownloader download. On success it logs the file and queues an
 * UnzipTask on the background executor, passing it the file, URL, downloader, file name and both
 * callbacks, so the caller's onSuccess is reached only through that task. On failure it logs and
 * passes the exception straight to onError, on the thread that reported it.
 */
package voicerecorder.audiorecorder.voice.util;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import logging.LogHelper;

public final class DownloadResultCallback implements FileDownloader.DownloadCallback {
    public final FileDownloader $downloader;
    public final String $fileName;
    public final Function1<Exception, Unit> $onError;
    public final Function1<File, Unit> $onSuccess;
    public final String $url;

    public DownloadResultCallback(String str, FileDownloader fileDownloader, Function1<? super File, Unit> function1, String str2, Function1<? super Exception, Unit> function12) {
        this.$url = str;
        this.$downloader = fileDownloader;
        this.$onSuccess = (Function1<File, Unit>) function1;
        this.$fileName = str2;
        this.$onError = (Function1<Exception, Unit>) function12;
    }

    @Override
    public final void onSuccess(File file) {
        StringDecryptor.Decryptor.decrypt("", "");
        LogUtils2.INSTANCE.log("DownloadCallBack onCompleted: " + file);
        // The task is queued rather than run here, so onSuccess returns before any unzipping
        // starts.
        BackgroundExecutors.backgroundExecutor.execute(new UnzipTask(file, this.$url, this.$downloader, this.$onSuccess, this.$fileName, this.$onError));
    }

    @Override
    public final void onError(Exception exc) {
        StringDecryptor.Decryptor.decrypt("", "");
        LogHelper.logWithPrefix("DownloadCallBack onError: ", exc, LogUtils2.INSTANCE);
        this.$onError.invoke(exc);
    }

}
