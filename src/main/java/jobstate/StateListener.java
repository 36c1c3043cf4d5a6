/*
 * Listener contract made of a two-argument match test and an event callback that takes Unit.
 */
package jobstate;

import kotlin.Unit;

public interface StateListener<R> {

    boolean matches(Object p1, Object p2);

    void onEvent(Unit p1);
}
