/*
 * Wraps the dialog_purchase_fail layout in a binding that keeps the root, the button and two
 * background views. The inflate overloads inflate the layout and hand the root to bind, which must
 * find seven ids in order before it builds the binding. The first missing one is reported by
 * resource name in a NullPointerException.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;
import voicerecorder.audiorecorder.voice.view.rounded.RoundTextView;

public final class DialogPurchaseFailBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final RoundTextView btnAllow;

  public final View viewBg;

  public final View viewCircle;

  public DialogPurchaseFailBinding(ConstraintLayout rootView,
      RoundTextView btnAllow, View viewBg, View viewCircle) {
    this.rootView = rootView;
    this.btnAllow = btnAllow;
    this.viewBg = viewBg;
    this.viewCircle = viewCircle;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static DialogPurchaseFailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogPurchaseFailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_purchase_fail, parent, false);
    // Adding by hand after inflating with false keeps the returned root the layout's own view; a
    // true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogPurchaseFailBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_allow;
      RoundTextView btnAllow = (RoundTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (btnAllow == null) {
        break missingId;
      }

      // iv_head, space, tv_message and tv_title must all be present for bind to succeed, though
      // none of them becomes a field.
      id = R.id.iv_head;
      AppCompatImageView ivHead = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = (Space) AdSupportUtil.findChildViewById(id, rootView);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_message;
      URTextView tvMessage = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      URTextView tvTitle = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_bg;
      // view_bg and view_circle are only null-checked, with no cast, so any View type is accepted
      // for them.
      View viewBg = AdSupportUtil.findChildViewById(id, rootView);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.view_circle;
      View viewCircle = AdSupportUtil.findChildViewById(id, rootView);
      if (viewCircle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException otherwise.
      return new DialogPurchaseFailBinding((ConstraintLayout) rootView, btnAllow, viewBg,
          viewCircle);
    }
    // id holds whichever lookup broke out, such as view_circle when the six earlier ids were all
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
