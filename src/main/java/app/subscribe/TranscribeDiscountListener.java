/*
 * Product-query callback for the transcribe discount lookup that sends every outcome to the main
 * handler. A successful list is passed with onSuccess to a RunnableTask. Either failure posts a
 * runnable that carries onFailure, logging the reason first when debugLog is set. It follows the
 * same pattern as ProductDetailsListener, but it has no label or listener and sends no tracking
 * event on failure.
 */
package app.subscribe;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import app.base.BaseActivity;
import app.feedback.adapter.RunnableTask;
import kotlin.jvm.functions.Function0;
import app.service.CallbackRunnable;
import app.tasks.InvokeRunnable;
import billing.ProductQueryCallback;
import logging.LogHelper;
import model.FileGroup;
import kotlin.Unit;

import voicerecorder.audiorecorder.voice.App;
import voicerecorder.audiorecorder.voice.util.LogUtils2;

public final class TranscribeDiscountListener implements ProductQueryCallback {
    /**
     * Controls only the two failure log lines; posting to the main handler happens regardless.
     */
    public final boolean debugLog;
    public final Function0<Unit> onFailure;
    public final Function1<List<FileGroup>, Unit> onSuccess;

    public TranscribeDiscountListener(boolean z, Function0 function0, BaseActivity baseActivity, Function1 function1) {
        this.debugLog = z;
        this.onFailure = function0;
        this.onSuccess = function1;
    }

    @Override
    public final void onInitFailed(String str) {
        if (this.debugLog) {
            LogHelper.logConcat("queryTranscribeDiscount fail: BillingClient not init, ", str, LogUtils2.INSTANCE);
        }
        App.mainHandler.post(new InvokeRunnable(this.onFailure, 1));
    }

    @Override
    public final void onQuerySuccess(ArrayList arrayList) {
        // The list is forwarded as received, and the success handling runs later on the main
        // handler's thread rather than inside this callback.
        App.mainHandler.post(new RunnableTask(6, arrayList, this.onSuccess));
    }

    @Override
    public final void onQueryFailed(String str) {
        if (this.debugLog) {
            LogHelper.logConcat("queryTranscribeDiscount fail: query failed, ", str, LogUtils2.INSTANCE);
        }
        App.mainHandler.post(new CallbackRunnable(this.onFailure, 2));
    }
}
