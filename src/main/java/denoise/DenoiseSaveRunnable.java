/*
 * Reads a block of a recording's chunk rows from the database, taking either the denoised or the
 * plain chunk list of the source. Each row is re-keyed to the target recording with a running
 * index that starts at the block's offset, and the rows are inserted as one batch.
 */
package denoise;

import java.util.ArrayList;

import app.audio.chunk.AudioEntity;

import app.audio.chunk.ChunkEntity2;

import kotlin.collections.CollectionsKt;

import voicerecorder.audiorecorder.voice.play.SparseChunkEntityManagerV2.ChunkRenderEntityV2;

import voicerecorder.audiorecorder.voice.room.ChunkV2DataBase;

public final class DenoiseSaveRunnable implements Runnable {
    public final boolean $denoised;
    public final AudioEntity $source;
    public final AudioEntity $target;
    /**
     * Start of the block; it is the lower bound passed to the DAO and also the first index
     * written.
     */
    public final int $totalDataSize;

    public DenoiseSaveRunnable(boolean denoised, int offset, AudioEntity source, AudioEntity target) {
        this.$denoised = denoised;
        this.$totalDataSize = offset;
        this.$source = source;
        this.$target = target;
    }

    // Copies one block of 10240 chunk rows from the source recording to the target.
    @Override
    public final void run() {
        int i = this.$totalDataSize;
        int i2 = i + 10240;
        Iterable obj;
        if (this.$denoised) {
            obj = ChunkV2DataBase.instance.getChunkDao().getDenoiseChunkListByAudioIdV2(i, i2, this.$source.id);
        } else {
            obj = ChunkV2DataBase.instance.getChunkDao().getChunkListByAudioIdV2(i, i2, this.$source.id);
        }
        int sizeOrDefault = CollectionsKt.collectionSizeOrDefault(obj, 10);
        ArrayList arrayList = new ArrayList(sizeOrDefault);
        int i3 = 0;
        for (Object obj3 : obj) {
            int i4 = i3 + 1;
            if (i3 < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            // Row k of the block is written with index offset + k; for example, offset 20480 gives
            // the third row index 20482.
            arrayList.add(new ChunkEntity2((int) ((ChunkRenderEntityV2) obj3).getPacked(), i3 + i, this.$target.id));
            i3 = i4;
        }
        // An empty block inserts nothing.
        if (!arrayList.isEmpty()) {
            ChunkV2DataBase.instance.getChunkDao().insertAll(arrayList);
        }
    }
}
