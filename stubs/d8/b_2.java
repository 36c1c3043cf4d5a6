// Stand-in for an ad SDK (an obfuscated SDK internal): a section loader; loads nothing.
package d8;

public class b_2 {
    public void a(W7.X0_2 section, W7.K0_2 source) {
    }
}
