// Stand-in for Firebase Crashlytics (an obfuscated SDK internal): the breadcrumb receiver.
package C1;

import java.util.ArrayList;

public class e_2 {
    public final ArrayList<Object> handlers = new ArrayList<>();

    public e_2(int kind) {
    }

    public void f(Object handler) {
        handlers.add(handler);
    }
}
