/*
 * Shows a title-less dialog about the phone permission, reusing the permission layout and its ids
 * with the phone image in the head. Its title and message are formatted with the app name through
 * the fragment's context. The allow button's listener receives the dialog and 1. Views are cached
 * in viewCache14 by getCachedView and cleared in onDestroyView. The public callback field starts
 * as the shared no-op and is not set anywhere inside this class.
 */
package voicerecorder.audiorecorder.voice.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import java.util.LinkedHashMap;
import java.util.Map;

import listeners.PhoneStateAllowListener;

import kotlin.jvm.functions.Function1;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.base.BaseDialog;

public final class PhoneStateDialog extends BaseDialog {

    public Function1<? super Boolean, Unit> callback = PhoneStateEmptyCallback.INSTANCE;

    @Override
    public void clearViewCache() {
        viewCache14.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The title feature is requested before the dialog gets its content view, as the window
        // requires.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        // It inflates the same layout as PermissionDialog, so the iv_head, tv_title, tv_message
        // and btn_allow ids below come from that layout.
        return inflater.inflate(R.layout.dialog_permission, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        ((AppCompatImageView) getCachedView(R.id.iv_head)).setImageResource(R.drawable.ic_dialog_head_phone);
        // If there is no context, the layout's own title and message stay; the image and listener
        // are set regardless.
        Context context = getContext();
        if (context != null) {
            ((AppCompatTextView) getCachedView(R.id.tv_title)).setText(context.getString(R.string.why_does_x_need_permission_title, "URecorder"));
            ((AppCompatTextView) getCachedView(R.id.tv_message)).setText(context.getString(R.string.urecorder_pause_recording_app_needs, "URecorder"));
        }
        ((AppCompatButton) getCachedView(R.id.btn_allow)).setOnClickListener(new PhoneStateAllowListener(this, 1));
    }

    /**
     * Looks up the cache first, otherwise runs findViewById under getView and keeps non-null
     * results. It returns null before the view exists.
     */
    public View getCachedView(final int resourceId) {
        Map<Integer, View> viewCache = viewCache14;
        View cacheView = viewCache.get(resourceId);
        if (cacheView != null) {
            return cacheView;
        }
        View rootView = getView();
        View retView = null;
        if (rootView != null) {
            retView = rootView.findViewById(resourceId);
        }
        if (retView != null) {
            viewCache.put(resourceId, retView);
        }
        return retView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy, so they are dropped before a new view
        // can be created.
        viewCache14.clear();
    }

    public Map<Integer, View> viewCache14 = new LinkedHashMap<>();

    public static final int DEFAULT_ID = 0;
}
