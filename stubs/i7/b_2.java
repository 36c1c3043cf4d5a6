// Stand-in for Firebase components (an obfuscated SDK internal): a provider of a component.
package i7;

public interface b_2 {
    Object get();
}
