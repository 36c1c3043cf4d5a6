/*
 * Suspendable lambda that reports whether the path in AimFileConfig.path exists on disk, returning
 * a boxed Boolean. invoke builds a fresh instance through create and runs its body once; the body
 * never suspends, so the answer comes back directly.
 */
package app.background;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import app.coroutines.internal.SuspendLambda2;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.io.File;

import voicerecorder.audiorecorder.voice.bgm.AimFileConfig;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.bgm.BackgroundSoundGuideLottieFileDownloadManager$isAimFileFolderExists$2", f = "BackgroundSoundGuideLottieFileDownloadManager.kt", l = {}, m = "invokeSuspend")
public final class AimFileExistsChecker extends SuspendLambda2 implements Function2<Object, Object, Object> {
    public AimFileExistsChecker() {
        super(0);
        throw null;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AimFileExistsChecker) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        // The scope argument is ignored; 2 is the arity passed to the base class.
        return new AimFileExistsChecker(2, continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if this was resumed with a failure result instead of a value.
        ResultKt.throwOnFailure(obj);
        // File.exists is true for a file or a directory at the path and false when nothing is
        // there.
        return Boolean.valueOf(new File(AimFileConfig.path).exists());
    }

    public AimFileExistsChecker(int i, Continuation continuation2) {
        super(i, continuation2);
    }
}
