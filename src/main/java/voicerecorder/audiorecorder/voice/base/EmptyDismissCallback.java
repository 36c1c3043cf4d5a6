/*
 * A shared no-op Function0 returning Unit, the initial dismissCallback of the base dialog fragment
 * so onDismiss can always invoke it.
 */
package voicerecorder.audiorecorder.voice.base;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EmptyDismissCallback extends Lambda implements Function0 {
    public static final EmptyDismissCallback INSTANCE = new EmptyDismissCallback();

    public EmptyDismissCallback() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
