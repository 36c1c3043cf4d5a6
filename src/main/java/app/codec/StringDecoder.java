/*
 * decode returns text unchanged. readAsset reads a whole asset as UTF-8 and closes the stream even
 * when reading throws.
 */
package app.codec;

import android.content.res.AssetManager;

/** String hider: hands back the text it is given. */
public final class StringDecoder {
    public static String decode(String text, String key) {
        return text;
    }

    public static String readAsset(AssetManager assets, String name) throws java.io.IOException {
        try (java.io.InputStream in = assets.open(name)) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }
}
