package voicerecorder.audiorecorder.voice.util;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import strings.StringDecoder;

/**
 * Runs the callback once on the owner's next resume (after a pause if it is resumed now), then stops observing.
 */
public final class OneShotLifecycleObserver implements DefaultLifecycleObserver {
   public final Lifecycle lifecycleOwner;
   public final Function0<Unit> callback;

   public OneShotLifecycleObserver(Lifecycle lifecycleOwner, Function0<Unit> callback) {
      StringDecoder.decode("", "");
      StringDecoder.decode("", "");
      this.lifecycleOwner = lifecycleOwner;
      this.callback = callback;
      this.paused = !lifecycleOwner.getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
      this.lifecycleOwner.addObserver(this);
   }

   // An observer added to a resumed lifecycle is sent onResume at once; then the callback waits
   // for the owner to come back, i.e. a resume after a pause.
   private boolean paused;

   @Override
   public void onPause(LifecycleOwner event) {
      paused = true;
   }

   @Override
   public void onResume(LifecycleOwner event) {
      if (!paused) {
         return;
      }
      this.callback.invoke();
      this.lifecycleOwner.removeObserver(this);
   }
}
