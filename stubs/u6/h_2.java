// Stand-in for an ad SDK (an obfuscated SDK internal): told when a section has loaded.
package u6;

public interface h_2 {
    void k(W7.N1_2 section, W7.K0_2 source);
}
