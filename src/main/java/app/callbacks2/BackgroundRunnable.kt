/*
 * Runs one of five unrelated jobs chosen by mode, reading its inputs from four untyped slots that
 * are cast to the types that mode expects. Mode 0 grows the recording view when the transcript and
 * title are taller than a reference view. Mode 1 gets a video from a disk cache or downloads it
 * into the cache, then reports the path to a loader. Mode 2 forwards a downstream-format event to
 * a media source listener, and mode 3 collects content URIs for recordings whose files still exist
 * and posts a drive action. Any other mode records the network transport type and unregisters a
 * network callback. A slot holding the wrong type for its mode throws ClassCastException.
 */
package app.callbacks2

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.TrafficStats
import android.net.Uri
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.audio.chunk.AudioEntity
import app.banner.DiskCache
import app.banner.HttpResponse
import app.base.BaseActivity
import app.dialog.DeleteRestoreDialogFragment
import app.drive.task.NetworkStateReceiver
import app.media.DriveActionTask
import app.util.AdLogger
import codec.DecodeUtils
import logging.LogOutline
import network.CertState
import java.io.File
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.RecordActivity
import voicerecorder.audiorecorder.voice.activity.audioRecordView
import voicerecorder.audiorecorder.voice.activity.statusLayout
import voicerecorder.audiorecorder.voice.util.AudioFormatUtil
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.view.AudioRecordView
import voicerecorder.audiorecorder.voice.view.URTextView

/**
 * Slot meaning depends entirely on mode, so callers must build each instance with the argument
 * order that its branch casts.
 */
class BackgroundRunnable(val first: Any?, val second: Any?, val third: Any?, val fourth: Any?, val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                val realScrollLength: Int = RecordActivity.BASE_INDEX
                val expectedTranscibeHeight: Int = (first as View).height
                val txtTranscript = second as URTextView?
                if (txtTranscript != null) {
                    val tvFileTitle: AppCompatTextView? = third as AppCompatTextView?
                    if (tvFileTitle != null) {
                        // Needed height is transcript plus title plus the dp_20 margin in pixels,
                        // e.g. 300 + 60 + 40 = 400; only if this exceeds the first view's height
                        // (say 350) is the recording view resized.
                        val realHeight: Int = txtTranscript.height + tvFileTitle.height + RecorderUtils.getDimensionPixel(
                            R.dimen.dp_20, fourth as RecordActivity
                        )

                        LogUtils2.log("internal mode height expected: $realHeight real: $expectedTranscibeHeight")
                        if (realHeight > expectedTranscibeHeight) {
                            // Without a recording view there is nothing to resize, so the run ends
                            // here.
                            val scrollRecord: AudioRecordView = (fourth as RecordActivity).audioRecordView ?: return
                            val recordLayoutChangeListener =
                                RecordLayoutChangeListener(fourth, scrollRecord, realHeight)
                            // A positive bottom minus top means the status layout is already
                            // measured, so its real height can be used at once.
                            if (fourth.statusLayout != null && fourth.statusLayout!!.bottom - fourth.statusLayout!!.top > 0) {
                                RecordActivity.updateHeight(
                                    fourth, scrollRecord, realHeight, fourth.statusLayout!!.bottom - fourth.statusLayout!!.top
                                )
                            } else {
                                // Not measured yet: the layout-change listener is attached so it
                                // runs once the status layout is laid out, and the view is sized
                                // meanwhile with a status height of 0.
                                fourth.statusLayout?.addOnLayoutChangeListener(recordLayoutChangeListener)
                                RecordActivity.updateHeight(fourth, scrollRecord, realHeight, 0)
                            }
                        }
                    }
                }
            }

            1 -> {
                val loader: com.my.target.C0_2 = first as com.my.target.u0_2
                val str: String = second as String
                // When this check returns true the run logs and returns without reporting anything
                // to the loader.
                if (loader.b(str, third as com.my.target.A0_2.a)) {
                    AdLogger.debug(null, "VideoLoader: can't load. Video already loading")
                    return
                }

                val context: Context? = (fourth as Context).applicationContext
                val httpVideoRequest = HttpResponse()
                val diskCache: DiskCache? = DiskCache.open(context)
                if (diskCache != null) {
                    var videoPath: String? = null
                    // Trimming and the cache lookup happen under the cache instance's lock, so
                    // they are serialized with any other code that locks the same DiskCache.
                    synchronized(diskCache) {

                        diskCache.trim()

                        // The cache file is keyed by the URL string with an ".mp4" suffix; an
                        // existing file means no network request is made.
                        val videoFile: File = diskCache.fileFor(str, ".mp4")

                        if (videoFile.exists()) {
                            AdLogger.debug(null, "DiskCache: Get path - " + videoFile.path)
                            try {
                                videoPath = videoFile.absolutePath
                            } catch (e: Throwable) {
                                AdLogger.error(null, "DiskCache: exception - $e")
                            }
                        }
                    }

                    // Path starts as the cached path, or null when nothing was cached; the
                    // download below can replace it.
                    httpVideoRequest.path = videoPath

                    if (videoPath == null) {

                        var connection: HttpURLConnection? = null

                        try {

                            AdLogger.debug(null, "HttpVideoRequest: Send video request - $str")

                            // Tags this thread's socket traffic so Android's traffic statistics
                            // attribute the download to that tag.
                            TrafficStats.setThreadStatsTag(98543098)

                            val openConnection: URLConnection = URL(str).openConnection()

                            connection = openConnection as HttpURLConnection

                            // Connect and read each give up after 10 seconds; redirects are
                            // followed and the connection is not kept alive.
                            connection.readTimeout = 10000

                            connection.connectTimeout = 10000
                            connection.instanceFollowRedirects = true

                            connection.setRequestProperty("connection", "close")

                            CertState.applyTo(connection)

                            connection.connect()

                            val responseCode: Int = connection.responseCode

                            httpVideoRequest.responseCode = responseCode

                            // Only HTTP 200 is saved; any other code, including other 2xx codes,
                            // marks the request failed and leaves the path null.
                            if (responseCode == 200) {

                                val inputStream: InputStream = connection.inputStream
                                // A null return from save means the stream could not be written to
                                // the cache, so the request is marked failed.
                                val videoFileSaved: File? = diskCache.save(inputStream, str)

                                if (videoFileSaved != null) {
                                    httpVideoRequest.path = videoFileSaved.absolutePath
                                } else {
                                    httpVideoRequest.success = false
                                    httpVideoRequest.error = "Video request error - can't save video to disk cache"

                                    AdLogger.debug(null, "HttpVideoRequest: " + httpVideoRequest.error)
                                }
                            } else {
                                httpVideoRequest.success = false
                                httpVideoRequest.error = "Video request error - response code $responseCode"

                                AdLogger.debug(null, "HttpVideoRequest: " + httpVideoRequest.error)
                            }
                        } catch (e: Throwable) {
                            httpVideoRequest.success = false
                            httpVideoRequest.error = e.message
                            LogOutline.appendAndLog(
                                StringBuilder("HttpVideoRequest: Video request error - "),
                                httpVideoRequest.error,
                                null
                            )
                        }

                        // Disconnect runs after both success and caught failure; it is skipped
                        // only if the connection was never opened.
                        connection?.disconnect()
                    }
                } else {
                    // Without a disk cache the video is neither looked up nor downloaded, and the
                    // path stays null.
                    AdLogger.debug(null, "HttpVideoRequest: Unable to open disk cache and load/save video $str")

                    httpVideoRequest.success = false
                }

                // Every run that passes the early check ends here, handing the URL and either a
                // file path or null to the loader.
                loader.a(str, httpVideoRequest.path as String?)
            }

            2 -> {
                // The window index comes from the event dispatcher and is passed, with the media
                // period id (which may be null) and the load data, to the listener.
                val index: Int = (first as androidx.media3.exoplayer.source.MediaSourceEventListener.EventDispatcher).windowIndex
                val loadData = fourth as androidx.media3.exoplayer.source.MediaLoadData
                (second as androidx.media3.exoplayer.source.MediaSourceEventListener).onDownstreamFormatChanged(index, third as androidx.media3.exoplayer.source.MediaSource.MediaPeriodId?, loadData)
            }

            3 -> {
                // The URI list belongs to the caller and is filled in place, so entries already in
                // it are kept.
                val uris: ArrayList<Uri?> = third as ArrayList<Uri?>
                for (entity in first as ArrayList<AudioEntity?>) {
                    // Recordings whose files are missing are skipped; a null entity in the list
                    // throws at the non-null assertion.
                    if (!AudioFormatUtil.isMissing(entity!!.path)) {
                        val uri =
                            RecorderUtils.findAudioUri(App.Companion.getInstance(), entity.path, entity.fileName)
                        // Entities whose audio URI cannot be found are left out, so the list may
                        // be shorter than the input.
                        if (uri != null) {
                            uris.add(uri)
                        }
                    }
                }

                val fragment: DeleteRestoreDialogFragment = second as DeleteRestoreDialogFragment
                // The drive action is posted only while the dialog fragment still has a context;
                // otherwise the collected URIs are not used.
                if (fragment.context != null) {
                    App.mainHandler
                        .post(DriveActionTask(fourth as BaseActivity, uris, fragment, 9))
                }
            }

            else -> {
                val callback: NetworkStateReceiver.Callback = first as NetworkStateReceiver.Callback
                val network: Network = third as Network
                val connectivityManager: ConnectivityManager = second as ConnectivityManager

                // Capabilities can be null for a network that is no longer known, in which case
                // the stored network type is left unchanged.
                val capabilities: NetworkCapabilities? = connectivityManager.getNetworkCapabilities(network)

                if (capabilities != null) {
                    // Wi-Fi is checked first, so a network reporting both transports is recorded
                    // as type 0; one with neither is not recorded.
                    if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        LogUtils2.log(DecodeUtils.decode("", ""))
                        NetworkStateReceiver.updateNetworkType(0)
                    } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        LogUtils2.log(DecodeUtils.decode("", ""))
                        NetworkStateReceiver.updateNetworkType(1)
                    }
                }

                // The unregistered flag on the callback guards the unregister call, so a later run
                // skips it.
                if (!callback.unregistered) {
                    connectivityManager.unregisterNetworkCallback(fourth as NetworkStateReceiver.Callback)
                    callback.unregistered = true
                    return
                }
                return
            }
        }
        return
    }
}
