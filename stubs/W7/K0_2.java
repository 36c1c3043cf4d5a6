// Stand-in for an ad SDK (an obfuscated SDK internal): the source a section was loaded from.
package W7;

public class K0_2 {
}
