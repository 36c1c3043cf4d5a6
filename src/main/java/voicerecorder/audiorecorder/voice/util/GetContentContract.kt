/*
 * Builds content-picker intents that carry a starting location, plus a helper that launches the
 * picker while setting global flags. createIntent attaches an input that already is a URI as it
 * is. Any other input is treated as a file path and mapped to an external-storage document URI
 * first. PathOpener.openPath sets the opening-path and picking-file flags before launching and
 * resets both if the launch throws.
 */
package voicerecorder.audiorecorder.voice.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.autorecord.AutoRecordPermissionHelper
import app.base.AppConfig
import voicerecorder.audiorecorder.voice.util.Decryptor
import voicerecorder.audiorecorder.voice.activity.ShortCutActivity

class GetContentContract : ActivityResultContracts.GetContent() {

    override fun createIntent(context: Context, input: String): Intent {
        val intent = Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType(input)
        if (isUri(input)) {
            intent.putExtra(Decryptor.decrypt("", ""), Uri.parse(input))
        } else {
            // Turn a path below the storage root into an external-storage document URI
            val uri = Uri.parse("content://com.android.externalstorage.documents/document/primary:" + input
                .replace(RecorderConfig.getRootPath() + "/", "")
                .replace(Decryptor.decrypt("", ""), Decryptor.decrypt("", "")))
            intent.putExtra(Decryptor.decrypt("", ""), uri)
        }
        // Replaces the type set from input when the intent was built, so input serves only as a
        // location.
        intent.type = Decryptor.decrypt("", "")
        return intent
    }

    object PathOpener {

        fun openPath(launcher: ActivityResultLauncher<String>, path: String) {
            try {
                AppConfig.isOpeningPath = true
                ShortCutActivity.isPickingFile = true
                AutoRecordPermissionHelper.markModeSelected()
                launcher.launch(path)
            } catch (exception: Exception) {
                exception.printStackTrace()
                LogUtils2.log("openPath error: $exception")
                FirebaseCrashlytics.getInstance().recordException(exception)
                AppConfig.isOpeningPath = false
                ShortCutActivity.isPickingFile = false
            }
        }
    }
}
