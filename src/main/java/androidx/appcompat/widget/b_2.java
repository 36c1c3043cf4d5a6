package androidx.appcompat.widget;

/** R8 outline helper: text followed by a number. */
public final class b_2 {
    private b_2() {
    }

    public static String a(String text, int value) {
        return text + value;
    }
}
