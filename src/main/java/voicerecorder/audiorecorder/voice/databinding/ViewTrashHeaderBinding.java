/*
 * Wraps the view_trash_header layout with no child lookups, so the binding holds only its
 * LinearLayout root. inflate attaches the root when asked and then calls bind.
 */
package voicerecorder.audiorecorder.voice.databinding;

import decoder.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;

public final class ViewTrashHeaderBinding implements ViewBinding {
  public final LinearLayout rootView;

  public ViewTrashHeaderBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  // Root view of this binding.
  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ViewTrashHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewTrashHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_trash_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewTrashHeaderBinding bind(View rootView) {
    // No child ids are checked, so a null root is the only failure handled before the cast, and
    // its message carries no resource name.
    if (rootView == null) {
      throw new NullPointerException(StringDecoder.decode("", ""));
    }

    // Throws ClassCastException if the layout's root is not a LinearLayout.
    return new ViewTrashHeaderBinding((LinearLayout) rootView);
  }
}
