// Stand-in for an ad SDK (an obfuscated SDK internal): an ad section.
package W7;

public class N1_2 {
}
