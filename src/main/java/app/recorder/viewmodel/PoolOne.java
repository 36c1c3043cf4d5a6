/*
 * AdLogger subclass adding nothing; a shared instance, built with size 2, sits in instance.
 */
package app.recorder.viewmodel;

import app.util.AdLogger;

public final class PoolOne extends AdLogger {

    public static final PoolOne instance = new PoolOne(2);

    public PoolOne(int size) {
        super(size);
    }

}
