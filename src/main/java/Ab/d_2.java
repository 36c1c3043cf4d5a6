package Ab;

import java.util.logging.Logger;

import s9.r_2;

import xb.m_2;

/** Context key under which the current span is stored. */
@Deprecated
public final class d_2 {
    public static final r_2.d_2<m_2> a;

    static {
        Logger contextLogger = r_2.d;
        a = new r_2.d_2<>("opencensus-trace-span-key");
    }
}
