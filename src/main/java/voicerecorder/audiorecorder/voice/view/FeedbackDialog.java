/*
 * Shows a feedback dialog whose allow button gets an AllowClickListener, and runs onDismissAction
 * each time the dialog is dismissed. The button is found through viewCache, the same id-to-view
 * cache the other dialogs use, cleared when the view is destroyed. onDismissAction starts as the
 * shared no-op DefaultDismissAction.
 */
package voicerecorder.audiorecorder.voice.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import java.util.LinkedHashMap;
import java.util.Map;

import listeners.AllowClickListener;

import kotlin.jvm.functions.Function0;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.base.BaseDialog;

public final class FeedbackDialog extends BaseDialog {
    public static final int DEFAULT_OFFSET = 0;
    /**
     * Runs after super.onDismiss on every dismissal; assign it before the dialog can be dismissed,
     * or the no-op default runs.
     */
    public Function0<Unit> onDismissAction;
    public Map<Integer, View> viewCache;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.viewCache.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        Map<Integer, View> cache = this.viewCache;
        // Same cache-then-findViewById lookup as findCachedViewById in the other dialogs, written
        // inline for this one button.
        View allowButton = cache.get(R.id.btn_allow);
        if (allowButton == null) {
            View root = this.getView();
            if (root != null) {
                allowButton = root.findViewById(R.id.btn_allow);
                if (allowButton != null) {
                    cache.put(R.id.btn_allow, allowButton);
                } else {
                    allowButton = null;
                }
            } else {
                allowButton = null;
            }
        }
        ((AppCompatButton) allowButton).setOnClickListener(new AllowClickListener(this, 1));
    }

    public FeedbackDialog() {
        super();
        this.onDismissAction = DefaultDismissAction.INSTANCE;
        this.viewCache = new LinkedHashMap<>();
    }

    @Override
    public void clearViewCache() {
        // Emptied here and in onDestroyView, so views of an old hierarchy are not reused.
        this.viewCache.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.dialog_feedback, container, false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        super.onDismiss(dialog);
        // Runs after the base class has handled the dismissal.
        this.onDismissAction.invoke();
    }
}
