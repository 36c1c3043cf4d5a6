package app.coroutines;

public interface Continuation2<T> {

    CoroutineContext getContext();

    void resumeWith(Object t);
}
