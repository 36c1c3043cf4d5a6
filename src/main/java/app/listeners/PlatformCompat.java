/*
 * Groups one-line static wrappers over newer Android framework members, covering memory info, the
 * SDK sandbox, device contexts, topics, measurement deletion, activity options and listener
 * removal. Each method makes a single framework call and holds no state. Callers must only reach
 * these methods on platform versions that provide those members.
 */
package app.listeners;

import android.adservices.measurement.DeletionRequest;
import android.adservices.topics.GetTopicsResponse;
import android.app.ActivityManager;
import android.app.ActivityOptions;
import android.app.sdksandbox.sdkprovider.SdkSandboxController;
import android.content.Context;
import android.view.ViewTreeObserver;

import java.util.List;
import java.util.function.IntConsumer;

public final class PlatformCompat {
    public static long getAdvertisedMem(ActivityManager.MemoryInfo memoryInfo) {
        return memoryInfo.advertisedMem;
    }

    public static SdkSandboxController asSdkSandboxController(Object obj) {
        // Throws ClassCastException if the object is not an SdkSandboxController.
        return (SdkSandboxController) obj;
    }

    public static Context createDeviceContext(int i, Context context) {
        return context.createDeviceContext(i);
    }

    public static List getTopics(GetTopicsResponse getTopicsResponse) {
        return getTopicsResponse.getTopics();
    }

    public static void newDeletionRequestBuilder() {
        new DeletionRequest.Builder();
    }

    public static void disableShareIdentity(ActivityOptions activityOptions) {
        // Always turns identity sharing off; this helper offers no way to turn it on.
        activityOptions.setShareIdentityEnabled(false);
    }

    public static void unregisterDeviceIdListener(Context context, IntConsumer intConsumer) {
        // Removal only takes effect for the same consumer instance that was registered.
        context.unregisterDeviceIdChangeListener(intConsumer);
    }

    public static void removeWindowVisibilityListener(ViewTreeObserver viewTreeObserver, WindowVisibilityForwarder windowVisibilityForwarder) {
        // Accepts only WindowVisibilityForwarder listeners, and the instance must be the one that
        // was added.
        viewTreeObserver.removeOnWindowVisibilityChangeListener(windowVisibilityForwarder);
    }
}
