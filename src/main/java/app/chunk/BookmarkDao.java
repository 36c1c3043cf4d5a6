package app.chunk;

import app.audio.chunk.ChunkEntity2;
import queue.ByteQueue;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for bookmarks. Paging queries take two ints plus a folder id; results are raw
 * ArrayList with unchecked element types.
 */
public interface BookmarkDao {
    ArrayList queryPage(int i, int j, long folderId);

    ArrayList findByParent(long folderId);

    ArrayList findOne(long id);

    int count();

    /**
     * This is the only method here that takes a typed list.
     */
    void insertAll(List<ChunkEntity2> list);

    void clearAll();

    ByteQueue updateAll(ArrayList list);

    void updatePage(int i, int j, long folderId);

    int getSize();

    ByteQueue deleteAll(ArrayList list);

    void moveItem(long id, long targetId);

    int countByParent(long folderId);

    ArrayList queryPageDesc(int i, int j, long folderId);

    ArrayList queryPageAsc(int i, int j, long folderId);

    ByteQueue upsertAll(ArrayList list);

    int getPosition(long id);

    ArrayList queryLatestPage(int i, int j, long folderId);

    void close();
}
