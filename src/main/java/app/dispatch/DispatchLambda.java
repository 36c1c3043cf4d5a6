/*
 * Two-argument callback whose behaviour depends on kind. Kind 0 takes two booleans for a play
 * activity. A true first flag refreshes the screen. Otherwise a true second flag marks the
 * recording modified, shows a toast, sets the playlist search flag and leaves the screen. Any
 * other kind is a fold step over a coroutine context: it counts the emitting context's elements
 * against the SafeCollector's collect context, and it rejects an emission whose Job is neither the
 * collector's job nor reached from it through ScopeCoroutine parents.
 */
package app.dispatch;

import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.internal.ScopeCoroutine;
import kotlinx.coroutines.flow.internal.SafeCollector;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import voicerecorder.audiorecorder.voice.play.PlayActivity;
import voicerecorder.audiorecorder.voice.util.RecorderUtils;
import playlist.PlaylistView;

public final class DispatchLambda implements Function2 {
    /**
     * Holds a PlayActivity for kind 0 and a SafeCollector otherwise. invoke casts it by kind, so a
     * mismatched owner throws ClassCastException.
     */
    public final Object owner;

    public DispatchLambda(Object obj, int i) {
        kind = i;
        owner = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                Boolean bool = (Boolean) obj;
                Boolean bool2 = (Boolean) obj2;
                PlayActivity playActivity = (PlayActivity) owner;
                // The first flag takes priority: when it is true, the second is never read.
                if (bool.booleanValue()) {
                    playActivity.refreshAfterAction();
                } else if (bool2.booleanValue()) {
                    playActivity.setModified(true);
                    RecorderUtils.showToast(playActivity.getString(2131886698), 0, 0, 30, false, false);
                    PlaylistView.searchFlag = true;
                    playActivity.onBackPressed();
                }
                return Unit.INSTANCE;
            default:
                int count = (Integer) obj;
                CoroutineContext.Element element = (CoroutineContext.Element) obj2;
                CoroutineContext.Key key = element.getKey();
                CoroutineContext.Element element2 = ((SafeCollector) owner).collectContext.get(key);
                if (key != Job.Key) {
                    // A non-Job element that is not the same instance in the collect context sets
                    // the count to Integer.MIN_VALUE. A matching element adds one, so a count of 2
                    // becomes 3.
                    return element != element2 ? Integer.MIN_VALUE : count + 1;
                }
                Job collectJob = (Job) element2;
                Job emissionParent = (Job) element;
                // Walk up from the emitting job until the collector's job or a non-scope job is reached.
                while (true) {
                    Job parent = null;
                    // A missing parent handle ends the walk with null. That fails the check below
                    // unless the collector's context also has no Job.
                    if (emissionParent == null) {
                        emissionParent = null;
                        break;
                    } else if (emissionParent == collectJob || !(emissionParent instanceof ScopeCoroutine)) {
                        break;
                    } else {
                        ChildHandle childHandle = ((ScopeCoroutine) emissionParent).getParentHandle$kotlinx_coroutines_core();
                        if (childHandle != null) {
                            parent = childHandle.getParent();
                        }
                        emissionParent = parent;
                    }
                }
                if (emissionParent != collectJob) {
                    throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + emissionParent + ", expected child of " + collectJob + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
                }
                // When neither side has a Job, the count is passed on unchanged, so 2 stays 2. A
                // matching Job adds one like any other element.
                return collectJob != null ? count + 1 : count;
        }
    }

    public final int kind;
}
