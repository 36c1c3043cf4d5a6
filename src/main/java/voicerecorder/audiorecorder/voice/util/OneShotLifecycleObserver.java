package voicerecorder.audiorecorder.voice.util;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import strings.StringDecoder;

/**
 * Runs the callback once on the observed event, then stops observing.
 */
public final class OneShotLifecycleObserver implements DefaultLifecycleObserver {
   public final Lifecycle lifecycleOwner;
   public final Function0<Unit> callback;

   public OneShotLifecycleObserver(Lifecycle lifecycleOwner, Function0<Unit> callback) {
      StringDecoder.decode("", "");
      StringDecoder.decode("", "");
      this.lifecycleOwner = lifecycleOwner;
      this.callback = callback;
      this.lifecycleOwner.addObserver(this);
   }

   @Override
   public void onResume(LifecycleOwner event) {
      this.callback.invoke();
      this.lifecycleOwner.removeObserver(this);
   }
}
