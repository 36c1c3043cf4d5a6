/*
 * Function0 that captures an la instance and a short, and on invoke returns la.a applied to both.
 */
package app.listeners;

import com.inmobi.media.la;

import kotlin.jvm.functions.Function0;

public final class ShortValueSupplier implements Function0 {
    public final la source;
    public final short value;

    public ShortValueSupplier(la source, short s) {
        this.source = source;
        this.value = s;
    }

    @Override
    public final Object invoke() {
        return la.a(this.source, this.value);
    }
}
