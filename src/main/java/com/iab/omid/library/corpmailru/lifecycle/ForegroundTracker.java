/*
 * Tracks whether the app is in the foreground from activity start and stop callbacks, and pushes
 * each change to the state publisher of every active ad session and to an optional listener.
 * register hooks the callbacks into an Application. start turns notification on and resets to
 * foreground. stop turns it off and drops the listener. Between stop and start, changes are still
 * stored, but no session or listener is told.
 */
package com.iab.omid.library.corpmailru.lifecycle;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.iab.omid.library.corpmailru.adsession.AdSession;

public class ForegroundTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Created eagerly when the class loads; getInstance returns this one object.
     */
    private static ForegroundTracker instance = new ForegroundTracker();

    private ForegroundListener       listener;
    private boolean                  registered;
    private boolean                  background;

    private ForegroundTracker() {
    }

    public static ForegroundTracker getInstance() {
        return instance;
    }

    /**
     * Acts only on a real change, so repeated calls with the same value do nothing. While not
     * registered, the new value is stored silently. The listener receives the inverse, so true
     * means foreground.
     */
    private void updateBackground(boolean background) {
        if (this.background != background) {
            this.background = background;
            if (registered) {
                notifySessions();
                if (listener != null) {
                    listener.onForegroundChanged(!background);
                }
            }
        }
    }

    /**
     * Uses getActiveSessions, so inactive sessions are not updated.
     */
    private void notifySessions() {
        boolean foreground = !background;
        for (AdSession session : AdSessionManager.getInstance().getActiveSessions()) {
            session.getAdSessionStatePublisher().setForeground(foreground);
        }
    }


    // region ActivityLifecycleCallbacks

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        updateBackground(false);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The app counts as background only when the process is not at foreground importance and
        // no active session's ad view has window focus. For example, if an activity stops while an
        // ad view still has focus, the state stays foreground.
        boolean noneHasFocus = true;
        boolean background = getProcessInfo().importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        for (AdSession session : AdSessionManager.getInstance().getSessions()) {
            if (!session.isActive()) {
                continue;
            }
            View view = session.getAdView();
            if (view != null && view.hasWindowFocus()) {
                noneHasFocus = false;
            }
        }

        updateBackground(noneHasFocus && background);
    }

    // endregion

    public void register(Context context) {
        // Any other Context, an Activity included, is ignored, and no callbacks will arrive.
        if (context instanceof Application) {
            ((Application) context).registerActivityLifecycleCallbacks(this);
        }
    }

    public void setListener(ForegroundListener listener) {
        this.listener = listener;
    }

    /**
     * Pushes foreground to the active sessions even if background was already false, but does not
     * call the listener.
     */
    public void start() {
        this.registered = true;
        this.background = false;
        notifySessions();
    }

    /**
     * Leaves the lifecycle callbacks registered; they keep arriving, but updateBackground stops
     * notifying.
     */
    public void stop() {
        this.registered = false;
        this.background = false;
        listener = null;
    }

    public ActivityManager.RunningAppProcessInfo getProcessInfo() {
        // getMyMemoryState fills the passed object in place with this process's state, including
        // importance.
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info;
    }

    public interface ForegroundListener {
        void onForegroundChanged(boolean foreground);
    }
}
