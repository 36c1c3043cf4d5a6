/*
 * Coroutine body that resumes a paused recording after two checks. It first reads a storage flag
 * on the IO dispatcher through TogglePauseSuspendBlock and suspends until that returns. A false
 * flag restarts the service instead, and a missing microphone before Android 10 drops the resume.
 * Otherwise it tears down the playback pipeline, sets the shared busy flag and hands the caller's
 * callback to a background executor.
 */
package voicerecorder.audiorecorder.voice.service;

import app.dispatch.DispatchFunction0;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import helpers.LogHelper;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.callbacks2.MainActionTask;

import strings.StringDecoder;

import app.netutil.TaskDispatcher;

import java.io.File;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.util.AudioFocusChangeUtil;
import voicerecorder.audiorecorder.voice.util.AudioProvider;
import voicerecorder.audiorecorder.voice.util.AudioSource;
import voicerecorder.audiorecorder.voice.util.BackgroundExecutors;
import voicerecorder.audiorecorder.voice.util.DeviceInfo;
import voicerecorder.audiorecorder.voice.util.LogUtils2;
import voicerecorder.audiorecorder.voice.util.PlaybackHelper;
import voicerecorder.audiorecorder.voice.util.RecordMode;
import voicerecorder.audiorecorder.voice.util.RecorderUtils;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "voicerecorder.audiorecorder.voice.service.RecorderService$togglePause$2", f = "RecorderService.kt", l = {1917}, m = "invokeSuspend")
public final class TogglePauseContinuation extends coroutinesjvm.SuspendLambda implements Function2<Object, Object, Object> {
    // State-machine position: 0 before the IO call, 1 when resumed with its result.
    public int label;
    public final RecorderService service;
    public final Function0<?> callback;

    public TogglePauseContinuation(RecorderService service, Function0<?> callback, Continuation<? super TogglePauseContinuation> completion) {
        super(2, (Continuation) completion);
        this.service = service;
        this.callback = callback;
    }

    @Override
    public final Continuation<kotlin.Unit> create(Object value, Continuation<?> completion) {
        // Each start gets a fresh instance with the same service and callback, so label begins at
        // 0.
        return (Continuation<kotlin.Unit>) (Continuation) new TogglePauseContinuation(service, callback, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((TogglePauseContinuation) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (label) {
            case 0:
                kotlin.ResultKt.throwOnFailure(result);
                kotlinx.coroutines.CoroutineDispatcher context = Dispatchers.getDefault();
                kotlinx.coroutines.CoroutineDispatcher dispatcher = Dispatchers.getIO();
                Function2 block = (Function2) new TogglePauseSuspendBlock(2, null);
                // The label is set before the call so that, if the call suspends, the resumed
                // invocation enters case 1 with the check's result.
                label = 1;
                // Runs the check on the IO dispatcher and resumes here with its result.
                result = BuildersKt.withContext(dispatcher, block, (Continuation) this);
                if (result == coroutineSuspended) {
                    return coroutineSuspended;
                }
                break;
            case 1:
                // Rethrows any failure carried in from the IO block instead of casting it below.
                kotlin.ResultKt.throwOnFailure(result);
                break;
            default:
                // Any other label means the machine was resumed out of order.
                throw new IllegalStateException(
                        StringDecoder.decode(
                                "",
                                ""));
        }
        // The IO block yields a Boolean; false skips the resume and starts the service itself.
        if (!((Boolean) result).booleanValue()) {
            LogHelper.log("", "", LogUtils2.INSTANCE);
            RecorderService.Companion companion = RecorderService.Companion;
            service.startSelf();
            return kotlin.Unit.INSTANCE;
        }
        RecorderService recorderService = service;
        // The microphone is needed except for an internal recording without the microphone mix:
        // Internal with InternalAudioWithMicrophone gives true, Internal with any other source
        // gives false, and every other mode gives true.
        boolean requireMic = recorderService.recordType == RecordMode.Internal && recorderService.audioSource() != AudioSource.InternalAudioWithMicrophone ? false : true;
        // The availability check runs only before Android 10; when it fails, the resume is dropped
        // whether or not the focus helper exists to report it.
        if (!DeviceInfo.isAndroid10OrLater() && requireMic && !RecorderUtils.checkMicAvailability(service)) {
            AudioFocusChangeUtil focusUtil = service.audioCallbackHelper;
            if (focusUtil != null) {
                focusUtil.notifyMicUnavailable();
                return kotlin.Unit.INSTANCE;
            }
            return kotlin.Unit.INSTANCE;
        }

        // Playback is paused, the frame count is reset if playback still reports playing, and then
        // the pipeline is destroyed and dropped before recording restarts.
        PlaybackHelper pipeline = service.pipeline;
        if (pipeline != null) {
            pipeline.pausePlaying(false);
        }
        PlaybackHelper pipelineCheck = service.pipeline;
        if (pipelineCheck != null && pipelineCheck.isPlaying()) {
            RecorderService.Companion.getClass();
            RecorderService.RecordState.INSTANCE.setFrameCount(0);
        }
        PlaybackHelper pipelineDestroy = service.pipeline;
        if (pipelineDestroy != null) {
            pipelineDestroy.destroy(new AudioProvider(7));
        }
        service.pipeline = null;
        // The processing hint is shown only when the secondary file already exists.
        if (new File(service.secondaryFilePath).exists()) {
            service.delayShowMask(R.string.hint_dealing);
        }
        RecorderService.Companion.getClass();
        // Marks a resume in flight; ResumeRecordingCallback sets it back to false on success or
        // failure.
        RecorderService.busy.set(true);
        RecorderService recorderService2 = service;
        Function0<?> callback = this.callback;
        // The callback is wrapped twice with the service and run as a TaskDispatcher on the
        // background executor, so this coroutine returns without waiting.
        MainActionTask mainAction = new MainActionTask(2, recorderService2, callback);
        recorderService2.getClass();
        DispatchFunction0 function = new DispatchFunction0(3, recorderService2, mainAction);
        TaskDispatcher task = new TaskDispatcher(false, recorderService2, function);
        BackgroundExecutors.executor.execute(task);

        return kotlin.Unit.INSTANCE;
    }
}
