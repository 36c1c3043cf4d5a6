// Stand-in for Firebase Remote Config (an obfuscated SDK internal): its client exception.
package q7;

public class g_2 extends Exception {
}
