/*
 * Holds eleven public int arrays of attribute resource ids, filled once by the static initializer
 * when the class is first initialized.
 */
package app.layout;

// Attribute id arrays for styleable lookups
public final class Styleable {
    /**
     * The fields are final, so each reference is fixed after the static block, while the array
     * elements remain ordinary writable slots shared by every reader.
     */
    public static final int[] BarrierAttrs;
    public static final int[] ConstraintAttrs;
    public static final int[] GroupAttrs;
    public static final int[] ImageAttrs;
    public static final int[] LayoutAttrs;
    public static final int[] MarginAttrs;
    public static final int[] PaddingAttrs;
    public static final int[] ProgressAttrs;
    public static final int[] TextAttrs;
    public static final int[] ThemeAttrs;
    public static final int[] ViewAttrs;

    static {
        // Lengths range from one element (ImageAttrs, ProgressAttrs, MarginAttrs) to fifteen
        // (ConstraintAttrs), so an index valid for one array can be out of range for another.
        ThemeAttrs = new int[]{16843033, 2130969602};
        LayoutAttrs = new int[]{2130968701, 2130968702, 2130968703, 2130968704, 2130968707, 2130968708, 2130968709};
        ViewAttrs = new int[]{2130969023, 2130969024, 2130969137, 2130969688, 2130969689};
        TextAttrs = new int[]{2130969118, 2130969138, 2130969809, 2130969827};
        ImageAttrs = new int[]{2130969437};
        ProgressAttrs = new int[]{2130969160};
        GroupAttrs = new int[]{2130968700, 2130968937, 2130969605};
        ConstraintAttrs = new int[]{2130968620, 2130969074, 2130969075, 2130969153, 2130969154, 2130969155, 2130969156,
                2130969157, 2130969561, 2130969564, 2130969565, 2130969727, 2130969898, 2130969901, 2130969902};
        BarrierAttrs = new int[]{2130969603, 2130969604, 2130969606, 2130969607, 2130969608, 2130969609, 2130969610,
                2130969611, 2130969612, 2130969613, 2130969614, 2130969615, 2130969616};
        MarginAttrs = new int[]{2130969117};
        PaddingAttrs = new int[]{2130969174, 2130969175, 2130969176, 2130969177};
    }
}
