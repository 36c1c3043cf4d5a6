/*
 * Runnable that applies one of three updates, chosen by mode, to shared Drive state. Mode 0
 * replaces DriveWorker.pendingList with the given entries, clears skippedList, refreshes the live
 * worker if there is one and posts a list-changed event. Mode 1 calls DriveSync.updateLinks(null)
 * when any link matches one of the entries' ids. Any other mode clears the share flag and progress
 * of each entry's link and requests an update for that entry's id.
 */
package app.drive.task;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import app.audio.chunk.AudioEntity;
import collections.CollectionUtils;
import collections.CollectionUtils3;
import collections.IterableUtils;
import collections.MapUtils;
import app.dispatch.UiCallbackLambda;
import support.EventHelper;
import voicerecorder.audiorecorder.voice.drive.DriveSync;
import voicerecorder.audiorecorder.voice.drive.DriveWorker;
import voicerecorder.audiorecorder.voice.util.LiveEventBus;

public final class DriveListUpdateTask implements Runnable {
    /**
     * The list is stored as given, not copied, so changes the caller makes before run executes are
     * seen by run.
     */
    public DriveListUpdateTask(ArrayList arrayList, int i) {
        this.mode = i;
        this.entries = arrayList;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // Clearing before addAll makes the pending list hold exactly the given entries
                // rather than a union with the old ones.
                DriveWorker.pendingList.clear();
                DriveWorker.pendingList.addAll(this.entries);
                DriveWorker.skippedList.clear();
                DriveWorker worker = DriveWorker.instance;
                // instance can be null; the lists are replaced and the event is posted either way,
                // and only the refresh is skipped.
                if (worker != null) {
                    worker.refresh();
                }
                EventHelper.post("HHUgQzxhIWdl", "SDhFmyzn", LiveEventBus.DriveListChanged.INSTANCE, null);
                return;

            case 1:
                // Collect the ids of the given entries and refresh the links when any of them matches.
                Iterable source;
                ArrayList ids = new ArrayList<>(IterableUtils.collectionSizeOrDefault(source = this.entries, 10));
                for (AudioEntity entry : (Iterable<AudioEntity>) source) {
                    ids.add(Long.valueOf(entry.id));
                }

                // Duplicate ids collapse in the set, so two entries with the same id count once.
                HashSet idSet = new HashSet<>(MapUtils.mapCapacity(IterableUtils.collectionSizeOrDefault(ids, 12)));
                CollectionUtils.toCollection(ids, idSet);
                UiCallbackLambda functionCallback = new UiCallbackLambda(idSet, 17);
                // updateLinks is called at most once here, however many links match.
                if (CollectionUtils3.any(DriveSync.links, (kotlin.jvm.functions.Function1) functionCallback)) {
                    DriveSync.updateLinks(null);
                }

                return;

            default:
                // Reset the share state of the link of each given entry.
                for (AudioEntity file : (ArrayList<AudioEntity>) this.entries) {
                    DriveLinkWrapper wrapper = null;
                    Iterator<DriveLinkWrapper> iterator = DriveSync.links.iterator();
                    while (iterator.hasNext()) {
                        DriveLinkWrapper candidate = iterator.next();
                        // Only the first link with the entry's id is reset, and an entry with no
                        // link gets no update call.
                        if (candidate.audio.id == file.id) {
                            wrapper = candidate;
                            break;
                        }
                    }
                    if (wrapper != null) {
                        wrapper.shared = false;
                        wrapper.progress = -1;
                        // shared and progress are changed before updateLinks runs, so the update
                        // sees false and -1.
                        DriveSync.updateLinks(new SyncOptions(Long.valueOf(file.id), 1));
                    }
                }

                return;
        }
    }

    /**
     * 0 replaces the pending list, 1 matches ids and refreshes, and any other value resets share
     * state.
     */
    public final int mode;
    public final ArrayList entries;
}
