/*
 * Shows the save dialog for a merge. It first runs DefaultMergeNameProvider on the IO dispatcher
 * through withContext and suspends until the default name is ready. It then continues in its own
 * context: it creates MergeSaveDialog with that name and a MergeCallback, sets the dialog's
 * dismiss action, and shows it on the activity's fragment manager. The label field tells a first
 * run from a resume after the name lookup.
 */
package app.callbacks2;

import androidx.fragment.app.FragmentManager;
import app.adapter.ComponentFactory;
import app.base.BaseDialogFragment;
import app.dialog.MergeSaveDialog;
import app.dispatch.DispatchRunnable;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import voicerecorder.audiorecorder.voice.activity.MergeActivity;

/* compiled from: MergeActivity.kt */
@DebugMetadata(c = "voicerecorder.audiorecorder.voice.activity.MergeActivity$showMergeSaveDialog$1", f = "MergeActivity.kt", l = 176, m = "invokeSuspend")
public final class MergeSaveDialogJob extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Label 0 means the name has not been requested yet; label 1 means resuming with the name as
     * obj.
     */
    public int label;
    public final MergeActivity activity;

    public MergeSaveDialogJob(MergeActivity mergeActivity, Continuation<? super MergeSaveDialogJob> continuation) {
        super(2, (Continuation) continuation);
        this.activity = mergeActivity;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new MergeSaveDialogJob(this.activity, (Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        return ((MergeSaveDialogJob) (Object) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        Object obj2;
        Object obj3 = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(obj);
                CoroutineDispatcher io2 = Dispatchers.getIO();
                MergeActivity mergeActivity = this.activity;
                // The null continuation is enough here: withContext calls create on this lambda
                // with its own continuation before running it.
                DefaultMergeNameProvider defaultMergeNameProvider = new DefaultMergeNameProvider(mergeActivity, null);
                // Set before withContext, so a suspended lookup resumes in case 1.
                this.label = 1;
                obj2 = BuildersKt.withContext(io2, defaultMergeNameProvider, this);
                // If the lookup suspends, the marker is returned and this job is resumed later
                // with the name.
                if (obj2 == obj3) {
                    return obj3;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(obj);
                // On resume, the result value is the default name produced by
                // DefaultMergeNameProvider.
                obj2 = obj;
                break;
            default:
                throw new IllegalStateException(StringLookup.StringDecoder.decode("", ""));
        }
        // This runs back in the caller's context after withContext returns, so the dialog is built
        // and shown there rather than on the IO dispatcher.
        String str = (String) obj2;
        MergeActivity mergeActivity2 = this.activity;
        // Callback of kind 0 bound to the activity, handed to the dialog as its three-argument
        // result handler.
        MergeCallback mergeCallback = new MergeCallback(mergeActivity2, 0);
        BaseDialogFragment mergeSaveDialogNewInstance = MergeSaveDialog.Companion.newInstance(str, (Function3) mergeCallback);
        // The dismiss action is a DispatchRunnable of kind 7 wrapping the dialog instance itself.
        mergeSaveDialogNewInstance.setDismissAction((Function0) new DispatchRunnable(mergeSaveDialogNewInstance, 7));
        FragmentManager supportFragmentManager2 = mergeActivity2.getSupportFragmentManager();
        // The fragment tag comes from ComponentFactory.buildAndPrefix, which is given the fragment
        // manager.
        mergeSaveDialogNewInstance.show(supportFragmentManager2, ComponentFactory.buildAndPrefix("", "", supportFragmentManager2, "", ""));
        return Unit.INSTANCE;
    }
}
