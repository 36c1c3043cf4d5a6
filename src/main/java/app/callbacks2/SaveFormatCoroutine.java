/*
 * Coroutine body that saves the voice change result in one of two formats chosen by the captured
 * useWav flag: WAV when it is true, M4A otherwise. It is a small state machine in which state
 * records which save call was issued. When a suspended save resumes, invokeSuspend goes straight
 * to the end instead of saving again. create copies the flag and activity into a fresh instance,
 * and invoke runs it with Unit.
 */
package app.callbacks2;

import app.text.StringDecoder;
import engine.VoiceEngine;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import voicerecorder.audiorecorder.voice.activity.VoiceChangeActivity;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.activity.VoiceChangeActivity$showChooseSaveFormatDialog$1$1", f = "VoiceChangeActivity.kt", l = {574, 576}, m = "invokeSuspend")
public final class SaveFormatCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Holds 0 before the first run, 1 after the WAV save is issued and 2 after the M4A save. Any
    // other value on resume raises IllegalStateException.
    public int state;
    public final boolean useWav;
    public final VoiceChangeActivity activity;

    public SaveFormatCoroutine(boolean z, VoiceChangeActivity voiceChangeActivity, Continuation<? super SaveFormatCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.useWav = z;
        this.activity = voiceChangeActivity;
        int i = 1 >> 2;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SaveFormatCoroutine(this.useWav, this.activity, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveFormatCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int i = this.state;
        // On resume with state 1 or 2, the only work left is to rethrow any failure carried by the
        // save's result and finish.
        if (i != 0) {
            if (i != 1 && i != 2) {
                throw new IllegalStateException(StringDecoder.decode("",
                        ""));
            }
            ResultKt.throwOnFailure(obj);
        } else {
            ResultKt.throwOnFailure(obj);
            // Save as WAV when requested, otherwise as M4A.
            if (this.useWav) {
                VoiceEngine.OutputFormat outputFormat = VoiceEngine.OutputFormat.WAV;
                // The state is set before the call, so a suspended save resumes into the branch
                // above. For example, state 1 resumes, passes the failure check and returns Unit.
                this.state = 1;
                // When the save completes without suspending, control falls through to return Unit
                // in this same call.
                if (VoiceChangeActivity.saveInFormat(this.activity, outputFormat, this) == coroutineSuspended) {
                    return coroutineSuspended;
                }
            } else {
                VoiceEngine.OutputFormat outputFormat2 = VoiceEngine.OutputFormat.M4A;
                this.state = 2;
                if (VoiceChangeActivity.saveInFormat(this.activity, outputFormat2, this) == coroutineSuspended) {
                    return coroutineSuspended;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
