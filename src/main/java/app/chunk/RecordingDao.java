package app.chunk;

import app.audio.chunk.AudioEntity;
import queue.ByteQueue;

import java.util.ArrayList;

/**
 * Data access for recordings. Most lists are raw ArrayList, so element types are not checked at
 * compile time and callers must cast each element.
 */
public interface RecordingDao {
    ByteQueue buildResult(ArrayList list);

    ArrayList getAll();

    int count();

    void deleteAll(ArrayList list);

    long insert(AudioEntity data);

    ArrayList createRecord(long id, String name, String path);

    /**
     * Takes an array of ids, so several rows can be removed in one call.
     */
    int deleteByIds(long[] ids);

    int setFlag(long id, boolean flag);

    int updateNames(String name, long[] ids);

    ArrayList getAllSorted();

    ArrayList findByPaths(ArrayList list);

    void update(AudioEntity data);

    ArrayList getAllRecords();

    int delete(AudioEntity data);

    void markDeleted(long[] ids);

    int rename(long id, String name);

    AudioEntity getById(long id);

    ArrayList getRecent();

    void updateMetadata(long id, String audioName, String folderName, String marker);
}
