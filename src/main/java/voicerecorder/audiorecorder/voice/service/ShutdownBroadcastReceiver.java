/*
 * Logs the action of each broadcast it receives, and on the device shutdown action sends
 * RecorderService a pause toggle action when RecorderService.isRecording reports a recording in
 * progress.
 */
package voicerecorder.audiorecorder.voice.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;


import kotlin.jvm.internal.Intrinsics;

import voicerecorder.audiorecorder.voice.util.LogUtils2;

public final class ShutdownBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils2.INSTANCE.log(new StringBuilder("BootBroadcastReceiver:").append(intent != null ? intent.getAction() : null)
                .toString());
        // A null intent yields a null action, which never matches the shutdown action, so nothing
        // is sent.
        if (Intrinsics.areEqual(intent != null ? intent.getAction() : null, "android.intent.action.ACTION_SHUTDOWN")) {

            if (RecorderService.isRecording.get()) {
                Intent serviceIntent = new Intent(context, RecorderService.class);
                serviceIntent.setAction("voicerecorder.audiorecorder.voice.action.TOGGLE_PAUSE_NORMAL");
                // A null context skips the start, leaving the service untouched.
                if (context != null) {
                    context.startService(serviceIntent);
                }
            }
        }
    }
}
