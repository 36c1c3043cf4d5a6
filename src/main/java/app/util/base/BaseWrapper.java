package app.util.base;

/** An object with an int beside it. */
public class BaseWrapper {
    public final Object obj;
    public final int value;

    public BaseWrapper(Object obj, int value) {
        this.obj = obj;
        this.value = value;
    }
}
