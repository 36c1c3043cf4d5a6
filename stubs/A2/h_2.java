// Stand-in for Firebase Crashlytics (an obfuscated SDK internal): the analytics listener.
package A2;

public class h_2 {
    public Object a;
    public Object b;

    public h_2(int kind) {
    }
}
