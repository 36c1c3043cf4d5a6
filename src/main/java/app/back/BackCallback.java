/*
 * Marker interface adding nothing to the platform's OnBackInvokedCallback.
 */
package app.back;

import android.window.OnBackInvokedCallback;

public interface BackCallback extends OnBackInvokedCallback {
}
