/*
 * Classifies recording paths, which may be plain file paths or content URIs, and maps document
 * URIs back to file paths on the device's storage. Several methods are other names for
 * isContentUri, isValid or uriToFile. A content URI counts as valid without any check that its
 * document exists, while a file path must exist on disk.
 */
package voicerecorder.audiorecorder.voice.util

import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import java.io.File

object AudioFormatUtil {
    @JvmStatic fun isContentUri(path: String?) = path?.startsWith("content://") == true
    @JvmStatic fun isUri(path: String?) = isContentUri(path)
    @JvmStatic fun isContentPath(path: String?) = isContentUri(path)
    /**
     * The !! cannot throw: isContentUri is true only for a non-null path.
     */
    @JvmStatic fun isTreeUri(path: String?) = isContentUri(path) && path!!.contains("/tree/")
    @JvmStatic fun isEmptyPath(path: String?) = path.isNullOrEmpty()
    @JvmStatic fun isValid(path: String?) = !path.isNullOrEmpty() && (isContentUri(path) || File(path).exists())
    @JvmStatic fun isValidFormat(path: String?) = isValid(path)
    @JvmStatic fun isMissing(path: String?) = !isValid(path)
    /**
     * Example: with external storage at /storage/emulated/0, a path under /storage/1234-ABCD
     * counts as SD card, but /storage/emulated/0/a.m4a does not.
     */
    @JvmStatic fun isOnSdCard(path: String?) =
        path != null && path.startsWith("/storage/") && !path.startsWith(Environment.getExternalStorageDirectory().path)

    /**
     * Document id "primary:Music/a.m4a" gives the external storage root + "/Music/a.m4a", and
     * "1234-ABCD:Rec" gives /storage/1234-ABCD/Rec. An id without a colon maps to that volume's
     * root. Any exception, such as a URI that is not a document URI, yields null.
     */
    @JvmStatic fun uriToFile(context: Context, uri: Uri, tree: Boolean): File? = runCatching {
        val id = if (tree) DocumentsContract.getTreeDocumentId(uri) else DocumentsContract.getDocumentId(uri)
        val volume = id.substringBefore(':')
        val root = if (volume.equals("primary", true)) Environment.getExternalStorageDirectory().path else "/storage/$volume"
        File(root, id.substringAfter(':', ""))
    }.getOrNull()
    @JvmStatic fun fileFromUri(context: Context, uri: Uri, tree: Boolean) = uriToFile(context, uri, tree)
    @JvmStatic fun resolveFile(context: Context, uri: Uri, tree: Boolean) = uriToFile(context, uri, tree)
    @JvmStatic fun resolveFolder(context: Context, uri: Uri, tree: Boolean) = uriToFile(context, uri, tree)

    /**
     * Example: ".../tree/primary%3ARec" becomes
     * ".../tree/primary%3ARec/document/primary%3ARec%2F", ready to have an encoded file name
     * appended.
     */
    @JvmStatic fun toDocumentUriPrefix(path: String) = path + "/document/" + path.substringAfterLast("/tree/") + "%2F"
    /**
     * A content URI is decoded and cut after its last colon, so ".../tree/primary%3ARec" shows as
     * "Rec"; plain paths are returned unchanged.
     */
    @JvmStatic fun formatPath(context: Context?, path: String) =
        if (isContentUri(path)) Uri.decode(path).substringAfterLast(':') else path
}
