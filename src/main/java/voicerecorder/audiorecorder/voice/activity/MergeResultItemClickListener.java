/*
 * Handles taps on child views of the merge result action list: it reads the tapped item's type and
 * starts the matching follow-up action for the recording. Type 5 opens trimming, 6 starts the
 * noise reduction check, 7 opens compression and 8 opens the audio picker for merging. Any other
 * type, or a missing item, does nothing. The trim, compress and merge branches each show a toast
 * and stop the recording service before opening the next screen. Noise reduction instead hands off
 * to MergeResultNoiseCheckTask on the activity's lifecycle scope.
 */
package voicerecorder.audiorecorder.voice.activity;

import android.view.View;

import ads.loader.AdUtils;

import app.audio.chunk.AudioEntity;
import app.base.BaseActivity;
import app.base.BaseRecyclerAdapter;
import app.layout.HintAudioGainManager;
import app.tasks.SwitchFunction1C;
import util.StringDecoder;

import audio.picker.AudioPickerManager;

import voicerecorder.audiorecorder.voice.picker.AudioPickerActivity;
import voicerecorder.audiorecorder.voice.util.ToastMessages;

public final class MergeResultItemClickListener implements BaseRecyclerAdapter.OnItemChildClickListener {
    public final MergeResultActivity.ActionAdapter adapter;
    public final MergeResultActivity activity;
    public final AudioEntity recording;

    public MergeResultItemClickListener(MergeResultActivity.ActionAdapter actionAdapter, MergeResultActivity mergeResultActivity, AudioEntity audioEntity) {
        this.adapter = actionAdapter;
        this.activity = mergeResultActivity;
        this.recording = audioEntity;
    }

    @Override
    public final void onItemChildClick(View view, int position, int itemPosition) {
        StringDecoder.decode("", "");
        // The item is looked up by itemPosition, the third argument, not by position. A null item
        // gives a null type, which passes every branch and is caught by the final check, so
        // nothing happens.
        MergeResultActivity.ActionItem item = (MergeResultActivity.ActionItem) this.adapter.getItem(itemPosition);
        Integer type = item != null ? item.getType() : null;
        AudioEntity audioEntity = this.recording;
        MergeResultActivity mergeResultActivity = this.activity;
        if (type != null && type.intValue() == 5) {
            int initialIndex = MergeResultActivity.initialIndex;
            // Resets the shared hint flag before leaving this screen. The same reset appears in
            // the compress branch and in MergeResultNoiseCheckTask.
            if (HintAudioGainManager.hintDialogShown) {
                HintAudioGainManager.hintDialogShown = false;
            }
            ToastMessages.showToast(ToastMessages.trimMessage);
            BaseActivity.stopRecordingService();
            TrimActivity.Companion.startActivity(mergeResultActivity, audioEntity, (kotlin.jvm.functions.Function1) new SwitchFunction1C(2));
            return;
        }
        if (type != null && type.intValue() == 6) {
            // Noise reduction runs asynchronously because it first awaits a readiness result. The
            // task gets this recording and activity, and the click handler returns at once.
            AdUtils.asyncDeferredOptional(StringDecoder.lifecycleScope(mergeResultActivity), null, null, new MergeResultNoiseCheckTask(null, audioEntity, mergeResultActivity), 3);
            return;
        }
        if (type != null && type.intValue() == 7) {
            int initialIndex = MergeResultActivity.initialIndex;
            if (HintAudioGainManager.hintDialogShown) {
                HintAudioGainManager.hintDialogShown = false;
            }
            ToastMessages.showToast(ToastMessages.compressMessage);
            BaseActivity.stopRecordingService();
            CompressActivity.Launcher.INSTANCE.start(mergeResultActivity, audioEntity, true);
            return;
        }
        if (type == null || type.intValue() != 8) {
            return;
        }
        ToastMessages.showToast(ToastMessages.mergeMessage);
        BaseActivity.stopRecordingService();
        AudioEntity previousRecord = AudioPickerManager.INSTANCE.getCurrentRecord();
        // The merge source comes from the activity's getRecording, not from the recording field.
        // It is stored on the picker manager before the picker screen is started.
        AudioPickerManager.INSTANCE.setPendingAudio(mergeResultActivity.getRecording());
        AudioPickerActivity.Companion.start(mergeResultActivity, "", 3, true);
    }
}
