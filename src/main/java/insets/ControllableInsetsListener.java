/*
 * Java-visible alias of the platform callback for changes in which insets can be controlled.
 */
package insets;

import android.view.WindowInsetsController;

public interface ControllableInsetsListener extends WindowInsetsController.OnControllableInsetsChangedListener {
}
