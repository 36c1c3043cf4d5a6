/*
 * Reads an intent's parcelable extra under the given key, typed as ForciblyPauseBean.
 */
package app.callbacks2;

import android.content.Intent;

import app.recording.model.ForciblyPauseBean;

public final class IntentUtils {
    public static Object getTypedExtra(final Intent intent, final String key) {
        return intent.getParcelableExtra(key, ForciblyPauseBean.class);
    }
}
