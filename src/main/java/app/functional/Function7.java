/*
 * Seven-parameter function type extending kotlin.Function; it declares no invoke method.
 */
package app.functional;

public interface Function7<P1, P2, P3, P4, P5, P6, P7, R> extends kotlin.Function<R> {
}
