/*
 * Coroutine body that reports whether the view model's audio can be found. A path that
 * AudioFormatUtil.isContentPath accepts counts as present with no file-system check; any other
 * path is tested with File.exists. A missing entity or a null path is replaced by the empty string
 * first. The boxed Boolean is returned directly from invokeSuspend, which never suspends.
 */
package app.dispatch;

import java.io.File;
import kotlin.jvm.functions.Function2;
import app.audio.chunk.AudioEntity;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import coroutines.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import voicerecorder.audiorecorder.voice.play.PlayViewModel;
import voicerecorder.audiorecorder.voice.util.AudioFormatUtil;

/* compiled from: PlayViewModel.kt */
@DebugMetadata(c = "voicerecorder.audiorecorder.voice.play.PlayActivityViewModel$filePathExists$2", f = "PlayActivityViewModel.kt", l = {}, m = "invokeSuspend")
public final class FilePathExistsAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // View model whose audio path is checked.
    public final PlayViewModel viewModel;

    public FilePathExistsAction(PlayViewModel playViewModel, Continuation<? super FilePathExistsAction> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = playViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new FilePathExistsAction(this.viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Creates a fresh instance and resumes it with Unit; the returned value is the Boolean
        // from invokeSuspend.
        return ((FilePathExistsAction) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before the path is read.
        ResultKt.throwOnFailure(obj);
        AudioEntity entity = this.viewModel.getAudio();
        String str;
        // A missing entity and a null filePath both become "", so the later calls never receive
        // null.
        if (entity == null || (str = entity.filePath()) == null) {
            str = "";
        }
        // Content paths return true without constructing a File; every other string, including the
        // fallback, goes to File.exists.
        return AudioFormatUtil.isContentPath(str) ? true : new File(str).exists();
    }
}
