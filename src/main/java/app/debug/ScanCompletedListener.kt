package app.debug

import android.app.ProgressDialog
import android.media.MediaScannerConnection
import android.net.Uri
import app.audio.chunk.AudioEntity
import kotlin.jvm.internal.Ref
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.service.AudioEntityManagerService

/** Counts the scanned test files; once all copied ones are scanned they are added to the list and the progress closes. */
class ScanCompletedListener(
    private val scanned: Ref.IntRef,
    private val audios: ArrayList<AudioEntity>,
    private val copied: Ref.IntRef,
    private val total: Int,
    private val dialog: ProgressDialog
) : MediaScannerConnection.OnScanCompletedListener {
    override fun onScanCompleted(path: String?, uri: Uri?) {
        synchronized(scanned) {
            scanned.element++
            if (scanned.element < copied.element) return
        }
        for (audio in audios) AudioEntityManagerService.getInstance().insertAudio(audio)
        App.mainHandler.post { if (dialog.isShowing) dialog.dismiss() }
    }
}
