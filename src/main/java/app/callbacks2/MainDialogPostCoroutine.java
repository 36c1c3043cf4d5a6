/*
 * Kotlin suspend lambda that, when run in a coroutine, posts a TaskDispatcher of kind 4, built
 * from the held activity and image view, onto that view's message queue. invoke builds a fresh
 * copy through create and runs invokeSuspend on it at once, so each launch gets its own instance.
 * The body never suspends and finishes with Unit.
 */
package app.callbacks2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.netutil.TaskDispatcher;
import voicerecorder.audiorecorder.voice.activity.MainActivity;

/**
 * Coroutine body that posts a TaskDispatcher on the given image view.
 */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "voicerecorder.audiorecorder.voice.activity.MainActivity$showDialog$22", f = "MainActivity.kt", l = {}, m = "invokeSuspend")
public final class MainDialogPostCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final AppCompatImageView view;
    public final MainActivity activity;

    public MainDialogPostCoroutine(AppCompatImageView appCompatImageView, MainActivity mainActivity, kotlin.coroutines.Continuation<? super MainDialogPostCoroutine> continuation) {
        // Arity 2 matches the Function2 shape of scope plus continuation.
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.view = appCompatImageView;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The scope argument is cast to CoroutineScope only to reach create, which does not use
        // it.
        return ((MainDialogPostCoroutine) (Object) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new MainDialogPostCoroutine(this.view, this.activity, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown here, before any view work.
        kotlin.ResultKt.throwOnFailure(obj);
        View view = this.view;
        // View.post queues the dispatcher to run later on the view's UI thread, not inside this
        // coroutine step.
        view.post(new TaskDispatcher(4, this.activity, view));
        return kotlin.Unit.INSTANCE;
    }
}
