/*
 * Base dialog fragment that sizes its window to the screen width at the gravity from
 * getDialogGravity, runs a replaceable callback on every dismiss, and guards show against a
 * destroyed or state-saved fragment manager. Subclasses override getDialogGravity to change where
 * the window sits.
 */
package voicerecorder.audiorecorder.voice.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import utils.DebugFlags;

public class BaseDialog extends DialogFragment {
    /**
     * Cleared in onDestroyView so no view from a destroyed hierarchy stays referenced.
     */
    public Map<Integer, View> findViewCache = new LinkedHashMap<>();
    /**
     * Starts as a no-op so onDismiss can invoke it without a null check; setDismissCallback
     * returns this for chaining.
     */
    public Function0<Unit> dismissCallback = EmptyDismissCallback.INSTANCE;

    public final BaseDialog setDismissCallback(Function0<Unit> dismissCallback) {
        this.dismissCallback = dismissCallback;
        return this;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearFindViewByIdCache();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        dismissCallback.invoke();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window;
        WindowManager.LayoutParams layoutParams;
        // Window attributes are set in onStart, once the dialog exists; width comes from
        // DebugFlags.getScreenWidth and the vertical margin is zeroed.
        if (dialog != null && (window = dialog.getWindow()) != null
                && (layoutParams = window.getAttributes()) != null) {
            layoutParams.gravity = getDialogGravity();
            Context context = requireContext();
            layoutParams.width = DebugFlags.getScreenWidth(context);
            layoutParams.height = -2;
            layoutParams.verticalMargin = 0.0f;
        } else {
            layoutParams = null;
        }
        Dialog dialog2 = getDialog();
        if (dialog2 != null) {
            Window dialogWindow = dialog2.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setAttributes(layoutParams);
                dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
            }
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Committing after state is saved throws, so the call is dropped then. Removing this
        // fragment first lets the same instance be shown again; any exception is printed and the
        // dialog simply does not appear.
        if (!manager.isDestroyed() && !manager.isStateSaved()) {
            try {
                manager.beginTransaction().remove(this).commit();
                super.show(manager, tag);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public boolean isDialogShowing() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }

    /**
     * Subclasses override this; the value goes straight into layoutParams.gravity in onStart.
     */
    public int getDialogGravity() {
        return 80;
    }

    public void clearFindViewByIdCache() {
        findViewCache.clear();
    }
}
