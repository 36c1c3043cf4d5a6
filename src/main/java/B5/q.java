package B5;

import kotlin.coroutines.Continuation;

/** The library's kotlin.coroutines.intrinsics.IntrinsicsKt under the name its users call it by (y = intercepted). */
public final class q {
    public static <T> Continuation<T> y(Continuation<T> continuation) {
        return kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(continuation);
    }

    /** m = kotlin.coroutines.jvm.internal.Boxing.boxInt. */
    public static Integer m(int i) {
        return Integer.valueOf(i);
    }
}
