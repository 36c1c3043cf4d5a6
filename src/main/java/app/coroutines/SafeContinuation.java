/*
 * Wraps a delegate continuation so a value reaches it at most once, and a value that arrives
 * before suspension is returned inline instead. The result field goes from UNDECIDED to the value
 * when resumeWith runs first, or from UNDECIDED to COROUTINE_SUSPENDED to RESUMED when getOrThrow
 * runs first. Every change is a compare-and-set through RESULT_UPDATER.
 */
package app.coroutines;

import kotlin.Result;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class SafeContinuation<T> implements Continuation2<T>, CoroutineStackFrame {

    public final Continuation2<T> delegate;

    /**
     * Holds a CoroutineSingletons marker or the resumed value itself, which may be a
     * Result.Failure.
     */
    private volatile Object result;

    public static final AtomicReferenceFieldUpdater<SafeContinuation<?>, Object> RESULT_UPDATER =
            (AtomicReferenceFieldUpdater) AtomicReferenceFieldUpdater.newUpdater(SafeContinuation.class, Object.class, "result");

    public SafeContinuation() {
        throw null;
    }

    public SafeContinuation(Continuation2<? super T> continuation) {
        this.delegate = (Continuation2<T>)continuation;
        this.result = CoroutineSingletons.UNDECIDED;
    }

    public final Object getOrThrow() {
        Object result2 = this.result;
        CoroutineSingletons undecided = CoroutineSingletons.UNDECIDED;
        // No value yet: claim the suspended state so a later resumeWith forwards to the delegate.
        // If resumeWith stores a value first, the loop exits and that value is read again.
        if (result2 == undecided) {
            AtomicReferenceFieldUpdater<SafeContinuation<?>, Object> atomicReferenceFieldUpdater =
                    RESULT_UPDATER;
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            do {
                if (atomicReferenceFieldUpdater.compareAndSet(this, undecided, suspended)) {
                    return CoroutineSingletons.COROUTINE_SUSPENDED;
                }
            } while (atomicReferenceFieldUpdater.get(this) == undecided);
            result2 = this.result;
        }
        // RESUMED means the value already went to the delegate, so suspension is still reported to
        // the caller.
        if (result2 == CoroutineSingletons.RESUMED)
            return CoroutineSingletons.COROUTINE_SUSPENDED;
        if (result2 instanceof Result.Failure) {
            throw rethrow(((Result.Failure)result2).exception);
        }
        return result2;
    }

    @Override
    public final StackTraceElement getStackTraceElement() {
        return null;
    }

    @Override
    public final CoroutineStackFrame getCallerFrame() {
        Continuation2<T> continuation2 = this.delegate;
        return (continuation2 instanceof CoroutineStackFrame ? (CoroutineStackFrame)continuation2
                : null);
    }

    @Override
    public final CoroutineContext getContext() {
        return delegate.getContext();
    }

    @Override
    public final void resumeWith(Object object) {
        while (true) {
            Object og = this.result;
            CoroutineSingletons undecided = CoroutineSingletons.UNDECIDED;
            if (og == undecided) {
                AtomicReferenceFieldUpdater<SafeContinuation<?>, Object> atomicReferenceFieldUpdater =
                        RESULT_UPDATER;
                // The value arrived first: park it for getOrThrow to return inline. If the race is
                // lost, the state is read again.
                if (atomicReferenceFieldUpdater.compareAndSet(this, undecided, object)) return;
                continue;
            }
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            // A stored value or RESUMED means a result was already delivered, so a second resume
            // is rejected.
            if (og != suspended) throw new IllegalStateException("Already resumed");
            AtomicReferenceFieldUpdater<SafeContinuation<?>, Object> atomicReferenceFieldUpdater =
                    RESULT_UPDATER;
            CoroutineSingletons resumed = CoroutineSingletons.RESUMED;
            do {
                // Only the thread that flips SUSPENDED to RESUMED forwards the value to the
                // delegate.
                if (atomicReferenceFieldUpdater.compareAndSet(this, suspended, resumed)) {
                    delegate.resumeWith(object);
                    return;
                }
            } while (atomicReferenceFieldUpdater.get(this) == suspended);
        }
    }

    @Override
    public final String toString() {
        return "SafeContinuation for " + delegate;
    }

    // Throws any throwable without having to declare it
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        // The unchecked cast lets a checked Throwable escape without being declared; the
        // RuntimeException return type lets callers write throw rethrow(...).
        throw (E) thrown;
    }
}
