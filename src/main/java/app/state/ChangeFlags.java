package app.state;

/** Tells the play screen that the marks changed. */
public final class ChangeFlags {
    public static boolean marksChanged;
}
