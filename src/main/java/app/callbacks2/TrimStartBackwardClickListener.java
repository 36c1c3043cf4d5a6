package app.callbacks2;

import android.view.View;

import java.util.ArrayList;

import strings.StringDecoder;
import voicerecorder.audiorecorder.voice.activity.TrimActivity;
import voicerecorder.audiorecorder.voice.databinding.ActivityTrimBinding;
import voicerecorder.audiorecorder.voice.util.EventLogger2;
import voicerecorder.audiorecorder.voice.view.TrimRecordView;

public final class TrimStartBackwardClickListener implements View.OnClickListener {

    public final int kind;
    public final TrimActivity activity;

    public TrimStartBackwardClickListener(TrimActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TrimActivity self = activity;
        switch (kind) {
            case 0: {
                ArrayList list = TrimActivity.recentList;
                EventLogger2.logAppEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                self.resetPlayer(false);
                ActivityTrimBinding binding2 = self.getBinding();
                if (binding2 != null) {
                    TrimRecordView my = binding2.trimRecordView;
                    // Trim mode only stops the start at 0; the other mode also applies a lower
                    // bound tied to the end line.
                    int start5 = my.getStartLineTime() - 100;

                    if (my.isTrim()) {
                        if (start5 < 0) {
                            my.setStartLineTime(0);
                        } else {
                            my.setStartLineTime(start5);
                        }
                    } else {
                        // Keep at least 1000 ms of audio outside the selection.
                        int start3 = 1000 - (my.getMDuration() - my.getEndLineTime());

                        // The lower bound is checked before 0. For a duration of 10000 and an end
                        // at 9500 the bound is 500, so a start of 550 would become 450 and is
                        // raised to 500.
                        if (start5 < start3) {
                            my.setStartLineTime(start3);
                        } else if (start5 < 0) {
                            my.setStartLineTime(0);
                        } else {
                            my.setStartLineTime(start5);
                        }

                        self.rewindPlayback();
                    }

                    my.invalidate();
                    // pushHistory runs after every nudge, even when the clamp left the start
                    // unchanged.
                    my.pushHistory();
                }
                break;
            }


            default: {
                ActivityTrimBinding binding3 = self.getBinding();
                if (binding3 != null) {
                    TrimRecordView cTimeView = binding3.trimRecordView;
                    ArrayList<kotlin.Pair<Integer, Integer>> historyStack = cTimeView.getHistory();
                    // Redo is possible only when a later entry exists; at the last index the tap
                    // does nothing.
                    boolean hasNext = cTimeView.getHistoryIndex() < historyStack.size() - 1;
                    if (hasNext) {
                        int nId = cTimeView.getHistoryIndex() + 1;
                        cTimeView.setHistoryIndex(nId);
                        kotlin.Pair state = historyStack.get(nId);
                        cTimeView.setStartLineTime(((Number) state.getFirst()).intValue());
                        cTimeView.setEndLineTime(((Number) state.getSecond()).intValue());
                        cTimeView.invalidate();
                        self.updateUndoRedoButtons();
                        self.updatePlayerRanges();
                        EventLogger2.logAppEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    }
                }
                break;
            }
        }
    }
}
