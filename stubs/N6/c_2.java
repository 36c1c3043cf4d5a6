// Stand-in for Firebase Crashlytics (an obfuscated SDK internal): the deferred native component proxy.
package N6;

import java.util.concurrent.atomic.AtomicReference;

public class c_2 {
    public final AtomicReference<a_2> b = new AtomicReference<>();
}
