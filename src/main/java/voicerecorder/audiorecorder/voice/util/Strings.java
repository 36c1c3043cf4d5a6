package voicerecorder.audiorecorder.voice.util;

/** String hider: hands back the text it is given. */
public final class Strings {
    public static final class Decryptor {
        public static String decrypt(String text, String key) {
            return text;
        }
    }
}
