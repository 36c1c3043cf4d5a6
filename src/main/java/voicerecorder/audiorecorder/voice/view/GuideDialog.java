/*
 * Shows the guide dialog and attaches agree and disagree listeners, each of which receives the
 * dialog and the number 2. Its exit text is formatted with the app name and the localized privacy
 * policy and terms of service titles. Views are fetched through getCachedView and held in
 * viewCache10 until the view is destroyed. The public callback field starts as the shared no-op
 * and is never replaced inside this class.
 */
package voicerecorder.audiorecorder.voice.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import java.util.LinkedHashMap;
import java.util.Map;

import listeners.GuideAgreeListener;
import listeners.GuideDisagreeListener;

import kotlin.jvm.functions.Function1;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.base.BaseDialog;

public final class GuideDialog extends BaseDialog {

    public static final int DEFAULT_ID = 0;

    @Override
    public void clearViewCache() {
        viewCache10.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Unlike the free-space and permission dialogs, this one requests no title feature.
        return inflater.inflate(R.layout.dialog_guide, container, false);
    }

    public Function1<? super Boolean, Unit> callback = GuideEmptyCallback.INSTANCE;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ((AppCompatTextView) getCachedView(R.id.tv_guide_exit)).setText(getString(R.string.terms_of_service_should_agree, "URecorder", getString(R.string.privacy_policy), getString(R.string.terms_of_service)));
        ((AppCompatTextView) getCachedView(R.id.tv_agree)).setOnClickListener(new GuideAgreeListener(this, 2));
        ((AppCompatTextView) getCachedView(R.id.tv_disagree)).setOnClickListener(new GuideDisagreeListener(this, 2));
    }

    /**
     * Returns the cached view for the id or finds and caches it under getView. Null results, such
     * as lookups before the view exists, are not stored, so a later call retries.
     */
    public View getCachedView(final int resourceId) {
        Map<Integer, View> viewCache = viewCache10;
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
        // The cached views belong to the destroyed hierarchy, so they are dropped and the next
        // view is looked up afresh.
        viewCache10.clear();
    }

    public Map<Integer, View> viewCache10 = new LinkedHashMap<>();
}
