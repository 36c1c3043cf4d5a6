/*
 * Single-argument suspend lambda with no suspension points that opens the tag dropdown under the
 * dialog's tag view. It returns Unit early when the dialog has no context, treats a missing tag
 * list as empty, and shows nothing when there is no binding or the list is empty. Otherwise it
 * builds a TagPopup of the tags with the current tag selected and matches its width to the tag
 * view. It then adds a create-tag entry and shows the popup as a dropdown below the view.
 */
package app.rename;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import coroutineimpl.SuspendLambda2;
import kotlin.coroutines.Continuation;
import app.dispatch.DispatchRunnable;
import kotlin.collections.EmptyList;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import voicerecorder.audiorecorder.voice.databinding.DialogSaveRecordBinding;
import voicerecorder.audiorecorder.voice.tag.NoTag;
import voicerecorder.audiorecorder.voice.tag.Tag;
import voicerecorder.audiorecorder.voice.tag.TagPopup;

import android.content.Context;
import android.view.View;

import java.util.List;

import kotlin.jvm.functions.Function1;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.rename.RenameRecordDialog$initSaveConfig$2$1$1$1", f = "RenameRecordDialog.kt", l = {}, m = "invokeSuspend")
public final class ShowTagDropdownCoroutine extends SuspendLambda2 implements Function1<Object, Object> {

    public final RenameRecordDialog dialog;

    public ShowTagDropdownCoroutine(final RenameRecordDialog dialog,
                                    final Continuation<? super ShowTagDropdownCoroutine> continuation) {
        // Arity 1 matches the Function1 invoke, which receives only the continuation.
        super(1, (Continuation) continuation);
        this.dialog = dialog;
    }

    @Override
    public final Continuation<Unit> create(final Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ShowTagDropdownCoroutine(this.dialog,
                (Continuation<? super ShowTagDropdownCoroutine>) continuation);
    }

    @Override
    public final Object invoke(final Object o) {
        return ((ShowTagDropdownCoroutine) (Object) this.create((Continuation<?>) o)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(o);
        final Context context = this.dialog.getContext();
        if (context == null) {
            return Unit.INSTANCE;
        }
        List list = this.dialog.getViewModel().getTagList().getValue();
        if (list == null) {
            list = EmptyList.INSTANCE;
        }
        final DialogSaveRecordBinding binding = this.dialog.getBinding();
        if (binding != null) {
            final View tvSaveTag = binding.tvSaveTag;
            if (!list.isEmpty()) {
                Tag currentTag = this.dialog.getViewModel().getTagState().getValue();
                // A null current tag falls back to NoTag, so the popup always gets a non-null
                // selection.
                if (currentTag == null) {
                    currentTag = NoTag.INSTANCE;
                }
                final TagPopup tagPopup = new TagPopup(context, list, currentTag);
                tagPopup.setWidth(tvSaveTag.getWidth());
                // The create-tag entry gets two callbacks: a DispatchRunnable bound to the dialog,
                // and a DispatchFunction1 bound to the dialog and the tag view.
                tagPopup.addCreateTagItem(new DispatchRunnable(this.dialog, 2), new DispatchFunction1(0,this.dialog,tvSaveTag));
                // Shows the popup with no horizontal offset and 10 pixels below the tag view's
                // bottom edge.
                tagPopup.showAsDropDown(tvSaveTag, 0, 10);
            }
        }
        return Unit.INSTANCE;
    }
}
