/*
 * Wraps the dialog_share_link_instruction layout in a binding that exposes only its
 * ConstraintLayout root, a cancel image and an OK text view. Inflation goes through the inflate
 * overloads into bind. Bind casts the root first and then requires four child ids in order. Any id
 * that is absent throws with that id's resource name, so no instance exists without all four
 * children.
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

import viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class DialogShareLinkInstructionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCancel;

  @NonNull
  public final URTextView tvOk;

  /**
   * The parameters run ivCancel, rootView, tvOk, which differs from the field order; bind passes
   * them in this order.
   */
  public DialogShareLinkInstructionBinding(@NonNull AppCompatImageView ivCancel,
      @NonNull ConstraintLayout rootView, @NonNull URTextView tvOk) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareLinkInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareLinkInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root matching layout params; attachment
    // is handled by the following branch.
    View root = inflater.inflate(R.layout.dialog_share_link_instruction, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareLinkInstructionBinding bind(@NonNull View rootView) {
    // Look up each child in layout order; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // Because the cast runs before any lookup, a wrong root type raises ClassCastException even
      // when children are missing.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.iv_cancel;
      AppCompatImageView ivCancel = AdSupportUtil.findChildViewById(R.id.iv_cancel, rootView);
      if (ivCancel == null) {
        break missingId;
      }

      // tv_instruction and tv_title must exist for binding to succeed, though neither is kept in a
      // field.
      id = R.id.tv_instruction;
      URTextView tvInstruction = AdSupportUtil.findChildViewById(R.id.tv_instruction, rootView);
      if (tvInstruction == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      URTextView tvOk = AdSupportUtil.findChildViewById(R.id.tv_ok, rootView);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_title;
      URTextView tvTitle = AdSupportUtil.findChildViewById(R.id.tv_title, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogShareLinkInstructionBinding(ivCancel, rootView2, tvOk);
    }
    // id names the failed lookup. A missing tv_ok, for example, yields a message ending in the
    // name of R.id.tv_ok, in package:id/tv_ok form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "")
        .concat(missingId));
  }
}
