/*
 * Shows the update dialog. OK stores the offered version and opens the url, while cancel stores a
 * later-count of 1.
 */
package prompt

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import prefs.PrefStore

/** The update server's prompt: update opens the store page, later waits for some more starts. */
object UpdatePrompt {
    @JvmStatic
    fun show(activity: Activity, url: String, title: String, info: String, version: Int) {
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(info)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                PrefStore.getPreferences(activity).edit().putInt("update_version", version).apply()
                // The version is saved before this call. runCatching stops a failed startActivity,
                // such as no app that can open the url, from crashing the click.
                runCatching { activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
            }
            .setNegativeButton(android.R.string.cancel) { _, _ ->
                PrefStore.getPreferences(activity).edit().putInt("update_later_count", 1).apply()
            }
            .show()
    }
}
