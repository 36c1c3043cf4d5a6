package app.banner

import android.content.Context
import android.net.Uri
import com.un4seen.bass.BASS
import voicechanger.basseffect.AudioSource

/** A BASS decoding stream read from a content Uri; opening throws FileNotFoundException when the file is gone. */
class ContentUriSource(context: Context, uri: Uri) : AudioSource<Uri> {
    private val fd = context.contentResolver.openFileDescriptor(uri, "r")!!

    override fun createChannel() = BASS.BASS_StreamCreateFile(fd, 0, 0, BASS.BASS_STREAM_DECODE)

    override fun release() = fd.close()
}
