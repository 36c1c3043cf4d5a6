// Stand-in for Firebase Crashlytics (an obfuscated SDK internal): an analytics event logger.
package K5;

public class k_2 {
    public final H6.a_2 a;

    public k_2(H6.a_2 connector) {
        a = connector;
    }
}
