package app.update;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import kotlin.jvm.functions.Function1;

/**
 * Forwards a task's result: a success to the update check's callback (kind 0), a finished task to a
 * completion source (kind 7). The media3/myTarget/Crashlytics/transport lambdas R8 merged in here had no
 * project caller and are dropped (the served libraries keep their own).
 */
public final class ForwardingCallback implements OnSuccessListener, Continuation {
    public final int type;
    public final Object target;

    public ForwardingCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onSuccess(Object obj) {
        ((Function1) this.target).invoke(obj);
    }

    // A click on a myTarget ad view; the ad SDK is a stand-in here, so there is no ad to report it to.
    public final void onViewClick(int what, android.view.View view) {
    }

    @Override
    public final Object then(Task task) {
        if (task.isSuccessful()) {
            ((TaskCompletionSource) this.target).setResult(task.getResult());
        } else if (task.getException() != null) {
            ((TaskCompletionSource) this.target).setException(task.getException());
        }
        return null;
    }
}
