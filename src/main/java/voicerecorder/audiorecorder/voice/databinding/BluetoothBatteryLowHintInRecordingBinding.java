/*
 * Has the same shape as the phone battery hint binding, but inflates
 * bluetooth_battery_low_hint_in_recording. It reuses the id names battery_iv and close_iv, and
 * each is resolved within this layout's own tree. Only the close icon is kept as a field.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;

/**
 * 录音面板-蓝牙设备低电量提示
 */
public final class BluetoothBatteryLowHintInRecordingBinding implements ViewBinding {
  public final FrameLayout rootView;

  /**
   * This is the only child view stored. battery_iv must still be present for bind to succeed.
   */
  public final AppCompatImageView closeIv;

  public BluetoothBatteryLowHintInRecordingBinding(FrameLayout rootView,
      AppCompatImageView closeIv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static BluetoothBatteryLowHintInRecordingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BluetoothBatteryLowHintInRecordingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached so the root is what bind receives. It is added to the parent
    // by hand afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bluetooth_battery_low_hint_in_recording, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The two lookups run battery_iv first and close_iv second. The first null stops the block, and
   * its id is the one reported.
   */
  public static BluetoothBatteryLowHintInRecordingBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.battery_iv;
      AppCompatImageView batteryIv = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (batteryIv == null) {
        break missingId;
      }

      id = R.id.close_iv;
      AppCompatImageView closeIv = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (closeIv == null) {
        break missingId;
      }

      return new BluetoothBatteryLowHintInRecordingBinding((FrameLayout) rootView, closeIv);
    }
    // The exception message is a decoded prefix followed by the full resource name of the id that
    // was not found.
    String missingId = StringDecoder.p("","").concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
