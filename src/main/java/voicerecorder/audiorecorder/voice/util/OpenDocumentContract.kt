/*
 * Launches the system document picker, limited to the given MIME types and opening at a folder
 * derived from Config.savePath. The chosen Uri comes back only on RESULT_OK.
 */
package voicerecorder.audiorecorder.voice.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import voicerecorder.audiorecorder.voice.util.Decryptor

class OpenDocumentContract : androidx.activity.result.contract.ActivityResultContract<Array<String>, Uri?>() {
    override fun createIntent(context: Context, input: Array<String>): Intent {
        val mime = input
        return Intent(Intent.ACTION_OPEN_DOCUMENT).putExtra(Intent.EXTRA_MIME_TYPES, mime)
            .setType("*/*").apply {
                // Strips the storage root plus a slash from savePath so the rest becomes a path on
                // the primary volume. With root /storage/emulated/0 and savePath
                // /storage/emulated/0/Rec, the first replace leaves Rec.
                val initUri = Uri.parse(
                    "content://com.android.externalstorage.documents/document/primary:${
                        Config.savePath
                            .replace("${RecorderConfig.getStorageRoot()}/", "")
                            .replace(Decryptor.p("", ""), Decryptor.p("", ""))
                    }"
                )
                putExtra(
                    Decryptor.p(
                        "",
                        ""
                    ), initUri
                )
                type = Decryptor.p("", "")
            }
    }

    /**
     * A cancelled or failed pick, or a missing intent, yields null.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Uri? =
        if (resultCode == android.app.Activity.RESULT_OK) intent?.data else null
}
