/*
 * Binds the feedback layout: a LinearLayout root holding a RoundLinearLayout, layout_import, and a
 * URTextView, tv_feedback. Both inflate overloads finish in bind. bind returns a binding only when
 * both children are found and otherwise throws a NullPointerException naming the missing one.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;
import voicerecorder.audiorecorder.voice.view.rounded.RoundLinearLayout;

public final class LayoutFeedbackBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RoundLinearLayout layoutImport;

  @NonNull
  public final URTextView tvFeedback;

  /**
   * Takes the root and both children in field order, as bind supplies them.
   */
  public LayoutFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull RoundLinearLayout layoutImport, @NonNull URTextView tvFeedback) {
    this.rootView = rootView;
    this.layoutImport = layoutImport;
    this.tvFeedback = tvFeedback;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; the inflater does not attach.
    View root = inflater.inflate(R.layout.layout_feedback, parent, false);
    // With attachToParent true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up layout_import before tv_feedback, so if both are absent the error names
   * layout_import.
   */
  @NonNull
  public static LayoutFeedbackBinding bind(@NonNull View rootView) {
    // Leaving the block means a required child is missing; id holds its resource id.
    int id;
    missingId: {
      id = R.id.layout_import;
      RoundLinearLayout layoutImport = (RoundLinearLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (layoutImport == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      URTextView tvFeedback = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvFeedback == null) {
        break missingId;
      }

      // The LinearLayout cast of the root runs last; a root of another class throws
      // ClassCastException here.
      return new LayoutFeedbackBinding((LinearLayout) rootView, layoutImport, tvFeedback);
    }
    // The resource name comes from the root's Resources, so it reflects the id that failed the
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
