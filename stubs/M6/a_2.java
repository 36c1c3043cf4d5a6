// Stand-in for Firebase Crashlytics (an obfuscated SDK internal): the deferred analytics proxy.
package M6;

import java.util.ArrayList;

public class a_2 {
    public Object a;
    public Object b;
    public final ArrayList<Object> c = new ArrayList<>();
}
