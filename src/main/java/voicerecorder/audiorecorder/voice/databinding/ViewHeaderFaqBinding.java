/*
 * Wraps the view_header_faq layout, whose root is a LinearLayout with no children that the binding
 * needs. bind does no child lookups; it only rejects a null view and casts the root.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;

public final class ViewHeaderFaqBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ViewHeaderFaqBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeaderFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHeaderFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_header_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHeaderFaqBinding bind(@NonNull View rootView) {
    // Despite the annotation, a null argument is checked at run time and turned into a
    // NullPointerException carrying the decoded message.
    if (rootView == null) {
      throw new NullPointerException(StringDecoder.decode("", ""));
    }

    // The cast throws ClassCastException if the root is not a LinearLayout.
    return new ViewHeaderFaqBinding((LinearLayout) rootView);
  }
}
