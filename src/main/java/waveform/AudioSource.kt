package waveform

import android.media.MediaExtractor
import androidx.documentfile.provider.DocumentFile
import voicerecorder.audiorecorder.voice.App
import java.io.File

/** Where a recording's audio is read from: a file path or a document of a tree URI. */
sealed class AudioSource {
    abstract fun applyDataSource(extractor: MediaExtractor)
}

class FileAudioSource(val file: File) : AudioSource() {
    override fun applyDataSource(extractor: MediaExtractor) = extractor.setDataSource(file.absolutePath)
}

class UriAudioSource(val document: DocumentFile) : AudioSource() {
    override fun applyDataSource(extractor: MediaExtractor) = extractor.setDataSource(App.getAppContext(), document.uri, null)
}
