/*
 * Function0 that returns Ql.j of its stored Ql when mode is 0, and Ql.e for every other mode
 * value.
 */
package app.listeners;

import com.inmobi.media.Ql;

import kotlin.jvm.functions.Function0;

public final class QlStateSupplier implements Function0 {

    public final int mode;

    public final Ql source;

    public QlStateSupplier(Ql ql, int mode) {
        this.mode = mode;
        this.source = ql;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return Ql.j(this.source);
            default:
                return Ql.e(this.source);
        }
    }
}
