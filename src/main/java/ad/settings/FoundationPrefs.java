package ad.settings;

/** Developer-settings battery threshold: the level (percent) at or under which the battery counts as low. */
public final class FoundationPrefs {
    public static int secondaryIndex = 3;

    public static int getSecondaryIndex() {
        return secondaryIndex;
    }
}
