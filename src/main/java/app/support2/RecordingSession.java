/*
 * Contract for a recording session that takes audio through writeAudio. It can be started, paused,
 * stopped and released, and it reports recognized segments to listeners kept in a
 * CopyOnWriteArrayList.
 */
package app.support2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.audio.chunk.AudioEntity;
import app.audio.chunk.RecognizeEntity;

import voicerecorder.audiorecorder.voice.service.RecorderService;

public interface RecordingSession {

    /**
     * Callbacks for the session start, one recognized segment, and the full segment list.
     */
    public interface RecordingListener {
        void onSegment(RecognizeEntity segment);

        void onStart(RecordingSession session);

        void onSegments(CopyOnWriteArrayList<RecognizeEntity> segments);
    }

    CopyOnWriteArrayList getListeners();

    boolean isRecording();

    void pause();

    void release();

    void setPaused(boolean paused);

    void setState(int state);

    void start();

    Object startSession(AudioEntity audioEntity, RecorderService.SessionOptions sessionOptions);

    void stop();

    void updateItems(List items, ArrayList list2);

    void updateSelection(int selectionStart, Integer[] selectionEnd);

    void writeAudio(int p0, int p1, byte[] p2);
}
