/*
 * On click, closes a ForciblyPauseDialog and reports false, the stored long and the stored label
 * to the dialog's callback.
 */
package app.dialog;

import android.view.View;

public final class DismissAndInvokeClickListener implements View.OnClickListener {

    public final ForciblyPauseDialog dialog;

    public final long value;

    public final String label;

    public DismissAndInvokeClickListener(ForciblyPauseDialog forciblyPauseDialog, long j, String str) {
        this.dialog = forciblyPauseDialog;
        this.value = j;
        this.label = str;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ForciblyPauseDialog forciblyPauseDialog = this.dialog;
        // Dismissal comes before the callback, so the callback runs with the dialog already
        // closing; the arguments follow the same Boolean, Long, String order that
        // FlagLongStringCallback casts to.
        forciblyPauseDialog.dismiss();
        forciblyPauseDialog.callback.invoke(Boolean.FALSE, Long.valueOf(this.value), this.label);
    }
}
