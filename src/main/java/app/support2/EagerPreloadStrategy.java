/*
 * Stateless PreloadStrategy with no members of its own, shared through INSTANCE.
 */
package app.support2;

public final class EagerPreloadStrategy implements PreloadStrategy {

    public static final EagerPreloadStrategy INSTANCE = new EagerPreloadStrategy();
}
