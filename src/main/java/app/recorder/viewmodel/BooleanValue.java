package app.recorder.viewmodel;

/** Event payload carrying a boolean value. */
public final class BooleanValue implements ControlEvent {
    public final boolean value;

    public BooleanValue(boolean value) {
        this.value = value;
    }
}
