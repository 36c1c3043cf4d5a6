/*
 * Function0 that returns Ql.m of its stored Ql when mode is 0, and Ql.a for every other mode
 * value.
 */
package app.listeners;

import com.inmobi.media.Ql;

import kotlin.jvm.functions.Function0;

public final class QlSizeSupplier implements Function0 {

    public final int mode;

    public final Ql source;

    public QlSizeSupplier(Ql ql, int mode) {
        this.mode = mode;
        this.source = ql;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return Ql.m(this.source);
            default:
                return Ql.a(this.source);
        }
    }
}
