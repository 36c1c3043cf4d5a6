/*
 * Logs each media-scan result with the scanned path, the returned Uri and an id taken from an
 * AudioEntity, so that log lines can be matched to one audio entry.
 */
package voicerecorder.audiorecorder.voice.util;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    private final long cursorId;

    /**
     * With no entity given, -1 marks the log lines as not tied to any id.
     */
    public ScanCompletedListener() { cursorId = -1; }

    /**
     * Only audio.id is kept and kind is ignored. A null audio throws NullPointerException.
     */
    public ScanCompletedListener(app.audio.chunk.AudioEntity audio, int kind) { cursorId = audio.id; }

    @Override
    public final void onScanCompleted(String str, Uri uri) {
        // The scanner passes a null uri when a file was not scanned; StringBuilder then appends
        // "null".
        StringBuilder sb = new StringBuilder();
        sb.append("cursorId = " + cursorId + " scan file path: ");
        sb.append(str);
        sb.append(", uri: ");
        sb.append(uri);
        LogUtils2.log(sb.toString());
    }
}
