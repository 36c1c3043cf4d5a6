package app.tasks;

import flow.Z_2;
import flow.a0_2;

public final class StateHolder {

    public static final Z_2 state = a0_2.a(Idle.INSTANCE);

    public static abstract class State {
    }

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
