/*
 * Logs each media-scanner completion through LogUtils2; a failed scan gives a null uri, printed as
 * "null".
 */
package voicerecorder.audiorecorder.voice.util;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanLogger implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public void onScanCompleted(String path, Uri uri) {
        LogUtils2.log("scan file path: " + path + ", uri: " + uri);
    }
}
