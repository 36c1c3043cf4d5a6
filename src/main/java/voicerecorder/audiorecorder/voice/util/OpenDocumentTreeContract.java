/*
 * Activity-result contract that opens the system folder picker at the configured storage folder.
 * createIntent removes the RecorderConfig prefix and a following slash from Settings2's storage
 * path, applies one more replacement, and appends what remains to a primary-volume document URI,
 * which it passes as the picker's initial location.
 */
package voicerecorder.audiorecorder.voice.util;

import static strings.StringDecoder.decode;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import contract.IntentContract;

import app.hint.callback.StringUtils;

public final class OpenDocumentTreeContract extends IntentContract {
    @Override
    public final Intent createIntent(Context context, Object obj) {
        Uri uri = (Uri) obj;
        Settings2 settings2 = Settings2.INSTANCE;
        String storagePath = settings2.getStoragePath();
        // The first replacement turns the absolute storage path into a path relative to the volume
        // root, which is the form the document URI expects after the primary: prefix.
        Uri initialUri = Uri.parse("content://com.android.externalstorage.documents/document/primary:".concat(StringUtils.replace(StringUtils.replace(storagePath, RecorderConfig.getLazyStringC().concat("/"), ""), decode("", ""), decode("", ""))));
        Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
        if (initialUri != null) {
            intent.putExtra("android.provider.extra.INITIAL_URI", initialUri);
        }
        return intent;
    }
}
