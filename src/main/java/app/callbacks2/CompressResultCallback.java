/*
 * Reacts to two Boolean flags on behalf of CompressResultActivity, and the first flag wins. When
 * it is true, a loading dialog is shown and the ResetAndExit coroutine is launched. Otherwise,
 * when the second flag is true, a toast is shown, the result is marked saved and the activity goes
 * back. Both branches set the activity's handled flag first, and when both flags are false nothing
 * happens and Unit is returned.
 */
package app.callbacks2;

import kotlinx.coroutines.BuildersKt;
import app.audio.chunk.AudioEntity;
import app.base.LoadingDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.state.RecordState;
import app.support.Extensions;
import voicerecorder.audiorecorder.voice.activity.CompressResultActivity;
import voicerecorder.audiorecorder.voice.activity.ResetAndExitKt;
import voicerecorder.audiorecorder.voice.util.RecorderUtils;

public final class CompressResultCallback implements Function2 {
    public final CompressResultActivity activity;
    public final AudioEntity record;

    public CompressResultCallback(final CompressResultActivity activity, final AudioEntity record) {
        this.activity = activity;
        this.record = record;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Unboxing throws on a null or non-Boolean argument, so callers must pass two Booleans.
        boolean booleanValue = (Boolean) o;
        boolean booleanValue1 = (Boolean) o2;
        CompressResultActivity activity = this.activity;
        if (booleanValue) {
            CompressResultActivity.setHandled(true);
            LoadingDialog.show(activity, 0, null, 12);
            // Launched with the default start and an empty context in the scope
            // Extensions.lifecycleScope gives for the activity. The block ignores its scope
            // argument and hands only the continuation to ResetAndExit.
            kotlinx.coroutines.BuildersKt.launch(Extensions.lifecycleScope(activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (Function2) (s, c) -> ResetAndExitKt.ResetAndExit(activity, record, (kotlin.coroutines.Continuation) c));
        } else if (booleanValue1) {
            CompressResultActivity.setHandled(true);
            RecorderUtils.showToast(activity.getString(2131886698), 0, 0, 30, false, false);
            // Set before onBackPressed, so the flag is already true while the back navigation
            // runs.
            RecordState.resultSaved = true;
            activity.onBackPressed();
        }
        return Unit.INSTANCE;
    }
}
