/*
 * Toggles a PlaylistView from a click: built with expanded true it hides the view and runs its
 * onHidden callback, otherwise it gives the view an arguments bundle holding one true flag and
 * shows it anchored to the stored view. The expanded value is fixed at construction and the click
 * does not flip it.
 */
package app.dialog;

import android.os.Bundle;
import android.view.View;

import text.StringDecoder;

public final class ExpandOrShowClickListener implements View.OnClickListener {

    public final boolean expanded;

    public final PlaylistView playlistView;

    public final View anchor;

    public ExpandOrShowClickListener(boolean z, PlaylistView playlistView, View view) {
        this.expanded = z;
        this.playlistView = playlistView;
        this.anchor = view;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PlaylistView.companion.getClass();
        boolean z = this.expanded;
        PlaylistView playlistView = this.playlistView;
        if (z) {
            playlistView.hide();
            playlistView.onHidden.invoke();
        } else {
            Bundle bundle = new Bundle();
            bundle.putBoolean(StringDecoder.decode("", ""), true);
            // The bundle is set before show, so the view already has its arguments when it
            // appears.
            playlistView.setArguments(bundle);
            playlistView.show(this.anchor);
        }
    }
}
