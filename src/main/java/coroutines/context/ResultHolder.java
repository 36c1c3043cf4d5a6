package coroutines.context;

import ads.loader.A0_2;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

public final class ResultHolder<T> implements A0_2<T> {
    public final Integer value;
    public final ThreadLocal<T> threadLocal;
    public final hc.x_2 threadLocalKey;

    public ResultHolder(Integer value, ThreadLocal threadLocal) {
        this.value = value;
        this.threadLocal = threadLocal;
        this.threadLocalKey = new hc.x_2(this.threadLocal);
    }

    @Override
    public final T I(CoroutineContext context) {
        T oldState = this.threadLocal.get();
        // The Integer is stored through an unchecked cast to T.
        this.threadLocal.set((T) value);
        return oldState;
    }

    @Override
    public final void M(Object oldState) {
        this.threadLocal.set((T)oldState);
    }

    @Override
    public final <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        // fold applies the operation just once, to this element, because it is the whole context.
        return operation.invoke(initial, this);
    }

    @Override
    public final <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        return threadLocalKey.equals(key) ? (E) this : null;
    }

    @Override
    public final CoroutineContext.Key<?> getKey() {
        return this.threadLocalKey;
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        // Removing its own key leaves an empty context. Any other key leaves this element
        // unchanged.
        return this.threadLocalKey.equals(key) ? EmptyCoroutineContext.INSTANCE : this;
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return CoroutineContext.Element.DefaultImpls.plus(this, context);
    }

    @Override
    public final String toString() {
        return "ThreadLocal(value=" + this.value + ", threadLocal = " + this.threadLocal + ")";
    }
}
