/*
 * Java wrapper that takes the id before the root view.
 */
package views;

import android.view.View;

import androidx.viewbinding.ViewBindings;

public final class ViewFinder {
    public static <T extends View> T findView(int id, View rootView) {
        // Searches rootView's children and their descendants, not rootView itself; null when
        // absent.
        return ViewBindings.findChildViewById(rootView, id);
    }
}
