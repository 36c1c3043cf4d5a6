/*
 * Wraps one of two MainActivity actions as a no-argument function that always returns Unit. kind
 * picks the action, and each action uses includeAccount in its own way.
 */
package app.callbacks2

import androidx.lifecycle.coroutineScope
import app.media2.AppUtils
import voicerecorder.audiorecorder.voice.activity.MainActivity
import voicerecorder.audiorecorder.voice.activity.VoiceRecorderActivityTask
import voicerecorder.audiorecorder.voice.play.PlayActivity

class MainActivityLambda(val activity: MainActivity, val includeAccount : Boolean, val kind: Int) : Function0<Any> {

    override fun invoke(): Any {
        when(kind){
            0->{
                // Kind 0 starts VoiceRecorderActivityTask on the activity's lifecycle coroutine
                // scope and passes includeAccount to it.
                val r3 = activity.lifecycle
                AppUtils.launchOnLifecycle(r3, r3.coroutineScope, VoiceRecorderActivityTask(includeAccount, activity, null))
            }
            else -> {
                // Other kinds clear the pending-play flag and reload the list. PlayActivity is
                // told to refresh only when includeAccount is true.
                val mainActivity3 = activity
                mainActivity3.isPlayPending = false
                if(includeAccount){
                    PlayActivity.needsRefresh = true
                }
                mainActivity3.refreshList()
            }
        }
        return Unit

    }
}
