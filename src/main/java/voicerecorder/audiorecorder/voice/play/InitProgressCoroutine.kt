/*
 * Attaches the activity's progress callback to the play service if one exists, writes a log entry,
 * and asks the service to post its player state only while bound.
 */
package voicerecorder.audiorecorder.voice.play

import app.service.PlayServiceManager
import helpers.LogHelper as LogSupport
import voicerecorder.audiorecorder.voice.util.LogUtils2

suspend fun initProgressCoroutine(activity: PlayActivity) { PlayServiceManager.service?.setProgressListener(activity.cb); LogSupport.logDecoded("OGwSeTxlQ3YdYxZNK25UZwdyay1_IFVlJFALYTVJI2Zv", "Rqhso1nZ", LogUtils2); if (PlayServiceManager.bound) PlayServiceManager.service?.postPlayerState()
}
