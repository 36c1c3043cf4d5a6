/*
 * Failure callback that receives the task's exception and neither passes it on nor rethrows it.
 */
package voicerecorder.audiorecorder.voice.util;

import com.google.android.gms.tasks.OnFailureListener;

public final class LogFailureListener implements OnFailureListener {
    @Override
    public final void onFailure(Exception exc) {
        StringDecryptor.Decryptor.decrypt("", "");
    }

}
