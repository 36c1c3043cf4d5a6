/*
 * Keeps one StringKey subclass instance, created in the static block from a
 * StringDecryptor.Decryptor.decrypt result.
 */
package voicerecorder.audiorecorder.voice.util;

public final class TertiaryStringKey2 extends StringKey {

    public static final TertiaryStringKey2 INSTANCE;

    static {
        StringDecryptor.Decryptor.decrypt("", "");
        StringDecryptor.Decryptor.decrypt("", "");
        StringDecryptor.Decryptor.decrypt("", "");
        StringDecryptor.Decryptor.decrypt("", "");
        StringDecryptor.Decryptor.decrypt("", "");
        INSTANCE = new TertiaryStringKey2(StringDecryptor.Decryptor.decrypt("", ""));
    }

    public TertiaryStringKey2(String value) {
        super(value);
    }

    /**
     * Declared after the static block so it copies INSTANCE once that is assigned; both names
     * point to one object.
     */
    public static final TertiaryStringKey2 instance = INSTANCE;
}
