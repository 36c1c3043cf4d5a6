package voicerecorder.audiorecorder.voice.util;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public final void onScanCompleted(String str, Uri uri) {
        StringBuilder sb = new StringBuilder();
        sb.append("cursorId = -1 scan file path: ");
        sb.append(str);
        sb.append(", uri: ");
        sb.append(uri);
        LogUtils2.log(sb.toString());
    }
}
