/*
 * Binds the retain-timer item layout, a FrameLayout root with one URTextView child, time_content.
 * Both inflate overloads end in bind. bind throws a NullPointerException naming time_content when
 * that child is absent; otherwise it wraps the root and the text view.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class ItemSubscribeRetainTimerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final URTextView timeContent;

  public ItemSubscribeRetainTimerBinding(@NonNull FrameLayout rootView,
      @NonNull URTextView timeContent) {
    this.rootView = rootView;
    this.timeContent = timeContent;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubscribeRetainTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubscribeRetainTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; parent, when given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.item_subscribe_retain_timer, parent, false);
    // True here with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubscribeRetainTimerBinding bind(@NonNull View rootView) {
    // With only one required child there is no labelled block; the check and the throw sit inline.
    int id = R.id.time_content;
    URTextView timeContent = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
    if (timeContent == null) {
      // The message is a decoded prefix followed by the full resource name of time_content.
      throw new NullPointerException(StringDecoder.decode("", "").concat(
          rootView.getResources().getResourceName(id)));
    }

    // The root cast to FrameLayout comes after the child check, so a wrong root type throws
    // ClassCastException only when time_content exists.
    return new ItemSubscribeRetainTimerBinding((FrameLayout) rootView, timeContent);
  }
}
