/*
 * Shows a ThanksRate5Dialog on the given activity's support FragmentManager in one step with no
 * suspension point. The activity must be a FragmentActivity, or the cast throws
 * ClassCastException. The fragment tag comes from ComponentFactory.buildAndPrefix, called with
 * that manager.
 */
package voicerecorder.audiorecorder.voice.util;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentActivity;

import kotlin.ResultKt;
import kotlin.Unit;

import app.adapter.ComponentFactory;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import app.dialog.ThanksRate5Dialog;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.base.BaseBottomSheetDialog;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import suspending.SuspendLambda2;

/* compiled from: RateUsUtil.kt */
@DebugMetadata(c = "voicerecorder.audiorecorder.voice.util.RateUsUtil$displayDialog$1$rateUs$1$1", f = "RateUsUtil.kt", l = {}, m = "invokeSuspend")
public final class RateUsDialogCoroutine extends SuspendLambda2 implements Function2<Object, Object, Object> {
    public final Activity activity;

    public RateUsDialogCoroutine(Activity activity, Continuation<? super RateUsDialogCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each create returns a fresh instance bound to the same activity; the scope argument is
        // ignored.
        return (Continuation<Unit>) (Continuation) new RateUsDialogCoroutine(activity, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RateUsDialogCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result passed in is rethrown before the dialog is built.
        ResultKt.throwOnFailure(obj);
        BaseBottomSheetDialog thanksRate5Dialog = new ThanksRate5Dialog();
        FragmentManager supportFragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
        thanksRate5Dialog.show(supportFragmentManager, ComponentFactory.buildAndPrefix("", "" , supportFragmentManager, "" , ""));
        // Returns Unit directly, so callers never get the suspension marker from this lambda.
        return Unit.INSTANCE;
    }
}
