/*
 * Computes an amplitude array for the manager's current audio file by running the native RMS
 * analysis on an opened file descriptor. It returns the array paired with a channel count. It
 * returns null when the file is missing, the analysis returns nothing, or any step throws.
 * EnsureOnDiskLambda holds it as its loader, calls invoke once and saves the pair to the disk
 * cache. The native job handle and the descriptor are both released in the finally block whichever
 * way the analysis ends. The body has no suspension point, so invokeSuspend always returns its
 * value directly.
 */
package app.bgm;

import android.os.ParcelFileDescriptor;

import app.audio.chunk.AudioEntity;

import playlist.search.LambdaDispatcher;

import com.media.leaf.ffmpeg.m4a.FFMpegNative;

import java.io.File;

import kotlin.Pair;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function1;

import logging.LogHelper;

import app.callbacks2.ActionReducer;

import voicerecorder.audiorecorder.voice.util.LogUtils2;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.bgm.chunk.BgmPageBgmChunkManager$loadFromDiskLru$ensured$1", f = "BgmPageBgmChunkManager.kt", l = {}, m = "invokeSuspend")
public final class AmplitudeComputeLambda extends SuspendLambda implements Function1<Object, Object> {
    // Manager whose audio entity, progress flag and progress listener are read and set by the
    // body.
    public final BgmChunkManager this$0;

    public AmplitudeComputeLambda(BgmChunkManager bgmChunkManager, Continuation<? super AmplitudeComputeLambda> continuation) {
        super(1, (Continuation) continuation);
        this.this$0 = bgmChunkManager;
    }

    @Override
    public final Continuation<Unit> create(Continuation<?> continuation) {
        return (Continuation<Unit>) ((Continuation) new AmplitudeComputeLambda(this.this$0, (Continuation) continuation));
    }

    @Override
    public final Object invoke(Object obj) {
        // Builds a fresh copy bound to the given continuation and runs its body at once, so the
        // caller receives the pair or null directly.
        return ((AmplitudeComputeLambda) (Object) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Fallback channel count, used below when the audio reports fewer than one channel.
        int i = 1;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        BgmChunkManager manager = this.this$0;
        AudioEntity entity;
        File file = new File((entity = manager.getAudio()).path, entity.getFileName());
        // Stays null on every failure path, so the caller sees null rather than an exception.
        Pair pair = null;
        if (!file.exists()) {
            LogHelper.logConcat("BgmPageBgmChunkManager.computeAmplitudesFromFFT: file not found ", file.getAbsolutePath(), LogUtils2.INSTANCE);
        } else {
            // Set before the native work starts, so it stays true even if the analysis then fails.
            manager.progressReported = true;
            FFMpegNative.Companion companion = FFMpegNative.Companion;
            long prepareNativeJob = companion.prepareNativeJob();
            ParcelFileDescriptor descriptor = null;
            try {
                descriptor = ParcelFileDescriptor.open(file, 268435456);
                ActionReducer listener = manager.progressListener;
                // Progress is forwarded only when a listener is attached; otherwise the native
                // call receives a null callback.
                Function1 callback = listener != null ? new LambdaDispatcher(listener, 12) : null;
                // The native side reads through the raw fd, so the descriptor must stay open until
                // this returns; it is closed only in the finally block.
                float[] amplitudeDataByRmsNative = companion.getAmplitudeDataByRmsNative(descriptor.getFd(),
                        prepareNativeJob, 80, callback);
                if (amplitudeDataByRmsNative != null && amplitudeDataByRmsNative.length != 0) {
                    int length = amplitudeDataByRmsNative.length;
                    int[] amplitudes = new int[length];
                    // Scale normalized RMS values to the 16-bit range
                    for (int index = 0; index < length; index++) {
                        // For example, 0.5f times 32767 gives 16383.5, which the int cast
                        // truncates to 16383.
                        amplitudes[index] = (int) (amplitudeDataByRmsNative[index] * 32767);
                    }
                    int channels = manager.getAudio().getChannel();
                    // A channel count of 0 or below becomes 1; a count of 2 is kept as 2.
                    Integer integer = channels >= 1 ? channels : i;
                    pair = new Pair<>(integer, amplitudes);
                } else {
                    LogUtils2.log("BgmPageBgmChunkManager.computeAmplitudesFromFFT: RMS data empty for "
                            + file.getAbsolutePath());
                }
            } catch (Throwable e) {
                // Any throwable, including a failure to open the descriptor, is logged and
                // swallowed, leaving pair null.
                LogUtils2.log("BgmPageBgmChunkManager.computeAmplitudesFromFFT failed: " + e);
            } finally {
                if (descriptor != null) {
                    try {
                        descriptor.close();
                    } catch (Throwable ignored) {
                    }
                }
                // The handle is released even when opening failed, because prepareNativeJob ran
                // before the try block.
                FFMpegNative.Companion.releaseNativeJob(prepareNativeJob);
            }
        }
        return pair;
    }
}
