package cc;

import kotlin.coroutines.CoroutineContext;

/** The library's kotlinx.coroutines.AbstractCoroutine under the name its users call it by (a0 = isScopedCoroutine, u = afterCompletion, w = afterResume). */
public abstract class a_2<T> extends kotlinx.coroutines.AbstractCoroutine<T> {
    public a_2(CoroutineContext parentContext, boolean initParentJob) {
        super(parentContext, initParentJob, true);
    }

    public boolean a0() {
        return false;
    }

    public void u(Object state) {
    }

    public void w(Object state) {
        u(state);
    }

    @Override
    protected boolean isScopedCoroutine() {
        return a0();
    }

    @Override
    protected void afterCompletion(Object state) {
        u(state);
    }

    @Override
    protected void afterResume(Object state) {
        w(state);
    }
}
