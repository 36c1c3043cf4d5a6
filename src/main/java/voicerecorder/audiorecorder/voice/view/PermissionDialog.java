/*
 * Shows a title-less permission explanation with a single allow button; its image, title and
 * message are chosen from four permission flags. The Factory, reached through the static factory
 * field, writes those flags and a cancelable flag into the arguments bundle and stores the
 * callback. onViewCreated reads them back, and a missing bundle means cancelable with every
 * permission flag false. A missing microphone permission takes priority over storage. Views come
 * from getCachedView and are cached in viewCache13 until onDestroyView; the static isShowing flag
 * is true from show until onDestroy.
 */
package voicerecorder.audiorecorder.voice.view;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Pair;
import kotlin.Unit;

import java.util.LinkedHashMap;
import java.util.Map;

import listeners.PermissionAllowListener;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.base.BaseDialog;

public final class PermissionDialog extends BaseDialog {

    /**
     * The default is the shared no-op callback; the Factory replaces it with the callback it is
     * given.
     */
    public Function1<? super Boolean, Unit> callback = PermissionEmptyCallback.INSTANCE;

    @Override
    public void clearViewCache() {
        viewCache13.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The title feature is requested before the dialog receives its content view, since a
        // window feature must be requested before content is set.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        return inflater.inflate(R.layout.dialog_permission, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        Bundle arguments = getArguments();
        // Without an arguments bundle, true is used, so the dialog can be dismissed.
        setCancelable(arguments != null ? arguments.getBoolean("cancelable") : true);
        Bundle arguments2 = getArguments();
        // Each permission flag falls back to false without a bundle, which leads to the plain
        // microphone request branch.
        boolean hasRecordPermission = arguments2 != null ? arguments2.getBoolean("hasRecordPermission") : false;
        Bundle arguments3 = getArguments();
        boolean hasStoragePermission = arguments3 != null ? arguments3.getBoolean("hasStoragePermission") : false;
        Bundle arguments4 = getArguments();
        boolean askAgainRecordPermission = arguments4 != null ? arguments4.getBoolean("askAgainRecordPermission") : false;
        Bundle arguments5 = getArguments();
        boolean askAgainStoragePermission = arguments5 != null ? arguments5.getBoolean("askAgainStoragePermission") : false;

        // The storage flags are checked only when the microphone is granted. For example,
        // hasRecord=false with askAgainRecord=true gives the explained title and the "required"
        // microphone and storage lines. hasRecord=true, hasStorage=false and askAgainStorage=true
        // gives the storage image and the why-does-URecorder-need title. If both permissions are
        // granted, nothing is set and the layout's own image and texts remain.
        if (!hasRecordPermission) {
            if (askAgainRecordPermission) {
                ((AppCompatImageView) getCachedView(R.id.iv_head)).setImageResource(R.drawable.ic_dialog_head_microphone_once);
                ((AppCompatTextView) getCachedView(R.id.tv_title)).setText(getString(R.string.permission_explained_title));
                ((AppCompatTextView) getCachedView(R.id.tv_message)).setText(Html.fromHtml("\u00b7 " + getString(R.string.urecorder_microphone_required_permission) + "<br/><br/>\u00b7 " + getString(R.string.urecorder_required_storage_permission)));
            } else {
                ((AppCompatImageView) getCachedView(R.id.iv_head)).setImageResource(R.drawable.ic_dialog_head_microphone_once);
                ((AppCompatTextView) getCachedView(R.id.tv_title)).setText(getString(R.string.urecorder_to_start_recording_app_needs, "URecorder"));
                ((AppCompatTextView) getCachedView(R.id.tv_message)).setText(Html.fromHtml("\u00b7 " + getString(R.string.urecorder_microphone_permission) + "<br/><br/>\u00b7 " + getString(R.string.urecorder_save_recording_permission)));
            }
        } else if (!hasStoragePermission) {
            ((AppCompatImageView) getCachedView(R.id.iv_head)).setImageResource(R.drawable.ic_dialog_head_storage_once);
            ((AppCompatTextView) getCachedView(R.id.tv_title)).setText(askAgainStoragePermission ? getString(R.string.why_does_x_need_permission_title, "URecorder") : getString(R.string.urecorder_to_start_recording_app_needs, "URecorder"));
            ((AppCompatTextView) getCachedView(R.id.tv_message)).setText(Html.fromHtml(getString(R.string.urecorder_required_storage_permission)));
        }
        ((AppCompatButton) getCachedView(R.id.btn_allow)).setOnClickListener(new PermissionAllowListener(this, 1));
    }

    /**
     * It reads the cache, otherwise runs findViewById on getView and caches non-null results. It
     * returns null before the view exists or for an absent id.
     */
    public View getCachedView(final int resourceId) {
        Map<Integer, View> viewCache = viewCache13;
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
        // This drops views of the destroyed hierarchy, so a rebuilt view is looked up again.
        viewCache13.clear();
    }

    public static final class Factory {
        /**
         * The marker parameter is ignored; the Factory holds no state, and one shared instance is
         * kept in the factory field.
         */
        public Factory(DefaultConstructorMarker marker) {
        }

        /**
         * The five flags are stored under the same keys that onViewCreated reads, so they are kept
         * when the framework recreates the fragment. The callback is set on the field only.
         */
        public final PermissionDialog newInstance(boolean hasRecordPermission, boolean hasStoragePermission,
                                       boolean askAgainRecordPermission,
                                       boolean askAgainStoragePermission,
                                       boolean cancelable,
                                       Function1<? super Boolean, Unit> callback
        ) {
            PermissionDialog permissionDialog = new PermissionDialog();
            permissionDialog.setArguments(BundleKt.bundleOf(new Pair[]{new Pair<>("hasRecordPermission", hasRecordPermission), new Pair<>("hasStoragePermission", hasStoragePermission), new Pair<>("askAgainRecordPermission", askAgainRecordPermission), new Pair<>("askAgainStoragePermission", askAgainStoragePermission), new Pair<>("cancelable", cancelable)}));
            permissionDialog.callback = callback;
            return permissionDialog;
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        Intrinsics.checkNotNullParameter(manager, "manager");
        super.show(manager, tag);
        // Static and shared by all instances; it stays true until onDestroy of any instance lowers
        // it.
        isShowing = true;
    }

    public Map<Integer, View> viewCache13 = new LinkedHashMap<>();

    public static final Factory factory = new Factory(null);

    public static boolean isShowing = false;
}
