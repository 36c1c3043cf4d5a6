/*
 * Declares insert, update, delete and lookup operations for recognize entities, keyed by an audio
 * or folder id, singly or in bulk.
 */
package app.chunk;

import app.audio.chunk.RecognizeEntity;

import java.util.ArrayList;
import java.util.List;

public interface TagDao {
    int countByFolder(long folderId);

    void insertAll(List<RecognizeEntity> list);

    int deleteByAudioId(long folderId);

    void insert(RecognizeEntity data);

    void update(RecognizeEntity data);

    void deleteByIds(long[] ids);

    ArrayList<RecognizeEntity> getByAudioId(long folderId);

    void updateAll(List<RecognizeEntity> list);
}
