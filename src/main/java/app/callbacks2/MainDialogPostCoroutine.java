package app.callbacks2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.netutil.TaskDispatcher;
import voicerecorder.audiorecorder.voice.activity.MainActivity;

/**
 * Coroutine body that posts a TaskDispatcher on the given image view.
 */
@Kb.e_2(c = "voicerecorder.audiorecorder.voice.activity.MainActivity$showDialog$22", f = "MainActivity.kt", l = {}, m = "invokeSuspend")
public final class MainDialogPostCoroutine extends Kb.i_2 implements Rb.o_2 {
    public final AppCompatImageView view;
    public final MainActivity activity;

    public MainDialogPostCoroutine(AppCompatImageView appCompatImageView, MainActivity mainActivity, Ib.e_2<? super MainDialogPostCoroutine> continuation) {
        super(2, (Ib.e_2) continuation);
        this.view = appCompatImageView;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((MainDialogPostCoroutine) (Object) create((ads.loader.A_2) scope, (Ib.e_2) continuation)).invokeSuspend(Db.o_2.a);
    }

    @Override
    public final Ib.e_2<Db.o_2> create(Object obj, Ib.e_2<?> continuation) {
        return (Ib.e_2<Db.o_2>) (Ib.e_2) new MainDialogPostCoroutine(this.view, this.activity, (Ib.e_2) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Jb.a_2 coroutineSingletons = Jb.a_2.COROUTINE_SUSPENDED;
        Db.i_2.b(obj);
        View view = this.view;
        view.post(new TaskDispatcher(4, this.activity, view));
        return Db.o_2.a;
    }
}
