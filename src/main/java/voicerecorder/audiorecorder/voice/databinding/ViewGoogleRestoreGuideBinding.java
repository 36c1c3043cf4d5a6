/*
 * Wraps the view_google_restore_guide layout: a ConstraintLayout root holding the image view
 * cb_auto_restore and the URTextView tv_got. bind checks four children in order: cb_auto_restore,
 * layout_guide, layout_switch and tv_got. It keeps only the image and text views; the two layout
 * children are verified but not stored.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.R.id;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class ViewGoogleRestoreGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView cbAutoRestore;

  @NonNull
  public final URTextView tvGot;

  /**
   * The image view comes first and the root second in this signature, unlike the field order, so
   * callers must pass arguments in this order.
   */
  public ViewGoogleRestoreGuideBinding(@NonNull AppCompatImageView cbAutoRestore,
      @NonNull ConstraintLayout rootView, @NonNull URTextView tvGot) {
    this.rootView = rootView;
    this.cbAutoRestore = cbAutoRestore;
    this.tvGot = tvGot;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGoogleRestoreGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGoogleRestoreGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; addView below attaches it when asked, and then parent
    // must be non-null.
    View root = inflater.inflate(R.layout.view_google_restore_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGoogleRestoreGuideBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; id names the one that is missing.
    int id;
    missingId: {
      id = R.id.cb_auto_restore;
      AppCompatImageView cbAutoRestore =
          (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (cbAutoRestore == null) {
        break missingId;
      }

      // layout_guide and layout_switch are looked up only to confirm that the layout contains
      // them. If either is missing, bind throws with that child's name.
      id = R.id.layout_guide;
      LinearLayout layoutGuide = (LinearLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (layoutGuide == null) {
        break missingId;
      }

      id = R.id.layout_switch;
      RelativeLayout layoutSwitch = (RelativeLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (layoutSwitch == null) {
        break missingId;
      }

      id = R.id.tv_got;
      URTextView tvGot = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvGot == null) {
        break missingId;
      }

      // The arguments follow the constructor's order. The root cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ViewGoogleRestoreGuideBinding(cbAutoRestore, (ConstraintLayout) rootView, tvGot);
    }
    // If cb_auto_restore exists but layout_guide does not, id holds R.id.layout_guide here, and
    // the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
