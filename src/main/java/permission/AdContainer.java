/*
 * Holds a single public static instance slot, which is null until assigned.
 */
package permission;

public final class AdContainer {
    public static AdContainer instance;
}
