/*
 * Function0 that returns one static lj method applied to its stored lj: l for mode 0, r for mode
 * 1, and g for every other value, negatives included.
 */
package app.listeners;

import com.inmobi.media.lj;

import kotlin.jvm.functions.Function0;

public final class LjSupplierC implements Function0 {

    public final int mode;

    public final lj source;

    public LjSupplierC(lj ljVar, int mode) {
        this.mode = mode;
        this.source = ljVar;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return lj.l(this.source);
            case 1:
                return lj.r(this.source);
            default:
                return lj.g(this.source);
        }
    }
}
