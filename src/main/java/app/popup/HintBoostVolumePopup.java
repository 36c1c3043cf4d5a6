/*
 * Shows a full-width, toast-style hint whose "go to setting" view runs the given callback through
 * an ActionClickListener. The shared counter AppState.popupCount goes up on construction and down
 * on dismiss, and it never drops below zero. The concrete activity type of the context decides
 * which of three helpers records the hint event.
 */
package app.popup;

import StringLookup.StringDecoder;

import app.feedback.click.ActionClickListener;
import app.clicks.AppState;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import voicerecorder.audiorecorder.voice.activity.CompressResultActivity;
import voicerecorder.audiorecorder.voice.activity.MergeResultActivity;
import voicerecorder.audiorecorder.voice.activity.RecordSaveActivity;
import voicerecorder.audiorecorder.voice.databinding.PopupHintBoostVolumeBinding;
import voicerecorder.audiorecorder.voice.util.AppLog;
import voicerecorder.audiorecorder.voice.util.RecorderUtils;
import voicerecorder.audiorecorder.voice.util.ScreenEvents;
import voicerecorder.audiorecorder.voice.util.ToastMessages;

public final class HintBoostVolumePopup extends PopupWindow {
    public HintBoostVolumePopup(Context context, kotlin.jvm.functions.Function0<kotlin.Unit> onGotoSetting) {
        super(context);
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        // The increment happens at construction, not when the popup is shown, so a popup that is
        // built but never shown still leaves the counter raised until dismiss is called.
        AppState.popupCount++;
        setWidth(-1);
        setHeight(-2);
        
        PopupHintBoostVolumeBinding binding = PopupHintBoostVolumeBinding.inflate(LayoutInflater.from(context), null, false);
        StringDecoder.decode("", "");
        float f = 0.0f;
        // In right-to-left layouts the view is rotated 180 degrees, which mirrors its artwork to
        // match the reading direction.
        if (RecorderUtils.isRtlLayout(context)) {
            f = 180.0f;
        }
        View gotoSettingView = binding.gotoSettingView;
        gotoSettingView.setRotation(f);
        gotoSettingView.setOnClickListener(new ActionClickListener(5, context, onGotoSetting));
        setAnimationStyle(android.R.style.Animation_Toast);
        // A ColorDrawable with color 0 gives a transparent background, and setting a background
        // lets the outside-touch setting work.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        setContentView(binding.getRoot());
        
        // Only the first matching activity type triggers an event, and any other context records
        // nothing.
        if (context instanceof RecordSaveActivity) {
            Object appLog;
            appLog = AppLog.marker;
            appLog.getClass();
            AppLog.log(AppLog.hintEvent);
        } else if (context instanceof CompressResultActivity) {
            Object screenEvents;
            screenEvents = ScreenEvents.lock;
            screenEvents.getClass();
            ScreenEvents.logEvent(ScreenEvents.hintEvent);
        } else if (context instanceof MergeResultActivity) {
            ToastMessages toastMessages;
            toastMessages = ToastMessages.holder;
            toastMessages.getClass();
            ToastMessages.showToast(ToastMessages.hintEvent);
        }
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        int i = AppState.popupCount;
        // This guard keeps the counter at zero or above, so a repeated dismiss on an already-zero
        // count changes nothing.
        if (i > 0) {
            AppState.popupCount = i - 1;
        }
    }
}
