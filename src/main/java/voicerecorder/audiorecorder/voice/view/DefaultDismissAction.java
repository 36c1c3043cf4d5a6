/*
 * Shared no-argument action that does nothing and returns Unit; FeedbackDialog uses it as the
 * default onDismissAction.
 */
package voicerecorder.audiorecorder.voice.view;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import internal.Lambda;

public final class DefaultDismissAction extends Lambda implements Function0 {
    public static final DefaultDismissAction INSTANCE;

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }

    static {
        DefaultDismissAction instance = new DefaultDismissAction();
        INSTANCE = instance;
    }

    public DefaultDismissAction() {
        super(0);
    }
}
