/*
 * Shows a title-less storage-full dialog in one of two forms chosen by a boolean argument, and
 * passes the dialog itself to the listeners on its close icon and two buttons. newInstance puts
 * the flag into the arguments bundle and stores the result callback in a public field.
 * onViewCreated reads the flag through the lazy beforeRecord value to pick the texts, the visible
 * buttons and whether the dialog can be cancelled. Views are found once through getCachedView and
 * kept in viewCache9 until the view hierarchy is destroyed. The static isShowing flag is raised in
 * show and lowered in onDestroy, so all instances share it.
 */
package voicerecorder.audiorecorder.voice.view;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentManager;

import kotlin.LazyKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;

import java.util.LinkedHashMap;
import java.util.Map;

import listeners.FreeSpaceCloseListener;
import listeners.FreeSpaceFreeListener;
import listeners.FreeSpaceOkListener;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import support.Lambda;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.base.BaseDialog;

public final class FreeSpaceDialog extends BaseDialog {

    /**
     * The arguments bundle is read once, on the first getValue, and that value is reused by both
     * reads in onViewCreated.
     */
    public final Lazy beforeRecord = LazyKt.i(new BeforeRecordArgument());

    /**
     * The default is the shared no-op callback, so invoking it before newInstance sets one does
     * nothing. The field is public, so code holding the dialog, such as the listeners it is passed
     * to, can read it.
     */
    public Function1<? super Boolean, Unit> callback = FreeSpaceEmptyCallback.INSTANCE;

    @Override
    public void clearViewCache() {
        // This is the same map that onDestroyView clears.
        viewCache9.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The title feature is requested here, before the dialog gets its content view, because a
        // window feature must be requested before content is set. getDialog is null when the
        // fragment is not shown as a dialog.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        return inflater.inflate(R.layout.dialog_free_space, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The dialog can be cancelled only in the before-record case; with false, back presses and
        // outside taps do not dismiss it.
        setCancelable((Boolean) beforeRecord.getValue());
        // Before recording it shows one message and no OK button, and the free button takes the OK
        // selector and white text so it is the only main action. Otherwise both messages are set
        // and both buttons stay visible.
        if ((Boolean) beforeRecord.getValue()) {
            ((AppCompatTextView) getCachedView(R.id.tv_message1)).setText(getString(R.string.urecorder_storage_full_free));
            getCachedView(R.id.tv_message2).setVisibility(View.GONE);
            getCachedView(R.id.btn_ok).setVisibility(View.GONE);
            getCachedView(R.id.btn_free).setBackgroundResource(R.drawable.selector_btn_ok);
            ((AppCompatButton) getCachedView(R.id.btn_free)).setTextColor(Color.WHITE);
        } else {
            ((AppCompatTextView) getCachedView(R.id.tv_message1)).setText(getString(R.string.urecorder_storage_full_save));
            ((AppCompatTextView) getCachedView(R.id.tv_message2)).setText(getString(R.string.urecorder_free_up_recording));
        }
        ((AppCompatImageView) getCachedView(R.id.iv_close)).setOnClickListener(new FreeSpaceCloseListener(this, 1));
        ((AppCompatButton) getCachedView(R.id.btn_ok)).setOnClickListener(new FreeSpaceOkListener(this, 1));
        ((AppCompatButton) getCachedView(R.id.btn_free)).setOnClickListener(new FreeSpaceFreeListener(this, 1));
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        Intrinsics.checkNotNullParameter(manager, "manager");
        super.show(manager, tag);
        // The flag stays true until onDestroy, not until dismissal, and is static, so it reflects
        // whether any instance exists.
        isShowing = true;
    }

    /**
     * Looks up viewCache9 first; on a miss it calls findViewById on getView and caches the result.
     * It returns null before onCreateView has produced a view or when the id is absent. Nulls are
     * not cached, so a later call retries. For example, the first btn_free lookup runs
     * findViewById and the next two come from the map.
     */
    public View getCachedView(final int resourceId) {
        Map<Integer, View> viewCache = viewCache9;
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
    public void onDestroy() {
        super.onDestroy();
        isShowing = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy; without clearing, a rebuilt view would
        // be served stale references.
        viewCache9.clear();
    }

    /**
     * Only the flag goes into the arguments, which the fragment framework keeps when it recreates
     * the fragment. The callback is set on this instance only and is stored as given, even when it
     * is null.
     */
    public static final FreeSpaceDialog newInstance(boolean beforeRecord, Function1 callback) {
        FreeSpaceDialog freeSpaceDialog = new FreeSpaceDialog();
        freeSpaceDialog.setArguments(BundleKt.bundleOf(new Pair[]{new Pair<>("beforeRecord", beforeRecord)}));
        freeSpaceDialog.callback = callback;
        return freeSpaceDialog;
    }

    public Map<Integer, View> viewCache9 = new LinkedHashMap<>();

    /**
     * This is the initializer for beforeRecord: b returns the stored flag, or false when the
     * dialog has no arguments bundle.
     */
    private class BeforeRecordArgument extends Lambda implements Function0<Boolean> {

        BeforeRecordArgument() {
            super(0);
        }

        @Override
        public Boolean b() {
            Bundle bundle = getArguments();
            if (bundle != null) {
                return bundle.getBoolean("beforeRecord");
            }
            return false;
        }
    }

    public static boolean isShowing = false;
}
