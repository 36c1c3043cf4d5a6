package voicerecorder.audiorecorder.voice.util;

import voicerecorder.audiorecorder.voice.util.Decryptor;

public final class ConstantHolder {
    public static final String constantA;
    public static final String constantB;
    public static String cachedValue;
    public static ConstantHolder instance;

    static {
        constantA = Decryptor.decrypt("", "");
        constantB = Decryptor.decrypt("", "");
    }
}
