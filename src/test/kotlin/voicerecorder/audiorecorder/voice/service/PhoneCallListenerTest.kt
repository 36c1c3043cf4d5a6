package voicerecorder.audiorecorder.voice.service

import android.content.Intent
import android.os.Looper
import android.telephony.TelephonyManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// Job 40: a call taken or the phone shutting down while recording sends the recorder service its pause action.
@RunWith(RobolectricTestRunner::class)
class PhoneCallListenerTest {
    @After
    fun reset() { RecorderService.pauseFlag.setPaused(false); RecorderService.isRecording.set(false) }

    @Test
    fun callOrShutdownWhileRecordingAsksTheServiceToPause() {
        val app = RuntimeEnvironment.getApplication()
        // attached only: its onCreate stops at the hidden NotificationManager name (getSystemService("") is null)
        val service = Robolectric.buildService(RecorderService::class.java).get()
        RecorderService.isRecording.set(true) // what startRecording sets for a running recording
        RecorderService.pauseFlag.setPaused(true)
        service.phoneStateListener.onCallStateChanged(TelephonyManager.CALL_STATE_OFFHOOK, "")
        assertEquals(RecorderService::class.java.name, shadowOf(app).nextStartedService.component!!.className)

        app.sendBroadcast(Intent(Intent.ACTION_SHUTDOWN)) // to the manifest's ShutdownBroadcastReceiver
        shadowOf(Looper.getMainLooper()).idle()
        val pause = shadowOf(app).nextStartedService
        assertEquals(RecorderService::class.java.name, pause.component!!.className)
        assertEquals("voicerecorder.audiorecorder.voice.action.TOGGLE_PAUSE_NORMAL", pause.action)
    }
}
