/*
 * Checks the view_playlist_downloading layout for its image, close icon and three text items, then
 * wraps only the ConstraintLayout root. Callers therefore get a binding whose single field is the
 * root and must reach any child view through it. inflate and bind follow the same fail-fast
 * pattern as the other bindings: the first missing id ends binding with an exception that names
 * it.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class ViewPlaylistDownloadingBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public ViewPlaylistDownloadingBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ViewPlaylistDownloadingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewPlaylistDownloadingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters; a true attachToParent adds the root afterwards and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_playlist_downloading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewPlaylistDownloadingBinding bind(View rootView) {
    int id;
    // Five ids are checked in the order image, iv_close, tv_detect, tv_name, tv_status. id always
    // holds the one just tried, so a break reports exactly that one.
    missingId: {
      id = R.id.image;
      AppCompatImageView image = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (ivClose == null) {
        break missingId;
      }

      // The root is cast in the middle of the checks, so a root that is not a ConstraintLayout
      // throws ClassCastException only after image and iv_close were found.
      ConstraintLayout clProgress = (ConstraintLayout) rootView;

      id = R.id.tv_detect;
      URTextView tvDetect = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvDetect == null) {
        break missingId;
      }

      id = R.id.tv_name;
      URTextView tvName = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      URTextView tvStatus = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvStatus == null) {
        break missingId;
      }

      // All five lookups must succeed before the root is wrapped.
      return new ViewPlaylistDownloadingBinding(clProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
