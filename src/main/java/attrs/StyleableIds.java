/*
 * Holds one shared array of styleable attribute ids; callers index into it, so the order of the
 * entries fixes each attribute's index.
 */
package attrs;

public final class StyleableIds {
    // Styleable attribute ids
    public static final int[] attrIds = {
            16843071,
            16843072,
            2130968746,
            2130968747,
            2130968748,
            2130968750,
            2130968751,
            2130968752,
            2130968920,
            2130968921,
            2130968923,
            2130968924,
            2130968926
    };
}
