/*
 * Bundles three unrelated deferred tasks behind one Runnable, chosen by kind, with four untyped
 * slots that each branch casts to its own types. Kind 0 shows a save/trim popup anchored to an
 * image view, but only while the record activity is still alive. Kind 1 runs one upload attempt:
 * it runs a critical section on the client health metrics store, then either logs and updates
 * state when a network is connected or schedules a retry under the guard. On a
 * SynchronizationException it reschedules with the next attempt number. Other kinds report an ad
 * load error to the loader's listener and log the same message.
 */
package app.callbacks2;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.Objects;

import app.adnetwork.NetworkAdLoader;
import app.ads.AdProvider;
import app.banner.AdError;
import app.update.ForwardingCallback;
import app.popup.SaveTrimPopup;
import app.text.StringDecoder;
import app.transport.TransportContext;
import app.transport.persistence.ClientHealthMetricsStore;
import app.transport.scheduling.ScheduleRetryCriticalSection;
import app.transport.scheduling.Uploader;
import app.transport.synchronization.SynchronizationException;
import app.transport.synchronization.SynchronizationGuard;
import voicerecorder.audiorecorder.voice.activity.RecordActivity;
import voicerecorder.audiorecorder.voice.util.DeviceInfo;

public final class DelayedTaskRunnable implements Runnable {
    /**
     * Branch selector for run. The first constructor fixes it at 0, and the five-argument one
     * takes it from the caller.
     */
    public final int kind;
    /**
     * The meaning of target, payload, code and view depends on kind. For kind 1 they hold the
     * Uploader, TransportContext, attempt number and completion Runnable. For the ad branch they
     * hold the loader, Context, error code and message.
     */
    public final Object target;
    public final Object payload;
    public final int code;
    public final Object view;

    /**
     * Builds a kind 0 task, where code is the factor applied to the width difference between the
     * anchor and the popup.
     */
    public DelayedTaskRunnable(RecordActivity recordActivity, SaveTrimPopup saveTrimPopup, AppCompatImageView appCompatImageView, int i) {
        this.kind = 0;
        this.target = recordActivity;
        this.payload = saveTrimPopup;
        this.view = appCompatImageView;
        this.code = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0: {
                Activity recordActivity = (RecordActivity) this.target;
                // The task runs later than it was posted, so a finishing or destroyed activity
                // gets no popup at all.
                if (!recordActivity.isFinishing() && !recordActivity.isDestroyed()) {
                    View appCompatImageView = (AppCompatImageView) this.view;
                    int width = appCompatImageView.getWidth();
                    // With an anchor 100 px wide, a popup 300 px wide and code 1, the x offset is
                    // (100 - 300) * 1 = -200, while code 0 keeps the popup at the anchor's left
                    // edge. The y offset lifts it by the anchor height, its own height and 15 dp
                    // more.
                    PopupWindow popup = (SaveTrimPopup) this.payload;
                    // Show the popup above the anchor, shifted horizontally by the given factor.
                    popup.showAsDropDown(appCompatImageView, (width - popup.getWidth()) * this.code,
                            -appCompatImageView.getHeight() - popup.getHeight() - DeviceInfo.dpToPx(15));
                }
                return;
            }
            case 1: {
                TransportContext transportContext = (TransportContext) this.payload;
                int attempt = this.code;
                Runnable runnable = (Runnable) this.view;
                Uploader uploader = (Uploader) this.target;
                SynchronizationGuard guard = uploader.guard;
                try {
                    ClientHealthMetricsStore store = uploader.clientHealthMetricsStore;
                    Objects.requireNonNull(store);
                    // Runs before the connectivity check, so this step happens on every attempt,
                    // online or not.
                    guard.runCriticalSection(new ForwardingCallback(store, 11));
                    NetworkInfo activeNetworkInfo = ((ConnectivityManager) uploader.context.getSystemService("connectivity")).getActiveNetworkInfo();
                    // A null NetworkInfo means there is no active network, and it is handled the
                    // same way as a disconnected one.
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                        uploader.logAndUpdateState(transportContext, attempt);
                    } else {
                        guard.runCriticalSection(new ScheduleRetryCriticalSection(uploader, transportContext, attempt));
                    }
                } catch (SynchronizationException exception) {
                    // A guard failure ends this attempt and hands the same context back to the
                    // work scheduler with the attempt incremented, so attempt 3 becomes 4.
                    uploader.workScheduler.schedule(transportContext, attempt + 1);
                } finally {
                    // Runs on success, on the retry path and after a SynchronizationException
                    // alike, so the caller's completion callback fires once per run. Other
                    // exceptions also pass through it before they propagate.
                    runnable.run();
                }
                return;
            }
            default: {
                NetworkAdLoader adLoader = (NetworkAdLoader) this.target;
                AdProvider.AdListener adListener = adLoader.listener;
                String message = (String) this.view;
                int errorCode = this.code;
                String tag = adLoader.tag;
                // Without a listener, only the log line below is written.
                if (adListener != null) {
                    AdError adError = new AdError(tag + ":onError, errorCode: " + errorCode + " " + message, 2);
                    adListener.onError((Context) this.payload, adError);
                }
                StringDecoder.getInstance();
                String logMessage = tag + ":onError, errorCode: " + errorCode + " " + message;
                StringDecoder.log(logMessage);
                return;
            }
        }
    }

    /**
     * General constructor for the other kinds. The argument order puts code before view and kind
     * last.
     */
    public DelayedTaskRunnable(Object obj, Object obj2, int i, Object obj3, int i2) {
        this.kind = i2;
        this.target = obj;
        this.payload = obj2;
        this.code = i;
        this.view = obj3;
    }
}
