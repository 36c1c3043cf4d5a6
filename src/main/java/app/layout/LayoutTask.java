package app.layout;

import app.drive.task.NetworkStateReceiver;

/**
 * Posted when mobile data becomes available: marks it running and, unless Wi-Fi holds the state,
 * reports the mobile network (1); MainTaskRunnable kind 4 is its onLost counterpart.
 */
public final class LayoutTask implements Runnable {
    public final int kind;

    public LayoutTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        NetworkStateReceiver.isRunning = true;
        if (!NetworkStateReceiver.isPaused) {
            NetworkStateReceiver.updateNetworkType(1);
        }
    }
}
