/*
 * Binds R.layout.qa_open_file_manager_custom_header, whose root is a LinearLayoutCompat, and
 * exposes only that root. bind requires a URTextView with ID button and throws if it is absent,
 * but keeps no field for it, so reaching the button goes through the root.
 */
package voicerecorder.audiorecorder.voice.databinding;

import stringlookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class QaOpenFileManagerCustomHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * Stores the root without checking for the button; only bind performs that check.
   */
  public QaOpenFileManagerCustomHeaderBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static QaOpenFileManagerCustomHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the header is created detached and without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QaOpenFileManagerCustomHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the header's own root, which bind then casts.
    View root = inflater.inflate(R.layout.qa_open_file_manager_custom_header, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QaOpenFileManagerCustomHeaderBinding bind(@NonNull View rootView) {
    // Look up each required child view; report the first one that is missing.
    int id;
    missingId: {
      id = R.id.button;
      URTextView button = AdSupportUtil.findChildViewById(id, rootView);
      if (button == null) {
        break missingId;
      }

      // Because the cast comes last, a wrong root type is reported only when the button exists.
      return new QaOpenFileManagerCustomHeaderBinding((LinearLayoutCompat) rootView);
    }
    String missingResourceName = rootView.getResources().getResourceName(id);
    // id is always R.id.button at this point, since it is the only lookup in the block.
    throw new NullPointerException(StringDecoder.messagePrefix("", "").concat(missingResourceName));
  }
}
