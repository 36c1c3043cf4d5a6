/*
 * Keeps two string constants fixed when the class loads, plus mutable cached and version strings
 * and a lazily created shared instance.
 */
package voicerecorder.audiorecorder.voice.util;

import voicerecorder.audiorecorder.voice.util.Decryptor;

public final class ConstantHolder {
    public static final String constantA;
    public static final String constantB;
    public static String cachedValue;
    public static ConstantHolder instance;
    public static String versionInfo;

    /**
     * Builds the instance on the first call and returns that same object on every later call.
     */
    public static ConstantHolder getInstance() {
        if (instance == null) instance = new ConstantHolder();
        return instance;
    }

    static {
        constantA = Decryptor.decrypt("", "");
        constantB = Decryptor.decrypt("", "");
    }
}
