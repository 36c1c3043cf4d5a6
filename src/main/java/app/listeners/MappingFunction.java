package app.listeners;

import com.inmobi.media.h1_2;
import com.inmobi.media.j1_2;
import com.inmobi.media.l1_2;

import kotlin.jvm.functions.Function1;

public final class MappingFunction implements Function1 {

    public final int mode;

    public final l1_2 source;

    public MappingFunction(l1_2 source, int mode) {
        this.mode = mode;
        this.source = source;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                return h1_2.a(this.source, (com.inmobi.media.W_2) obj);
            default:
                return j1_2.a(this.source, (com.inmobi.media.W_2) obj);
        }
    }
}
