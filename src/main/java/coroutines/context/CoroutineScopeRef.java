/*
 * A coroutine that wraps a caller continuation, delegate, and hands its final state back to it.
 * getCallerFrame exposes the delegate as the next frame when the delegate is a Kb.d_2. Both
 * completion hooks pass the state through E_2.b before resuming. Hook u also routes the delegate
 * through B5.q.y first, while w resumes it directly.
 */
package coroutines.context;

import ads.loader.E_2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public class CoroutineScopeRef<T> extends cc.a_2<T> implements Kb.d_2 {
    public final Continuation<T> delegate;

    @Override
    public final boolean a0() {
        return true;
    }

    @Override
    public final Kb.d_2 getCallerFrame() {
        Continuation<T> delegate = this.delegate;
        return delegate instanceof Kb.d_2 ? (Kb.d_2) delegate : null;
    }

    public CoroutineScopeRef(Continuation uCont, CoroutineContext context) {
        super(context, true);
        this.delegate = uCont;
    }

    public void onCancelRequested() {
    }

    public final Object makeCompletingOnce(Object state) {
        return makeCompletingOnce$kotlinx_coroutines_core(state);
    }

    public void afterResume() {
    }

    @Override
    public void u(Object state) {
        hc.g_2.a(B5.q.y(this.delegate), E_2.b(state));
    }

    @Override
    public void w(Object state) {
        Continuation<T> result = this.delegate;
        result.resumeWith(E_2.b(state));
    }
}
