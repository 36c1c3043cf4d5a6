package voicerecorder.audiorecorder.voice.util;

public final class TextValueC extends StringKey {
    public static final TextValueC instance;

    static {
        StringDecryptor.Decryptor.decrypt("", "");
        StringDecryptor.Decryptor.decrypt("", "");
        StringDecryptor.Decryptor.decrypt("", "");
        StringDecryptor.Decryptor.decrypt("", "");
        StringDecryptor.Decryptor.decrypt("", "");
        StringDecryptor.Decryptor.decrypt("", "");
        StringDecryptor.Decryptor.decrypt("", "");
        StringDecryptor.Decryptor.decrypt("", "");
        instance = new TextValueC(StringDecryptor.Decryptor.decrypt("", ""));
    }

    public TextValueC(String str) {
        super(str);
    }
}
