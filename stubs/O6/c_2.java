// Stand-in for Firebase Crashlytics (an obfuscated SDK internal): a blocking analytics event logger.
package O6;

import java.util.concurrent.TimeUnit;

public class c_2 {
    public c_2(K5.k_2 logger, TimeUnit unit) {
    }
}
