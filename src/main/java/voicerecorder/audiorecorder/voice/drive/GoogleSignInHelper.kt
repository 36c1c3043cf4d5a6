/*
 * Runs the Google sign-in that Drive sync needs and acts on its results. signIn stores the
 * caller's SignInSource, builds options carrying the server client id and a Drive scope, and
 * starts the sign-in activity with request code 505. The host activity must pass its result to
 * handleActivityResult. For 505 it reads the account from the returned intent and checks it for
 * Drive scope; for 101 it reads only the result code. Each outcome switches sync on or off in
 * Settings2, and those that end the flow report to the stored source and run the caller's lambda.
 */
package voicerecorder.audiorecorder.voice.drive

import android.app.Activity
import android.content.Intent
import app.base.BaseActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.internal.Preconditions
import strings.StringLookup
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.util.DriveCacheManager
import voicerecorder.audiorecorder.voice.util.DriveSyncUtils
import voicerecorder.audiorecorder.voice.util.EventLogger2
import voicerecorder.audiorecorder.voice.util.LiveEventBus
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.Settings2
import java.util.Arrays

/**
 * Both aliases name this same object, so all callers share one stored source.
 */
typealias DriveAuth = GoogleSignInHelper

typealias SignInBridge = GoogleSignInHelper

object GoogleSignInHelper {
    /**
     * signIn sets this and results read it; it is not reset after reporting, so a later result
     * reaches the same source.
     */
    var source: SignInSource = SignInSource.NoOpSignInSource

    fun interface SignInSource {
        fun onResult(success: Boolean)

        /**
         * Default that ignores results until signIn supplies a source.
         */
        object NoOpSignInSource : SignInSource {
            override fun onResult(success: Boolean) {
            }
        }
    }


    /**
     * Request codes other than 505 and 101 do nothing. On the paths that report, the source is
     * told before onSuccess or onFailure runs.
     */
    fun handleActivityResult(activity: BaseActivity, requestCode: Int, resultCode: Int, data: Intent?, onSuccess: () -> Any?, onFailure: () -> Any?) {
        when (requestCode) {
            505 -> {
                try {
                    // getResult throws ApiException when sign-in failed, so control jumps to the
                    // catch before any setting changes.
                    val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                    val account = task.getResult(ApiException::class.java)
                    // The signed-in flag is set before the scope check, so it stays true even when
                    // Drive scope is missing.
                    Settings2.driveSignedIn = true
                    DriveSyncUtils.cacheSignInIdentity(account.d ?: "", account.photoUrl?.toString() ?: "")
                    val hasDrive = DriveSyncUtils.hasDriveScope(account)
                    if (hasDrive) {
                        EventLogger2.logEvent(App.instance, StringLookup.decode("", ""), StringLookup.decode("", ""))
                        Settings2.setSyncEnabled(true)
                        GoogleSignInHelper.source.onResult(true)
                        onSuccess()
                    } else {
                        EventLogger2.logEvent(App.instance, StringLookup.decode("", ""), StringLookup.decode("", ""))
                        if (DriveWorker.pendingRestore != null) {
                            DriveCacheManager.instance.track(StringLookup.decode("", ""))
                        }
                        Settings2.setSyncEnabled(false)
                        with(DriveSyncUtils) { activity.requestDriveSignIn(account) }
                    }
                    // Posted with a null value after both scope outcomes of a successful sign-in,
                    // but not after a failure.
                    LiveEventBus.get(StringLookup.decode("", "")).postValue(null)
                } catch (e: ApiException) {
                    LogUtils2.logMessage("sign in google: failure: $e")
                    RecorderUtils.showToast(activity.getString(R.string.google_sign_out_success), R.drawable.ic_notice_white, 0, 22, false, false)
                    EventLogger2.logEvent(App.instance, StringLookup.decode("", ""), StringLookup.decode("", ""))
                    if (DriveWorker.pendingRestore != null) {
                        DriveCacheManager.instance.track(StringLookup.decode("", ""))
                    }
                    GoogleSignInHelper.source.onResult(false)
                    onFailure()
                }
            }

            // Only the result code decides this branch; data is ignored.
            101 -> {
                if (resultCode == Activity.RESULT_OK) {
                    EventLogger2.logEvent(App.instance, StringLookup.decode("", ""), StringLookup.decode("", ""))
                    Settings2.setSyncEnabled(true)
                    GoogleSignInHelper.source.onResult(true)
                    onSuccess()
                } else {
                    EventLogger2.logEvent(App.instance, StringLookup.decode("", ""), StringLookup.decode("", ""))
                    if (DriveWorker.pendingRestore != null) {
                        DriveCacheManager.instance.track(StringLookup.decode("", ""))
                    }
                    Settings2.setSyncEnabled(false)
                    // A refusal here also signs out of Google, unlike the missing-scope path
                    // above.
                    DriveSyncUtils.signOutGoogle()
                    GoogleSignInHelper.source.onResult(false)
                    onFailure()
                }
            }
        }
    }

    fun handleResult(activity: BaseActivity, requestCode: Int, resultCode: Int, data: Intent?, onSuccess: () -> Any?, onFailure: () -> Any?) =
        handleActivityResult(activity, requestCode, resultCode, data, onSuccess, onFailure)

    @JvmStatic
    fun signIn(activity: Activity, source: SignInSource) {
        // Stored before the intent starts, so the later result can be reported to this source.
        GoogleSignInHelper.source = source

        val builder = GoogleSignInOptions.Builder(GoogleSignInOptions.k)
        builder.a.add(GoogleSignInOptions.m)
        builder.a.add(GoogleSignInOptions.l)
        val serverClientId = activity.getString(R.string.default_web_client_id)
        builder.d = true
        // Fails at once if the client id resource is empty.
        Preconditions.checkNotEmpty(serverClientId)
        // Only one server client id may be set on the builder
        val currentClientId = builder.e
        Preconditions.checkArgument(currentClientId == null || currentClientId == serverClientId, "two different server client ids provided")
        builder.e = serverClientId
        // The Drive scope joins the scope set beside the two added above; extraScopes is empty, so
        // the addAll that follows adds nothing.
        val driveScope = Scope(StringLookup.decode("", ""))
        val extraScopes = arrayOf<Scope>()
        val scopes = builder.a
        scopes.add(driveScope)
        scopes.addAll(Arrays.asList(*extraScopes))
        val signInOptions = builder.build()
        val googleSignInClient = GoogleSignInClient(activity, signInOptions)
        // 505 is the code handleActivityResult matches in order to read the account from the
        // returned intent.
        activity.startActivityForResult(googleSignInClient.signInIntent, 505)
    }
}
