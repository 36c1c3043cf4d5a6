/*
 * Holds two static, mutable maps from a string key to an Android Bundle, shared process-wide.
 */
package voicerecorder.audiorecorder.voice.util;

import android.os.Bundle;

import java.util.HashMap;

public final class BundleCache {
    public static final HashMap<String, Bundle> bundlesByKey = new HashMap<>();

    public static final HashMap<String, Bundle> pendingBundlesByKey = new HashMap<>();
}
