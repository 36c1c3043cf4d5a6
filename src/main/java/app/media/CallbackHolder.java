package app.media;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Called once the drive check of a shared recording is done; the caller uploads from the answer itself. */
public final class CallbackHolder implements Function0<Unit> {
    public final Object target;
    public final int kind;

    public CallbackHolder(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
