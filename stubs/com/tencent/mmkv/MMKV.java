// Stand-in for MMKV (com.tencent.mmkv, native key-value store): keeps values in SharedPreferences, one file per store id.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Each store is a SharedPreferences file named "mmkv_" plus its id, opened through the Context
 * saved by initialize. Creating any store before initialize throws.
 */
public class MMKV {
    private static Context ctx;
    private final SharedPreferences sp;

    private MMKV(String id) {
        if (ctx == null) throw new IllegalStateException("You should Call MMKV.initialize() first.");
        sp = ctx.getSharedPreferences("mmkv_" + id, Context.MODE_PRIVATE);
    }

    /**
     * The returned path is only built from the files directory; no directory is made and nothing
     * is stored under it.
     */
    public static String initialize(Context context) {
        ctx = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return ctx.getFilesDir() + "/mmkv";
    }

    public static MMKV defaultMMKV() { return new MMKV("mmkv.default"); }

    public static MMKV h() { return defaultMMKV(); }

    /**
     * Unlike MMKV, which caches one instance per id, every call builds a new object. Objects with
     * the same id still share one preferences file.
     */
    public static MMKV mmkvWithID(String id) { return new MMKV(id); }

    /**
     * Returns true after an asynchronous apply, whereas MMKV reports the result of its write.
     */
    public boolean encode(String key, boolean v) { sp.edit().putBoolean(key, v).apply(); return true; }

    public boolean encode(String key, int v) { sp.edit().putInt(key, v).apply(); return true; }

    public boolean encode(String key, long v) { sp.edit().putLong(key, v).apply(); return true; }

    public boolean encode(String key, float v) { sp.edit().putFloat(key, v).apply(); return true; }

    public long decodeLong(String key, long def) { return sp.getLong(key, def); }

    public float decodeFloat(String key, float def) { return sp.getFloat(key, def); }

    public void removeValueForKey(String key) { sp.edit().remove(key).apply(); }

    public boolean encode(String key, String v) { sp.edit().putString(key, v).apply(); return true; }

    public boolean m(String key, boolean v) { return encode(key, v); }

    public boolean l(String key, String v) { return encode(key, v); }

    public boolean decodeBool(String key, boolean def) { return sp.getBoolean(key, def); }

    public boolean b(String key, boolean def) { return decodeBool(key, def); }

    public int d(int def, String key) { return sp.getInt(key, def); }

    public int decodeInt(String key, int def) { return sp.getInt(key, def); }

    public String decodeString(String key) { return sp.getString(key, null); }

    public String decodeString(String key, String def) { return sp.getString(key, def); }

    public boolean getBoolean(String key, boolean def) { return decodeBool(key, def); }

    public String getString(String key, String def) { return decodeString(key, def); }

    public MMKV putBoolean(String key, boolean v) { encode(key, v); return this; }

    public MMKV putString(String key, String v) { encode(key, v); return this; }
}
