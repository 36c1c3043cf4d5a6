/*
 * Defers reading from a we object: kind 0 returns we.g and any other kind returns we.f, both
 * applied to the stored source.
 */
package app.listeners;

import kotlin.jvm.functions.Function0;

import com.inmobi.media.we;

public final class WeValueSupplierA implements Function0 {

    public final int kind;
    public final we source;

    public WeValueSupplierA(we source, int i) {
        this.kind = i;
        this.source = source;
    }

    @Override // app.functional.Function0
    public final Object invoke() {
        switch (kind) {
            case 0:
                return we.g(this.source);
            default:
                return we.f(this.source);
        }
    }
}
