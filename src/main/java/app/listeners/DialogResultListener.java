/*
 * Holds a WebView JsResult and, when a dialog button is clicked, passes it with the dialog and the
 * clicked button's index to Nh.c.
 */
package app.listeners;

import android.content.DialogInterface;
import android.webkit.JsResult;

import com.inmobi.media.Nh;

public final class DialogResultListener implements DialogInterface.OnClickListener {

    public final JsResult result;

    public DialogResultListener(JsResult jsResult) {
        this.result = jsResult;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        Nh.c(this.result, dialogInterface, i);
    }
}
