/*
 * Forwards each window visibility change, with the new visibility value, to Jo.a together with its
 * owner. PlatformCompat.removeWindowVisibilityListener takes this type when unregistering it.
 */
package app.listeners;

import android.view.ViewTreeObserver;

import app.state.VisibilityTarget;

import com.inmobi.media.Jo;

public final class WindowVisibilityForwarder implements ViewTreeObserver.OnWindowVisibilityChangeListener {

    public final VisibilityTarget owner;

    public WindowVisibilityForwarder(VisibilityTarget owner) {
        this.owner = owner;
    }

    @Override // android.view.ViewTreeObserver.OnWindowVisibilityChangeListener
    public final void onWindowVisibilityChanged(int i) {
        Jo.a(this.owner, i);
    }
}
