// Stand-in for the myTarget/VK ads SDK (obfuscated Z7): the AdChoices menu's listener; never set here.
package Z7;

public interface AdChoicesListener {
    void onActionClick(AdChoicesOption option);
}
