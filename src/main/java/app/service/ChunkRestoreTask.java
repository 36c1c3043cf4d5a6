/*
 * Rebuilds the recorder service's shared amplitude buffer for a restored recording, then hands
 * control to the main handler. Mode 0 does not restore anything itself: it wraps the service and
 * chunk info in an ActionCallback, a DispatchFunction0 and a TaskDispatcher and runs them on the
 * background executor. Any other mode does the restore. It loads saved amplitudes from the
 * temporary directory into RecorderService.audioBuffer, re-marks cached positions and updates the
 * transcriber's selection. Last, it posts RecorderCheckTask in mode 1, which receives the block
 * count as its level.
 */
package app.service;

import kotlin.text.StringsKt;

import app.callbacks2.ActionCallback;
import app.chunk2.ChunkLoader;
import app.dispatch.DispatchFunction0;
import app.media2.AppUtils;
import app.netutil.TaskDispatcher;
import app.recording.model.ForciblyPauseBean;
import app.support2.RecordingSession;

import codec.StringCodec;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import voicerecorder.audiorecorder.voice.App;
import voicerecorder.audiorecorder.voice.room.ChunkV2DataBase;
import voicerecorder.audiorecorder.voice.service.RecorderService;
import voicerecorder.audiorecorder.voice.util.BackgroundExecutors;
import voicerecorder.audiorecorder.voice.util.LogUtils2;
import voicerecorder.audiorecorder.voice.util.RecorderConfig;
import voicerecorder.audiorecorder.voice.util.RecorderUtils;
import voicerecorder.audiorecorder.voice.util.RestoreAudioUtil;

import waveform.RecordingStateCache;

public final class ChunkRestoreTask implements Runnable {
    public final RecorderService service;
    /**
     * Its preInsertAudioId decides whether the restore continues from chunks already stored in the
     * database under that parent.
     */
    public final ForciblyPauseBean chunkInfo;

    public ChunkRestoreTask(RecorderService service, ForciblyPauseBean newChunkInfo, int mode) {
        this.mode = mode;
        this.service = service;
        this.chunkInfo = newChunkInfo;
    }

    public final int mode;

    @Override
    public final void run() {
        int index = 0;
        switch (mode) {
            case 0: {
                RecorderService paramService = this.service;
                ActionCallback stateResolver = new ActionCallback(1, paramService, this.chunkInfo);
                DispatchFunction0 resultCallback = new DispatchFunction0(3, paramService, stateResolver);
                TaskDispatcher wrapper = new TaskDispatcher(false, paramService, resultCallback);
                BackgroundExecutors.INSTANCE.execute(wrapper);
                return;
            }

            default: {
                try {
                    Unit unit = Unit.INSTANCE;
                } catch (Throwable e) {
                    ResultKt.createFailure(e);
                }
                RecorderService paramService = this.service;
                // The file duration is turned into the block count the buffer should reach, and
                // that count drives both fill paths and the final RecorderCheckTask.
                int length = RecorderUtils.getAudioDuration(paramService.primaryFilePath);
                int blockCount = AppUtils.countBlocks(length);
                boolean bufferEmpty = RecorderService.audioBuffer.isEmpty();
                Integer missing = null;
                ForciblyPauseBean newChunkInfo1;
                // The partial path runs only when the buffer already holds data and a parent id is
                // set. Because of the short-circuit, newChunkInfo1 is assigned only when the
                // buffer is non-empty.
                if (!bufferEmpty && (newChunkInfo1 = this.chunkInfo).preInsertAudioId != 0L) {
                    int alreadyLoaded = ChunkV2DataBase.instance.chunkDao().countByParent(newChunkInfo1.preInsertAudioId);
                    // Loading starts past the stored chunks at 80 per chunk. With 120 stored
                    // chunks and 500 blocks, it begins at offset 9600 and fills 380 blocks.
                    double[] audioData = ChunkLoader.load(alreadyLoaded * 80L, RecorderConfig.getTempDir(),
                            "1.".concat(RecorderUtils.stripPathPrefix(paramService.primaryFilePath)));
                    Integer chunkNum = audioData != null ? Integer.valueOf(audioData.length) : missing;
                    int remaining = blockCount - alreadyLoaded;
                    LogUtils2.log("restore not fullchunk num is " + chunkNum + ", change to length= " + blockCount
                            + " alreadyLoaded = " + alreadyLoaded + " length=" + remaining);
                    // With zero stored chunks this call matches the full restore below: offset 0,
                    // blockCount blocks and false. A null audioData shows as null in the log.
                    RestoreAudioUtil.fillAmplitudes(RecorderService.audioBuffer, audioData, remaining, alreadyLoaded != 0, blockCount);
                } else {
                    double[] audioData = ChunkLoader.load(0L, RecorderConfig.getTempDir(),
                            "1.".concat(RecorderUtils.stripPathPrefix(paramService.primaryFilePath)));
                    LogUtils2.log("restore chunk num is " + (audioData != null ? Integer.valueOf(audioData.length) : missing)
                            + ", change to " + blockCount);
                    RestoreAudioUtil.fillAmplitudes(RecorderService.audioBuffer, audioData, blockCount, false, blockCount);
                }

                String results2 = RecordingStateCache.kv.decodeString(RecordingStateCache.tempDataKey);
                Integer[] oldNeedCount;
                // An absent or empty cached value gives no positions. Otherwise each delimited
                // part must parse as an integer, or NumberFormatException leaves run before the
                // main-handler post.
                if (results2 != null && results2.length() != 0) {
                    Iterable parts = kotlin.text.StringsKt.split(results2, new String[]{StringCodec.decode("", "")}, false, 0);
                    ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parts, 10));
                    for (String part : (Iterable<String>) parts) {
                        list.add(Integer.valueOf(Integer.parseInt(part)));
                    }
                    oldNeedCount = (Integer[]) list.toArray(new Integer[0]);
                } else {
                    oldNeedCount = new Integer[0];
                }

                int count = oldNeedCount.length;
                for (; index < count; index++) {
                    int position = oldNeedCount[index].intValue();
                    try {
                        // A position is divided by 80 to get its buffer index, so position 1000
                        // marks block 12. A position outside the buffer throws, and the empty
                        // catch skips it.
                        RecorderService.audioBuffer.setMarked(position / 80, true);
                    } catch (Exception e) {
                    }
                }

                // The transcriber receives the full duration and the raw positions, not the block
                // indexes.
                if (RecorderService.isTranscribe) {
                    RecordingSession bundleCue = paramService.transcriber;
                    if (bundleCue != null) {
                        bundleCue.updateSelection(length, oldNeedCount);
                    }
                }

                // The check is posted only after the buffer is filled and marked, so it sees the
                // restored state.
                App.mainHandler.post(new RecorderCheckTask(paramService, blockCount, 1));
                return;
            }
        }
    }
}
