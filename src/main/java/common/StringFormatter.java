/*
 * Reads the MMKV string stored under prefix plus key, returning fallback when nothing is stored
 * there.
 */
package common;

import com.tencent.mmkv.MMKV;

import voicerecorder.audiorecorder.voice.util.ArgFormatter;

public final class StringFormatter extends ArgFormatter {
    public static String readSetting(String prefix, String key, MMKV prefs, String fallback) {
        return prefs.decodeString(prefix + key, fallback);
    }
}
