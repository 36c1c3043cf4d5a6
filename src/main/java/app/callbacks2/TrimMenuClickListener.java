/*
 * Click listener for TrimActivity where kind 0 opens a playback speed popup and any other kind
 * undoes one step of the trim selection. The speed path is gated by the click time shared in
 * ClickGate, reads the current speed from the speed label's tag and anchors the popup above that
 * label. The undo path moves TrimRecordView's history index back and restores the start and end
 * line times stored there. It then refreshes the view, the undo and redo buttons and the player
 * ranges.
 */
package app.callbacks2;

import android.os.SystemClock;
import android.view.View;
import android.widget.PopupWindow;

import java.util.ArrayList;

import app.adapter.DispatchAdapter;
import click.ClickGate;
import app.dispatch.ActionFunction;
import app.popup.SpeedPopup;
import strings.StringDecoder;
import voicerecorder.audiorecorder.voice.activity.TrimActivity;
import voicerecorder.audiorecorder.voice.databinding.ActivityTrimBinding;
import voicerecorder.audiorecorder.voice.util.EventLogger2;
import voicerecorder.audiorecorder.voice.util.LogUtils2;
import voicerecorder.audiorecorder.voice.util.OptionLists;
import voicerecorder.audiorecorder.voice.view.TrimRecordView;

/**
 * Click handler for TrimActivity; kind 0 opens the speed popup above the speed
 * label, other kinds step back to the previous selection in the trim history.
 */
public final class TrimMenuClickListener implements View.OnClickListener {

    public final int kind;
    public final TrimActivity activity;

    public TrimMenuClickListener(TrimActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TrimActivity self = activity;
        switch (kind) {
            case 0:
                ArrayList list2 = TrimActivity.recentList;
                long time = SystemClock.elapsedRealtime();
                // Ignore taps that come within 500 ms of the previous one.
                if (time - ClickGate.lastClickTime < 500) {
                    // A rejected tap only logs and leaves lastClickTime alone, so the window
                    // counts from the last accepted tap.
                    DispatchAdapter.copyResolvedText("", "", LogUtils2.INSTANCE);
                    return;
                }
                ClickGate.lastClickTime = time;
                EventLogger2.logAppEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                ActivityTrimBinding binding = self.getBinding();
                Object tag = binding != null ? binding.tvSpeed.getTag() : null;
                Float speed = null;
                // With no binding, or a tag that is not a Float, speed stays null and no popup
                // opens, though the tap still counts and is logged.
                if (tag instanceof Float) {
                    speed = (Float) tag;
                }
                if (speed != null) {
                    float f2 = speed;
                    PopupWindow popupWindow2 = new SpeedPopup(self.getHostContext(), OptionLists.playbackSpeeds, f2, (kotlin.jvm.functions.Function1) new ActionFunction(self, 7));
                    ActivityTrimBinding binding2 = self.getBinding();
                    if (binding2 != null) {
                        View speedView = binding2.tvSpeed;
                        // The x offset centres the popup on the label's middle, and the y offset
                        // lifts it by the label's height plus its own so it sits above the label.
                        // For a 100x40 label and a popup reporting 200x300, that gives x -50 and y
                        // -340.
                        popupWindow2.showAsDropDown(speedView, (speedView.getWidth() / 2) - (popupWindow2.getWidth() / 2), (-speedView.getHeight()) - popupWindow2.getHeight(), 0);
                    }
                }
                break;
            default:
                ActivityTrimBinding binding3 = self.getBinding();
                if (binding3 != null) {
                    TrimRecordView trimRecordView = binding3.trimRecordView;
                    int index = trimRecordView.getHistoryIndex();
                    // At index 0 there is no earlier state, so the tap does nothing.
                    if (index > 0) {
                        index--;
                        trimRecordView.setHistoryIndex(index);
                        kotlin.Pair state = trimRecordView.getHistory().get(index);
                        trimRecordView.setStartLineTime(((Number) state.getFirst()).intValue());
                        trimRecordView.setEndLineTime(((Number) state.getSecond()).intValue());
                        trimRecordView.invalidate();
                        self.updateUndoRedoButtons();
                        self.updatePlayerRanges();
                        EventLogger2.logAppEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    }
                }
                break;
        }
    }
}
