/*
 * Gives fragments a fixed setup sequence: onCreateView inflates the layout id a subclass returns
 * from getLayoutId, and onViewCreated then calls preInit, initViews, initData and initListeners in
 * that order, so listeners are attached after views and data are set up. The view cache map is
 * emptied in onDestroyView, after the superclass has run.
 */
package voicerecorder.audiorecorder.voice.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.LazyKt;

import utils.DebugFlags;

public abstract class BaseFragment extends Fragment {

    public abstract int getLayoutId();

    public void preInit() {}

    public abstract void initViews();

    public abstract void initData();

    public abstract void initListeners();

    // The host activity, resolved on first use
    public final Lazy activityLazy = LazyKt.lazy(new Function0() {
        @Override
        public Object invoke() {
            return requireActivity();
        }
    });

    public void onViewsReady() {}

    public final Context getActivityContext() {
        return (Context) activityLazy.getValue();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false keeps the inflated view unattached, because the fragment manager adds it
        // to the container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        preInit();
        initViews();
        initData();
        initListeners();
        // onViewsReady runs after the listeners only when DebugFlags.isDebug() returns true.
        if (DebugFlags.isDebug()) {
            onViewsReady();
        }
    }

    /** Views cached by id; cleared when the fragment's view is destroyed. */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public void clearViews() {
        viewCache.clear();
    }
}
