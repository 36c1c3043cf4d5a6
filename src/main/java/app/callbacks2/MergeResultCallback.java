/*
 * Handles two Boolean flags for RecordSaveActivity, and the first flag takes priority. When it is
 * true, a loading dialog is shown and an ExitAfterSaveCoroutine for the record is run in the
 * activity's scope. When only the second flag is true, the activity shows a toast, marks the
 * result saved and navigates back. Both paths set the handled flag first, and two false flags
 * leave everything unchanged.
 */
package app.callbacks2;

import kotlinx.coroutines.BuildersKt;
import app.audio.chunk.AudioEntity;
import app.base.LoadingDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.state.RecordState;
import app.support.Extensions;
import voicerecorder.audiorecorder.voice.activity.ExitAfterSaveCoroutine;
import voicerecorder.audiorecorder.voice.activity.RecordSaveActivity;
import voicerecorder.audiorecorder.voice.util.RecorderUtils;

public final class MergeResultCallback implements Function2 {
    public final RecordSaveActivity activity;
    public final AudioEntity record;

    public MergeResultCallback(final RecordSaveActivity activity, final AudioEntity record) {
        this.activity = activity;
        this.record = record;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Both arguments must be non-null Booleans, or unboxing throws before any branch runs.
        boolean booleanValue = (Boolean) o;
        boolean booleanValue1 = (Boolean) o2;
        RecordSaveActivity activity = this.activity;
        if (booleanValue) {
            RecordSaveActivity.setHandled(true);
            LoadingDialog.show(activity, 0, null, 12);
            // A new ExitAfterSaveCoroutine is built on every launch; the block's scope argument is
            // unused and only the continuation is passed to run.
            kotlinx.coroutines.BuildersKt.launch(Extensions.lifecycleScope(activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (Function2) (s, c) -> new ExitAfterSaveCoroutine(record, activity).run((kotlin.coroutines.Continuation) c));
        } else if (booleanValue1) {
            RecordSaveActivity.setHandled(true);
            RecorderUtils.showToast(activity.getString(2131886698), 0, 0, 30, false, false);
            // Marked before onBackPressed, so the saved state is in place when back handling
            // starts.
            RecordState.resultSaved = true;
            activity.onBackPressed();
        }
        return Unit.INSTANCE;
    }
}
