/*
 * Builds a single Drive client on first use and caches it in driveService, so the account and
 * scope chosen on the first call stay in use until the field is reset. getDriveService is
 * synchronized, so concurrent first calls build only one client; getDrive makes the same call.
 */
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

    fun getDrive() = getDriveService()

    @Synchronized
    fun getDriveService(): Drive {
        val context = App.instance
        if (driveService == null) {
            // An account that is null, or one without an email, leads to the stored account name
            // below.
            val account = GoogleSignIn.getLastSignedInAccount(context)
            val scopes = Collections.singleton(StringCipher.decrypt("", ""))
            // Throws if the scope set is empty; a singleton set always holds one element, so this
            // check passes.
            com.google.api.client.util.Preconditions.checkArgument(scopes != null && scopes.iterator().hasNext())
            // The credential receives the scopes as one string: the oauth2 prefix, then the scope
            // names joined by spaces.
            val scopeString = "oauth2: " + com.google.api.client.util.Joiner.on(' ').join(scopes)
            val credential = com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential(context, scopeString)
            // Without a signed-in account, fall back to the stored account name.
            val resolvedAccount = account?.email?.let { Account(it, "com.google") }
                ?: Account(
                    Settings2.prefs.getString(DriveSyncUtils.defaultText, "")!!,
                    StringCipher.decrypt("", "")
                )
            credential.setSelectedAccount(resolvedAccount)
            // The drive.rootUrl system property overrides the root URL when it is set; otherwise
            // Drive's default root URL is used.
            driveService = Drive.Builder(
                com.google.api.client.http.javanet.NetHttpTransport(),
                com.google.api.client.json.gson.GsonFactory.getDefaultInstance(),
                credential
            ).setApplicationName(StringCipher.decrypt("", "")).setRootUrl(System.getProperty("drive.rootUrl") ?: Drive.DEFAULT_ROOT_URL).build()
        }
        // The value cannot be null here, because the branch above assigns it whenever it was null.
        return driveService!!
    }
}
