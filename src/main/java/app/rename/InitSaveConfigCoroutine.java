/*
 * Suspend lambda that shows the tag dropdown by passing it through the view model's withLock.
 * State 0 builds a ShowTagDropdownCoroutine and sets label to 1 before calling withLock. If
 * withLock suspends, the resumed call only rethrows a failed result and returns Unit.
 */
package app.rename;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import coroutineimpl.SuspendLambda2;
import StringLookup.StringDecoder;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.rename.RenameRecordDialog$initSaveConfig$2$1$1", f = "RenameRecordDialog.kt", l = {132}, m = "invokeSuspend")
public final class InitSaveConfigCoroutine extends SuspendLambda2 implements Function2<Object, Object, Object> {

    public final RenameRecordDialog dialog;

    // 0 means not started and 1 means withLock was called; any other value throws.
    public int label;

    public InitSaveConfigCoroutine(final RenameRecordDialog dialog, final Continuation<? super InitSaveConfigCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.dialog = dialog;
    }

    @Override
    public final Continuation<Unit> create(final Object o, final Continuation<?> continuation) {
        // The receiver is dropped because the body needs only the dialog.
        return (Continuation<Unit>) (Continuation) new InitSaveConfigCoroutine(this.dialog, (Continuation<? super InitSaveConfigCoroutine>) continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // A new instance for each call keeps label state separate for each run.
        return ((InitSaveConfigCoroutine) (Object) this.create(o, (Continuation<?>) o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        final int label = this.label;
        if (label != 0) {
            if (label != 1) {
                throw new IllegalStateException(StringDecoder.decode("", ""));
            }
            ResultKt.throwOnFailure(o);
        } else {
            ResultKt.throwOnFailure(o);
            final RenameRecordDialog dialog = this.dialog;
            final RenameRecordDialogViewModel viewModel = dialog.getViewModel();
            // The dropdown body is handed over rather than run here, so withLock decides when it
            // runs.
            final ShowTagDropdownCoroutine showTagDropdownCoroutine = new ShowTagDropdownCoroutine(dialog, null);
            this.label = 1;
            if (viewModel.withLock(showTagDropdownCoroutine, this) == coroutine_SUSPENDED) {
                return coroutine_SUSPENDED;
            }
        }
        return Unit.INSTANCE;
    }
}
