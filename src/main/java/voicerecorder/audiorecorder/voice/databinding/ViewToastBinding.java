/*
 * Binds the view_toast layout by checking that its image, message text and container all exist,
 * then keeps only the FrameLayout root. inflate parses the layout, attaches it only when asked,
 * and calls bind. A missing child makes bind throw, naming that child.
 */
package voicerecorder.audiorecorder.voice.databinding;

import decoder.StringDecoder;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;

public final class ViewToastBinding implements ViewBinding {
  public final FrameLayout rootView;

  public ViewToastBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  // Root view of this binding.
  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ViewToastBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewToastBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and a true attachToParent needs a non-null
    // parent for the addView below.
    View root = inflater.inflate(R.layout.view_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewToastBinding bind(View rootView) {
    int id;
    // Children are checked in the order image, message, toast_container. The first null result
    // breaks out with id naming it, so a layout without message is reported as message and
    // toast_container is not checked.
    missingId: {
      id = R.id.image;
      AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.toast_container;
      LinearLayout toastContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (toastContainer == null) {
        break missingId;
      }

      // Only the root survives in the binding, and the cast fails with ClassCastException if it is
      // not a FrameLayout.
      return new ViewToastBinding((FrameLayout) rootView);
    }
    // The resource name of the failing id is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
