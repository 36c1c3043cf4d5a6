package app.chunk;

import app.audio.chunk.DeletedAudioEntity;

import java.util.ArrayList;

/**
 * Data access for markers. Lists are raw ArrayList with unchecked element types.
 */
public interface MarkerDao {
    void saveAll(ArrayList list);

    ArrayList loadAll();

    long insert(DeletedAudioEntity data);

    ArrayList loadPending();
}
