/*
 * Every public method forwards to add, which calls onFinishInflate on the given view by
 * reflection, caching the Method in a static field after the first lookup. Only the given view is
 * handled, so callers pass children before their parent.
 */
package lifecycle;

import android.view.View;

import java.lang.reflect.Method;

/**
 * Finishes the inflation of a view built in code: calls its onFinishInflate, as LayoutInflater
 * does (children first, then their parent).
 */
public final class ViewLifecycleHelper {
    private static Method finishInflate;

    public static void add(View view) {
        try {
            if (finishInflate == null) {
                finishInflate = View.class.getDeclaredMethod("onFinishInflate");
                // onFinishInflate is protected, so access is opened before invoking.
                finishInflate.setAccessible(true);
            }
            finishInflate.invoke(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void attach(View view) {
        add(view);
    }

    public static void onInflated(View view) {
        add(view);
    }

    public static void onViewCreated(View view) {
        add(view);
    }

    public static void onViewInflated(View view) {
        add(view);
    }

    public static void recycle(View view) {
        add(view);
    }

    public static void register(View view) {
        add(view);
    }

    public static void registerView(View view) {
        add(view);
    }

    public static void track(View view) {
        add(view);
    }
}
