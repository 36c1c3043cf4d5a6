/*
 * Declares the contract for a chunk record list. The nested HighlightJsonWriter builds an audio's
 * highlight JSON by merging the previous audio's marks with the highlight indexes currently held
 * by RecorderService's shared buffer. Each index becomes a mark at index * 80. For any slot that
 * is still highlighted, an old mark is preferred over a new one. The merged marks are then sorted
 * and written out.
 */
package chunk.state;

import app.audio.chunk.AudioEntity;
import app.audio.chunk.ChunkEntity;
import app.audio.chunk.MarkBean;
import app.bgm.OrderComparator;
import app.recording.model.ForciblyPauseBean;
import kotlinx.coroutines.flow.MutableStateFlow;
import app.recorder.state.RecorderState;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import voicerecorder.audiorecorder.voice.service.RecorderService;
import voicerecorder.audiorecorder.voice.util.AudioSource;
import voicerecorder.audiorecorder.voice.util.LogUtils2;
import voicerecorder.audiorecorder.voice.util.RecordMode;

/**
 * Common interface for chunk record list implementations.
 */
public interface ChunkRecordList {


    public boolean hasPending();
    public void removeChunk(int position);
    public int size();
    void clear();
    int getFirstIndex();

    int getLastIndex();

    void writeHighlightsJson(AudioEntity audio, AudioEntity oldAudio) throws InterruptedException, JSONException;

    ChunkEntity get(int index);

    void removeAt(int index);

    boolean isRecording();

    boolean isEmpty();

    void addAll(List<Integer> chunks);

    void add(ChunkEntity record);

    int getWindowStart() ;

    int getWindowEnd() ;

    void replaceAll(List<ChunkEntity> chunks);

    void reset();

    void set(int index, ChunkEntity chunk);

    List<Integer> getHighlightIndexes();

    void setRange(int from, long to);

    void setPosition(int position);

    void close();

    MutableStateFlow getState();

    kotlinx.coroutines.flow.Flow<kotlin.Pair<Integer, Integer>> getMarkCountFlow();

    int getMarkCount();

    void connect(RecorderState finishing, RecordMode mode, AudioSource media, ForciblyPauseBean seconds);

    void setMarked(int i, boolean b);

    void removeAll(List<? extends app.chunk2.CancelableChunk> toRemove);

    void release();

    int getRange();


    public final class HighlightJsonWriter {
        public static void writeHighlights(AudioEntity audio,  AudioEntity oldAudio) throws JSONException {
            final JSONArray array = new JSONArray();
            // A null oldAudio or a null parse result both become an empty list, so the first merge
            // loop then keeps nothing.
            List oldChunks = oldAudio != null ? oldAudio.parseChunks() : null;
            if (oldChunks == null) {
                oldChunks = kotlin.collections.EmptyList.INSTANCE;
            }


            RecorderService.Companion.getClass();
            // The indexes come from the static buffer on RecorderService, so the output depends on
            // that shared state at call time, not only on the arguments.
            final Iterable allHighlightIndexes = RecorderService.audioBuffer.getHighlightIndexes();
            LogUtils2.INSTANCE.getClass();
            LogUtils2.logDebug("RecorderService allHighlightIndexes: "+allHighlightIndexes);
            final List<MarkBean> newChunks = new ArrayList(
                    kotlin.collections.CollectionsKt.collectionSizeOrDefault(allHighlightIndexes, 10));
            for (Object item$iv : allHighlightIndexes) {
                int index = ((Number) item$iv).intValue();
                // Index 3 becomes a mark at time 240 with an empty description.
                MarkBean mark = new MarkBean(index * 80, "");
                newChunks.add(mark);
            }

            // Turning the indexes into a set collapses duplicates and gives constant-time
            // membership checks in the loop below.
            final Set<Integer> highlightSet = kotlin.collections.CollectionsKt.toSet(allHighlightIndexes);
            final LinkedHashMap<Integer, MarkBean> byTimeSec = new LinkedHashMap<>();

            // Priority 1: existing highlights that are still in the current highlight set
            for (MarkBean m : (List<MarkBean>) oldChunks) {
                // Integer division puts every time in one 80-wide slot under one key. Times 240
                // and 300 both map to slot 3, so an old mark at 300 is kept for index 3. If two
                // old marks share a slot, the later one replaces the earlier.
                if (highlightSet.contains(m.getTime() / 80)) {
                    byTimeSec.put(m.getTime() / 80, m);
                }
            }
            // Priority 2: new highlights fill in remaining time slots
            for (MarkBean m : newChunks) {
                // putIfAbsent leaves slots already taken by old marks, so an old description wins
                // over the empty one made above.
                byTimeSec.putIfAbsent(m.getTime() / 80, m);
            }

            final List<MarkBean> merged = kotlin.collections.CollectionsKt.toList(byTimeSec.values());
            Comparator comparator = new OrderComparator(1);
            for (MarkBean mark : (List<MarkBean>) kotlin.collections.CollectionsKt.sortedWith(merged, comparator)) {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("time", mark.getTime());
                jSONObject.put("desc", mark.getDesc());
                array.put(jSONObject);
            }

            // Replaces any previous JSON on audio. With no highlights this stores an empty array.
            audio.setChunksJson(array.toString());
        }
    }
}
