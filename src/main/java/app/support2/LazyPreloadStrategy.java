/*
 * Stateless PreloadStrategy singleton that adds no behavior, reached through INSTANCE.
 */
package app.support2;

public final class LazyPreloadStrategy implements PreloadStrategy {

    public static final LazyPreloadStrategy INSTANCE = new LazyPreloadStrategy();
}
