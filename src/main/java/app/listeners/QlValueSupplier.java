/*
 * Function0 that returns one static Ql method applied to its stored Ql: d for mode 0, l for mode
 * 1, and g for every other value.
 */
package app.listeners;

import com.inmobi.media.Ql;

import kotlin.jvm.functions.Function0;

public final class QlValueSupplier implements Function0 {

    public final int mode;

    public final Ql source;

    public QlValueSupplier(Ql ql, int mode) {
        this.mode = mode;
        this.source = ql;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return Ql.d(this.source);
            case 1:
                return Ql.l(this.source);
            default:
                return Ql.g(this.source);
        }
    }
}
