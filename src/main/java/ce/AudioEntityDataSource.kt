/*
 * Lets the media player read a single `AudioEntity`. `open` accepts only the entity's own URI. It
 * turns that URI into a content document URI or a file URI and hands the opened spec to an inner
 * `DefaultDataSource`. `read` and `close` then pass straight through to that inner source. The
 * nested factory builds a new source for each request, all tied to one entity.
 */
package ce

import androidx.media3.datasource.BaseDataSource
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import app.audio.chunk.AudioEntity
import android.net.Uri
import app.media2.AppUtils
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.util.AudioFormatUtil
import voicerecorder.audiorecorder.voice.util.LogUtils2
import java.io.File
import java.io.IOException

/**
 * A data source that reads an [AudioEntity], either through its document URI
 * or from its file, by delegating to an inner data source.
 */
class AudioEntityDataSource(private val audioEntity: AudioEntity) : BaseDataSource(false) {

    /**
     * `DefaultDataSource` picks a handler by URI scheme, so the 8-second HTTP timeouts only apply
     * to http URIs. Content and file URIs are read by other built-in handlers.
     */
    private val innerSource: DefaultDataSource = DefaultDataSource(App.getInstance(), DefaultHttpDataSource.Factory().setConnectTimeoutMs(8000).setReadTimeoutMs(8000).createDataSource())

    /**
     * Computed once, at construction. If it is null, no `dataSpec.uri` can equal it, so every
     * `open` throws.
     */
    private val entityUri: Uri? = AppUtils.toUri(audioEntity)
    private var openedUri: Uri? = null

    override fun open(dataSpec: DataSpec): Long {
        // Any spec whose URI differs from the entity's own URI is rejected.
        if (dataSpec.uri == entityUri) {
            // Closes any earlier open before opening again, so a repeated `open` does not leave
            // the old stream open.
            innerSource.close()

            val uri = if (AudioFormatUtil.isContentPath(audioEntity.path)) {
                audioEntity.getDocumentFile().uri
            } else {
                val file = File(audioEntity.getFullPath())
                Uri.fromFile(file)
            }

            if (uri == null) {
                throw IOException("cannot open $dataSpec")
            } else {
                // Only the URI is replaced; the original spec's position, length and flags are
                // kept.
                val newSpec = dataSpec.buildUpon().setUri(uri).build()

                // Returns whatever length the inner source reports for the resolved URI.
                val len = innerSource.open(newSpec)
                // Set only after the inner open succeeds, so `getUri` stays null when opening
                // fails.
                openedUri = uri
                return len
            }
        } else {
            throw IOException("cannot open $dataSpec")
        }
    }

    /**
     * Errors on close are logged, not rethrown. `openedUri` is not cleared here.
     */
    override fun close() {
        try {
            innerSource.close()
        } catch (ioEx: IOException) {
            LogUtils2.log("AudioEntityDataSource $ioEx")
        }
    }

    // Returns the entity's URI once open() has succeeded, null before that.
    override fun getUri(): Uri? = if (openedUri != null) AppUtils.toUri(audioEntity) else null

    /**
     * End-of-input and read errors come straight from the inner source.
     */
    override fun read(buffer: ByteArray, offset: Int, length: Int): Int =
        innerSource.read(buffer, offset, length)

    // ------------------------------------------------------------------
    // Factory
    // ------------------------------------------------------------------
    class AudioEntityDataSourceFactory(private val entity: AudioEntity) : DataSource.Factory {
        // Every call creates a new instance, so each load gets its own inner source.
        override fun createDataSource(): DataSource = AudioEntityDataSource(entity)
    }
}
