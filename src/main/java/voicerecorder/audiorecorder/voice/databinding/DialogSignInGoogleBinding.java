/*
 * Binds the dialog_sign_in_google layout, exposing its LinearLayout root, a sign-in text button
 * and a close image. The inflate overloads inflate the layout and hand the root to bind. Bind
 * requires both child ids and casts the root only after both are found. Either id missing raises a
 * NullPointerException carrying its resource name.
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

import viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class DialogSignInGoogleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final URTextView btnSign;

  @NonNull
  public final AppCompatImageView ivClose;

  public DialogSignInGoogleBinding(@NonNull LinearLayout rootView, @NonNull URTextView btnSign,
      @NonNull AppCompatImageView ivClose) {
    this.rootView = rootView;
    this.btnSign = btnSign;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSignInGoogleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignInGoogleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives correct layout params; the branch below
    // does any attaching.
    View root = inflater.inflate(R.layout.dialog_sign_in_google, parent, false);
    // A null parent combined with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSignInGoogleBinding bind(@NonNull View rootView) {
    // Look up each child in layout order; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // Both lookups are required, and they are the only two children this binding checks.
      id = R.id.btn_sign;
      URTextView btnSign = AdSupportUtil.findChildViewById(R.id.btn_sign, rootView);
      if (btnSign == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = AdSupportUtil.findChildViewById(R.id.iv_close, rootView);
      if (ivClose == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException after both lookups.
      return new DialogSignInGoogleBinding((LinearLayout) rootView, btnSign, ivClose);
    }
    // If iv_close is absent, id is R.id.iv_close and the message ends with its resource name in
    // package:id/iv_close form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "")
        .concat(missingId));
  }
}
