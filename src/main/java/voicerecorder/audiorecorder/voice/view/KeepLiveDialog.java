/*
 * Shows a dialog with a message formatted with the app name, plus a close icon and an allow button
 * whose listeners receive the dialog. newInstance is the factory: it rejects a null block and
 * stores it as the callback, which otherwise stays the shared no-op. Views are cached in
 * viewCache11 by getCachedView and dropped in onDestroyView. The static isShowing flag, shared by
 * all instances, is true from show until onDestroy.
 */
package voicerecorder.audiorecorder.voice.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import java.util.LinkedHashMap;
import java.util.Map;

import listeners.ChooseClickListener;
import listeners.EmptyClickListener;

import kotlin.jvm.functions.Function1;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.base.BaseDialog;

public final class KeepLiveDialog extends BaseDialog {

    public Function1<? super Boolean, Unit> callback = KeepLiveEmptyCallback.INSTANCE;

    @Override
    public void clearViewCache() {
        viewCache11.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // No title feature is requested here, unlike the free-space and permission dialogs.
        return inflater.inflate(R.layout.dialog_keep_live, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ((AppCompatTextView) getCachedView(R.id.tv_message)).setText(getString(R.string.urecorder_keep_live_msg, "URecorder"));
        ((AppCompatImageView) getCachedView(R.id.iv_close)).setOnClickListener(new ChooseClickListener(this, 2));
        ((AppCompatButton) getCachedView(R.id.btn_allow)).setOnClickListener(new EmptyClickListener(this, 2));
    }

    /**
     * A map hit returns at once; on a miss it calls findViewById on getView and caches only
     * non-null views. It returns null before the view exists.
     */
    public View getCachedView(final int resourceId) {
        Map<Integer, View> viewCache = viewCache11;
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
        // The views came from the destroyed hierarchy, so they must not be reused for a new one.
        viewCache11.clear();
    }

    /**
     * No arguments bundle is set; the block exists only in the callback field of this instance.
     */
    public static final KeepLiveDialog newInstance(Function1 block) {
        Intrinsics.checkNotNullParameter(block, "block");
        KeepLiveDialog keepLiveDialog = new KeepLiveDialog();
        keepLiveDialog.callback = block;
        return keepLiveDialog;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        Intrinsics.checkNotNullParameter(manager, "manager");
        super.show(manager, tag);
        // Set after super.show, so it becomes true only once showing has been requested.
        isShowing = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared on destroy rather than on dismiss, so the flag covers the whole life of the
        // fragment.
        isShowing = false;
    }

    public Map<Integer, View> viewCache11 = new LinkedHashMap<>();

    public static boolean isShowing = false;
}
