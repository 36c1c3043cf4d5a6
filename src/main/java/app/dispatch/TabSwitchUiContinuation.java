/*
 * Coroutine body, built by create and started by invoke, that fits the transcription and audio tab
 * labels into a given width. Each pass measures both labels and reads their line counts. Depending
 * on the counts, it stops, spends the pass or shrinks both text sizes. Every pass either ends the
 * loop or advances i from 1, so the body runs at most twice. A TaskDispatcher with selector 0 is
 * then posted to the radio group. The width field is declared below the methods but is set in the
 * constructor like the other captured values.
 */
package app.dispatch;

import android.view.View;

import voicerecorder.audiorecorder.voice.databinding.ActivityPlayTranscribeBinding;
import voicerecorder.audiorecorder.voice.play.PlayActivity;
import voicerecorder.audiorecorder.voice.util.LogUtils2;
import voicerecorder.audiorecorder.voice.view.URTextView;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "voicerecorder.audiorecorder.voice.play.PlayActivity$handleTabSwitchUI$1", f = "PlayActivity.kt", l = {}, m = "invokeSuspend")
public final class TabSwitchUiContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ActivityPlayTranscribeBinding binding;
    public final int minTextSize;
    public final PlayActivity activity;

    public TabSwitchUiContinuation(ActivityPlayTranscribeBinding activityPlayTranscribeBinding, int width, int minTextSize, PlayActivity playActivity, kotlin.coroutines.Continuation<? super TabSwitchUiContinuation> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.binding = activityPlayTranscribeBinding;
        this.width = width;
        this.minTextSize = minTextSize;
        this.activity = playActivity;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new TabSwitchUiContinuation(this.binding, this.width, this.minTextSize, this.activity, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TabSwitchUiContinuation) (Object) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        boolean retry = true;
        // Rethrows if the coroutine was resumed with a failure.
        kotlin.ResultKt.throwOnFailure(obj);
        int i = 1;
        // Shrinks both labels step by step until they fit on one line or reach the minimum size.
        while (retry && i <= 2) {
            androidx.fragment.app.a_2.e("PlayActivity handleTabSwitchUI retry count = ", i, LogUtils2.INSTANCE);
            // A height spec of mode 0 is UNSPECIFIED, so the line count reflects wrapping at the
            // AT_MOST width only.
            binding.rbTranscription.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, 0));
            binding.rbAudio.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, 0));
            URTextView transcriptionView = binding.rbTranscription;
            Object transcriptionLines = Integer.valueOf(transcriptionView.getLineCount());
            URTextView audioView = binding.rbAudio;
            Object audioLines = Integer.valueOf(audioView.getLineCount());
            int transcriptionLineCount = ((Number) transcriptionLines).intValue();
            int audioLineCount = ((Number) audioLines).intValue();
            // getLineCount returns 0 when a label has no text layout yet; that pass is spent
            // without changing sizes.
            if (transcriptionLineCount == 0 || audioLineCount == 0) {
                int next = i + 1;
                B5.q.m(i);
                i = next;
            }  else if (transcriptionLineCount == 1 && audioLineCount == 1) {
                retry = false;
            } else if (binding.rbTranscription.getTextSize() <= ((float) minTextSize) || binding.rbAudio.getTextSize() <= ((float) minTextSize)) {
                retry = false;
            } else {
                // Unit 0 is TypedValue.COMPLEX_UNIT_PX, and the step equals minTextSize itself:
                // with a minimum of 12, a 40 px label drops to 28 px.
                binding.rbTranscription.setTextSize(0, binding.rbTranscription.getTextSize() - ((float) minTextSize));
                binding.rbAudio.setTextSize(0, binding.rbAudio.getTextSize() - ((float) minTextSize));
                i++;
                B5.q.m(i);
            }
        }
        // Queued on the radio group however the loop ended.
        binding.radioGroup.post(new TaskDispatcher(0, activity, binding));
        return kotlin.Unit.INSTANCE;
    }

    public final int width;
}
