package app.chunk;

import java.util.ArrayList;

/**
 * Data access for tracks. The list parameters and results are raw ArrayList with unchecked element
 * types.
 */
public interface TrackDao {
    int countChildren(long parentId);

    void saveAll(ArrayList list);

    ArrayList findChildren(long parentId);

    ArrayList findDescendants(long parentId);

    void deleteByIds(long[] ids);

    ArrayList getById(long id);
}
