package Kb;

/** The library's kotlin.coroutines.jvm.internal.CoroutineStackFrame under the name its users call it by. */
public interface d_2 extends kotlin.coroutines.jvm.internal.CoroutineStackFrame {
    @Override
    default StackTraceElement getStackTraceElement() {
        return null;
    }
}
