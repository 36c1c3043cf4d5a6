package voicerecorder.audiorecorder.voice.activity

import android.net.Uri
import app.media.ActionRunnable

/**
 * Posts the import runnable for [uri] on the root view, if the binding is available.
 */
suspend fun MainActivity.PostImportUri(uri: Uri) {
    activityBinding?.rootView?.post(ActionRunnable(2, this, uri))
}
