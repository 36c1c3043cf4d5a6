/*
 * Binds the dialog_change_location layout's open button and step list to typed fields on a
 * ConstraintLayout root. inflate builds the layout and hands the root to bind. bind also requires
 * iv_guide and tv_title, which it checks but does not keep. The first id that comes back null is
 * named in the thrown NullPointerException.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;
import voicerecorder.audiorecorder.voice.view.rounded.RoundTextView;

public final class DialogChangeLocationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundTextView btnOpen;

  @NonNull
  public final LinearLayout layoutStep;

  public DialogChangeLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView btnOpen, @NonNull LinearLayout layoutStep) {
    this.rootView = rootView;
    this.btnOpen = btnOpen;
    this.layoutStep = layoutStep;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is attached by hand below, so bind receives
    // the inflated root.
    View root = inflater.inflate(R.layout.dialog_change_location, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeLocationBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_open;
      RoundTextView btnOpen = (RoundTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (btnOpen == null) {
        break missingId;
      }

      // Cast to AppCompatImageView during the check, so a view of another type under this id
      // throws ClassCastException even though the binding keeps no field for it.
      id = R.id.iv_guide;
      AppCompatImageView ivGuide = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.layout_step;
      LinearLayout layoutStep = (LinearLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (layoutStep == null) {
        break missingId;
      }

      id = R.id.tv_title;
      URTextView tvTitle = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root, or the cast throws.
      return new DialogChangeLocationBinding((ConstraintLayout) rootView, btnOpen, layoutStep);
    }
    // For example, if btn_open and iv_guide are found but layout_step is not, id holds
    // R.id.layout_step and the message ends in id/layout_step.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
