/*
 * Fetches the audio source configurations from the shared AudioRecordManager and feeds them into
 * the view model's state. invokeSuspend is a resumable state machine with one suspension point.
 * The first call asks the manager for the configs; if that call suspends, it returns the marker
 * and is later called again with label 1 and the configs as its argument. Either way, the configs
 * end in a DispatchFunction13 handed to updateState.
 */
package app.recorder.viewmodel;

import app.dispatch.DispatchFunction13;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import text.StringDecoder;

import voicerecorder.audiorecorder.voice.record.internal.AudioRecordManager;
import voicerecorder.audiorecorder.voice.record.internal.AudioSourceConfigs;

@DebugMetadata(
   c = "voicerecorder.audiorecorder.voice.activity.viewmodel.ActivityAudioSourceConfigViewModel$getInitState$1",
   f = "ActivityAudioSourceConfigViewModel.kt",
   l = {60},
   m = "invokeSuspend"
)
public final class AudioSourceInitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   // Resume point: 0 before the manager is asked, 1 after.
   public int label;
   public final AudioSourceConfigViewModel viewModel;

   public AudioSourceInitCoroutine(AudioSourceConfigViewModel viewModel, Continuation<? super AudioSourceInitCoroutine> $completion) {
      super(2, (Continuation) $completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> $completion) {
      return (Continuation<Unit>) (Continuation) new AudioSourceInitCoroutine(this.viewModel, (Continuation) $completion);
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      return ((AudioSourceInitCoroutine) (Object) this.create((CoroutineScope)p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      Object configsResult;
      switch (this.label) {
         case 0:
            ResultKt.throwOnFailure($result);
            AudioRecordManager manager = AudioRecordManager.INSTANCE;
            // Set before the call so a resumed invocation takes case 1 rather than requesting the
            // configs twice.
            this.label = 1;
            configsResult = manager.getAudioSourceConfigs(this);
            if (configsResult == suspended) {
               return suspended;
            }
            break;
         case 1:
            // On resume $result holds the configs or a failure, which throwOnFailure rethrows.
            ResultKt.throwOnFailure($result);
            configsResult = $result;
            break;
         default:
            throw new IllegalStateException(StringDecoder.decode("", ""));
      }

      // The cast throws ClassCastException if the manager yields any other type.
      AudioSourceConfigs configs = (AudioSourceConfigs)configsResult;
      // Bundles the loaded configs into a function object that updateState receives as a
      // Function1.
      DispatchFunction13 updateFunc = new DispatchFunction13(configs, 11);
      this.viewModel.updateState((kotlin.jvm.functions.Function1) updateFunc);
      return Unit.INSTANCE;
   }
}
