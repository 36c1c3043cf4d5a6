// Stand-in for an obfuscated library internal (a listener type) that a dispatcher branch of
// app.dispatch.DeferredRunnable casts its callback to.
package L6;

public class k_2 {
    public interface a {
    }
}
