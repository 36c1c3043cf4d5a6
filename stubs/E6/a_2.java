// Stand-in for Firebase A/B Testing (an obfuscated SDK internal): its exception.
package E6;

public class a_2 extends Exception {
}
