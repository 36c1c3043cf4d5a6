package app.util.base;

/** An ad network unit of a placement's request list: its unit (id or path) and format. */
public abstract class BaseWrapper {
    public final Object value;
    public final int type;

    public BaseWrapper(Object value, int type) {
        this.value = value;
        this.type = type;
    }
}
