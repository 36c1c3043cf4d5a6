/*
 * Binds the dialog_volume layout. bind checks that four children exist, in a fixed order, and the
 * binding itself holds only the root ConstraintLayout. The inflate overloads feed their tree into
 * bind, so a missing child surfaces as a NullPointerException naming it.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import binding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.R.id;
import voicerecorder.audiorecorder.voice.view.URTextView;
import voicerecorder.audiorecorder.voice.view.VerticalSeekBar;

public final class DialogVolumeBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  public DialogVolumeBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVolumeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; the parent, if any, only supplies layout params, and
    // addView below attaches it when requested.
    View root = inflater.inflate(R.layout.dialog_volume, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVolumeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // A failed lookup breaks to the throw below with id set to the failing child. For example, if
    // progressBar is absent, center_line and iv_volume pass, and progressBar is the one reported.
    missingId: {
      id = R.id.center_line;
      Guideline centerLine = (Guideline) AdSupportUtil.findChildViewById(id, rootView);
      if (centerLine == null) {
        break missingId;
      }

      id = R.id.iv_volume;
      AppCompatImageView ivVolume = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (ivVolume == null) {
        break missingId;
      }

      id = R.id.progressBar;
      VerticalSeekBar progressBar = (VerticalSeekBar) AdSupportUtil.findChildViewById(id, rootView);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_volume;
      URTextView tvVolume = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvVolume == null) {
        break missingId;
      }

      // Only the root is kept; the four children are checked for presence and their declared
      // types, not stored.
      return new DialogVolumeBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The StringDecoder prefix is followed by the missing view's resource name, as resolved by
    // getResourceName.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
