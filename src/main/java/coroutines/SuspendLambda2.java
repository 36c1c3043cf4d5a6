package coroutines;

/** The library's kotlin.coroutines.jvm.internal.SuspendLambda under the name its users call it by. */
public abstract class SuspendLambda2 extends kotlin.coroutines.jvm.internal.SuspendLambda {
    public SuspendLambda2(int arity) {
        super(arity);
    }

    @SuppressWarnings("unchecked")
    public SuspendLambda2(int arity, kotlin.coroutines.Continuation<?> completion) {
        super(arity, (kotlin.coroutines.Continuation<Object>) completion);
    }
}
