/*
 * Binds the layout_live_transcribe_tip_hint_type_end layout and keeps its LinearLayout root and
 * one FrameLayout child. Inflating goes through bind, which checks by id that both the hint
 * container and a hint text view exist. If either is absent, bind throws and names it.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import binding.RootBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class LayoutLiveTranscribeTipHintTypeEndBinding implements RootBinding {
  /**
   * Root of the layout. bind casts the view it is given to LinearLayout, so any other root type
   * fails with ClassCastException.
   */
  public final LinearLayout rootView;

  public final FrameLayout hintContainer;

  public LayoutLiveTranscribeTipHintTypeEndBinding(LinearLayout rootView,
      FrameLayout hintContainer) {
    this.rootView = rootView;
    this.hintContainer = hintContainer;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static LayoutLiveTranscribeTipHintTypeEndBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutLiveTranscribeTipHintTypeEndBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching happens separately, so the
    // inflated root is what gets bound.
    View root = inflater.inflate(R.layout.layout_live_transcribe_tip_hint_type_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Tries hintContainer first and then hintText. id keeps the last one tried, so the exception
   * names the first view that is absent.
   */
  public static LayoutLiveTranscribeTipHintTypeEndBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.hintContainer;
      FrameLayout hintContainer = (FrameLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (hintContainer == null) {
        break missingId;
      }

      // The hint text view is required to be present, but its reference is not kept in the
      // binding. Only hintContainer is exposed.
      id = R.id.hintText;
      URTextView hintText = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (hintText == null) {
        break missingId;
      }

      return new LayoutLiveTranscribeTipHintTypeEndBinding((LinearLayout) rootView, hintContainer);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
