package app.update;

import androidx.media3.common.VideoSize;
import E0.m_2;
import androidx.media3.common.Metadata;
import androidx.media3.common.Player;

import androidx.media3.common.util.ListenerSet;

import androidx.media3.exoplayer.ExoPlayer;

import Q6.O_2;

import V8.n_2;

import android.util.Log;
import android.view.View;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.my.target.A_2;
import com.my.target.T_2;
import com.my.target.u_2;

import java.io.File;

public final class ForwardingCallback implements OnSuccessListener, ListenerSet.IterationFinishedEvent, ListenerSet.Event, Continuation, f4.b_2.a_2, SuccessContinuation {
    public final int type;
    public final Object target;

    public ForwardingCallback(androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime eventInfo, VideoSize videoSize) {
        this.type = 5;
        this.target = videoSize;
    }

    public ForwardingCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void a(Object obj, m_2 flags) {
        Player.Listener listener = (Player.Listener) obj;
        int staticValue = ExoPlayer.g0;
        ExoPlayer player = (ExoPlayer) this.target;
        Player wrappedPlayer = player.f;
        player.getClass();
        Player.Events events = new Player.Events(flags);
        listener.onEvents(wrappedPlayer, events);
    }

    public final void notifyViewClicked(int i, View view) {
        u_2 source = (u_2) this.target;
        source.getClass();
        if (view.isEnabled()) {
            T_2.a_2 listener = source.s;
            if (listener != null) {
                ((A_2.b_2) listener).a(i);
            }
        }
    }

    @Override
    public final Object c() {
        switch (this.type) {
            case 11:
                return ((e4.d_2) this.target).d();
            default:
                ((d4.g_2) this.target).i.b();
                return null;
        }
    }

    @Override
    public final Task h(Object obj) {
        Void ignored = (Void) obj;
        q7.e_2 config = (q7.e_2) this.target;
        Task firstTask = config.d.b();
        Task secondTask = config.e.b();
        return Tasks.g(firstTask, secondTask).h(config.c, new n_2(config, firstTask, secondTask));
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.type) {
            case 4:
                ((Player.Listener) obj).onMetadata((Metadata) this.target);
                break;
            default:
                androidx.media3.exoplayer.analytics.AnalyticsListener listener = (androidx.media3.exoplayer.analytics.AnalyticsListener) obj;
                VideoSize videoSize = (VideoSize) this.target;
                listener.onVideoSizeChanged(videoSize);
                int dimension = videoSize.a;
                break;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        ((SuccessCallback) this.target).invoke(obj);
    }

    @Override
    public final Object then(Task task) {
        switch (this.type) {
            case 6:
                ((O_2) this.target).getClass();
                boolean succeeded = false;
                if (task.m()) {
                    Q6.B_2 report = (Q6.B_2) task.j();
                    report.getClass();
                    Log.isLoggable("FirebaseCrashlytics", 3);
                    File file = report.b();
                    if (file.delete()) {
                        file.getPath();
                        Log.isLoggable("FirebaseCrashlytics", 3);
                    } else {
                        file.getPath();
                    }
                    succeeded = true;
                } else {
                    task.i();
                }
                return Boolean.valueOf(succeeded);
            default:
                if (task.m()) {
                    ((TaskCompletionSource) this.target).b(task.j());
                } else if (task.i() != null) {
                    ((TaskCompletionSource) this.target).a(task.i());
                }
                return null;
        }
    }
}
