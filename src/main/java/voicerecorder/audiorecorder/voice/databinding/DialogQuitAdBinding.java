/*
 * Wraps the dialog_quit_ad layout, whose root is a LinearLayout, in a binding with two text
 * buttons and an inner layout. bind looks up btn_cancel, btn_leave and layout_ad in that order and
 * throws a NullPointerException naming the first missing one.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class DialogQuitAdBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final URTextView btnCancel;

  public final URTextView btnLeave;

  public final LinearLayout layoutAd;

  public DialogQuitAdBinding(LinearLayout rootView, URTextView btnCancel,
      URTextView btnLeave, LinearLayout layoutAd) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnLeave = btnLeave;
    this.layoutAd = layoutAd;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static DialogQuitAdBinding inflate(LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the result is a detached root.
    return inflate(inflater, null, false);
  }

  public static DialogQuitAdBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // False keeps inflate returning this layout's root for bind; addView runs only when attaching
    // is asked and then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_quit_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogQuitAdBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      URTextView btnCancel = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_leave;
      URTextView btnLeave = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (btnLeave == null) {
        break missingId;
      }

      id = R.id.layout_ad;
      LinearLayout layoutAd = (LinearLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (layoutAd == null) {
        break missingId;
      }

      // Every field is non-null here; a root other than LinearLayout throws ClassCastException.
      return new DialogQuitAdBinding((LinearLayout) rootView, btnCancel, btnLeave, layoutAd);
    }
    // Runs only after a break; if btn_leave is absent, id still holds it and its name ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
