/*
 * Opens the system share chooser for one audio recording, given an AudioEntity or a path string,
 * and sets the shared shareState flag to true once the chooser has been started.
 */
package voicerecorder.audiorecorder.voice.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.audio.chunk.AudioEntity

object ShareHelper {
    @JvmField var shareState = false

    @JvmStatic fun onShareStarted() { shareState = true }
    @JvmStatic fun afterShare() = onShareStarted()

    @JvmStatic fun share(context: Context, audio: AudioEntity) =
        share(context, RecorderUtils.getFileUriForSharing(context, audio.path, audio.getFileName()))
    @JvmStatic fun shareAudio(context: Context, audio: AudioEntity) = share(context, audio)
    /**
     * A content URI string is parsed as is; a file path is split at its last slash, so
     * /sdcard/Rec/a.m4a becomes folder /sdcard/Rec/ and name a.m4a.
     */
    @JvmStatic fun share(context: Context, path: String) = share(context,
        if (AudioFormatUtil.isContentUri(path)) Uri.parse(path)
        else RecorderUtils.getFileUriForSharing(context, path.substringBeforeLast('/') + "/", path.substringAfterLast('/')))

    private fun share(context: Context, uri: Uri?) {
        // A null URI ends the call here: no chooser opens and shareState is not set.
        uri ?: return
        val intent = Intent(Intent.ACTION_SEND).setType("audio/*").putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(Intent.createChooser(intent, "").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        onShareStarted()
    }
}
