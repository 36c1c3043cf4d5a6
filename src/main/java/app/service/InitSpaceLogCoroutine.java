/*
 * Logs free device space and the recorder's bytes per second from a coroutine shaped as a Kotlin
 * suspend lambda. Calling invoke builds a fresh instance through create and immediately runs
 * invokeSuspend with Unit. The body never suspends and always returns Unit.
 */
package app.service;

import recorder.AudioRecorderImplV2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import voicerecorder.audiorecorder.voice.service.RecorderService;
import voicerecorder.audiorecorder.voice.util.FileUtil;
import voicerecorder.audiorecorder.voice.util.LogUtils2;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.service.RecorderService$initRecorder$5", f = "RecorderService.kt", l = {}, m = "invokeSuspend")
public final class InitSpaceLogCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final RecorderService service;

    public InitSpaceLogCoroutine(RecorderService service, Continuation<? super InitSpaceLogCoroutine> cont2) {
        super(2, (Continuation) cont2);
        this.service = service;
    }

    @Override
    public final Continuation<Unit> create(Object paramObject, Continuation<?> continuation) {
        // Each start gets its own instance bound to the same service, so nothing carries over
        // between runs.
        return (Continuation<Unit>) (Continuation) new InitSpaceLogCoroutine(service,
                (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object paramObject1, Object paramObject2) {
        return ((InitSpaceLogCoroutine) (Object) create((CoroutineScope) paramObject1, (Continuation) paramObject2))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object paramObject) {
        ResultKt.throwOnFailure(paramObject);
        // Integer division by 1024 truncates, so 1500 free bytes log as 1 KB.
        String desc = (new StringBuilder())
                .append("device available space\uff1a")
                .append(FileUtil.getFreeBytes() / 1024)
                .append(" KB")
                .toString();
        LogUtils2.log(desc);
        // A null recorder logs 1 instead of bitRate / 8, and a bit rate of 128000 logs 16000.
        AudioRecorderImplV2 recorder = service.recorder;
        LogUtils2.logMessage(
                (new StringBuilder())
                        .append("size pre second = ")
                        .append(recorder != null ? recorder.bitRate / 8 : 1)
                        .append("b")
                        .toString(), false);
        return Unit.INSTANCE;
    }
}
