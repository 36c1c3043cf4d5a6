/*
 * Wraps the view_search_empty layout, which has no child lookups, so the binding holds only its
 * FrameLayout root.
 */
package voicerecorder.audiorecorder.voice.databinding;

import decoder.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;

public final class ViewSearchEmptyBinding implements ViewBinding {
  public final FrameLayout rootView;

  public ViewSearchEmptyBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  // Root view of this binding.
  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ViewSearchEmptyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewSearchEmptyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_search_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewSearchEmptyBinding bind(View rootView) {
    // With no child ids to check, a null root is the only failure handled before the cast. The
    // message has no resource name because no id was resolved.
    if (rootView == null) {
      throw new NullPointerException(StringDecoder.decode("", ""));
    }

    // Throws ClassCastException if the inflated root is not a FrameLayout.
    return new ViewSearchEmptyBinding((FrameLayout) rootView);
  }
}
