/*
 * Static setup that leaves stackTraceOffset at 0 and builds its other values only as locals. It
 * builds an artificial frame named after a.a_2, placed at this initializer's own file and line. It
 * also looks up the canonical names of BaseContinuationImpl and of this class, using a fixed
 * fallback string when a lookup fails.
 */
package coroutines.context;

import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;

public final class StackTraceRecovery {
    public static final int stackTraceOffset;

    static {
        stackTraceOffset = 0;
        Throwable boundaryException = new Exception();
        String simpleName = a.a_2.class.getSimpleName();
        // Index 0 of a new exception's trace is this static initializer, so the frame takes its
        // file name and line.
        StackTraceElement element = boundaryException.getStackTrace()[0];
        // artificial frame named after the boundary class
        new StackTraceElement("_COROUTINE.".concat(simpleName), "_", element.getFileName(), element.getLineNumber());
        Object baseContResult;
        try {
            baseContResult = BaseContinuationImpl.class.getCanonicalName();
        } catch (Throwable e) {
            baseContResult = ResultKt.createFailure(e);
        }

        // A failed lookup leaves a failure in the Result, and the fixed BaseContinuationImpl name
        // is used instead. Otherwise the looked-up name is kept.
        String baseContName = (String)(kotlin.Result.a(baseContResult) != null ? "kotlin.coroutines.jvm.internal.BaseContinuationImpl" : baseContResult);
        Object stopContResult;
        try {
            stopContResult = StackTraceRecovery.class.getCanonicalName();
        } catch (Throwable e) {
            stopContResult = ResultKt.createFailure(e);
        }

        String stopCont = (String)(kotlin.Result.a(stopContResult) != null ? "kotlinx.coroutines.internal.StackTraceRecoveryKt" : stopContResult);
    }
}
