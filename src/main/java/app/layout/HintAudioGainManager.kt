/*
 * Detects moments when the playback volume is turned up and, if persisted limits allow, marks the
 * audio gain hint dialog as pending. getHintAudioGainState merges two volume sources into a stream
 * of timestamps, and installHintAudioGainDialogWatcher consults shouldShowHintGainDialog on each
 * one. The limits rest on preferences kept in Settings2: the hint start time, the gain count and a
 * list of past hint timestamps that appendHintTimestamp grows and saves.
 */
package app.layout

import android.icu.util.Calendar
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.audio.chunk.AudioEntity
import app.base.BaseActivity
import codec.StringCodec
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import logging.logAll
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.Settings2
import voicerecorder.audiorecorder.voice.util.VolumeUtil

object HintAudioGainManager {
    // Set once the watcher decides the hint gain dialog is due
    @JvmField var hintDialogShown = false
    /**
     * Delegates to hintDialogShown, so both names read and write the same field.
     */
    var hintGainDialogPending by ::hintDialogShown

    fun shouldShowHintGainDialog(): Boolean {
        // onOpenSettings raises the count, which suppresses the hint for good while the gain
        // setting is enabled.
        val hintGainOpened = Settings2.isHintGainEnabled && Settings2.hintGainCount > 0
        if (hintGainOpened) return false
        Settings2.hintDialogShownPref
        val hintStartTime = Settings2.hintStartTimePref.toLongOrNull() ?: 0L
        val now = System.currentTimeMillis()
        // No hint on the same (UTC) day as the recorded hint start time
        val hintDialgShowed = now - now % 86400000L == hintStartTime - hintStartTime % 86400000L
        if (hintDialgShowed) return false
        // No more than three hints ever, counting every stored timestamp.
        val hintDialogLimit: Boolean = hintTimestamps.value.size >= 3
        if (hintDialogLimit) return false
        val today = startOfDay(System.currentTimeMillis())
        // Uses local midnight from startOfDay, unlike the UTC day check above; two hints already
        // today blocks a third.
        val checkFrequentlyShowHint = hintTimestamps.value.filter { today == startOfDay(it) }.size >= 2
        return !checkFrequentlyShowHint
    }

    val lastHintTime = MutableStateFlow(0L)

    fun getHintAudioGainState(activity: BaseActivity): Flow<Long> {
        val hintTime = MutableStateFlow(0L)
        // Tracks the last value and the lowest point after a drop. From 5, a drop to 2 sets the
        // trough to 2, and a rise back to 5 emits because 5 >= 2 + 3, while a rise to 4 does not.
        var lastVolume = VolumeUtil.getVolume()
        var lastTroughVolume = lastVolume

        activity.lifecycleScope.launch {
            VolumeUtil.volume.collectLatest { current ->
                if (current >= lastVolume && current >= lastTroughVolume + 3) {
                    hintTime.value = System.currentTimeMillis()
                }
                if (current < lastVolume) {
                    lastTroughVolume = current
                }
                lastVolume = current
            }
        }

        activity.lifecycleScope.launch {
            // Also emits whenever the activity reports 3 or more while the system volume is at
            // least 3.
            activity.volumeStateFlow.filter { it >= 3 && VolumeUtil.getVolume() >= 3 }
                .collectLatest {
                    hintTime.value = System.currentTimeMillis()
                }
        }

        // drop(1) skips the StateFlow's initial 0, and distinctUntilChanged ignores repeated
        // identical timestamps.
        return hintTime.drop(1).distinctUntilChanged()
    }

    fun installHintAudioGainDialogWatcher(audio: AudioEntity?, activity: BaseActivity) {
        // Record model 6 never gets the watcher.
        if (audio != null && audio.recordModel == 6) return
        activity.lifecycleScope.launch {
            // Collection pauses below STARTED, though the volume collectors above keep running in
            // lifecycleScope.
            getHintAudioGainState(activity).flowWithLifecycle(activity.lifecycle).collectLatest {
                if (shouldShowHintGainDialog()) {
                    hintGainDialogPending = true
                }
            }
        }
    }

    // The user went to the gain settings from the hint: the hint counts as taken up and is not shown again
    fun onOpenSettings() {
        Settings2.hintGainCount = Settings2.hintGainCount + 1
    }

    fun logHintGainShown() {
        logAll("", "", LogUtils2)
        lastHintTime.value = System.currentTimeMillis()
    }

    /**
     * Loaded once and then kept in memory; pieces that fail to parse as Long are skipped.
     */
    private val hintTimestamps = lazy {
        Settings2.hintTimestampsPref.split(StringCodec.decode("", "")).mapNotNull { it.toLongOrNull() }.toMutableList()
    }
    fun initHintTimestampIfMissing() {
        // Sets the start time only when it is missing, unparseable or zero, so later calls keep
        // the first value.
        if ((Settings2.hintStartTimePref.toLongOrNull() ?: 0L) == 0L) {
            Settings2.hintStartTimePref = System.currentTimeMillis().toString()
        }
    }

    fun appendHintTimestamp() {
        val now = System.currentTimeMillis()
        // Updates the in-memory list first so the saved string includes the new entry.
        hintTimestamps.apply { value.add(now) }
        Settings2.hintTimestampsPref =
            hintTimestamps.value.joinToString(StringCodec.decode("", ""))
    }

    /**
     * Resets to midnight in the device's default time zone.
     */
    fun startOfDay(time: Long): Long {
        val instance = Calendar.getInstance()
        instance.timeInMillis = time
        instance.set(Calendar.HOUR_OF_DAY, 0)
        instance.set(Calendar.MINUTE, 0)
        instance.set(Calendar.SECOND, 0)
        instance.set(Calendar.MILLISECOND, 0)
        return instance.timeInMillis
    }
}
