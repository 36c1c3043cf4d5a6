/*
 * Click listener for RecordActivity whose kind picks one of two actions. Kind 0 follows the same
 * start path as the record screen's other click listener but shows the stop message before
 * starting RecorderService with an action. Any other kind builds a custom toast with red notice
 * text and an icon. It places the toast from the bottom of the root view so that it lines up with
 * the transcript scroll view's lower edge, adjusted for the navigation bar.
 */
package app.callbacks2;

import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import bluetooth.BluetoothHelper;
import app.media2.AppUtils;
import strings.StringDecoder;
import tint.ViewTint;
import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.activity.RecordActivity;
import voicerecorder.audiorecorder.voice.databinding.ActivityRecordTranscribeBinding;
import voicerecorder.audiorecorder.voice.service.RecorderService;
import voicerecorder.audiorecorder.voice.util.DeviceInfo;
import voicerecorder.audiorecorder.voice.util.RecorderUtils;
import voicerecorder.audiorecorder.voice.util.StatusMessages;

public final class RecordToastClickListener implements View.OnClickListener {

    public final int kind;
    public final RecordActivity activity;

    public RecordToastClickListener(RecordActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        RecordActivity self = activity;
        switch (kind) {
            case 0: {
                // Nothing happens while RecorderService's pause flag is set.
                if (!RecorderService.pauseFlag.isSet()) {
                    StatusMessages.showMessage(StatusMessages.stopMessage);
                    Intent i = new Intent(self, RecorderService.class);
                    i.setAction(StringDecoder.decode("", ""));
                    self.startService(i);
                }
                break;
            }


            default: {
                // The toast is shown only when the transcribe binding and its root exist; a null
                // at either step skips it silently.
                ActivityRecordTranscribeBinding binding = self.getTranscribeBinding();
                if (binding != null) {
                    View view2 = binding.scrollViewTranscribe;
                    int top = view2.getTop();
                    int scrollHeight = view2.getHeight() + top;
                    // i2 is the scroll view's bottom edge in parent coordinates plus a 10dp gap.
                    int i2 = scrollHeight + RecorderUtils.getDimensionPixels(R.dimen.dp_10, self);
                    ActivityRecordTranscribeBinding binding2 = self.getTranscribeBinding();
                    if (binding2 != null) {
                        View view3 = binding2.getRoot();
                        if (view3 != null) {
                            String modelStr = Build.MODEL;
                            // o adds the navigation bar height back only on a device whose model
                            // name contains a set text, whose brand label matches one of two
                            // values and that has a navigation bar; everywhere else it stays 0.
                            int o = 0;
                            if (modelStr != null && kotlin.text.StringsKt.contains(modelStr, StringDecoder.decode("", ""), false)) {
                                String t = DeviceInfo.getDeviceBrandLabel();

                                if (t.equals(StringDecoder.decode("", "")) || t.equals(StringDecoder.decode("", ""))) {
                                    if (DeviceInfo.hasNavigationBar(self)) {
                                        o = AppUtils.getNavigationHeight(self);
                                    }
                                }
                            }

                            String message = self.getString(2131886255, self.getString(2131886647));
                            int height = view3.getHeight();
                            // Offset from the bottom so the toast sits just below the transcript view.
                            int i5 = (height - ((!DeviceInfo.hasNavigationBar(self) || !BluetoothHelper.isConnected()) ? 0 : AppUtils.getNavigationHeight(self)) - i2) + o;
                            Toast toast = new Toast(self);
                            // Inflated without a parent, so the toast alone holds this layout.
                            View toastView = LayoutInflater.from(self).inflate(R.layout.view_toast, null);
                            ViewTint.setBackgroundTint(R.color.color_FFFFFF_FDEDEA, toastView.findViewById(R.id.toast_container));
                            toast.setView(toastView);
                            // Take a root 2000 px tall, a scroll view from 200 to 1200, a 10dp gap
                            // of 30 px and no navigation terms: i5 is 2000 - 0 - 1230 + 0 = 770,
                            // so the toast's bottom edge sits 770 px above the root's bottom. The
                            // navigation height is subtracted only when a bar is present and
                            // BluetoothHelper reports a connection.
                            toast.setGravity(80, 0, i5);
                            ((TextView) toast.getView().findViewById(R.id.message)).setText(message);
                            ((TextView) toast.getView().findViewById(R.id.message)).setTextColor(androidx.core.content.ContextCompat.getColor(self, R.color.font_red));
                            ((ImageView) toast.getView().findViewById(R.id.image)).setImageResource(R.drawable.ic_notice_white);
                            toast.show();
                        }
                    }
                }
                break;
            }
        }
    }
}
