// Stand-in for the myTarget/VK ads SDK (obfuscated Z7): an entry of the AdChoices menu.
package Z7;

public class AdChoicesOption {
}
