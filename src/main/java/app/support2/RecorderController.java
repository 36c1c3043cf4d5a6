/*
 * Joins a recording session with the recorder lifecycle. The nested factory builds a controller
 * from a RecorderState, a file path and session options.
 */
package app.support2;

import app.recorder.RecorderLifecycle;
import app.recorder.state.RecorderState;

import voicerecorder.audiorecorder.voice.service.RecorderService;

public interface RecorderController extends RecordingSession, RecorderLifecycle {
    public interface RecorderControllerFactory {
        RecorderController create(RecorderState state, String filePath, RecorderService.SessionOptions config);
    }
}
