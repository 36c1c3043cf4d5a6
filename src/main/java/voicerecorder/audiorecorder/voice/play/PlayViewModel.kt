/*
 * Holds the play screen's state: the recording read from the saved state handle, its marks and the
 * LiveData and StateFlow fields the screen observes. The playback position lives in playState, and
 * the end checks compare it with the recording's duration, while actual playing goes through
 * PlayServiceManager and PlayService. reloadAudioInfo re-reads the recording by id on the IO
 * dispatcher and publishes it, and saveMarks writes the marks back in viewModelScope. getDuration,
 * refresh, updateOffset and isCompleted are second names for other methods.
 */
package voicerecorder.audiorecorder.voice.play

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.audio.chunk.AudioEntity
import app.audio.chunk.MarkBean
import app.dispatch.AudioEntityRefresher
import app.dispatch.PlayActivityState
import app.dispatch.UpdateMarksCoroutine
import app.service.PlayServiceManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import voicerecorder.audiorecorder.voice.service.AudioEntityManagerService
import voicerecorder.audiorecorder.voice.service.PlayService
import voicerecorder.audiorecorder.voice.util.RecordMode

/** State of the play screen. */
class PlayViewModel(handle: SavedStateHandle) : ViewModel() {
    /**
     * Null when the handle has no entry under this key; duration() is then 0, and isPlayEnd and
     * isRecordingLoaded are false.
     */
    var audio: AudioEntity? = handle.get<AudioEntity>(B6.A_2.p("", ""))

    data class PlayState(val position: Int = 0, val playing: Boolean = false)

    val playState = MutableLiveData(PlayState())
    val playProgress = MutableLiveData<Int>()
    val audioInfo = MutableLiveData<AudioEntity?>()
    val transcribeResult = MutableLiveData<Any?>()
    val maxProgress = MutableLiveData<Int>()
    val markChanged = MutableLiveData<Boolean>()
    val marksChanged = MutableLiveData<Unit>()
    val marksUpdated = MutableLiveData<Unit>()
    val waveChanged = MutableLiveData<Unit>()
    val playStateChanged = MutableLiveData<Unit>()
    val transcriptEditing = MutableLiveData(false)
    val transcribeState = MutableStateFlow<Any?>(null)
    val uiState = MutableStateFlow(PlayActivityState(false, 0, null))
    val guideState = MutableLiveData<app.dispatch.ShowGuideState>()
    val lastActionTime = MutableStateFlow(0L)
    val waveformTop = MutableLiveData<Int>()
    val uiTab = MutableLiveData<Int>()
    var currentAudio by ::audio
    /**
     * Parsed once from the recording held when the model is built; reloadAudioInfo does not parse
     * them again.
     */
    @JvmField
    val marks: ArrayList<MarkBean> =
        audio?.parseChunks() ?: ArrayList()
    // The opened recording's wave (PlayAudioWaveFragment builds it)
    var markSource: MarkSource = MarkSource.Companion.NO_OP
    var showTranscribePage = false
    // The transcript's sentences (RecognizeEntity rows) once loaded, and the end of a tab switch
    val tags = ArrayList<app.audio.chunk.RecognizeEntity>()
    var hasTags = false
    val switchFinished = MutableLiveData<Boolean>()
    val animationDuration = 250L
    var progressStarted = false

    fun isRecordingLoaded() = audio != null

    fun prepareTags() {
        // Publishes a copy, so later changes to tags do not alter the emitted list.
        transcribeState.value = ArrayList(tags)
    }
    var isEditingText = false
    var playAudioOffset = 0

    fun isTranscribe() = audio?.recordModel == RecordMode.Transcribe.code

    fun duration() = audio?.duration ?: 0

    fun getDuration() = duration()

    // The transcript's text file: shown once the recording has one
    val isReady get() = !audio?.transcriptFileName.isNullOrEmpty()

    fun getConfig() = audio

    fun getMaxLength() = playTime()

    fun playTime() = playState.value?.position ?: 0

    fun updatePlayTime(time: Int) {
        // Keeps the playing flag; an empty value starts from the default state.
        playState.value = (playState.value ?: PlayState()).copy(position = time)
    }

    fun updateOffset(offset: Int) = updatePlayTime(offset)

    fun updateUiState(state: PlayActivityState) {
        uiState.value = state
    }

    /**
     * With a duration of 60000 ms, a position of 60000 counts as ended; a duration of 0 never
     * does.
     */
    fun isPlayEnd() = duration() > 0 && playTime() >= duration()

    fun isCompleted() = isPlayEnd()

    fun isPlaying() = PlayService.isPlaying

    fun isPreviewMode() = isTranscribe()

    fun pause(release: Boolean) {
        PlayServiceManager.pausePlaying(release, false)
    }

    // The play button's toggle: pause while playing, else play on (from the start once played to the end).
    fun togglePlayback() {
        if (PlayService.isPlaying) pause(false) else PlayServiceManager.resumePlaying(if (isPlayEnd()) 0 else -1)
    }

    fun scope() = viewModelScope

    fun refreshPage(activity: PlayActivity, force: Boolean) {
        audioInfo.value = audio
        // A forced refresh also signals marksChanged so the mark views redraw.
        if (force) marksChanged.value = Unit
    }

    fun refresh(activity: PlayActivity, force: Boolean) = refreshPage(activity, force)

    suspend fun reloadAudioInfo() {
        val id = audio?.id ?: return
        // A null id or null result leaves the current recording and audioInfo as they were.
        val fresh = withContext(Dispatchers.IO, AudioEntityRefresher(id, null) as suspend CoroutineScope.() -> AudioEntity?) ?: return
        audio = fresh
        audioInfo.value = fresh
    }

    // The marks are written back into the recording (updateMarks: UpdateMarksCoroutine)
    fun saveMarks() {
        viewModelScope.launch(block = UpdateMarksCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
    }
}
