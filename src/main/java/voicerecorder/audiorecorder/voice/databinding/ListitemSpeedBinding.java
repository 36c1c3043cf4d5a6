/*
 * Binds R.layout.listitem_speed, whose root is itself a URTextView with no children to check. Both
 * inflate overloads pass the inflated view to bind. bind only rejects a null view and casts it, so
 * the root is the only thing this binding exposes.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class ListitemSpeedBinding implements ViewBinding {
  @NonNull
  public final URTextView rootView;

  /**
   * The single text view is both the root and the whole row.
   */
  public ListitemSpeedBinding(@NonNull URTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; with attach false the URTextView itself is returned to
    // bind.
    View root = inflater.inflate(R.layout.listitem_speed, parent, false);
    // attachToParent true needs a non-null parent because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemSpeedBinding bind(@NonNull View rootView) {
    // A null rootView throws a NullPointerException whose message is only the decoded string,
    // since there is no id to name.
    if (rootView == null) {
      throw new NullPointerException(StringDecoder.decode("", ""));
    }
    // A root that is not a URTextView throws ClassCastException here.
    URTextView view = (URTextView) rootView;
    return new ListitemSpeedBinding(view);
  }
}
