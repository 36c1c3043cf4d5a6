/*
 * Function0 that returns one static Ql method applied to its stored Ql: i for mode 0, h for mode
 * 1, and b for every other value.
 */
package app.listeners;

import com.inmobi.media.Ql;

import kotlin.jvm.functions.Function0;

public final class QlCountSupplier implements Function0 {

    public final int mode;

    public final Ql source;

    public QlCountSupplier(Ql ql, int mode) {
        this.mode = mode;
        this.source = ql;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return Ql.i(this.source);
            case 1:
                return Ql.h(this.source);
            default:
                return Ql.b(this.source);
        }
    }
}
