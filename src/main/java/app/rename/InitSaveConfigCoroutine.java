package app.rename;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import coroutineimpl.SuspendLambda2;
import StringLookup.StringDecoder;
import app.coroutines.Continuation2;
import app.functional.Function2;
import coroutine.CoroutineSingletons;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.rename.RenameRecordDialog$initSaveConfig$2$1$1", f = "RenameRecordDialog.kt", l = {132}, m = "invokeSuspend")
public final class InitSaveConfigCoroutine extends SuspendLambda2 implements Function2 {

    public final RenameRecordDialog dialog;

    public int label;

    public InitSaveConfigCoroutine(final RenameRecordDialog dialog, final Continuation2<? super InitSaveConfigCoroutine> continuation) {
        super(2, (Continuation2) continuation);
        this.dialog = dialog;
    }

    @Override
    public final Continuation2<Unit> create(final Object o, final Continuation2<?> continuation) {
        return (Continuation2<Unit>) (Continuation2) new InitSaveConfigCoroutine(this.dialog, (Continuation2<? super InitSaveConfigCoroutine>) continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        return ((InitSaveConfigCoroutine) this.create(o, (Continuation2<?>) o2)).invokeSuspend(Unit.INSTANCE);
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
            final ShowTagDropdownCoroutine showTagDropdownCoroutine = new ShowTagDropdownCoroutine(dialog, null);
            this.label = 1;
            if (viewModel.withLock(showTagDropdownCoroutine, this) == coroutine_SUSPENDED) {
                return coroutine_SUSPENDED;
            }
        }
        return Unit.INSTANCE;
    }
}
