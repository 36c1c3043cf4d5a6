package downloader;

public final class ListenerTask implements Runnable {
    public final DownloadClient.Impl client;
    public final Object listener;

    public ListenerTask(DownloadClient.Impl client, Object listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (!client.listeners.contains(listener)) client.listeners.add(listener);
    }
}
