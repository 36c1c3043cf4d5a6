/*
 * A static instance slot with no behaviour; it is null until assigned.
 */
package permission;

public final class GuideContentReader {
    public static GuideContentReader instance;
}
