/*
 * Binds the dialog_rename_mark layout, whose root is a FrameLayout, to fields for its two text
 * buttons, an inner ConstraintLayout and an edit text. The inflate overloads build the tree and
 * pass its root to bind. bind checks five ids in order and throws a NullPointerException with the
 * resource name of the first one missing.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class DialogRenameMarkBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final URTextView btnCancel;

  public final URTextView btnOk;

  public final ConstraintLayout container;

  public final AppCompatEditText editText;

  public DialogRenameMarkBinding(FrameLayout rootView, URTextView btnCancel,
      URTextView btnOk, ConstraintLayout container,
      AppCompatEditText editText) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.container = container;
    this.editText = editText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static DialogRenameMarkBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogRenameMarkBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root for bind; the addView below attaches only
    // when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_rename_mark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogRenameMarkBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      URTextView btnCancel = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      URTextView btnOk = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = (ConstraintLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (container == null) {
        break missingId;
      }

      id = R.id.editText;
      // A view at this id of a class other than AppCompatEditText throws ClassCastException rather
      // than the missing-id error.
      AppCompatEditText editText = (AppCompatEditText) AdSupportUtil.findChildViewById(id, rootView);
      if (editText == null) {
        break missingId;
      }

      // tv_title has to exist for bind to succeed, yet it is not handed to the constructor.
      id = R.id.tv_title;
      URTextView tvTitle = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; every argument is non-null by this point.
      return new DialogRenameMarkBinding((FrameLayout) rootView, btnCancel, btnOk, container,
          editText);
    }
    // id still holds the failed lookup, for example container when both buttons were found but it
    // was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
