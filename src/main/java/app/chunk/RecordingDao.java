/*
 * Declares storage operations for audio entities: bulk and single insert, update and delete,
 * lookups by id, name and path, and bulk setters for flags, tags and names that take id arrays.
 */
package app.chunk;

import app.audio.chunk.AudioEntity;

import java.util.ArrayList;

public interface RecordingDao {
    java.util.List<Long> insertAll(ArrayList<AudioEntity> list);

    ArrayList<AudioEntity> getAll();

    /** The recordings in the trash. */
    default java.util.List<AudioEntity> queryAll() { ArrayList<AudioEntity> all = getAll(); all.removeIf(a -> !a.getInTrash()); return all; }

    int reset();

    void deleteAll(ArrayList<AudioEntity> list);

    long insert(AudioEntity data);

    ArrayList<AudioEntity> findByNameAndPath(long id, String name, String path);

    int setFlagForIds(long[] ids);

    int setMarked(long id, boolean flag);

    int setTagForIds(String name, long[] ids);

    ArrayList<AudioEntity> getAllSorted();

    ArrayList<AudioEntity> getByIds(ArrayList<Long> list);

    int update(AudioEntity data);

    void updateAll(ArrayList<AudioEntity> list);

    ArrayList<AudioEntity> getAllRecords();

    int delete(AudioEntity data);

    void deleteByIds(long[] ids);

    int setName(long id, String name);

    AudioEntity getById(long id);

    ArrayList<AudioEntity> getRecent();

    void deleteByFileInfo(long id, String audioName, String folderName, String marker);
}
