/*
 * Loads every audio row from the database, publishes it, then keeps a derived list of audio
 * entities and per-tag counts up to date. A flow pipeline first combines the service's audio list
 * with a refresh timestamp that is bumped whenever the tag order emits, then adds pending upload
 * info and download state, yielding AudioSnapshot values. collectLatest handles each snapshot, so
 * a newer one cancels unfinished work. The collector waits for tag updating to stop, sorts, may
 * put the default audio on top, flags the default download id as uploaded, counts audios per tag
 * and writes an EntityTagPair to service.audioAndTags.
 */
package voicerecorder.audiorecorder.voice.service

import android.os.SystemClock
import com.google.firebase.crashlytics.FirebaseCrashlytics
import events.BooleanEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.tasks.SortOrder
import util.parseTag
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.drive.DownloadStateManager
import voicerecorder.audiorecorder.voice.drive.DriveWorker
import voicerecorder.audiorecorder.voice.room.AppDataBase
import voicerecorder.audiorecorder.voice.service.AudioEntityManagerService.AudioSnapshot
import voicerecorder.audiorecorder.voice.tag.PresetTag
import voicerecorder.audiorecorder.voice.tag.Tag
import voicerecorder.audiorecorder.voice.tag.TagStateManager
import voicerecorder.audiorecorder.voice.util.EntityTagPair
import voicerecorder.audiorecorder.voice.util.LogUtils
import voicerecorder.audiorecorder.voice.util.Settings
import java.util.concurrent.CancellationException

class SetUpCoroutine(private val service: AudioEntityManagerService) {
    suspend fun run(scope: CoroutineScope) {
        try {
            val audios = AppDataBase.instance
                .getFirstDao()
                .getAll()
            // The initial load is published before the pipeline starts, so the first combine stage
            // has a list to work with.
            service.emitAudioList(audios)
            LogUtils.log("AudioEntity.Service initial load: ${audios.size} items")

            // Any change of the tag order forces the master list to be rebuilt.
            scope.launch {
                TagStateManager.totalTagOrderedList.collectLatest {
                    // The value written is irrelevant; a fresh elapsed-time stamp just makes
                    // lastUpdated emit so the combine below reruns with the new tag order.
                    service.lastUpdated.value = SystemClock.elapsedRealtime()
                }
            }
            combine(
                service.audioList,
                service.lastUpdated
            ) { audioData, _ ->
                LogUtils.log("AudioEntity.Service masterList changed stage1, size: ${audioData.items.size}")
                // The tag order is read on each run rather than combined, and lastUpdated is what
                // forces that rerun.
                val tag = TagStateManager.totalTagOrderedList.first()

                val filteredList = audioData.items
                    .filterNot { audio ->
                        audio.isDeleted || audio.isPinned && audio.isPinned
                    }

                // Only undeleted items, after the filter, are passed to loadAllData.
                val list = service.loadAllData(filteredList)

                AudioSnapshot(
                    audios = list,
                    tags = tag.orders.toList(),
                )
            }.combine(
                service.pendingUpdate
            ) { snapshot, uploadInfo ->
                val audios = snapshot.audios
                LogUtils.log("AudioEntity.Service uploadInfo changed stage2: size: ${audios.size}")
                // Carries the upload info into the snapshot, though the collector only
                // destructures audios and tags.
                AudioSnapshot(audios, snapshot.tags, uploadInfo)
            }.combine(
                DownloadStateManager.downloadState
            ) { snapshot, _ ->
                val audios = snapshot.audios
                LogUtils.log("AudioEntity.Service downloadState changed stage3: size: ${audios.size}")
                // Download state takes part only as a trigger, and the collector reads its current
                // value directly.
                AudioSnapshot(audios, snapshot.tags, snapshot.uploadInfo)
            }
                .collectLatest { (entities, audioTags) ->

                    TagStateManager.isUpdating.first { !it }
                    LogUtils.log("AudioEntity.Service audioEntityList stage4 size: ${entities.size}, audioTags size: ${audioTags.size}")
                    service.isLoaded.value = true

                    // isLoaded is already true here, but with no tag orders audioAndTags keeps its
                    // previous value.
                    if (audioTags.isEmpty()) return@collectLatest
                    val sortOrder = SortOrder.currentSort()
                    val audioEntityList = entities.sortedWith(sortOrder)
                        .toMutableList()
                    val downloadState = (DownloadStateManager.downloadState.value as DownloadStateManager.DownloadState).code
                    // Download state codes for which the default audio is shown in the list
                    val shouldAddDefaultAudio = when (downloadState) {
                        1 -> true

                        // For codes 3 to 7 the default audio is shown only when Settings.tempPath
                        // is set, for code 1 always, and for any other code never.
                        3, 4, 5, 7, 6 -> Settings.tempPath.isNotEmpty()

                        else -> false
                    }
                    if (shouldAddDefaultAudio && !audioEntityList.contains(service.defaultAudio)) {
                        audioEntityList.add(0, service.defaultAudio)
                    }

                    val audioCountMap = linkedMapOf<Tag, Int>()
                    audioTags.forEach { tagOrder ->
                        audioCountMap[tagOrder.audioTag] = 0
                    }
                    audioEntityList.forEach { audioEntity ->
                        val audioTag = audioEntity.tag
                        val tag = audioTag.parseTag()
                        // Tags missing from the order list still get an entry, starting at 1. For
                        // example, orders [A, B] and audios tagged A, A, C give {A=2, B=0, C=1}.
                        val count = audioCountMap[tag]?.plus(1) ?: 1
                        audioCountMap[tag] = count
                    }

                    // Every entity is reset first, so at most one entry, the default download id,
                    // ends up flagged below.
                    audioEntityList.forEach { audioEntity ->
                        audioEntity.isUploaded = false
                    }

                    val currentIndex = audioEntityList.indexOfFirst { audioEntity ->
                        val id = audioEntity.id
                        id == DriveWorker.defaultAudioId()
                    }

                    if (currentIndex != -1) {
                        val newAudioEntity = audioEntityList[currentIndex]
                            .copy()
                            .apply {
                                isUploaded = true
                            }
                        // The flagged entity is a copy stored at the same index.
                        audioEntityList[currentIndex] = newAudioEntity
                    }

                    if (audioEntityList.isEmpty()) {
                        // The empty list is still published below along with the event.
                        App.eventBus.post(BooleanEvent(false))
                    }

                    val allTags = audioCountMap.keys
                    val sortedTags = TagStateManager.tagOrderState
                        .value
                        .orders
                        .filter { it.audioTag in allTags }

                    val firstListOf = listOf(
                        TagStateManager.AudioCountByTag(
                            tag = PresetTag.DefaultTag,
                            count = audioCountMap.values.sum()
                        )
                    )
                    val secondListOf = sortedTags.map { audioTagsWithReference ->
                        val list = audioCountMap[audioTagsWithReference.audioTag] ?: 0
                        TagStateManager.AudioCountByTag(
                            tag = audioTagsWithReference.audioTag,
                            count = list
                        )
                    }
                    val audioCountByTag = firstListOf + secondListOf

                    LogUtils.log("audioEntityList size: ${entities.size}, audioCountByTag size: $audioCountByTag")
                    val first = EntityTagPair(
                        audioEntityList = audioEntityList,
                        audioCountByTag = audioCountByTag,
                    )
                    service.audioAndTags.value = first
                }
        } catch (e: Exception) {
            if (e !is CancellationException) {
                // Cancellation is passed over silently, while any other failure is reported and
                // ends the pipeline.
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }
}
