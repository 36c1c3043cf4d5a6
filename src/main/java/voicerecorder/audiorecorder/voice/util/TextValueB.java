package voicerecorder.audiorecorder.voice.util;

public final class TextValueB extends StringKey {
    public static final TextValueB instance;

    static {
        StringDecryptor.Decryptor.decrypt("", "");
        StringDecryptor.Decryptor.decrypt("", "");
        StringDecryptor.Decryptor.decrypt("", "");
        StringDecryptor.Decryptor.decrypt("", "");
        StringDecryptor.Decryptor.decrypt("", "");
        StringDecryptor.Decryptor.decrypt("", "");
        StringDecryptor.Decryptor.decrypt("", "");
        StringDecryptor.Decryptor.decrypt("", "");
        instance = new TextValueB(StringDecryptor.Decryptor.decrypt("", ""));
    }

    public TextValueB(String key) {
        super(key);
    }
}
