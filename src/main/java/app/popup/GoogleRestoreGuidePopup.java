/*
 * Builds a full-width guide popup with a click listener on the auto-restore checkbox and one on
 * the "got" button, both given this popup. The popup dims the screen while it is shown, does not
 * close on outside touches, and on dismissal a PopupDismissDispatcher of kind 0 sets the dim back
 * to zero.
 */
package app.popup;

import StringLookup.StringDecoder;

import app.base.DimPopupWindow;
import app.dialog.ClickDispatcher;
import app.dialog.ClickRouter;
import app.dispatch.ActionDispatcher;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.databinding.ViewGoogleRestoreGuideBinding;

public final class GoogleRestoreGuidePopup extends DimPopupWindow {
    public final Context context;
    public final ActionDispatcher callback;

    public GoogleRestoreGuidePopup(Context context, ActionDispatcher actionCallback) {
        super(context);
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        this.context = context;
        // callback is stored in a public field, so the click listeners built with this popup can
        // read it.
        this.callback = actionCallback;

        ViewGoogleRestoreGuideBinding viewGoogleRestoreGuideBinding = ViewGoogleRestoreGuideBinding.inflate(LayoutInflater.from(context), null, false);
        StringDecoder.decode("", "");
        setContentView(viewGoogleRestoreGuideBinding.getRoot());

        viewGoogleRestoreGuideBinding.cbAutoRestore.setOnClickListener(new ClickRouter(this, 13));
        viewGoogleRestoreGuideBinding.tvGot.setOnClickListener(new ClickDispatcher(this, 8));

        setWidth(-1);
        setHeight(-2);
        // setOutsideTouchable(false) is called twice, and the second call further down leaves the
        // same value.
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable());
        setAnimationStyle(R.style.PopupAnimation_alpha);
        setFocusable(true);
        setOutsideTouchable(false);
        setDimAlpha(153, 0);
        // Kind 0 makes the dispatcher cast its target to GoogleRestoreGuidePopup, so the kind must
        // stay paired with this class.
        setOnDismissListener(new PopupDismissDispatcher(this, 0));
    }
}
