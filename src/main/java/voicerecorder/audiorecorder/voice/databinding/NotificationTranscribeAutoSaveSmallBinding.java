/*
 * Wraps the notification_transcribe_auto_save_small layout around its LinearLayout root. inflate
 * creates the views and defers to bind. bind confirms that tv_title exists and otherwise throws
 * with its resource name. Only the root is held, so the title view is found through getRoot by
 * callers.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;

public final class NotificationTranscribeAutoSaveSmallBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public NotificationTranscribeAutoSaveSmallBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationTranscribeAutoSaveSmallBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationTranscribeAutoSaveSmallBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, so the layout root is what comes back. The parent just
    // contributes layout params, and addView attaches when requested, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.notification_transcribe_auto_save_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationTranscribeAutoSaveSmallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = AdSupportUtil.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast runs only after tv_title was found. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new NotificationTranscribeAutoSaveSmallBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
