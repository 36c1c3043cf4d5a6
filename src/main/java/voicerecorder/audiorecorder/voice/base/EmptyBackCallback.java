/*
 * A shared no-op Function0 returning Unit, used as the default back action when
 * setBackClickListener$default receives no block.
 */
package voicerecorder.audiorecorder.voice.base;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EmptyBackCallback extends Lambda implements Function0 {
    public static final EmptyBackCallback INSTANCE = new EmptyBackCallback();

    public EmptyBackCallback() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
