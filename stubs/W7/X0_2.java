// Stand-in for an ad SDK (an obfuscated SDK internal): a section of one ad format.
package W7;

public class X0_2 extends N1_2 {
}
