/*
 * Coroutine body that adds a typed-in tag to SaveRecordDialog: it launches PersistTagCoroutine to
 * store the tag, waits for that job, then logs the insert, appends the tag to the dialog's items
 * with a count of 0, selects it, turns on edit mode and shows the tag name in the binding. The
 * label field drives the suspend state machine, so the UI steps run only after the stored tag is
 * in place.
 */
package app.dialog;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import text.StringDecoder;
import voicerecorder.audiorecorder.voice.databinding.DialogSaveRecordBinding;
import voicerecorder.audiorecorder.voice.tag.CustomTag;
import voicerecorder.audiorecorder.voice.tag.TagStateManager;
import voicerecorder.audiorecorder.voice.util.LogUtils2;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.view.dialog.SaveRecordDialog$initAddTagConfig$3$1$1", f = "SaveRecordDialog.kt", l = {348}, m = "invokeSuspend")
public final class InsertCustomTagCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public int label;

    public Object scope;

    public final String tag;

    public final SaveRecordDialog dialog;

    public final DialogSaveRecordBinding binding;

    public InsertCustomTagCoroutine(String str, SaveRecordDialog saveRecordDialog, DialogSaveRecordBinding dialogSaveRecordBinding, Continuation<? super InsertCustomTagCoroutine> continuation) {
        // Arity 2 matches Function2, which takes the scope and the continuation.
        super(2, (Continuation) continuation);
        this.tag = str;
        this.dialog = saveRecordDialog;
        this.binding = dialogSaveRecordBinding;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        InsertCustomTagCoroutine insertCustomTagCoroutine = new InsertCustomTagCoroutine(this.tag, this.dialog, this.binding, (Continuation) continuation);
        // The fresh instance keeps the CoroutineScope so that the first invokeSuspend step can
        // launch the child job in it.
        insertCustomTagCoroutine.scope = obj;
        return (Continuation<Unit>) (Continuation) insertCustomTagCoroutine;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a new instance starting at label 0 instead of reusing this one.
        return ((InsertCustomTagCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int i = this.label;
        String str = this.tag;
        // Label 1 means the method is resuming after join; any other nonzero label throws
        // IllegalStateException.
        if (i != 0) {
            if (i != 1) {
                throw new IllegalStateException(StringDecoder.decode("", ""));
            }
            ResultKt.throwOnFailure(obj);
        } else {
            ResultKt.throwOnFailure(obj);
            CoroutineScope coroutineScope = (CoroutineScope) this.scope;
            kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
            // The child job runs on the IO scheduler rather than the scope's own dispatcher, while
            // this coroutine waits for it.
            kotlinx.coroutines.Job job = kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlinx.coroutines.scheduling.DefaultIoScheduler.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PersistTagCoroutine(str, null));
            // The label is set before join so that, if join suspends, the resumed call goes
            // straight to the UI steps.
            this.label = 1;
            if (job.join(this) == coroutineSingletons) {
                return coroutineSingletons;
            }
        }
        LogUtils2 logUtils2 = LogUtils2.INSTANCE;
        String message = "SaveRecordDialog insert custom tag: ".concat(str);
        logUtils2.getClass();
        LogUtils2.log(message);
        ArrayList arrayList = this.dialog.items;
        arrayList.add(new TagStateManager.AudioCountByTag(new CustomTag(str), 0));
        // pendingState holds the index of the new entry: with 3 items before the add, the size
        // becomes 4 and the index is 3.
        this.dialog.pendingState = arrayList.size() - 1;
        this.dialog.setEditMode(true);
        this.binding.tvSaveTag.setText(str);
        return Unit.INSTANCE;
    }
}
