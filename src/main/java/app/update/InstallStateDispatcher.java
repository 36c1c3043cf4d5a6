/*
 * Sends each Play Core install-state update to every listener registered in UpdateManagerHelper.
 * Every listener first receives the raw state through onStateChanged. The numeric status then
 * decides whether a follow-up callback is sent: 11 leads to onDownloaded, 5 leads to onInstalled,
 * and other statuses end without further callbacks.
 */
package app.update;

import com.google.android.play.core.install.InstallState;

import java.util.ArrayList;

import voicerecorder.audiorecorder.voice.App;

public final class InstallStateDispatcher implements I5.a_2 {
    @Override
    public final void a(Object obj) {
        InstallState installState = (InstallState) obj;
        App app = UpdateManagerHelper.app;
        UpdateManagerHelper.logDebug("install  state = " + installState);
        // The shared list is walked without a copy, so a listener that registers or unregisters
        // during a callback triggers ConcurrentModificationException.
        ArrayList listeners = UpdateManagerHelper.listeners;
        for (InstallStateListener listener : (ArrayList<InstallStateListener>) listeners) {
            listener.onStateChanged(installState);
        }
        // For example, status 11 bypasses the switch and falls through to the onDownloaded loop,
        // while any other value returns from inside the switch.
        int status = installState.c();
        if (status != 11) {
            switch (status) {
                case 1:
                    for (InstallStateListener listener : (ArrayList<InstallStateListener>) listeners) {
                        listener.getClass();
                    }
                    return;
                case 2:
                    for (InstallStateListener listener : (ArrayList<InstallStateListener>) listeners) {
                        listener.getClass();
                    }
                    return;
                case 3:
                    for (InstallStateListener listener : (ArrayList<InstallStateListener>) listeners) {
                        listener.getClass();
                    }
                    return;
                case 4:
                    for (InstallStateListener listener : (ArrayList<InstallStateListener>) listeners) {
                        listener.getClass();
                    }
                    return;
                // Status 5 is the only switch case that sends listeners a further callback.
                case 5:
                    for (InstallStateListener listener : (ArrayList<InstallStateListener>) listeners) {
                        listener.onInstalled();
                    }
                    return;
                case 6:
                    for (InstallStateListener listener : (ArrayList<InstallStateListener>) listeners) {
                        listener.getClass();
                    }
                    return;
                default:
                    return;
            }
        }
        // Reached only for status 11.
        for (InstallStateListener listener : (ArrayList<InstallStateListener>) listeners) {
            listener.onDownloaded();
        }
    }
}
