/*
 * Static forwarding helpers for platform APIs: window insets, media format and codec queries,
 * RenderNode setup, AudioTrack offload and stream callbacks, view bounds, TLS session tickets,
 * tracing, service binding and foreground start, input devices and one exception type check. Each
 * method makes one call and returns its result, if any.
 */
package app.compat;

import app.audio.HandlerExecutor;
import app.audio.StreamEventCallbackAdapter;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.RecoverableSecurityException;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Insets;
import android.graphics.RenderNode;
import android.media.AudioPlaybackCaptureConfiguration;
import android.media.AudioTrack;
import android.media.AudioTrack.StreamEventCallback;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.net.ssl.SSLSockets;
import android.os.Trace;
import android.text.TextDirectionHeuristic;
import android.view.InputDevice;
import android.view.View;
import android.view.WindowInsets;
import android.widget.TextView;

import java.util.concurrent.Executor;

import javax.net.ssl.SSLSocket;

import voicerecorder.audiorecorder.voice.service.RecorderService;

public final class PlatformApiHelper {
    public static int getRightInset(Insets insets) {
        // Reads the right edge from the Insets value as is; no conversion is done.
        return insets.right;
    }

    public static int valueTypeForKey(MediaFormat mediaFormat, String s) {
        return mediaFormat.getValueTypeForKey(s);
    }

    public static Insets tappableElementInsets(WindowInsets windowInsets) {
        return windowInsets.getTappableElementInsets();
    }

    public static RenderNode createBlurRenderNode() {
        // The string is the RenderNode's name and does not configure any blur.
        return new RenderNode("BlurEffect");
    }

    public static AudioPlaybackCaptureConfiguration buildAudioPlaybackCapture(AudioPlaybackCaptureConfiguration.Builder builder) {
        return builder.build();
    }

    public static MediaCodecInfo.VideoCapabilities.PerformancePoint createPerformancePoint(int n, int n2, int n3) {
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(n, n2, n3);
    }

    public static TextDirectionHeuristic textDirectionHeuristic(TextView textView) {
        return textView.getTextDirectionHeuristic();
    }

    public static void enableBubbles(NotificationChannel notificationChannel) {
        notificationChannel.setAllowBubbles(true);
    }

    public static void setRenderNodePosition(RenderNode renderNode, int n, int n2) {
        // Left and top are pinned to 0, so n and n2 act as width and height. For example, (node,
        // 300, 200) gives bounds from (0,0) to (300,200).
        renderNode.setPosition(0, 0, n, n2);
    }

    public static void setOffloadEndOfStream(AudioTrack audioTrack) {
        audioTrack.setOffloadEndOfStream();
    }

    public static void registerSinkStreamEventCallback(AudioTrack audioTrack, HandlerExecutor handlerExecutor, StreamEventCallbackAdapter callbackAdapter) {
        // Compiles because HandlerExecutor is an Executor and StreamEventCallbackAdapter is a
        // StreamEventCallback; it makes the same platform call as the overload below.
        audioTrack.registerStreamEventCallback(handlerExecutor, callbackAdapter);
    }

    public static void registerStreamEventCallback(AudioTrack audioTrack, Executor executor, StreamEventCallback callback) {
        audioTrack.registerStreamEventCallback(executor, callback);
    }

    public static void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        // Sets all four edges in one call instead of through separate setters.
        view.setLeftTopRightBottom(left, top, right, bottom);
    }

    public static void setTappableElementInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setTappableElementInsets(insets);
    }

    public static void enableSessionTickets(SSLSocket sSLSocket) {
        // SSLSockets accepts only platform-provided sockets; check SSLSockets.isSupportedSocket
        // first for others.
        SSLSockets.setUseSessionTickets(sSLSocket, true);
    }

    public static void startForegroundService(RecorderService recorderService, Notification notification) {
        // Uses the same id 10000 as ApiHelperApi31 but passes the literal type 128 instead of the
        // manifest constant.
        recorderService.startForeground(10000, notification, 128);
    }

    public static boolean isTraceEnabled() {
        return Trace.isEnabled();
    }

    public static boolean bindService(Context context, Intent intent, int flags, Executor executor, ServiceConnection connection) {
        // connection callbacks run on executor. A false return means no binding was made.
        return context.bindService(intent, flags, executor, connection);
    }

    public static boolean isVendor(MediaCodecInfo mediaCodecInfo) {
        return mediaCodecInfo.isVendor();
    }

    public static boolean isExternal(InputDevice inputDevice) {
        return inputDevice.isExternal();
    }

    public static boolean isRecoverableSecurityException(Exception e) {
        // A plain instanceof check, so a null argument yields false.
        return e instanceof RecoverableSecurityException;
    }
}
