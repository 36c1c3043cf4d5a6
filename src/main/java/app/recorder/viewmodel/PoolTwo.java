/*
 * AdLogger subclass adding nothing; a shared instance, built with size 2, sits in instance.
 */
package app.recorder.viewmodel;

import app.util.AdLogger;

public final class PoolTwo extends AdLogger {

    public static final PoolTwo instance = new PoolTwo(2);

    public PoolTwo(int size) {
        super(size);
    }

}
