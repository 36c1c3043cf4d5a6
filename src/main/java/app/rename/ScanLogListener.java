/*
 * Media scan completion callback that logs the scanned path and the resulting URI on one line; a
 * null URI is printed as null.
 */
package app.rename;

import android.media.MediaScannerConnection;
import android.net.Uri;

import voicerecorder.audiorecorder.voice.util.LogUtils2;

public final class ScanLogListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public final void onScanCompleted(String str, Uri uri) {
        LogUtils2 logUtils2 = LogUtils2.INSTANCE;
        String message = "path: " + str + ", uri: " + uri;
        logUtils2.getClass();
        LogUtils2.log(message);
    }
}
