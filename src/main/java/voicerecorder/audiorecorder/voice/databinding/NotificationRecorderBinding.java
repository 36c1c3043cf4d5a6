/*
 * Wraps the notification_recorder layout, whose root is a RelativeLayout, for the recording
 * notification. inflate builds the tree and bind validates it. bind checks six children in a fixed
 * sequence: the flag, play, record and stop images, then the duration and status text views. Only
 * the root is stored, so the binding guarantees the children exist but does not expose them
 * directly.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;

public final class NotificationRecorderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public NotificationRecorderBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationRecorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationRecorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false so that inflate returns the layout root and not the parent. Parent
    // still provides layout params, and the explicit addView attaches only when asked, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.notification_recorder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationRecorderBinding bind(@NonNull View rootView) {
    // id holds the last checked child, named in the exception if it is missing.
    int id;
    missingId: {
      // Each step reassigns id before its lookup, and the first null ends the chain, so the order
      // of these six checks decides which view is reported.
      id = R.id.iv_notification_flag;
      ImageView ivNotificationFlag = AdSupportUtil.findChildViewById(id, rootView);
      if (ivNotificationFlag == null) {
        break missingId;
      }

      id = R.id.iv_notification_play;
      ImageView ivNotificationPlay = AdSupportUtil.findChildViewById(id, rootView);
      if (ivNotificationPlay == null) {
        break missingId;
      }

      id = R.id.iv_notification_record;
      ImageView ivNotificationRecord = AdSupportUtil.findChildViewById(id, rootView);
      if (ivNotificationRecord == null) {
        break missingId;
      }

      id = R.id.iv_notification_stop;
      ImageView ivNotificationStop = AdSupportUtil.findChildViewById(id, rootView);
      if (ivNotificationStop == null) {
        break missingId;
      }

      id = R.id.tv_notification_duration;
      TextView tvNotificationDuration = AdSupportUtil.findChildViewById(id, rootView);
      if (tvNotificationDuration == null) {
        break missingId;
      }

      id = R.id.tv_notification_status;
      TextView tvNotificationStatus = AdSupportUtil.findChildViewById(id, rootView);
      if (tvNotificationStatus == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException once all six
      // children have been found.
      return new NotificationRecorderBinding((RelativeLayout) rootView);
    }
    // Example: if tv_notification_duration is missing, id equals that id at the break. The status
    // check never runs, so the message names the duration view even if the status view is also
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
