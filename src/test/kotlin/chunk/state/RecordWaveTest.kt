package chunk.state

import android.os.Looper
import android.os.SystemClock
import androidx.lifecycle.SavedStateHandle
import app.audio.chunk.ChunkEntity
import app.chunk2.ChunkRecordList
import app.recording.model.RecordingDuration
import app.recorder.viewmodel.RecorderViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.json.JSONArray
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import recorder.AudioRecorderImplV2
import strings.StringDecoder
import tasks.StopTask
import voicerecorder.audiorecorder.voice.service.AudioEntityManagerService
import voicerecorder.audiorecorder.voice.service.RecorderService
import voicerecorder.audiorecorder.voice.util.AppUtils
import voicerecorder.audiorecorder.voice.util.LiveBus
import voicerecorder.audiorecorder.voice.util.RecordType
import waveform.RecordingStateCache
import java.io.File
import java.lang.ref.WeakReference
import java.time.Duration

// Job: the record screen's waveform. prepareRecording makes the long wave list (RecordLimits.longRecordEnabled); each
// tick hands the recorder's amplitude to it (RecorderService.updateWave), the mark button marks its last chunk, and the
// record screen's view model (ControlsCollector/SizeUpdater, PageFlowCollector/PageStateUpdater) shows the marks
// before and after the listen-back position. Walls: the service's onCreate stops at the hidden NotificationManager
// name (attached only), and the chunk database's name is hidden, so the test stays in the window the list keeps in
// memory. The marks made go with the recording that the stop saves; each tick posts the recorded time as the
// RecordingDuration the record screen's RecordStateObserver 2 shows.
@RunWith(RobolectricTestRunner::class)
class RecordWaveTest {
    private val service = Robolectric.buildService(RecorderService::class.java).get()
    private val list = ChunkRecordListStateManagerV2(false, 44100)

    @After
    fun freshService() {
        RecorderService.audioBuffer = ChunkRecordList(44100)
        RecorderService.recordingRequested.set(false)
        RecorderService.stopping.set(false)
        RecorderService.setRewindCount(0)
        RecorderService.durationText = ""
        RecordingStateCache.clearState()
    }

    // A recording under way into the long wave list
    private fun startRecording() {
        service.recorder = AudioRecorderImplV2(RecordType.Standard.code, null, null, WeakReference(service), service.scope)
        RecorderService.audioBuffer = list
        RecorderService.recordingRequested.set(true)
    }

    @Test
    fun recorderChunksReachTheListAndTheRecordScreen() {
        startRecording()
        val viewModel = RecorderViewModel(SavedStateHandle()).also { it.uiState } // the record screen's, its collectors started
        RecorderService.recordStartElapsed = SystemClock.elapsedRealtime() - 800 // ten 80 ms chunks are due

        repeat(4) { service.updateWave(20000) }
        service.addMark("")
        repeat(3) { service.updateWave(20000) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        assertEquals(7, list.size())
        assertEquals(listOf(3), list.getHighlightIndexes())
        assertTrue(list[3].highlight)
        assertEquals((0..6).toList(), (0..6).map { list[it].index })
        assertEquals(20000, list[6].amplitude)
        assertEquals(1 to 0, viewModel.uiState.value.run { beforeMarkCount to afterMarkCount })

        // listen back six chunks: the mark lies after the position; the next tick records over the old chunk there
        RecorderService.setRewindCount(6)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(6, viewModel.uiState.value.dragOffset)
        assertEquals(0 to 1, viewModel.uiState.value.run { beforeMarkCount to afterMarkCount })
        service.updateWave(9000)
        assertEquals(7, list.size())
        assertTrue(list[1].isCover && list.reRecordingRanges.contains(1))
        assertEquals(9000, list[1].amplitude)
    }

    // The stop's wave fit (DispatchRunnable2 9) drops the unmarked last chunks the file lacks; a mark among them moves down.
    @Test
    fun aMarkInTheDroppedTailMovesDownAndStaysMarked() {
        startRecording()
        RecorderService.recordStartElapsed = SystemClock.elapsedRealtime() - 800
        repeat(6) { service.updateWave(20000) }
        service.addMark("")
        service.updateWave(20000)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        list.removeAt(2)
        val end = System.currentTimeMillis() + 5000
        while (list.getHighlightIndexes() == listOf(5) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(listOf(4), list.getHighlightIndexes())
    }

    @Test
    fun marksMadeWhileRecordingGoWithTheSavedRecording() {
        startRecording()
        RecorderService.recordStartElapsed = SystemClock.elapsedRealtime() - 800
        repeat(2) { service.updateWave(20000) }
        service.addMark("")
        service.updateWave(20000)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        service.primaryFilePath = File(RuntimeEnvironment.getApplication().filesDir, "1.m4a").apply { writeBytes(ByteArray(0)) }.path

        // the row StopTask's save builds for the recording, and the wave buffer's save step it runs: the marks go into
        // the row, which the list inserts before close() to key its chunks by the row's id (the insert stops at the
        // hidden database name)
        val audio = RecorderService.buildAudio(service)
        val stop = runCatching { RecorderService.audioBuffer.writeHighlightsJson(audio, null) }.exceptionOrNull()
        val marks = JSONArray(audio.chunksJson)
        assertEquals(listOf(80), (0 until marks.length()).map { marks.getJSONObject(it).getInt("time") })
        assertTrue(stop!!.stackTrace.any { it.className == AudioEntityManagerService::class.java.name && it.methodName == "insertAudio" })
    }

    @Test
    fun theStopRunsTheWaveBuffersSaveStep() {
        service.recorder = AudioRecorderImplV2(RecordType.Standard.code, null, null, WeakReference(service), service.scope)
        val memory = ChunkRecordList(44100).apply { add(ChunkEntity(audioId = 3, index = 5, isCover = true)) }
        RecorderService.audioBuffer = memory // the memory list prepareRecording makes for a recording that can't be continued
        val dir = RuntimeEnvironment.getApplication().filesDir
        service.primaryFilePath = File(dir, "1.m4a").apply { writeBytes(ByteArray(64)) }.path
        service.secondaryFilePath = File(dir, "2.m4a").path
        service.fileName = "memo"

        StopTask(service, true, 1).invoke()

        // The list's writeHighlightsJson renumbers its chunks for the row, then its insert stops at the hidden database name
        val end = System.currentTimeMillis() + 5000
        while (memory[0].index != 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(0, memory[0].index)
        assertEquals(0L, memory[0].audioId)
    }

    @Test
    fun tickPostsTheTimeTheRecordScreenReads() {
        startRecording()
        RecorderService.recordStartElapsed = SystemClock.elapsedRealtime() - 1040
        repeat(13) { service.updateWave(20000) } // 13 chunks of 80 ms

        RecorderService.durationText = "00:00" // the last second shown (the time texts' formats are hidden: they come out empty)
        val channel = LiveBus.Channels.get(StringDecoder.decode("", ""))
        val last = channel.value
        service.updateDuration() // the tick
        // what the record screen's RecordStateObserver 2 puts in its time label
        val shown = channel.value as RecordingDuration
        channel.value = last
        assertEquals(AppUtils.formatTime(1, 2, true), shown.duration)
    }
}
