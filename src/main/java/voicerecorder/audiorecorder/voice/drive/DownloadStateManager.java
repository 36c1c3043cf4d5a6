/*
 * Holds the current download state in one static MutableStateFlow that starts at IdleState.
 * updateState logs the new state's code and publishes it. Each DownloadState subclass tags itself
 * with an int code. Most subclasses expose a shared INSTANCE, while ErrorState and ProgressState
 * take their code from the caller. Because a StateFlow skips a value equal to its current one, and
 * these classes keep identity equality, setting the same singleton twice in a row does not notify
 * collectors.
 */
package voicerecorder.audiorecorder.voice.drive;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import voicerecorder.audiorecorder.voice.util.LogUtils2;

public final class DownloadStateManager {
    public static final DownloadStateManager INSTANCE = new DownloadStateManager();
    /**
     * The single shared state for every collector. It is static, so it is read through the class
     * rather than through INSTANCE.
     */
    public static final MutableStateFlow<DownloadState> downloadState = StateFlowKt.MutableStateFlow(IdleState.INSTANCE);

    public abstract static class DownloadState {
        /**
         * The fixed codes are Idle 0, Downloading 3, Queued 4, Paused 5, Completed 6 and Cancelled
         * 7.
         */
        public final int code;

        public DownloadState(int i10) {
            this.code = i10;
        }
    }

    public static final class CompletedState extends DownloadState {
        public static final CompletedState INSTANCE = new CompletedState(6);

        public CompletedState(int i10) {
            super(i10);
        }
    }

    /**
     * Unlike the singleton states, the code here is whatever the caller passes, so two ErrorState
     * objects with the same code are still distinct values to the flow.
     */
    public static final class ErrorState extends DownloadState {
        public ErrorState(int i10) {
            super(i10);
        }
    }

    public static final class ProgressState extends DownloadState {
        public ProgressState(int i10) {
            super(i10);
        }
    }

    public static final class IdleState extends DownloadState {
        public static final IdleState INSTANCE = new IdleState(0);

        public IdleState(int i10) {
            super(i10);
        }
    }

    public static final class CancelledState extends DownloadState {
        public CancelledState() {
            super(7);
        }
    }

    public static final class PausedState extends DownloadState {
        public static final PausedState INSTANCE = new PausedState(5);

        public PausedState(int i10) {
            super(i10);
        }
    }

    public static final class QueuedState extends DownloadState {
        public static final QueuedState INSTANCE = new QueuedState(4);

        public QueuedState(int i10) {
            super(i10);
        }
    }

    public static final class DownloadingState extends DownloadState {
        public static final DownloadingState INSTANCE = new DownloadingState(3);

        public DownloadingState(int i10) {
            super(i10);
        }
    }

    /**
     * A null argument throws at the log line, before the flow is touched. A new ProgressState per
     * call always emits, while re-sending the current singleton does not.
     */
    public static void updateState(DownloadState downloadState2) {
        LogUtils2.log("currentDownloadState change to " + downloadState2.code);
        // publishes the new state to the flow
        downloadState.setValue(downloadState2);
    }
}
