/*
 * Adds a tag chosen in the rename dialog. It sets the view model's current tag at once, inserts
 * the tag in the background, and refreshes the dialog once that finishes. State 0 updates the tag
 * state, starts AddCustomTagCoroutine with async in the captured scope on the IO dispatcher, and
 * awaits it; state 1 is the resume after that await. Both paths reach the UI updates: the save
 * button is enabled only if the dialog reports changes, editing is switched on and the tag name is
 * shown.
 */
package app.rename;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import coroutineimpl.SuspendLambda2;
import StringLookup.StringDecoder;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import app.util.AdSupportUtil;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.scheduling.DefaultScheduler;
import voicerecorder.audiorecorder.voice.databinding.DialogSaveRecordBinding;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.rename.RenameRecordDialog$initAddTagConfig$3$1$1", f =
        "RenameRecordDialog.kt", l = {385}, m = "invokeSuspend")
public final class AddTagCoroutine extends SuspendLambda2 implements Function2<Object, Object, Object> {

    public final DialogSaveRecordBinding binding;

    // The CoroutineScope receiver passed to create; async uses it, so the insert runs as a child
    // of the caller's scope.
    public Object scope;

    public final String tagName;

    public final RenameRecordDialog dialog;

    public int label;

    public AddTagCoroutine(RenameRecordDialog dialog, String tagName,
                           DialogSaveRecordBinding binding,
                           Continuation<? super AddTagCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.dialog = dialog;
        this.tagName = tagName;
        this.binding = binding;
    }

    @Override
    public final Continuation<Unit> create(Object scope,
                                            Continuation<?> continuation) {
        AddTagCoroutine sub =
                new AddTagCoroutine(dialog, tagName, binding,
                        (Continuation<? super AddTagCoroutine>)continuation);
        // Only create stores the receiver, so invokeSuspend must run on an instance made here, not
        // on the template built by the constructor.
        sub.scope = scope;
        return (Continuation<Unit>)(Continuation)sub;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((AddTagCoroutine) (Object) create((CoroutineScope)scope,
                (Continuation<?>)continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int i = this.label;
        String tagName = this.tagName;
        RenameRecordDialog dialog = this.dialog;
        if (i != 0) {
            if (i != 1) {
                throw new IllegalStateException(StringDecoder.decode("", ""));
            } else
                ResultKt.throwOnFailure(result);
        } else {
            ResultKt.throwOnFailure(result);
            CoroutineScope scope = (CoroutineScope)this.scope;
            RenameRecordDialogViewModel viewModel = dialog.getViewModel();
            viewModel.getClass();
            // The tag state is set before the insert starts, so observers see the new tag while
            // the insert is still pending.
            viewModel.getCurrentTagState().setValue(AdSupportUtil.parseTag(tagName));
            Dispatchers mainScheduler = Dispatchers.INSTANCE;
            Deferred job = BuildersKt.async(scope,
                    Dispatchers.getIO(),
                    CoroutineStart.DEFAULT,
                    new AddCustomTagCoroutine(tagName, null));
            // Set before await so that, if await suspends, the resumed call takes the label 1
            // branch and only does the UI updates.
            this.label = 1;
            if (job.await(this) == coroutineSingletons)
                return coroutineSingletons;
        }
        DialogSaveRecordBinding binding = this.binding;
        binding.btnSaveCommit.setEnabled(dialog.hasChanges());
        dialog.setEditing(true);
        binding.tvSaveTag.setText(tagName);
        return Unit.INSTANCE;
    }
}
