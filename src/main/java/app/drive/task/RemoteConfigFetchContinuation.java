/*
 * Continuation that runs a remote config fetch once the installation id and auth token tasks are
 * done. It checks the id task and then the token task. For the first whose m() is false, it
 * returns Tasks.d applied to a FetchClientException carrying that task's i(). Otherwise it calls
 * remoteconfig.a with the id, the token, the Date and the HashMap. A response whose field a is
 * non-zero is returned through Tasks.e. Any other response has its configs written to the cache,
 * followed by an UpdateCallbackAdapter step and then an AdPaidEventHandler step.
 */
package app.drive.task;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.b_2;
import com.google.firebase.remoteconfig.internal.c_2;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.Executor;

import configcache.CacheWriteTask;
import configcache.ConfigCache;
import configfetch.FetchClientException;
import configfetch.FetchException;
import installations.InstallationToken;
import app.listeners.AdPaidEventHandler;
import app.update.UpdateCallbackAdapter;

public final class RemoteConfigFetchContinuation implements Continuation {
    /**
     * Fields are stored as Object or Serializable and cast in then: configFetcher must be a c_2,
     * the two task fields must be Tasks, fetchTime a Date and customParams a HashMap, or then
     * throws ClassCastException.
     */
    public RemoteConfigFetchContinuation(Object remoteconfig, Object interceptortask, Object fetcher, Object exception, Serializable onFailure) {
        this.configFetcher = remoteconfig;
        this.installationIdTask = interceptortask;
        this.authTokenTask = fetcher;
        this.fetchTime = exception;
        this.customParams = onFailure;
    }

    @Override
    public Object then(Task task) {
        Date task2Obj = (Date) this.fetchTime;
        HashMap stringmap = (HashMap) this.customParams;
        c_2 remoteconfig = (c_2) this.configFetcher;
        Task idTask = (Task) this.installationIdTask;
        // The id task is checked first, so when both tasks fail the exception names the
        // installation ID.
        if (!idTask.m()) {
            return Tasks.d(new FetchClientException("Firebase Installations failed to get installation ID for fetch.", idTask.i()));
        }
        Task tokenTask = (Task) this.authTokenTask;
        if (!tokenTask.m()) {
            return Tasks.d(new FetchClientException("Firebase Installations failed to get installation auth token for fetch.", tokenTask.i()));
        }
        String id = (String) idTask.j();
        String token = ((InstallationToken) tokenTask.j()).getToken();
        try {
            c_2.a_2 response = remoteconfig.a(id, token, task2Obj, stringmap);
            // A non-zero a returns the response without writing the cache.
            if (response.a != 0) {
                return Tasks.e(response);
            }
            // Store the fetched configs in the cache before handing back the response.
            ConfigCache cache = remoteconfig.f;
            b_2 configs = response.b;
            CacheWriteTask writeTask = new CacheWriteTask(cache, configs);
            Executor executor = cache.executor;
            // The cache write and the UpdateCallbackAdapter step run on the cache's executor, and
            // the AdPaidEventHandler step runs on remoteconfig.c, in that order.
            return Tasks.c(writeTask, executor)
                    .n(executor, new UpdateCallbackAdapter(cache, configs))
                    .n(remoteconfig.c, new AdPaidEventHandler(response, 16));
        } catch (FetchException exception) {
            // A FetchException from remoteconfig.a is handed back through Tasks.d instead of
            // propagating.
            return Tasks.d(exception);
        }
    }
    public final Object configFetcher;
    public final Object installationIdTask;
    public final Object authTokenTask;
    public final Object fetchTime;
    public final Serializable customParams;
}
