package app.util.wrap;

import app.util.base.BaseWrapper;

/**
 * A wrapper for an object and an int value.
 */
public final class ObjectIntWrapper extends BaseWrapper {

    public ObjectIntWrapper(Object obj, int integer) {
        super(obj, integer);
    }

}
