/*
 * Binds the dialog_share_link_sign_in layout, keeping its LinearLayout root and two text buttons
 * as fields. The inflate overloads inflate the layout and pass the root to bind. Bind verifies
 * four child ids in order, and only then casts the root and builds the instance. Any missing id
 * throws, naming that id.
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

import viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class DialogShareLinkSignInBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final URTextView btnCancel;

  /**
   * Stored as found in bind; any click handling is attached by the caller.
   */
  @NonNull
  public final URTextView btnSign;

  public DialogShareLinkSignInBinding(@NonNull LinearLayout rootView,
      @NonNull URTextView btnCancel, @NonNull URTextView btnSign) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSign = btnSign;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareLinkSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareLinkSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params only; attachment happens in the branch below when
    // requested.
    View root = inflater.inflate(R.layout.dialog_share_link_sign_in, parent, false);
    // parent must be non-null if attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareLinkSignInBinding bind(@NonNull View rootView) {
    // Look up each child in layout order; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      URTextView btnCancel = AdSupportUtil.findChildViewById(R.id.btn_cancel, rootView);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_sign;
      URTextView btnSign = AdSupportUtil.findChildViewById(R.id.btn_sign, rootView);
      if (btnSign == null) {
        break missingId;
      }

      // tv_message and tv_title are checked but not stored, so their absence still stops binding.
      id = R.id.tv_message;
      URTextView tvMessage = AdSupportUtil.findChildViewById(R.id.tv_message, rootView);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      URTextView tvTitle = AdSupportUtil.findChildViewById(R.id.tv_title, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all four lookups succeed, so missing children are
      // reported before a wrong root type.
      return new DialogShareLinkSignInBinding((LinearLayout) rootView, btnCancel, btnSign);
    }
    // For example, a missing btn_sign leaves id at R.id.btn_sign, and the message ends with that
    // resource name in package:id/btn_sign form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "")
        .concat(missingId));
  }
}
