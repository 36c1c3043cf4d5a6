package app.service;

import android.media.MediaScannerConnection;
import android.net.Uri;

import app.audio.chunk.AudioEntity;

import voicerecorder.audiorecorder.voice.service.RecorderService;
import voicerecorder.audiorecorder.voice.util.LogUtils2;

/**
 * Callback delivered once the OS media scanner finishes indexing the
 * recorded file; logs the result and broadcasts the status for it.
 */
public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

    public final RecorderService service;
    public final AudioEntity pending;

    public MediaScanListener(RecorderService service, AudioEntity pending) {
        this.service = service;
        this.pending = pending;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        StringBuilder message = new StringBuilder();
        message.append("scan file path: ");
        message.append(path);
        message.append(", uri: ");
        message.append(uri);
        LogUtils2.log(message.toString());

        RecorderService.broadcastStatus(service, false, pending);
    }
}
