/*
 * Declares paged and bulk operations for chunk entities grouped under a folder or audio id, with
 * differently typed entity lists for insert, update, upsert and delete. Three default methods give
 * alternate names: each forwards to queryPage or queryLatestPage and moves its own id argument
 * into the last slot.
 */
package app.chunk;

import app.audio.chunk.ChunkEntity2;

import java.util.ArrayList;
import java.util.List;

public interface BookmarkDao {
    ArrayList<voicerecorder.audiorecorder.voice.play.SparseChunkEntityManagerV2.ChunkRenderEntityV2> queryPage(int i, int j, long folderId);

    ArrayList<ChunkEntity2> findByParent(long folderId);

    ArrayList<Integer> findOne(long id);

    int count();

    void insertAll(List<ChunkEntity2> list);

    void clearAll();

    List<Long> updateAll(ArrayList<ChunkEntity2> list);

    void updatePage(int i, int j, long folderId);

    int getSize();

    List<Long> deleteAll(ArrayList<app.audio.chunk.ChunkEntityV2Legacy> list);

    void moveItem(long id, long targetId);

    int countByParent(long folderId);

    /**
     * The arguments arrive as id, start, end but are passed on as start, end, id, so start and end
     * fill the i and j slots.
     */
    default ArrayList<voicerecorder.audiorecorder.voice.play.SparseChunkEntityManagerV2.ChunkRenderEntityV2> getChunks(long audioId, int start, int end) { return queryPage(start, end, audioId); }

    default ArrayList<voicerecorder.audiorecorder.voice.play.SparseChunkEntityManagerV2.ChunkRenderEntityV2> getChunkListByAudioIdV2(int start, int end, long audioId) { return queryPage(start, end, audioId); }

    /**
     * Unlike the two methods above, this one reads through queryLatestPage rather than queryPage.
     */
    default ArrayList<voicerecorder.audiorecorder.voice.play.SparseChunkEntityManagerV2.ChunkRenderEntityV2> getDenoiseChunkListByAudioIdV2(int start, int end, long audioId) { return queryLatestPage(start, end, audioId); }

    ArrayList<voicerecorder.audiorecorder.voice.play.SparseChunkEntityManagerV2.ChunkRenderEntityV2> queryPageDesc(int i, int j, long folderId);

    ArrayList<ChunkEntity2> queryPageAsc(int i, int j, long folderId);

    List<Long> upsertAll(ArrayList<app.audio.chunk.ChunkEntityV2RNN> list);

    int getPosition(long id);

    ArrayList<voicerecorder.audiorecorder.voice.play.SparseChunkEntityManagerV2.ChunkRenderEntityV2> queryLatestPage(int i, int j, long folderId);

    void close();
}
