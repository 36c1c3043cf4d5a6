/*
 * Static helpers around the typed Intent.getParcelableExtra and Bundle.getParcelable getters and
 * OnBackInvokedDispatcher. Those Android APIs exist only on newer API levels, so callers must
 * check the SDK version before using these helpers.
 */
package app.callbacks2;

import android.content.Intent;
import android.os.Bundle;
import android.window.OnBackInvokedDispatcher;

import com.inmobi.media.ab;

import app.audio.chunk.AudioEntity;
import app.back.BackCallback;

public final class IntentCompat {
    public static Object getTelemetryInfo(final Intent intent) {
        // Returns null when the extra is missing or is not of type ab.
        return intent.getParcelableExtra("lpTelemetryControlInfo", ab.class);
    }

    public static Object parcelableExtra(final Intent intent, final String s) {
        return intent.getParcelableExtra(s, AudioEntity.class);
    }

    public static Object parcelableFromBundle(final Bundle bundle, final String s) {
        return bundle.getParcelable(s, AudioEntity.class);
    }

    public static void registerBackCallback(final OnBackInvokedDispatcher onBackInvokedDispatcher, final BackCallback onBackInvokedCallback) {
        // 1000000 is OnBackInvokedDispatcher.PRIORITY_OVERLAY, so this callback is offered back
        // events ahead of default-priority ones.
        onBackInvokedDispatcher.registerOnBackInvokedCallback(1000000, onBackInvokedCallback);
    }
}
