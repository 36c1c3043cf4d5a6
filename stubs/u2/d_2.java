// Stand-in for an obfuscated library class (u2.d) that the app's task dispatcher names and that can't be
// identified among the served libraries; its static b(d) has nothing to run here.
package u2;

public class d_2 {
    public static void b(d_2 d) {}
}
