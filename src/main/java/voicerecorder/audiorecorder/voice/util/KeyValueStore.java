/*
 * Opens one MMKV instance by ID the first time the class is used and shares it through store. MMKV
 * must already be initialized by then.
 */
package voicerecorder.audiorecorder.voice.util;

import com.tencent.mmkv.MMKV;

public final class KeyValueStore {
    public static final MMKV store;

    static {
        MMKV mmkv = MMKV.mmkvWithID(StringDecryptor.Decryptor.decrypt("", ""));
        StringDecryptor.Decryptor.decrypt("", "");
        store = mmkv;
    }
}
