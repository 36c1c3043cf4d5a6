/*
 * Wraps the fastscroller_popup layout, whose root is itself the URTextView, so there are no
 * children to look up. bind only rejects a null view and casts it.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import binding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class FastscrollerPopupBinding implements ViewBinding {

  public final URTextView rootView;

  public FastscrollerPopupBinding(URTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FastscrollerPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FastscrollerPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches through addView only when asked; attaching that way requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.fastscroller_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FastscrollerPopupBinding bind(@NonNull View rootView) {
    // A null view fails here with a NullPointerException rather than inside the constructor; the
    // check runs even though the parameter is annotated non-null.
    if (rootView == null) {
      throw new NullPointerException(StringDecoder.decode("", ""));
    }

    // The whole view must be a URTextView; any other root class throws ClassCastException.
    return new FastscrollerPopupBinding((URTextView) rootView);
  }
}
