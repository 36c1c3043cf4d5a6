/*
 * Error record that composition and timeline event handlers cast from the payload of message 1000.
 * It holds a numeric code to compare against the CODE_ constants, a message, and an extra map of
 * named values written only through the private put helpers.
 */
package com.norletix.audioedit;

import java.util.HashMap;

public final class AudioErr
{
    public static final int CODE_LOAD_FAILURE = 200;
    public static final int CODE_PARAM_INVALID = 2;
    public static final int CODE_DECODING_FAILURE = 600;
    public static final int CODE_FILE_INVALID = 3;

    public static final int CODE_ENCODE_INIT_FAILURE = 1000;

    public static final int CODE_ENCODING_FAILURE = 1001;

    public static final int CODE_RENDER_FAILURE = 1400;

    public static final int CODE_CAPTURE_INIT_FAILURE = 1600;


    public int code;
    public String msg;
    /**
     * Starts empty with initial capacity 0; the helpers box ints into it.
     */
    public HashMap<String, Object> extra = new HashMap<>(0);

    private void putExtraInt(String key, int value)
    {
        extra.put(key, value);
    }

    private void putExtraStr(String key, String value)
    {
        extra.put(key, value);
    }

}
