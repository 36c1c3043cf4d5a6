package app.recorder.viewmodel;

/** Event payload carrying a float value. */
public final class SizeValue implements ControlEvent {
    public final float value;

    public SizeValue(float value) {
        this.value = value;
    }
}
