package text;

import kotlin.text.StringsKt;

/** Relocated kotlin.text number parsing. */
public final class StringNumbers {
    /**
     * Null for text that is not a whole number or exceeds Long.
     */
    public static Long toLongOrNull(String value) {
        return StringsKt.toLongOrNull(value);
    }
}
