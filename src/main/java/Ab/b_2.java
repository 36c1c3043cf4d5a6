package Ab;

import kotlinx.coroutines.flow.FlowKt;

import java.util.logging.Level;
import java.util.logging.Logger;

import xb.j_2;

/**
 * Loads the OpenTelemetry context manager when it is on the class path and falls back to the
 * built-in implementation otherwise.
 */
public final class b_2 {
    public static final Logger a = Logger.getLogger(b_2.class.getName());

    public static final j_2 b;

    static {
        j_2 tmpManager;
        ClassLoader classLoader = j_2.class.getClassLoader();

        try {
            tmpManager = (j_2) FlowKt.p(Class.forName("io.opentelemetry.opencensusshim.OpenTelemetryContextManager", true, classLoader), j_2.class);
        } catch (ClassNotFoundException e) {
            a.log(
                    Level.FINE,
                    "Couldn't load full implementation for OpenTelemetry context manager, now loading original implementation.",
                    e);
            tmpManager = new c_2();
        }

        b = tmpManager;
    }
}
