package ce

import A2.h_2
import androidx.media3.datasource.BaseDataSource as b_2
import androidx.media3.datasource.DataSource as f_2
import androidx.media3.datasource.DataSpec as i_2
import androidx.media3.datasource.DefaultDataSource as j_2
import androidx.media3.datasource.DefaultHttpDataSource as k_2
import Md.AudioEntity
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
class AudioEntityDataSource(private val audioEntity: AudioEntity) : b_2(false) {

    private val innerSource: j_2 = j_2(App.getInstance(), k_2(null, 8000, 8000, h_2()))

    private val entityUri: Uri? = AppUtils.toUri(audioEntity)
    private var openedUri: Uri? = null

    override fun l(dataSpec: i_2): Long {
        if (dataSpec.a == entityUri) {
            innerSource.close()

            val uri = if (AudioFormatUtil.isContentPath(audioEntity.path)) {
                audioEntity.documentFile.uri
            } else {
                val file = File(audioEntity.fullPath)
                Uri.fromFile(file)
            }

            if (uri == null) {
                throw IOException("cannot open $dataSpec")
            } else {
                val newSpec = dataSpec.a().apply {
                    a = uri
                }.a()

                val len = innerSource.l(newSpec)
                openedUri = uri
                return len
            }
        } else {
            throw IOException("cannot open $dataSpec")
        }
    }

    override fun close() {
        try {
            innerSource.close()
        } catch (ioEx: IOException) {
            LogUtils2.log("AudioEntityDataSource $ioEx")
        }
    }

    // Returns the entity's URI once open() has succeeded, null before that.
    override fun j(): Uri? = if (openedUri != null) AppUtils.toUri(audioEntity) else null

    override fun p(buffer: ByteArray, offset: Int, length: Int): Int =
        innerSource.p(buffer, offset, length)

    // ------------------------------------------------------------------
    // Factory
    // ------------------------------------------------------------------
    class AudioEntityDataSourceFactory(private val entity: AudioEntity) : f_2.Factory {
        override fun a(): f_2 = AudioEntityDataSource(entity)
    }
}
