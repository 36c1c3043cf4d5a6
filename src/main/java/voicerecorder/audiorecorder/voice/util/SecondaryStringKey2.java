/*
 * Wraps one StringKey instance, built at class initialization from a single
 * StringDecryptor.Decryptor.decrypt result.
 */
package voicerecorder.audiorecorder.voice.util;

public final class SecondaryStringKey2 extends StringKey {

    public static final SecondaryStringKey2 INSTANCE = new SecondaryStringKey2(StringDecryptor.Decryptor.decrypt("", ""));

    public SecondaryStringKey2(String value) {
        super(value);
    }
}
