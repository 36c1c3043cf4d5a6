package app.recorder.viewmodel;

/** Event payload carrying a float value. */
public final class FloatValue implements ControlEvent {
    public final float value;

    public FloatValue(float value) {
        this.value = value;
    }
}
