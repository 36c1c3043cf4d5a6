/*
 * Acts as an invisible relay screen. It checks the app signature and records a start flag. It
 * starts the splash screen when no activity of the app is on the stack. It then dispatches on
 * boolean intent extras, handling only the first one that is true, before finishing itself. While
 * noise reduction or voice changing is running it finishes without dispatching. pendingLaunch
 * carries state out of this screen: when the splash screen was just started, the subscription
 * screen is deferred by setting it.
 */
package voicerecorder.audiorecorder.voice.activity

import StringLookup.Base64Helper
import tamper.TamperGuard
import guard.ActivityGuard
import launch.LaunchFlags
import androidx.appcompat.app.AppCompatActivity
import android.content.Intent
import android.os.Bundle
import app.autorecord.AutoRecordPermissionHelper
import denoise.NoiseReductionManager
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.service.RecorderService
import voicerecorder.audiorecorder.voice.service.VoiceChangeService
import voicerecorder.audiorecorder.voice.util.ActivityStack
import voicerecorder.audiorecorder.voice.util.EventLogger2
import voicerecorder.audiorecorder.voice.util.HintKey
import voicerecorder.audiorecorder.voice.util.TextValueB
import java.util.Arrays

class EmptyActivity : AppCompatActivity() {
    /**
     * True only when this onCreate started SplashActivity; read later to decide whether to defer
     * the subscription screen.
     */
    private var splashStarted = false
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Verifies the app signature, comparing either a random prefix or the whole value
        try {
            // Compares the 31 characters at indices 1976 to 2006; a shorter signature throws and
            // fails in the catch.
            val signature = TamperGuard.getSignature(this).substring(1976, 2007)
            val actual = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                // limit stays below half the length, so 1 to 15 of the 31 leading bytes are
                // compared.
                val limit = TamperGuard.random.nextInt(actual.size / 2)
                var i = 0
                var result = 134217728
                while (i <= limit) {
                    if (actual[i] != expected[i]) {
                        result = 16
                        break
                    }
                    i++
                }
                if ((result xor 0x8000000) != 0) {
                    TamperGuard.fail()
                }
            } else if (!Arrays.equals(expected, actual)) {
                TamperGuard.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            TamperGuard.fail()
        }
        ActivityGuard.check(this)
        // Set before any early return, so it is updated even when no extra is dispatched; a
        // missing intent counts as false.
        LaunchFlags.startFlag = intent?.getBooleanExtra(Base64Helper.decrypt("", ""), false) ?: false
        if (ActivityStack.activities.isEmpty()) {
            splashStarted = true
            // An empty stack means no screen of the app is open, so the splash screen is started
            // in a new task.
            startActivity(Intent(this, SplashActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } else {
            splashStarted = false
        }
        // These checks come after the splash launch, so the splash screen still starts while
        // processing is under way.
        if (NoiseReductionManager.isProcessing) {
            finish()
            return
        }
        if (VoiceChangeService.isStarted) {
            finish()
            return
        }
        when {
            intent?.getBooleanExtra(Base64Helper.decrypt("", ""), false) == true -> {
                EventLogger2.logEvent(this, Base64Helper.decrypt("", ""), Base64Helper.decrypt("", ""))

            }

            intent?.getBooleanExtra(Base64Helper.decrypt("", ""), false) == true -> {
                // The mode is marked as selected only while the app is not in the foreground.
                if (!App.inForeground) {
                    AutoRecordPermissionHelper.markModeSelected()
                }
                EventLogger2.logEvent(this, Base64Helper.decrypt("", ""), Base64Helper.decrypt("", ""))
            }

            intent?.getBooleanExtra(Base64Helper.decrypt("", ""), false) == true -> {}

            intent?.getBooleanExtra(Base64Helper.decrypt("", ""), false) == true -> {}
            intent?.getBooleanExtra(Base64Helper.decrypt("", ""), false) == true -> {
                HintKey.show(Base64Helper.decrypt("", ""))
            }
            intent?.getBooleanExtra(Base64Helper.decrypt("", ""), false) == true -> {
                TextValueB.show(Base64Helper.decrypt("", ""))
                // If the splash screen was just started, opening the subscription screen waits via
                // pendingLaunch. Otherwise it opens now with 11 and the negated pending-recording
                // flag.
                if (splashStarted) {
                    pendingLaunch = true
                } else {
                    SubscribeActivity.Launcher.start(this, 11 , !RecorderService.pendingRecording.get())
                }
            }
        }
        // Every path that reaches this point, including when no extra matches, closes this
        // activity.
        finish()
    }

    companion object {
        /**
         * Shared across instances and not cleared in this class; set only when the subscription
         * screen was deferred.
         */
        var pendingLaunch: Boolean = false
    }
}
