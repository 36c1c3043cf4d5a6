package app.chunk;

import app.audio.chunk.TagEntity;
import flow.FlowState;
import queue.ByteQueue;

import java.util.ArrayList;

/**
 * Data access for folders. listAll and findByName return raw ArrayList with unchecked element
 * types.
 */
public interface FolderDao {
    long insert(TagEntity data);

    FlowState getDatabase();

    ByteQueue queryAll(ArrayList list);

    long getSizeById(long id);

    ArrayList listAll();

    void deleteByName(String name);

    ArrayList findByName(String name);
}
