/*
 * Packs four deferred calls into one Runnable chosen by kind, with target, code and isFromUI
 * holding each call's arguments. Kind 0 refreshes an audio list with the negated flag, then posts
 * a TaskDispatcher of kind 4 to the main handler with the merge result activity and that same
 * list. Kinds 1 and 2 and the default pass the stored values straight on to other classes'
 * methods.
 */
package app.callbacks2;

import android.os.Bundle;

import com.inmobi.media.Hi;
import com.inmobi.media.Ki;
import com.inmobi.media.ni;
import com.inmobi.media.oi;
import com.inmobi.media.xa;

import java.util.ArrayList;

import app.dispatch.TaskDispatcher;
import voicerecorder.audiorecorder.voice.App;
import voicerecorder.audiorecorder.voice.activity.MergeResultActivity;
import voicerecorder.audiorecorder.voice.util.FileUtil;

public final class ListUpdateRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean isFromUI;
    public final Object code;

    public ListUpdateRunnable(int i, Object obj, Object obj2, boolean z) {
        this.kind = i;
        this.target = obj;
        this.isFromUI = z;
        this.code = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object obj = this.code;
        boolean z = this.isFromUI;
        Object obj2 = this.target;
        switch (this.kind) {
            case 0: {
                int index = MergeResultActivity.initialIndex;
                ArrayList arrayList = (ArrayList) obj2;
                // The flag is inverted here, so isFromUI true passes false to updateAudioList.
                FileUtil.updateAudioList(arrayList, !z);
                // Posting to the main handler moves the follow-up onto the main thread, after the
                // list update has finished on whichever thread ran this task.
                App.mainHandler.post(new TaskDispatcher(4, (MergeResultActivity) obj, arrayList));
                return;
            }
            case 1:
                ni.a((oi) obj2, (Hi) obj, z);
                return;
            case 2:
                xa.b((xa) obj2, z, (String) obj);
                return;
            default:
                ((Ki) obj2).onVerticalScrollEvent(z, (Bundle) obj);
                return;
        }
    }

    /**
     * Shortcut constructor that fixes kind at 1.
     */
    public ListUpdateRunnable(oi oiVar, Hi hi, boolean z) {
        this.kind = 1;
        this.target = oiVar;
        this.code = hi;
        this.isFromUI = z;
    }
}
