/*
 * Applies xa.a, with the flag fixed at construction, to each argument and returns its result; the
 * argument must be a gi or the cast throws.
 */
package app.listeners;

import com.inmobi.media.gi;
import com.inmobi.media.xa;

import kotlin.jvm.functions.Function1;

public final class MediaFilterFunction implements Function1 {

    public final boolean enabled;

    public MediaFilterFunction(boolean enabled) {
        this.enabled = enabled;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return xa.a(this.enabled, (gi) obj);
    }
}
