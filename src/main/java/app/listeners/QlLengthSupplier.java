/*
 * Function0 that returns Ql.k of its stored Ql when mode is 0, and Ql.f for every other mode
 * value.
 */
package app.listeners;

import com.inmobi.media.Ql;

import kotlin.jvm.functions.Function0;

public final class QlLengthSupplier implements Function0 {

    public final int mode;

    public final Ql source;

    public QlLengthSupplier(Ql ql, int mode) {
        this.mode = mode;
        this.source = ql;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return Ql.k(this.source);
            default:
                return Ql.f(this.source);
        }
    }
}
