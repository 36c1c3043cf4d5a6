/*
 * Holds one process-wide state flow that starts at Idle.
 */
package app.tasks;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class StateHolder {

    public static final MutableStateFlow state = StateFlowKt.MutableStateFlow(Idle.INSTANCE);

    public static abstract class State {
    }

    /**
     * Enabled does not override equals, so each new instance counts as a change to the flow even
     * when its flag matches the current one.
     */
    public static final class Enabled extends State {
        public final boolean value;

        public Enabled(boolean z) {
            this.value = z;
        }
    }

    public static final class Idle extends State {
        public static final Idle INSTANCE = new Idle();
    }

    public static final class Loaded extends State {
        public static final Loaded INSTANCE = new Loaded();
    }
}
