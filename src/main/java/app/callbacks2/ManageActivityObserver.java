/*
 * LiveData observer for the Drive management screen that ignores the emitted value and acts by
 * mode: 0 finishes the activity, and any other mode asks it to update its Drive status.
 */
package app.callbacks2;

import androidx.lifecycle.Observer;

import kotlin.reflect.KProperty;
import voicerecorder.audiorecorder.voice.activity.GoogleManageActivity;

public final class ManageActivityObserver implements Observer {
    public final int mode;
    public final GoogleManageActivity activity;

    public ManageActivityObserver(int i, GoogleManageActivity googleManageActivity) {
        this.mode = i;
        this.activity = googleManageActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        GoogleManageActivity googleManageActivity = this.activity;
        switch (this.mode) {
            case 0:
                // Reading the static delegates array makes the JVM initialize GoogleManageActivity
                // first if that is still pending.
                KProperty<Object>[] kPropertyArr = GoogleManageActivity.delegates;
                googleManageActivity.finish();
                return;
            default:
                KProperty<Object>[] kPropertyArr2 = GoogleManageActivity.delegates;
                googleManageActivity.updateDriveStatus();
                return;
        }
    }
}
