// Stand-in for Firebase Remote Config (an obfuscated SDK internal): the fetch handler; every fetch answers "no updates", so the code's defaults stay.
package com.google.firebase.remoteconfig.internal;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.Executor;

public class c_2 {
    public Executor c = Runnable::run;

    public a_2 a(String installationId, String token, Date time, Map<String, String> custom) { return new a_2(); }

    public static class a_2 {
        public int a = 1;
        public b_2 b;
    }
}
