package app.update;

import Ad.F_2;

import B6.A_2;

import androidx.media3.common.VideoSize;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

import androidx.media3.common.util.Util;
import androidx.media3.common.util.ListenerSet;

import W3.s_2;

import W7.H_2;
import W7.K0_2;
import W7.N1_2;
import W7.V1_2;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import kotlinx.coroutines.Deferred;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.inmobi.media.B1_2;
import com.my.target.X_2;
import com.my.target.j0_2;
import com.my.target.k0_2;
import com.my.target.t0_2;
import com.my.target.z_2;

import e1.u_2;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.concurrent.CountDownLatch;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class MultiCallbackAdapter implements OnCanceledListener, O6.a_2, u6.h_2, ListenerSet.Event, i7.a_2.a_3, A.f_2.c_2, OnSuccessListener, Continuation, com.my.target.a_2.b_2, z_2.a_2, X_2.b_2, e1.e_2.d_2 {
    public final int type;
    public final Object target;

    public MultiCallbackAdapter(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    public MultiCallbackAdapter(androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime eventInfo, PlaybackException error) {
        this.type = 5;
        this.target = error;
    }

    @Override
    public final long a(long timeUs) {
        u_2 info = (u_2) this.target;
        return Util.k((timeUs * info.e) / 1000000, 0L, info.j - 1);
    }

    @Override
    public final void a(boolean z) {
        com.my.target.a_2 owner = (com.my.target.a_2) this.target;
        if (owner.b != null) {
            H_2.d(new F_2(owner, 14));
        }
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.type) {
            case 2:
                androidx.media3.common.util.Clock input = (androidx.media3.common.util.Clock) obj;
                return ((androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector) this.target);
            default:
                y1.l_2 value = (y1.l_2) obj;
                ((y1.d_2) this.target).getClass();
                return value;
        }
    }

    @Override
    public final Object attachCompleter(A.f_2.a_2 completer) {
        Deferred deferred = (Deferred) this.target;
        deferred.B(new O1.a_2(completer, deferred));
        return "Deferred.asListenableFuture";
    }

    public final V3.b_2.b_3 postRequest(V3.b_2.a_2 request) throws IOException {
        V3.b_2 backend = (V3.b_2) this.target;
        backend.getClass();
        boolean loggable = Log.isLoggable("TRuntime.".concat("CctTransportBackend"), 4);
        URL url = request.a;
        if (loggable) {
            String.format("Making request to: %s", url);
        }
        HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
        httpURLConnection.setConnectTimeout(30000);
        httpURLConnection.setReadTimeout(backend.g);
        httpURLConnection.setDoOutput(true);
        httpURLConnection.setInstanceFollowRedirects(false);
        httpURLConnection.setRequestMethod("POST");
        httpURLConnection.setRequestProperty("User-Agent", "datatransport/3.1.9 android/");
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
        httpURLConnection.setRequestProperty("Content-Type", "application/json");
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
        String apiKey = request.c;
        if (apiKey != null) {
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        try (OutputStream outputStream = httpURLConnection.getOutputStream();
             GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(outputStream)) {
            E5.g_2 encoder = backend.a;
            W3.i_2 payload = request.b;
            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(gZIPOutputStream));
            e7.d_2 config = (e7.d_2) encoder.a;
            e7.e_2 jsonWriter = new e7.e_2(bufferedWriter, config.a, config.b, config.c, config.d);
            jsonWriter.h(payload);
            jsonWriter.j();
            jsonWriter.b.flush();
        } catch (ConnectException | UnknownHostException e) {
            b4.a_2.b("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new V3.b_2.b_3(500, null, 0L);
        } catch (c7.b_2 | IOException e) {
            b4.a_2.b("CctTransportBackend", "Couldn't encode request, returning with 400", e);
            return new V3.b_2.b_3(400, null, 0L);
        }
        int responseCode = httpURLConnection.getResponseCode();
        if (Log.isLoggable("TRuntime.".concat("CctTransportBackend"), 4)) {
            String.format("Status Code: %d", Integer.valueOf(responseCode));
        }
        b4.a_2.a("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
        b4.a_2.a("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
        // 重定向时返回 Location 指向的地址
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            String location = httpURLConnection.getHeaderField("Location");
            return new V3.b_2.b_3(responseCode, new URL(location), 0L);
        }
        if (responseCode != 200) {
            return new V3.b_2.b_3(responseCode, null, 0L);
        }
        try (InputStream inputStream = httpURLConnection.getInputStream();
             InputStream responseStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream) {
            long parsedValue = s_2.a(new BufferedReader(new InputStreamReader(responseStream))).a;
            return new V3.b_2.b_3(responseCode, null, parsedValue);
        }
    }

    @Override
    public final void b() {
        k0_2.d_2 callback = (k0_2.d_2) this.target;
        k0_2 host = callback.this$0;
        View view = host.n;
        if (view != null && host.i != null) {
            if (view.getParent() != null) {
                ((ViewGroup) host.n.getParent()).removeView(host.n);
                host.n.removeAllViews();
                host.n.setOnCloseListener(null);
                host.n = null;
                host.f(host.i);
                host.i("default");
            }
            j0_2.d_2 closeCallback = host.k;
            if (closeCallback != null) {
                j0_2 parent = closeCallback.a;
                t0_2.a_2 engineRef = parent.l;
                if (engineRef != null) {
                    t0_2 engine = engineRef.a;
                    t0_2.b_2 state = engine.c;
                    state.f = false;
                    if (state.a()) {
                        engine.f();
                    }
                }
            }
        }
    }

    @Override
    public final void c(i7.b_2 provider) {
        ((t7.a_2) provider.get()).a((N6.d_2) this.target);
        Log.isLoggable("FirebaseCrashlytics", 3);
    }

    public final void onAdShownResult(boolean shown) {
        Tc.e_2 controller = (Uc.b_2) this.target;
        if (shown) {
            controller.getClass();
            ((Wc.l_2) controller).onAdShow();
        } else {
            controller.getClass();
            controller.c(1006, A_2.p("", ""));
        }
    }

    @Override
    public final void h(Bundle bundle) {
        ((M6.a_2) this.target).a.h(bundle);
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.type) {
            case 3:
                ((Player.Listener) obj).onVideoSizeChanged((VideoSize) this.target);
                break;
            default:
                ((androidx.media3.exoplayer.analytics.AnalyticsListener) obj).onPlayerError((PlaybackException) this.target);
                break;
        }
    }

    @Override
    public final void j() {
        CallbackSetter callbackSetter = (CallbackSetter) this.target;
        UpdateManagerHelper.logDebug("check update cancel");
        callbackSetter.setCallback(null);
    }

    @Override
    public final void k(N1_2 ad, K0_2 details) {
        V1_2 newAd = (V1_2) ad;
        t0_2 engine = (t0_2) this.target;
        if (newAd != null) {
            engine.b(newAd);
            return;
        }
        engine.getClass();
        B7.l_2.r(null, "StandardAdMasterEngine: No new ad");
        if (!engine.h || engine.i <= 0) {
            return;
        }
        View view = engine.a;
        t0_2.c_2 retry = engine.d;
        view.removeCallbacks(retry);
        view.postDelayed(retry, engine.i);
    }

    @Override
    public final void onSuccess(Object obj) {
        B1_2.a((Bd.b_2) this.target, obj);
    }

    @Override
    public final Object then(Task task) {
        ((CountDownLatch) this.target).countDown();
        return null;
    }
}
