/*
 * Wraps the dialog_discard_noise_reduction layout for a dialog. inflate builds the view tree and
 * passes its root to bind. bind looks up every required child by id and then either builds a
 * holder with the root and three children, or throws naming the first id it could not find. Four
 * ids are checked, but the title view is only checked for presence and is not kept. Callers read
 * the views through the public final fields and show the tree through getRoot.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import binding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;
import voicerecorder.audiorecorder.voice.view.rounded.RoundTextView;

public final class DialogDiscardNoiseReductionBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it is given to this type, so a root of any
   * other type fails with ClassCastException.
   */
  public final ConstraintLayout rootView;

  public final RoundTextView btnSend;

  public final AppCompatImageView ivCancel;

  public final RecyclerView recyclerView;

  public DialogDiscardNoiseReductionBinding(ConstraintLayout rootView,
      RoundTextView btnSend, AppCompatImageView ivCancel,
      RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.ivCancel = ivCancel;
    this.recyclerView = recyclerView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static DialogDiscardNoiseReductionBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  public static DialogDiscardNoiseReductionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params while attaching is
    // left to the explicit addView below. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_discard_noise_reduction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogDiscardNoiseReductionBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_send;
      RoundTextView btnSend = AdSupportUtil.findChildViewById(id, rootView);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      AppCompatImageView ivCancel = AdSupportUtil.findChildViewById(id, rootView);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = AdSupportUtil.findChildViewById(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      // The title must exist even though the holder does not keep it, so a layout without tv_title
      // is rejected here.
      id = R.id.tv_title;
      URTextView tvTitle = AdSupportUtil.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogDiscardNoiseReductionBinding((ConstraintLayout) rootView, btnSend, ivCancel,
          recyclerView);
    }
    // getResourceName turns the failing int id into its package:type/entry name. For example, if
    // btn_send is found but iv_cancel is not, the exception names iv_cancel, and recyclerView and
    // tv_title are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
