/*
 * Shrinks the two tab labels' text until both fit on one line within maxWidth, then posts
 * RecordTabWidthUpdater on the container to equalize the widths. It runs in a single pass without
 * suspending. Each attempt measures both labels and reads their line counts. If either count is
 * zero, the attempt is counted and measuring repeats. If both labels are one line, or either text
 * size is no larger than minTextSize, it stops. Otherwise both text sizes drop by minTextSize
 * pixels.
 */
package app.callbacks2;

import android.view.View;
import android.widget.TextView;

import app.clicks.AppState;
import voicerecorder.audiorecorder.voice.util.DebugLog;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import voicerecorder.audiorecorder.voice.activity.RecordActivity;
import voicerecorder.audiorecorder.voice.util.LogUtils2;

/* compiled from: RecordActivity.kt */
@DebugMetadata(c = "voicerecorder.audiorecorder.voice.activity.RecordActivity$handleTabSwitchUI$1", f = "RecordActivity.kt", l = {}, m = "invokeSuspend")
public final class TabSwitchTextFitJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TextView $leftLabel;
    public final int $maxWidth;
    public final TextView $rightLabel;
    public final int $minTextSize;
    public final View $container;
    public final RecordActivity activity;
    public final View $divider;

    public TabSwitchTextFitJob(TextView textView, int i, TextView textView2, int i2, View view, RecordActivity recordActivity, View view2, Continuation<? super TabSwitchTextFitJob> continuation) {
        super(2, (Continuation) continuation);
        this.$leftLabel = textView;
        this.$maxWidth = i;
        this.$rightLabel = textView2;
        this.$minTextSize = i2;
        this.$container = view;
        this.activity = recordActivity;
        this.$divider = view2;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        RecordActivity recordActivity = this.activity;
        View view = this.$divider;
        return (Continuation<Unit>) (Continuation) new TabSwitchTextFitJob(this.$leftLabel, this.$maxWidth, this.$rightLabel, this.$minTextSize, this.$container, recordActivity, view, (Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        return ((TabSwitchTextFitJob) (Object) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        boolean z = true;
        int retryCount = 1;
        // retryCount starts at 1 and grows by one on each shrink or zero-count pass, so measuring
        // happens at most twice.
        while (z && retryCount <= 2) {
            DebugLog.logCount("RecordActivity handleTabSwitchUI retry count = ", retryCount, LogUtils2.INSTANCE);
            int i2 = this.$maxWidth;
            // A mode of Integer.MIN_VALUE is MeasureSpec.AT_MOST, capping the width at maxWidth;
            // size 0 with mode 0 is UNSPECIFIED height.
            this.$leftLabel.measure(View.MeasureSpec.makeMeasureSpec(i2, Integer.MIN_VALUE), View.MeasureSpec.makeMeasureSpec(0, 0));
            this.$rightLabel.measure(View.MeasureSpec.makeMeasureSpec(i2, Integer.MIN_VALUE), View.MeasureSpec.makeMeasureSpec(0, 0));
            Integer leftValueOf = Integer.valueOf(this.$leftLabel.getLineCount());
            Integer numValueOf = Integer.valueOf(this.$rightLabel.getLineCount());
            int iIntValue = leftValueOf.intValue();
            int iIntValue2 = numValueOf.intValue();
            if (iIntValue != 0 && iIntValue2 != 0) {
                // Any label wrapping to two or more lines triggers a shrink attempt.
                if (iIntValue != 1 || iIntValue2 != 1) {
                    float f = this.$minTextSize;
                    // minTextSize is both the threshold and the step. For example sizes 40 and 36
                    // with step 8 become 32 and 28.
                    if (this.$leftLabel.getTextSize() > f && this.$rightLabel.getTextSize() > f) {
                        // Unit 0 is pixels, matching the pixel value returned by getTextSize.
                        this.$leftLabel.setTextSize(0, this.$leftLabel.getTextSize() - f);
                        this.$rightLabel.setTextSize(0, this.$rightLabel.getTextSize() - f);
                        retryCount++;
                        AppState.logRetryCount(retryCount);
                        continue;
                    }
                }
                // Both labels fit on one line, or the text can shrink no further: the loop ends.
                z = false;
                continue;
            }
            // no line count yet: count the attempt and measure again
            int nextCount = retryCount + 1;
            AppState.logRetryCount(retryCount);
            retryCount = nextCount;
        }
        View view = this.$container;
        // Posting defers the width pass to a later turn of the container's message queue, after
        // the new text sizes have been set.
        view.post(new RecordTabWidthUpdater(this.activity, this.$leftLabel, this.$rightLabel, view, this.$divider));
        return Unit.INSTANCE;
    }
}
