/*
 * Function0 that returns one static lj method applied to its stored lj: b for mode 0, q for mode
 * 1, and f for every other value, negatives included.
 */
package app.listeners;

import com.inmobi.media.lj;

import kotlin.jvm.functions.Function0;

public final class LjSupplierB implements Function0 {

    public final int mode;

    public final lj source;

    public LjSupplierB(lj ljVar, int mode) {
        this.mode = mode;
        this.source = ljVar;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return lj.b(this.source);
            case 1:
                return lj.q(this.source);
            default:
                return lj.f(this.source);
        }
    }
}
