package voicerecorder.audiorecorder.voice.util

import java.io.File

/**
 * A download's callbacks, registered in [FileDownloader.tasks] under [key]: the downloader reports
 * to every registered task, so each acts on its own file only and unregisters once it is done.
 */
class DownloadTaskCallback(
    private val key: String,
    private val downloader: FileDownloader,
    private val onSuccess: (File) -> Unit,
    private val fileName: String,
    private val onError: (Exception) -> Unit,
) : FileDownloader.DownloadCallback {
    override fun onSuccess(file: File) {
        if (file.name != fileName) return
        downloader.tasks.remove(key)
        onSuccess.invoke(file)
    }

    override fun onError(e: Exception) {
        downloader.tasks.remove(key)
        onError.invoke(e)
    }
}
