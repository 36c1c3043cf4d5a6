// Stand-in for Firebase Analytics (an obfuscated SDK internal): the analytics connector.
package H6;

public interface a_2 {
    Object e(String origin, A2.h_2 listener);
}
