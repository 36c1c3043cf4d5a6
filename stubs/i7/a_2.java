// Stand-in for Firebase components (an obfuscated SDK internal): a deferred component and its handler.
package i7;

public interface a_2 {
    interface a_3 {
        void c(b_2 provider);
    }
}
