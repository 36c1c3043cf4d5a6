/*
 * Wraps the dialog_file_lost layout. inflate builds the tree and calls bind. bind checks four ids
 * in order and keeps the OK button and the close icon along with the root. The message and title
 * views are required but not kept. A missing child ends binding with a NullPointerException naming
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

import binding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class DialogFileLostBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final URTextView btnOk;

  public final AppCompatImageView ivClose;

  /**
   * The parameter order differs from the field order, since ivClose comes first. bind passes its
   * arguments in this order, so any new caller must do the same.
   */
  public DialogFileLostBinding(AppCompatImageView ivClose, ConstraintLayout rootView,
      URTextView btnOk) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.ivClose = ivClose;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static DialogFileLostBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the result is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  public static DialogFileLostBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself for bind. Attachment is left to the
    // addView call, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_file_lost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogFileLostBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_ok;
      URTextView btnOk = AdSupportUtil.findChildViewById(id, rootView);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = AdSupportUtil.findChildViewById(id, rootView);
      if (ivClose == null) {
        break missingId;
      }

      // tv_message and tv_title are required to exist but are dropped after the check.
      id = R.id.tv_message;
      URTextView tvMessage = AdSupportUtil.findChildViewById(id, rootView);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      URTextView tvTitle = AdSupportUtil.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // The arguments follow the constructor's ivClose-first order. The cast to ConstraintLayout
      // throws ClassCastException only when all four ids were found.
      return new DialogFileLostBinding(ivClose, (ConstraintLayout) rootView, btnOk);
    }
    // The resource name of the id where the search stopped becomes the end of the message. For
    // example, if iv_close is absent, the message names iv_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
