package voicerecorder.audiorecorder.voice.util;

public final class DefaultStringKey2 extends StringKey {

    public static final DefaultStringKey2 INSTANCE;

    static {
        StringDecryptor.Decryptor.decrypt("", "");
        StringDecryptor.Decryptor.decrypt("", "");
        StringDecryptor.Decryptor.decrypt("", "");
        StringDecryptor.Decryptor.decrypt("", "");
        StringDecryptor.Decryptor.decrypt("", "");
        StringDecryptor.Decryptor.decrypt("", "");
        StringDecryptor.Decryptor.decrypt("", "");
        StringDecryptor.Decryptor.decrypt("", "");
        StringDecryptor.Decryptor.decrypt("", "");
        StringDecryptor.Decryptor.decrypt("", "");
        StringDecryptor.Decryptor.decrypt("", "");
        StringDecryptor.Decryptor.decrypt("", "");
        StringDecryptor.Decryptor.decrypt("", "");
        StringDecryptor.Decryptor.decrypt("", "");
        StringDecryptor.Decryptor.decrypt("", "");
        StringDecryptor.Decryptor.decrypt("", "");
        StringDecryptor.Decryptor.decrypt("", "");
        StringDecryptor.Decryptor.decrypt("", "");
        StringDecryptor.Decryptor.decrypt("", "");
        StringDecryptor.Decryptor.decrypt("", "");
        StringDecryptor.Decryptor.decrypt("", "");
        StringDecryptor.Decryptor.decrypt("", "");
        StringDecryptor.Decryptor.decrypt("", "");
        INSTANCE = new DefaultStringKey2(StringDecryptor.Decryptor.decrypt("", ""));
    }

    public DefaultStringKey2(String value) {
        super(value);
    }
}
