package ie

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Scope
import com.google.api.services.drive.DriveScopes
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.drive.DriveWorker

object AccountManager {
    @JvmStatic
    fun hasDrivePermission(account: GoogleSignInAccount): Boolean =
        GoogleSignIn.hasPermissions(account, Scope(DriveScopes.DRIVE_FILE))

    @JvmStatic
    fun getAccountName(): String = GoogleSignIn.getLastSignedInAccount(App.instance)?.email ?: ""

    /** Drops the cached Drive client, so the next use asks for the account's credential again. */
    @JvmStatic
    fun requestReauthorization() {
        DriveWorker.driveService = null
    }
}
