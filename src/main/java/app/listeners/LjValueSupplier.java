/*
 * Function0 that returns one static lj method applied to its stored lj: a for mode 0, p for mode
 * 1, e for mode 2, and k for every other value.
 */
package app.listeners;

import com.inmobi.media.lj;

import kotlin.jvm.functions.Function0;

public final class LjValueSupplier implements Function0 {

    public final int mode;

    public final lj source;

    public LjValueSupplier(lj ljVar, int mode) {
        this.mode = mode;
        this.source = ljVar;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return lj.a(this.source);
            case 1:
                return lj.p(this.source);
            case 2:
                return lj.e(this.source);
            default:
                return lj.k(this.source);
        }
    }
}
