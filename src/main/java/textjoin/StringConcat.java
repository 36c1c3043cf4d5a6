package textjoin;

/** String concatenation as the compiler's helper does it ("null" for a null part). */
public final class StringConcat {
    private StringConcat() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
