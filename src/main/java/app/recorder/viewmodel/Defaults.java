package app.recorder.viewmodel;

/** Stateless shared singleton. */
public final class Defaults {

    public static final Defaults instance = new Defaults();

}
