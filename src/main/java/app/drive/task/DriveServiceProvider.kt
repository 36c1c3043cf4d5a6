package app.drive.task

import android.accounts.Account
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.api.services.drive.Drive
import java.util.Collections
import strings.StringCipher
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.util.DriveSyncUtils
import voicerecorder.audiorecorder.voice.util.Settings2

object DriveServiceProvider {
    @JvmField
    var driveService: Drive? = null

    @Synchronized
    fun getDriveService(): Drive {
        val context = App.instance
        if (driveService == null) {
            val account = GoogleSignIn.getLastSignedInAccount(context)
            val scopes = Collections.singleton(StringCipher.decrypt("", ""))
            s2.b_2.i(scopes != null && scopes.iterator().hasNext())
            val scopeString = "oauth2: " + Q6.M_2.c(' ').b(scopes)
            val credential = U5.a_2(context, scopeString)
            // Without a signed-in account, fall back to the stored account name.
            val resolvedAccount = account?.email?.let { Account(it, "com.google") }
                ?: Account(
                    Settings2.prefs.getString(DriveSyncUtils.defaultText, "")!!,
                    StringCipher.decrypt("", "")
                )
            credential.c = resolvedAccount.name
            driveService = Drive.Builder(
                Z5.c_2(null, null),
                c6.a_2.a_3.a,
                credential
            ).setApplicationName(StringCipher.decrypt("", "")).setRootUrl(System.getProperty("drive.rootUrl") ?: Drive.DEFAULT_ROOT_URL).build()
        }
        return driveService!!
    }
}
