// Stand-in for Play Core's in-app update manager (AppUpdateManager, named app.inappupdate.UpdateClient here): no update is ever offered.
package app.inappupdate;

import app.bridge.EventMessage;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.List;

public class UpdateClient {
    private final List<I5.a_2> listeners = new ArrayList<>();

    public Task getAppUpdateInfo() {
        return Tasks.forResult(new EventMessage());
    }

    public void registerListener(I5.a_2 listener) {
        listeners.add(listener);
    }

    public Task<Void> completeUpdate() {
        return Tasks.forResult(null);
    }

    public boolean startUpdateFlowForResult(EventMessage info, androidx.activity.result.ActivityResultLauncher<androidx.activity.result.IntentSenderRequest> launcher, E5.o_2 options) {
        // This always gives false and ignores its arguments, unlike Play Core, which returns true
        // once the update flow starts.
        return false;
    }
}
