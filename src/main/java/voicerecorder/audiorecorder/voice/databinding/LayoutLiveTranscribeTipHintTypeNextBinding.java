/*
 * Binds the layout_live_transcribe_tip_hint_type_next layout, whose root is a single URTextView
 * with no child lookups. inflate passes the inflated view straight to bind, which only rejects a
 * null view and casts the rest.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import binding.RootBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class LayoutLiveTranscribeTipHintTypeNextBinding implements RootBinding {
  public final URTextView rootView;

  public LayoutLiveTranscribeTipHintTypeNextBinding(URTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static LayoutLiveTranscribeTipHintTypeNextBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutLiveTranscribeTipHintTypeNextBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the view to parent only when asked. parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.layout_live_transcribe_tip_hint_type_next, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutLiveTranscribeTipHintTypeNextBinding bind(View rootView) {
    // The only check bind makes. A null root throws NullPointerException here, before the cast.
    if (rootView == null) {
      throw new NullPointerException(StringDecoder.decode("", ""));
    }

    // Any non-null view that is not a URTextView throws ClassCastException at this cast.
    return new LayoutLiveTranscribeTipHintTypeNextBinding((URTextView) rootView);
  }
}
