/*
 * Binds the fragment_dev_notification layout: a ScrollView root holding eight LinearLayout
 * containers. Both inflate overloads hand the inflated view to bind, which looks up each container
 * in a fixed order and stops at the first one missing. Unlike the spacer-only bindings, every
 * looked-up container is kept as a public field, so callers reach them directly after a successful
 * bind. A missing container ends bind with a NullPointerException naming that resource.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import binding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.R.id;

public final class FragmentDevNotificationBinding implements ViewBinding {

  public final ScrollView rootView;

  public final LinearLayout containerAudioCaptured;

  public final LinearLayout containerBackup;

  public final LinearLayout containerBluetoothLowBattery;

  public final LinearLayout containerNoTranscribeTime;

  public final LinearLayout containerNotificationBatteryLow1520;

  public final LinearLayout containerNotificationBatteryLowBatteryAutoSave;

  public final LinearLayout containerRestore;

  public final LinearLayout containerTranscribeAutoSave;

  /**
   * The parameters follow the same order as the lookups in bind. All eight are LinearLayout, so
   * swapping two arguments still compiles but wires the wrong containers to the fields.
   */
  public FragmentDevNotificationBinding(ScrollView rootView,
      LinearLayout containerAudioCaptured, LinearLayout containerBackup,
      LinearLayout containerBluetoothLowBattery, LinearLayout containerNoTranscribeTime,
      LinearLayout containerNotificationBatteryLow1520,
      LinearLayout containerNotificationBatteryLowBatteryAutoSave,
      LinearLayout containerRestore, LinearLayout containerTranscribeAutoSave) {
    // The fields are assigned as given with no null checks; only bind guarantees they are all
    // non-null.
    this.rootView = rootView;
    this.containerAudioCaptured = containerAudioCaptured;
    this.containerBackup = containerBackup;
    this.containerBluetoothLowBattery = containerBluetoothLowBattery;
    this.containerNoTranscribeTime = containerNoTranscribeTime;
    this.containerNotificationBatteryLow1520 = containerNotificationBatteryLow1520;
    this.containerNotificationBatteryLowBatteryAutoSave = containerNotificationBatteryLowBatteryAutoSave;
    this.containerRestore = containerRestore;
    this.containerTranscribeAutoSave = containerTranscribeAutoSave;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDevNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the ScrollView has no container layout params until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDevNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent only supplies layout params, and addView below
    // attaches the view when asked.
    View root = inflater.inflate(R.layout.fragment_dev_notification, parent, false);
    // A true flag with a null parent fails at addView, so attaching requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDevNotificationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Each failed lookup breaks to the throw after this block, with id naming the failing
    // container. For example, if container_restore is the only one missing, the first six pass and
    // container_restore is reported. If several are missing, only the earliest in this order is
    // named.
    missingId: {
      id = R.id.container_audio_captured;
      // Each cast assumes the layout declares a LinearLayout under this id; another class throws
      // ClassCastException rather than the missing-id error.
      LinearLayout containerAudioCaptured = (LinearLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (containerAudioCaptured == null) {
        break missingId;
      }

      id = R.id.container_backup;
      LinearLayout containerBackup = (LinearLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (containerBackup == null) {
        break missingId;
      }

      id = R.id.container_bluetooth_low_battery;
      LinearLayout containerBluetoothLowBattery = (LinearLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (containerBluetoothLowBattery == null) {
        break missingId;
      }

      id = R.id.container_no_transcribe_time;
      LinearLayout containerNoTranscribeTime = (LinearLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (containerNoTranscribeTime == null) {
        break missingId;
      }

      id = R.id.container_notification_battery_low_15_20;
      LinearLayout containerNotificationBatteryLow1520 = (LinearLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (containerNotificationBatteryLow1520 == null) {
        break missingId;
      }

      id = R.id.container_notification_battery_low_battery_auto_save;
      LinearLayout containerNotificationBatteryLowBatteryAutoSave = (LinearLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (containerNotificationBatteryLowBatteryAutoSave == null) {
        break missingId;
      }

      id = R.id.container_restore;
      LinearLayout containerRestore = (LinearLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (containerRestore == null) {
        break missingId;
      }

      id = R.id.container_transcribe_auto_save;
      LinearLayout containerTranscribeAutoSave = (LinearLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (containerTranscribeAutoSave == null) {
        break missingId;
      }

      // The root must be a ScrollView for this cast; the containers are passed in lookup order to
      // match the constructor.
      return new FragmentDevNotificationBinding((ScrollView) rootView, containerAudioCaptured,
          containerBackup, containerBluetoothLowBattery, containerNoTranscribeTime,
          containerNotificationBatteryLow1520, containerNotificationBatteryLowBatteryAutoSave,
          containerRestore, containerTranscribeAutoSave);
    }
    // getResourceName resolves the failing id to its full resource name, and throws
    // Resources.NotFoundException if the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException message is the StringDecoder prefix with that resource name
    // appended.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
