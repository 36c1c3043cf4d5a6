/*
 * Packages work as a Function0 whose kind is fixed by the constructor used. The XmlPullParser
 * constructor sets kind 0, which returns Kl.a on the parser, flag and reader. The AudioEntity
 * constructor sets kind 1, which saves denoise results into the chunk database in batches. In kind
 * 1 the flag chooses how the row count is read and is also passed to each batch.
 */
package app.listeners;

import app.audio.chunk.AudioEntity;
import kotlin.Unit;
import androidx.room.RoomDatabase;
import denoise.DenoiseSaveRunnable;
import denoise.NoiseReductionManager;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.IntProgression;
import app.util.range.RangeUtils;

import com.inmobi.media.Kl;

import org.xmlpull.v1.XmlPullParser;

import voicerecorder.audiorecorder.voice.room.ChunkV2DataBase;
import voicerecorder.audiorecorder.voice.util.LogUtils2;

public final class DenoiseChunkTask implements Function0 {
    public final boolean enabled;
    public final Object first;
    public final int kind;
    public final Object second;

    public DenoiseChunkTask(XmlPullParser parser, boolean enabled, Kl kl) {
        this.kind = 0;
        this.first = parser;
        this.enabled = enabled;
        this.second = kl;
    }

    @Override // app.functional.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                XmlPullParser xmlPullParser = (XmlPullParser) this.first;
                boolean flag = this.enabled;
                Kl kl = (Kl) this.second;

                return Kl.a(xmlPullParser, flag, kl);
            default:
                NoiseReductionManager noiseReductionManager = NoiseReductionManager.INSTANCE;
                boolean enabled = this.enabled;
                int sizeChunk;
                // With enabled the row count comes from count(), otherwise from getSize(). Either
                // value becomes the exclusive end of the offset range.
                if (enabled) {
                    sizeChunk = ChunkV2DataBase.instance.getChunkDao().count();
                } else {
                    sizeChunk = ChunkV2DataBase.instance.getChunkDao().getSize();
                }
                IntProgression array = kotlin.ranges.RangesKt.until(0, sizeChunk);

                // Chunks are saved in batches of this size.
                int size_chunk = 10240;
                // Offsets run upward from 0 in steps of the batch size. For example, 25000 rows
                // give offsets 0, 10240 and 20480 with last 20480, so three transactions run.
                IntProgression intProgression = kotlin.ranges.RangesKt.step(array, size_chunk);
                int start = intProgression.getFirst();
                int last = intProgression.getLast();
                int step = intProgression.getStep();
                // An empty range fails this check and skips the loop, for example 0 rows, where
                // first is 0 and last is -1. The log line below still runs.
                if (step > 0 && start <= last || step < 0 && last <= start) {
                    while (true) {
                        RoomDatabase database = ChunkV2DataBase.instance;
                        AudioEntity sourceChunk = (AudioEntity) this.second;
                        AudioEntity entity = (AudioEntity) this.first;
                        // Each batch runs in its own Room transaction. An exception rolls back
                        // only the current batch and propagates, leaving earlier batches saved.
                        database.runInTransaction(new DenoiseSaveRunnable(enabled, start, entity, sourceChunk));
                        // The progression's last value is reachable from first in whole steps, so
                        // the equality test stops after that batch without stepping past it.
                        if (start == last) {
                            break;
                        }
                        start += step;
                    }
                }
                // Logs the total row count, not the number of batches.
                androidx.fragment.app.a_2.e("saveDenoiseResultImpl insert chunk entity success, count: ", sizeChunk, LogUtils2.INSTANCE);
                return Unit.INSTANCE;
        }
    }

    /**
     * first holds the denoise result entity and second the source chunk; both are handed to every
     * batch.
     */
    public DenoiseChunkTask(boolean enabled, AudioEntity entity, AudioEntity sourceChunk) {
        this.kind = 1;
        this.enabled = enabled;
        this.first = entity;
        this.second = sourceChunk;
    }
}
