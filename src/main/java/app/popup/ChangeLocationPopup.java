/*
 * Builds a full-width popup that plays the wave animation and attaches click listeners to the icon
 * and the "got" button, both constructed with this popup. Layout, dim level, alpha animation and
 * focus are all set in the constructor. On dismissal, a PopupDismissAction of kind 0 clears the
 * dim and then runs dismissAction, if one has been set.
 */
package app.popup;

import StringLookup.StringDecoder;

import app.adapter.DispatchAdapter;
import app.base.DimPopupWindow;
import app.callbacks2.MultiActionCallback;
import app.feedback.click.ViewClickDispatcher;
import app.dialog.ClickActionListener;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.databinding.ViewChangeLocationBinding;

public final class ChangeLocationPopup extends DimPopupWindow {
    public final Context context;
    public final MultiActionCallback callback;

    public static boolean changed;
    /**
     * Optional hook that PopupDismissAction runs after clearing the dim; it may stay null, and in
     * that case dismissal only clears the dim.
     */
    public kotlin.jvm.functions.Function0<?> dismissAction;

    public ChangeLocationPopup(Context context, MultiActionCallback folderCallback) {
        super(context);
        DispatchAdapter.showResolvedMessage("", "", context, "", "");
        this.context = context;
        this.callback = folderCallback;

        ViewChangeLocationBinding viewChangeLocationBinding = ViewChangeLocationBinding.inflate(LayoutInflater.from(context), null, false);
        StringDecoder.decode("", "");
        setContentView(viewChangeLocationBinding.getRoot());
        // Dimming is disabled here even though setDimAlpha is called further down; both settings
        // come from DimPopupWindow.
        setDimEnabled(false);
        viewChangeLocationBinding.wave.start();
        viewChangeLocationBinding.layoutIcon.setOnClickListener(new ViewClickDispatcher(this, 29));
        viewChangeLocationBinding.tvGot.setOnClickListener(new ClickActionListener(this, 6));
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the popup spans the full width and is as
        // tall as its content.
        setWidth(-1);
        setHeight(-2);
        setBackgroundDrawable(new ColorDrawable());
        setAnimationStyle(R.style.PopupAnimation_alpha);
        setFocusable(true);
        // The popup stays open when the user touches outside it, so it closes only through its own
        // controls or a programmatic dismiss.
        setOutsideTouchable(false);
        setDimAlpha(153, 0);
        setOnDismissListener(new PopupDismissAction(this, 0));
    }
}
