/*
 * Declares insert, lookup and delete operations for tag entities, plus a database flow. The three
 * default methods only give alternate names to insert, deleteByName and findByName, and pass
 * arguments and results through unchanged.
 */
package app.chunk;

import app.audio.chunk.TagEntity;

import java.util.ArrayList;

public interface FolderDao {
    long insert(TagEntity data);

    kotlinx.coroutines.flow.Flow<Object> getDatabase();

    java.util.List<Long> queryAll(ArrayList<TagEntity> list);

    long getSizeById(long id);

    ArrayList<app.base.ConfigState> listAll();

    void deleteByName(String name);

    ArrayList<Long> findByName(String name);

    default void deleteTag(String name) {
        deleteByName(name);
    }

    default long insertTag(TagEntity tag) {
        return insert(tag);
    }

    default ArrayList<Long> getTagIds(String name) {
        return findByName(name);
    }
}
