package voicerecorder.audiorecorder.voice.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.activity.a_2;

import kotlin.jvm.internal.Intrinsics;

import utils.LogUtils;

public final class ShutdownBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.INSTANCE.log(a_2.c("BootBroadcastReceiver:").append(intent != null ? intent.getAction() : null)
                .toString());
        if (Intrinsics.areEqual(intent != null ? intent.getAction() : null, "android.intent.action.ACTION_SHUTDOWN")) {

            // The toggle-pause action is sent only while a recording is running, never when idle.
            if (RecorderService.isRecording.get()) {
                Intent serviceIntent = new Intent(context, RecorderService.class);
                serviceIntent.setAction("voicerecorder.audiorecorder.voice.action.TOGGLE_PAUSE_NORMAL");
                // The service is started only when a context is present.
                if (context != null) {
                    context.startService(serviceIntent);
                }
            }
        }
    }
}
