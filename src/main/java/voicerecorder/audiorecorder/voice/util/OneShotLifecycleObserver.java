package voicerecorder.audiorecorder.voice.util;

import androidx.lifecycle.d_2;
import androidx.lifecycle.n_2;
import androidx.lifecycle.z_2;
import app.functional.Function0;
import runtime.Unit;
import strings.StringDecoder;

/**
 * Runs the callback once on the observed event, then stops observing.
 */
public final class OneShotLifecycleObserver implements d_2 {
   public final n_2 lifecycleOwner;
   public final Function0<Unit> callback;

   public OneShotLifecycleObserver(n_2 lifecycleOwner, Function0<Unit> callback) {
      StringDecoder.decode("", "");
      StringDecoder.decode("", "");
      this.lifecycleOwner = lifecycleOwner;
      this.callback = callback;
      this.lifecycleOwner.a(this);
   }

   @Override
   public void g(z_2 event) {
      this.callback.invoke();
      this.lifecycleOwner.c(this);
   }
}
