/*
 * Adapts Jc static methods to a one-argument function. The argument is cast to InMobiNative and
 * passed with the stored Jc to Jc.b for kind 0 or to Jc.f for any other kind, and that result is
 * returned.
 */
package app.listeners;

import com.inmobi.ads.InMobiNative;
import com.inmobi.media.Jc;

import kotlin.jvm.functions.Function1;

public final class MediaCallbackA implements Function1 {

    public final int kind;
    public final Jc media;

    public MediaCallbackA(Jc media, int i) {
        this.kind = i;
        this.media = media;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                return Jc.b(this.media, (InMobiNative) obj);
            default:
                return Jc.f(this.media, (InMobiNative) obj);
        }
    }
}
