/*
 * Hosts one routed dialog or permission step as its own activity and closes itself when that step
 * ends. onCreate applies the locale, registers a callback that finishes once the last fragment
 * detaches, and starts the route coroutine; a recreated instance finishes at once.
 * requestScreenCapture asks for screen-capture consent under request code 100, and
 * onActivityResult stores the outcome in AudioRecordManager before finishing.
 */
package voicerecorder.audiorecorder.voice.dialogmanager

import StringLookup.StringDecoder
import android.content.Intent
import android.content.res.Configuration
import android.media.projection.MediaProjectionConfig
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.media2.AppUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import voicerecorder.audiorecorder.voice.activity.RecordActivity
import voicerecorder.audiorecorder.voice.record.internal.AudioRecordManager
import voicerecorder.audiorecorder.voice.service.RecorderService
import voicerecorder.audiorecorder.voice.util.EventLogger2
import voicerecorder.audiorecorder.voice.util.LocaleUtils
import voicerecorder.audiorecorder.voice.util.LogUtils2

class RouteDialogOrPermissionHandleActivity : AppCompatActivity() {
    /**
     * When false, detaching the last fragment leaves this activity open instead of finishing it.
     */
    @JvmField
    var finishOnFragmentEmpty = true
    var isHandling = false

    /** The intent holds one route: once its sheet is gone the screen closes. */
    fun handleNextRoute() = finish()

    fun requestScreenCapture() {
        EventLogger2.logEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        // Removes the dim behind this window so the screen underneath is not darkened while the
        // consent prompt shows.
        window?.setDimAmount(0.0f)
        val systemService: MediaProjectionManager? =
            ContextCompat.getSystemService(this, MediaProjectionManager::class.java)
        if (systemService != null) {
            // From API 34 the consent is limited to capturing the default display; older versions
            // use the plain capture intent.
            val intent: Intent = if (Build.VERSION.SDK_INT >= 34) {
                val diableConfig = MediaProjectionConfig.createConfigForDefaultDisplay()
                systemService.createScreenCaptureIntent(diableConfig)
            } else {
                systemService.createScreenCaptureIntent()
            }
            try {
                // Code 100 must match the check in onActivityResult; if starting fails the error
                // is only logged and reported, so onActivityResult never finishes this activity.
                startActivityForResult(intent, 100)
            } catch (e:Exception){
                e.printStackTrace()
                LogUtils2.log("requestInternalAudioPermissionInternal fail: $e")
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100) {
            // The stored intent is overwritten with whatever came back, null included, and the
            // channel gets true only for non-null data; trySend returns at once rather than
            // suspending.
            AudioRecordManager.projectionIntent = data
            AudioRecordManager.projectionStates.trySend(data != null)
            if (AudioRecordManager.hasProjectionIntent()) {
                EventLogger2.logEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            } else {
                EventLogger2.logEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            // Any result for code 100 finishes the activity; the 100 ms delay applies only where
            // AppUtils.needsDelayedFinish() returns true.
            if (AppUtils.needsDelayedFinish()) {
                // Finish a moment later instead of immediately.
                lifecycleScope.launch {
                    delay(100L)
                    finish()
                }
            } else {
                finish()
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Non-null state means the system recreated this screen; it finishes at once, and passing
        // null to super keeps old fragments from being restored.
        if (savedInstanceState != null) {
            super.onCreate(null)
            finish()
            return
        }
        super.onCreate(null)
        LogUtils2.log(StringDecoder.decode("", ""))
        LocaleUtils.applyLocale(this)

        // Closes this activity once no fragment is left in it.
        val callbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
            // Registered non-recursively, so only fragments directly in supportFragmentManager
            // count; unregistering after finish stops it firing again.
            override fun onFragmentDetached(fm: FragmentManager, fragment: Fragment) {
                val fs = fm.fragments
                val closeThis = fs.isEmpty()
                if (closeThis && finishOnFragmentEmpty) {
                    finish()
                    supportFragmentManager.unregisterFragmentLifecycleCallbacks(this)
                }
            }
        }
        supportFragmentManager.registerFragmentLifecycleCallbacks(callbacks, false)
        AppUtils.launchCoroutine(lifecycle, lifecycle.coroutineScope, RouteCoroutine(this))
    }

    override fun onPause() {
        super.onPause()
        LogUtils2.log(StringDecoder.decode("", ""))
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so RecordActivity opens each time this screen returns while the
        // flag stays set.
        val requested = RecorderService.recordingRequested.get()
        if (requested) {
            LogUtils2.log(StringDecoder.decode("", ""))
            RecordActivity.Launcher.startDefault(this)
        }
    }

    override fun onStart() {
        super.onStart()
        LogUtils2.log(StringDecoder.decode("", ""))
    }

    override fun onStop() {
        super.onStop()
        LogUtils2.log(StringDecoder.decode("", ""))
    }

    companion object { const val NO_FLAGS = 0 }
}
