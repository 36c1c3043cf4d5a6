package observer;

import java.util.ArrayList;

/** Listeners told when a watched state changes. */
public final class StateObserver {
    public interface Listener {
        void onChanged();
    }

    public static final class Registry {
        public final ArrayList<Listener> listeners = new ArrayList<>();

        public static final class Holder {
            public static final Registry INSTANCE = new Registry();
        }
    }
}
