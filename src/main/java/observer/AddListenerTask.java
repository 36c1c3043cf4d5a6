package observer;

public final class AddListenerTask implements Runnable {
    public final StateObserver.Registry registry;
    public final StateObserver.Listener listener;

    public AddListenerTask(StateObserver.Registry registry, StateObserver.Listener listener) {
        this.registry = registry;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (!registry.listeners.contains(listener)) registry.listeners.add(listener);
    }
}
