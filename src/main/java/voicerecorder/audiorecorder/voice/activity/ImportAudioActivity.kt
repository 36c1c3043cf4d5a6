/*
 * Receives an audio URI from an extra or from the intent data, depending on which of two actions
 * arrived, and finishes at once when there is none. Otherwise it preprocesses the URI on the IO
 * dispatcher. Back on the main thread, if no activity is current it starts the splash screen and
 * calls waitLaunch on the URI. If one is current, it starts EmptyActivity and opens the audio
 * unless a recording is active. finish runs only after this coroutine work.
 */
package voicerecorder.audiorecorder.voice.activity

import StringLookup.Base64Helper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import voicerecorder.audiorecorder.voice.util.AppLogger
import voicerecorder.audiorecorder.voice.util.BitrateHelper
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.ActivityStack

class ImportAudioActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var uri: Uri? = null
        // Any action other than the two checked leaves uri null.
        when {
            intent.action == Base64Helper.decrypt("", "") -> {
                uri = intent.getParcelableExtra(Base64Helper.decrypt("", ""))
                LogUtils2.log("receive import send uri: $uri")
            }
            intent.action == Base64Helper.decrypt("", "") -> {
                uri = intent.data
                LogUtils2.log("receive import view uri: $uri")
            }
        }
        if (uri == null) {
            finish()
            return
        }

        AppLogger.log(AppLogger.importAudio)
        // lifecycleScope cancels this work if the activity is destroyed first, in which case
        // finish is not reached here.
        lifecycleScope.launch {
            with(BitrateHelper) {
                // Preprocessing runs off the main thread and completes before any screen is
                // started.
                withContext(Dispatchers.IO) {
                    preprocessUri(this@ImportAudioActivity, uri)
                }

                if (ActivityStack.getCurrentActivity() == null) {
                    startActivity(Intent(this@ImportAudioActivity, SplashActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                    uri.waitLaunch()
                } else {
                    val newIntent = Intent(this@ImportAudioActivity, EmptyActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(newIntent)
                    // When a recording is active, only EmptyActivity is started and the audio is
                    // not opened.
                    if (!hasActiveRecording()) {
                        openAudio(this@ImportAudioActivity, uri)
                    }
                }
            }
            finish()
        }
    }
}
