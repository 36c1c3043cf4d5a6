/*
 * A single-method interface, so Java and Kotlin lambdas can implement it.
 */
package views;

public interface ViewRefresher {
    void refresh();
}
