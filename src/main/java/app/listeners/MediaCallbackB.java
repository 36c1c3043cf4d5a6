/*
 * Adapts Jc static methods to a one-argument function. The argument is cast to InMobiNative and
 * passed with the stored Jc to Jc.e for kind 0 or to Jc.a for any other kind, and that result is
 * returned.
 */
package app.listeners;

import com.inmobi.ads.InMobiNative;
import com.inmobi.media.Jc;

import kotlin.jvm.functions.Function1;

public final class MediaCallbackB implements Function1 {

    public final int kind;
    public final Jc media;

    public MediaCallbackB(Jc media, int i) {
        this.kind = i;
        this.media = media;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                return Jc.e(this.media, (InMobiNative) obj);
            default:
                return Jc.a(this.media, (InMobiNative) obj);
        }
    }
}
