/*
 * Provides a shared EventTracker whose name comes from StringDecryptor.decrypt. It is built once
 * during class initialization and exposed under two field names.
 */
package voicerecorder.audiorecorder.voice.util;

import voicerecorder.audiorecorder.voice.util.StringDecryptor;

public final class DefaultSetting extends EventTracker {

    public static final DefaultSetting instance;
    /**
     * Alias of instance: the static block assigns both fields the same object, so instance ==
     * INSTANCE after initialization.
     */
    public static final DefaultSetting INSTANCE;

    public DefaultSetting(String name) {
        super(name);
    }

    static {
        String textA = StringDecryptor.decrypt("", "");
        String textB = StringDecryptor.decrypt("", "");
        String textC = StringDecryptor.decrypt("", "");
        String textD = StringDecryptor.decrypt("", "");
        String textE = StringDecryptor.decrypt("", "");
        String textF = StringDecryptor.decrypt("", "");
        String textG = StringDecryptor.decrypt("", "");
        String textH = StringDecryptor.decrypt("", "");
        String textI = StringDecryptor.decrypt("", "");
        String textJ = StringDecryptor.decrypt("", "");
        String textK = StringDecryptor.decrypt("", "");
        String textL = StringDecryptor.decrypt("", "");
        String textM = StringDecryptor.decrypt("", "");
        String textN = StringDecryptor.decrypt("", "");
        String textO = StringDecryptor.decrypt("", "");

        // The fifteen decrypt calls above run first, and the tracker is constructed only after
        // them.
        instance = new DefaultSetting(StringDecryptor.decrypt("", ""));
        INSTANCE = instance;
    }
}
