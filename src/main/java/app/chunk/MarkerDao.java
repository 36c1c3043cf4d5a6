/*
 * Declares bulk save, full and pending loads, and a single insert of deleted-audio entities.
 */
package app.chunk;

import app.audio.chunk.DeletedAudioEntity;

import java.util.ArrayList;

public interface MarkerDao {
    void saveAll(ArrayList<DeletedAudioEntity> list);

    ArrayList<DeletedAudioEntity> loadAll();

    long insert(DeletedAudioEntity data);

    ArrayList<DeletedAudioEntity> loadPending();
}
