/*
 * Confirmation callback that acts only when it receives true: it removes one mark from the play
 * view model, tells the list adapter to drop the row and shows a toast. It first moves the mark
 * source cursor to the mark's time. Then it removes the mark from the view model's shared marks
 * list, sets markChanged and launches DeleteMarkAction in the view model's scope.
 */
package app.dispatch;

import java.util.ArrayList;

import app.audio.chunk.MarkBean;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import voicerecorder.audiorecorder.voice.play.PlayViewModel;
import voicerecorder.audiorecorder.voice.util.RecorderUtils;

/** Deletes a mark once the user has confirmed it. */
public final class DeleteMarkCallback implements Function1 {

    public final MarkBean mark;

    public final PlayAudioWaveFragment.FlagAdapter adapter;

    /**
     * Adapter row to remove; the adapter is notified even when the mark was already missing from
     * the list.
     */
    public final int position;

    public final PlayAudioWaveFragment host;

    public DeleteMarkCallback(PlayAudioWaveFragment fragment, MarkBean mark, PlayAudioWaveFragment.FlagAdapter adapter, int position) {
        this.host = fragment;
        this.mark = mark;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final Object invoke(Object it) {
        if ((Boolean) it) {
            PlayAudioWaveFragment fragment = host;
            PlayViewModel viewModel = fragment.getViewModel2();
            viewModel.getClass();
            MarkBean markBean = mark;
            // Integer division by 80, so a mark time of 1000 gives cursor 12 and any time below 80
            // gives 0.
            int seekPosition = markBean.getTime() / 80;
            viewModel.getMarkSource().setCursor(seekPosition);
            ArrayList marks = viewModel.marks;
            // Matches by equality; a mark that is already gone gives -1, which skips the removal,
            // the change flag and the coroutine.
            int index = marks.indexOf(markBean);
            if (index >= 0 && index < marks.size()) {
                marks.remove(index);
                viewModel.getMarkChanged().setValue(true);
                BuildersKt.launch(viewModel.scope(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DeleteMarkAction(viewModel, null));
            }
            this.adapter.notifyItemRemoved(this.position);
            RecorderUtils.showToast(fragment.getString(2131886327), 0, 48, 14, false, false);
        }
        return Unit.INSTANCE;
    }

}
