package voicerecorder.audiorecorder.voice.util;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

import activities.ActivityBase;

import kotlin.ResultKt;
import kotlin.Unit;
import app.adapter.ComponentFactory;

import app.coroutines.Continuation2;

import kotlinx.coroutines.CoroutineScope;
import app.dialog.ThanksRate5Dialog;

import app.functional.Function2;

import coroutine.CoroutineSingletons;

import app.base.BaseBottomSheetDialog;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import suspending.SuspendLambda2;

/* compiled from: RateUsUtil.kt */
@DebugMetadata(c = "voicerecorder.audiorecorder.voice.util.RateUsUtil$displayDialog$1$rateUs$1$1", f = "RateUsUtil.kt", l = {}, m = "invokeSuspend")
public final class RateUsDialogCoroutine extends SuspendLambda2 implements Function2 {
    public final Activity activity;

    public RateUsDialogCoroutine(Activity activity, Continuation2<? super RateUsDialogCoroutine> continuation) {
        super(2, (Continuation2) continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation2<Unit> create(Object obj, Continuation2<?> continuation) {
        return (Continuation2<Unit>) (Continuation2) new RateUsDialogCoroutine(activity, (Continuation2) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RateUsDialogCoroutine) (Object) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        BaseBottomSheetDialog thanksRate5Dialog = new ThanksRate5Dialog();
        FragmentManager supportFragmentManager = ((ActivityBase) activity).getSupportFragmentManager();
        thanksRate5Dialog.show(supportFragmentManager, ComponentFactory.buildAndPrefix("", "" , supportFragmentManager, "" , ""));
        return Unit.INSTANCE;
    }
}
