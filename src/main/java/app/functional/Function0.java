/*
 * Function type taking no arguments; invoke returns a value of type R.
 */
package app.functional;

public interface Function0<R> extends kotlin.Function<R> {
    R invoke();
}
