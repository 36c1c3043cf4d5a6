/*
 * Behaves the same as LoggingServiceConnection: it logs the binder when connected and the
 * component name when disconnected, and it stores nothing from either callback.
 */
package app.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import voicerecorder.audiorecorder.voice.util.LogUtils2;

public final class LoggingServiceConnectionDup implements ServiceConnection {

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        LogUtils2.INSTANCE.log("onServiceConnected: " + service);
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        LogUtils2.INSTANCE.log("onServiceDisconnected: " + name);
    }
}
