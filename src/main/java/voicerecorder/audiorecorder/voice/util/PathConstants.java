/*
 * Two path strings set once, at class load, from StringDecryptor.Decryptor.decrypt.
 */
package voicerecorder.audiorecorder.voice.util;

public final class PathConstants {
    public static final String filePath = StringDecryptor.Decryptor.decrypt("", "");
    public static final String fileName = StringDecryptor.Decryptor.decrypt("", "");
}
