/*
 * Coroutine body, launched from a merge result click, that waits for the noise reduction download
 * state to report ready and then either opens noise reduction for the recording or offers to free
 * space. invokeSuspend is a two-state machine: state 0 calls awaitReady and may suspend, and state
 * 1 receives the Boolean on resume. Both states go on to the same check. A false result ends the
 * task silently. When the result is true, the recording's size decides the next step: stop the
 * recording service and start NoiseReductionActivity, or show a FreeSpaceDialog built with that
 * size.
 */
package voicerecorder.audiorecorder.voice.activity;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import kotlinx.coroutines.CoroutineScope;

import app.adapter.ComponentFactory;
import app.audio.chunk.AudioEntity;
import app.base.BaseActivity;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import internal.SuspendLambda;
import app.dialog.FreeSpaceDialog;
import kotlin.jvm.functions.Function2;
import app.layout.HintAudioGainManager;
import util.StringDecoder;
import denoise.DownloadStateHolder;
import denoise.NoiseReductionManager;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import voicerecorder.audiorecorder.voice.util.ToastMessages;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.activity.MergeResultActivity$initRecyclerView$2$1$1$onChildClick$1", f = "MergeResultActivity.kt", l = {338}, m = "invokeSuspend")
public final class MergeResultNoiseCheckTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MergeResultActivity activity;
    public int label;
    public final AudioEntity recording;

    // The continuation comes first in this constructor, and create keeps that order when it
    // copies. The click listener passes null here.
    public MergeResultNoiseCheckTask(Continuation continuation, AudioEntity audioEntity, MergeResultActivity mergeResultActivity) {
        super(2, continuation);
        this.activity = mergeResultActivity;
        this.recording = audioEntity;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        MergeResultNoiseCheckTask mergeResultNoiseCheckTask = new MergeResultNoiseCheckTask(continuation, this.recording, this.activity);
        return (Continuation<Unit>) (Continuation) mergeResultNoiseCheckTask;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((MergeResultNoiseCheckTask) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int state = this.label;
        if (state == 0) {
            ResultKt.throwOnFailure(result);
            this.label = 1;
            // awaitReady either returns the Boolean directly or returns COROUTINE_SUSPENDED. In
            // the second case the Boolean arrives later as result, in state 1.
            result = DownloadStateHolder.INSTANCE.awaitReady(this);
            if (result == coroutine_suspended) {
                return coroutine_suspended;
            }
        } else {
            if (state != 1) {
                throw new IllegalStateException(StringDecoder.decode("", ""));
            }
            ResultKt.throwOnFailure(result);
        }
        // Reached from both states with result holding the Boolean. False ends the task with no
        // toast and no navigation.
        if (!((Boolean) result).booleanValue()) {
            return Unit.INSTANCE;
        }
        int initialIndex = MergeResultActivity.initialIndex;
        FragmentActivity fragmentActivity = this.activity;
        if (HintAudioGainManager.hintDialogShown) {
            HintAudioGainManager.hintDialogShown = false;
        }
        ToastMessages.showToast(ToastMessages.noiseReductionMessage);
        AudioEntity audioEntity = this.recording;
        long size = audioEntity.getSize();
        // The recording service is stopped only when this size check passes. A failed check shows
        // the dialog and leaves the service untouched.
        if (NoiseReductionManager.hasEnoughSpace(size)) {
            BaseActivity.stopRecordingService();
            NoiseReductionActivity.Launcher.start(fragmentActivity, audioEntity);
            return Unit.INSTANCE;
        }
        FreeSpaceDialog newInstance = FreeSpaceDialog.Creator.newInstance(4, 2, size);
        // firstShow is cleared before show. The dialog's tag is built by
        // ComponentFactory.buildAndPrefix from the support fragment manager.
        newInstance.firstShow = false;
        FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
        newInstance.show(supportFragmentManager, ComponentFactory.buildAndPrefix("", "", supportFragmentManager, "", ""));
        return Unit.INSTANCE;
    }
}
