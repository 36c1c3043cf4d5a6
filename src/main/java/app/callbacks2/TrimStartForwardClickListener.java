package app.callbacks2;

import android.view.View;

import java.util.ArrayList;

import strings.StringDecoder;
import voicerecorder.audiorecorder.voice.activity.TrimActivity;
import voicerecorder.audiorecorder.voice.databinding.ActivityTrimBinding;
import voicerecorder.audiorecorder.voice.util.EventLogger2;
import voicerecorder.audiorecorder.voice.view.TrimRecordView;

public final class TrimStartForwardClickListener implements View.OnClickListener {

    public final int kind;
    public final TrimActivity activity;

    public TrimStartForwardClickListener(TrimActivity activity, int kind) {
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
                    TrimRecordView curTimeView = binding2.trimRecordView;
                    int v = curTimeView.getStartLineTime() + 100;

                    if (curTimeView.isTrim()) {
                        // Keep the selection at least 1000 ms long.
                        int end = v;
                        // For an end at 5000 the cap is 4000, so a start of 3950 would reach 4050
                        // and is set to 4000 instead.
                        int start = curTimeView.getEndLineTime() - 1000;
                        if (end > start) {
                            curTimeView.setStartLineTime(start);
                        } else {
                            curTimeView.setStartLineTime(end);
                        }
                    } else {
                        // Outside trim mode the start may catch up with the end line but not pass
                        // it, and playback is rewound afterwards.
                        if (v > curTimeView.getEndLineTime()) {
                            curTimeView.setStartLineTime(curTimeView.getEndLineTime());
                        } else {
                            curTimeView.setStartLineTime(v);
                        }
                        self.rewindPlayback();
                    }
                    curTimeView.invalidate();
                    // Each nudge adds a history entry, which the undo and redo listeners step
                    // through.
                    curTimeView.pushHistory();
                }
                break;
            }


            default: {
                ActivityTrimBinding binding3 = self.getBinding();
                if (binding3 != null) {
                    TrimRecordView m = binding3.trimRecordView;
                    // Zooming out stops at the last entry of the zoom levels; the event is logged
                    // only when the index was below that last entry.
                    if (m.getZoomIndex() < kotlin.collections.ArraysKt.getLastIndex(m.getZoomLevels())) {
                        ActivityTrimBinding activityTrimBinding = self.getBinding();
                        if (activityTrimBinding != null) {
                            activityTrimBinding.trimRecordView.zoomOut();
                        }
                        EventLogger2.logAppEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    }
                }
                break;
            }
        }
    }
}
