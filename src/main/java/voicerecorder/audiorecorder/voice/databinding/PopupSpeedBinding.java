/*
 * Wraps the view tree inflated from R.layout.popup_speed, whose root must be a FrameLayout, and
 * checks when it is built that a RecyclerView with ID recyclerView exists under that root. Callers
 * get an instance either through inflate, which inflates and then hands the tree to bind, or by
 * calling bind on a view they already have. getRoot returns the root FrameLayout.
 */
package voicerecorder.audiorecorder.voice.databinding;

import stringlookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;

public final class PopupSpeedBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public PopupSpeedBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so no container supplies layout parameters and the view is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root, not the parent, while a
    // non-null parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.popup_speed, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSpeedBinding bind(@NonNull View rootView) {
    // Look up each required child view; report the first one that is missing.
    int id;
    missingId: {
      id = R.id.recyclerView;
      // Only the presence of the RecyclerView is checked here; no field keeps it.
      RecyclerView recyclerView = AdSupportUtil.findChildViewById(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast runs only after the lookup succeeds, and throws ClassCastException if the
      // layout's root is not a FrameLayout.
      return new PopupSpeedBinding((FrameLayout) rootView);
    }
    // id still holds the ID whose lookup returned null, because the break leaves the block right
    // after that assignment.
    String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.messagePrefix("", "").concat(missingResourceName));
  }
}
