/*
 * Loads the supported-app list on the IO dispatcher and publishes it as a loaded state in the view
 * model's state flow. invokeSuspend is a resumable state machine. label records how far it got, so
 * a call that suspends inside withContext returns early. A later call then resumes with the loaded
 * list as its argument.
 */
package app.recorder.viewmodel;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.MutableStateFlow;

import text.StringDecoder;

import voicerecorder.audiorecorder.voice.App;

@DebugMetadata(
   c = "voicerecorder.audiorecorder.voice.activity.viewmodel.ActivitySupportedAppListViewModel$getInitState$1",
   f = "ActivitySupportedAppListViewModel.kt",
   l = {108, 111},
   m = "invokeSuspend"
)
public final class AppListInitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   // Resume point for invokeSuspend: 0 before the load starts, 1 once the IO call has been issued.
   public int label;
   public final SelectionViewModel viewModel;

   public AppListInitCoroutine(SelectionViewModel viewModel, Continuation<? super AppListInitCoroutine> $completion) {
      super(2, (Continuation) $completion);
      this.viewModel = viewModel;
   }

   // The scope argument is ignored; the new instance shares viewModel but has its own label,
   // starting at 0.
   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> $completion) {
      return (Continuation<Unit>) (Continuation) new AppListInitCoroutine(this.viewModel, (Continuation) $completion);
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // Unit is the first result, which case 0 only checks for failure before starting the load.
      return ((AppListInitCoroutine) (Object) this.create((CoroutineScope)p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      List appItems = null;
      switch (this.label) {
         case 0:
            ResultKt.throwOnFailure($result);
            App app = App.Companion.getInstance();
            // Set before the call so that, if it suspends, the next invokeSuspend goes to case 1
            // instead of loading again.
            this.label = 1;
            $result = BuildersKt.withContext(Dispatchers.getIO(), new SupportedAppListLoader(app, this.viewModel, null), this);
            if ($result == suspended) {
               return suspended;
            }
            appItems = (List)$result;
            break;
         case 1:
            // On resume $result holds the list or a failure, which throwOnFailure rethrows.
            ResultKt.throwOnFailure($result);
            appItems = (List)$result;
            break;
         case 2:
            ResultKt.throwOnFailure($result);
            break;
         default:
            throw new IllegalStateException(StringDecoder.decode("", ""));
      }

      MutableStateFlow $this$updateAndGet$iv = (MutableStateFlow)this.viewModel.mutableStateFlow.getValue();

      Object oldValue$iv;
      SupportedAppListState newState;
      // Compare-and-set loop: if another writer replaces the value between the read and
      // compareAndSet, it rereads and retries; the old value is unused, so each retry builds the
      // same loaded state.
      do {
         oldValue$iv = $this$updateAndGet$iv.getValue();
         SupportedAppListState it = (SupportedAppListState)oldValue$iv;
         newState = new SupportedAppListState.SupportedAppListLoaded(appItems);
      } while(!$this$updateAndGet$iv.compareAndSet(oldValue$iv, newState));

      return Unit.INSTANCE;
   }
}
