/*
 * Builds a wrap-content menu popup for MainActivity with import, drive and trash entries. Each
 * entry gets its own click listener built with this popup, and those listeners can reach the
 * HomePopupCallback field. A DispatchRunnable is posted on the root view to run later on its
 * message queue. The dim is set to zero both when the popup is built and again by
 * HomePopupDismissListener on dismissal.
 */
package app.popup;

import StringLookup.StringDecoder;

import app.base.DimPopupWindow;
import app.background.ActionClickListener;
import app.callbacks2.HomePopupCallback;
import app.dialog.ClickDispatcher;
import app.dialog.ClickDispatcher2;
import app.tasks.DispatchRunnable;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.activity.MainActivity;
import voicerecorder.audiorecorder.voice.databinding.ViewHomePopupBinding;
import voicerecorder.audiorecorder.voice.util.DebugLog;

public final class HomePopup extends DimPopupWindow {
    public final HomePopupCallback callback;

    public HomePopup(MainActivity mainActivity, HomePopupCallback homePopupCallback) {
        super(mainActivity);
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        this.callback = homePopupCallback;
        DebugLog.LockHolder debugLog = DebugLog.lock;
        debugLog.getClass();
        // A log message is written every time a HomePopup is built.
        DebugLog.logMessage(DebugLog.messageText);

        ViewHomePopupBinding viewHomePopupBinding = 
            ViewHomePopupBinding.inflate(LayoutInflater.from(mainActivity), null, false);
        StringDecoder.decode("", "");
        View root = viewHomePopupBinding.rootView;
        setContentView(root);
        
        // Posting defers the binding work until after the constructor has returned and the queued
        // message runs, rather than doing it inline.
        root.post(new DispatchRunnable(viewHomePopupBinding, 22));
        
        viewHomePopupBinding.tvImport.setOnClickListener(
            new ClickDispatcher(this, 9));
            
        viewHomePopupBinding.tvDrive.setOnClickListener(
            new ActionClickListener(this, 19));
            
        viewHomePopupBinding.tvTrash.setOnClickListener(
            new ClickDispatcher2(this, 21));
            
        setWidth(-2);
        setHeight(-2);
        setBackgroundDrawable(new ColorDrawable());
        setAnimationStyle(R.style.PopupAnimation_alpha);
        setFocusable(true);
        // Focusable together with outside-touchable lets a tap outside the menu close it.
        setOutsideTouchable(true);
        // The dim alpha is zero, so this menu appears without darkening what lies behind it.
        setDimAlpha(0, 0);
        setOnDismissListener(new HomePopupDismissListener(this));
    }
}
