package app.recorder.viewmodel;

/** Event payload carrying a string value. */
public final class TextValue implements ControlEvent {
    public final String value;

    public TextValue(String value) {
        this.value = value;
    }
}
