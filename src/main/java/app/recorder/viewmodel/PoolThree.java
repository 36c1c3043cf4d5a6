/*
 * AdLogger subclass with no added members; a shared instance, built with size 2, is kept in
 * instance.
 */
package app.recorder.viewmodel;

import app.util.AdLogger;

public final class PoolThree extends AdLogger {

    public static final PoolThree instance = new PoolThree(2);

    public PoolThree(int size) {
        super(size);
    }

}
