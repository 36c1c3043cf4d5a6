package app.state;

/** A result screen saved its recording. */
public final class RecordState {
    public static boolean resultSaved;
}
