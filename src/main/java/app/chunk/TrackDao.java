package app.chunk;

import java.util.ArrayList;

/**
 * Data access for tracks. The list parameters and results are raw ArrayList with unchecked element
 * types.
 */
public interface TrackDao {
    int countChildren(long parentId);

    void saveAll(ArrayList<app.audio.chunk.ChunkEntity> list);

    ArrayList<app.base.ConfigState> findChildren(long parentId);

    ArrayList<app.base.ConfigState> findDescendants(long parentId);

    void deleteByIds(long[] ids);

    ArrayList<app.audio.chunk.SimpleChunkEntity> getById(long id);
}
