/*
 * Defers reading a value from an lj object: kind 0 returns lj.n, kind 1 returns lj.c, and any
 * other kind returns lj.i, each applied to the stored instance.
 */
package app.listeners;

import kotlin.jvm.functions.Function0;

import com.inmobi.media.lj;

public final class MediaValueSupplierB implements Function0 {

    public final int kind;
    public final lj media;

    public MediaValueSupplierB(lj media, int i) {
        this.kind = i;
        this.media = media;
    }

    @Override // app.functional.Function0
    public final Object invoke() {
        switch (kind) {
            case 0:
                return lj.n(this.media);
            case 1:
                return lj.c(this.media);
            default:
                return lj.i(this.media);
        }
    }
}
