/*
 * Binds the dialog_choose_auto_record_mode layout to typed fields on a ConstraintLayout root. The
 * layout has cancel and OK buttons plus two entries, return-to-app and return-to-home, and each
 * entry is exposed as a container, a text and an image. inflate builds the layout and passes its
 * root to bind, which checks ten ids in a fixed order. tv_message and tv_title are required but
 * not kept. The first missing id ends bind with a NullPointerException naming it.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class DialogChooseAutoRecordModeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final URTextView btnCancel;

  @NonNull
  public final URTextView btnOk;

  /**
   * These are AppCompatImageView, not compound buttons, so they hold no checked state of their
   * own. The binding stores no selection either.
   */
  @NonNull
  public final AppCompatImageView cbCheckReturnToApp;

  @NonNull
  public final AppCompatImageView cbCheckReturnToHome;

  /**
   * Each entry's container and text are looked up on their own. bind does not check that one sits
   * inside the other.
   */
  @NonNull
  public final LinearLayout entryReturnAppContainer;

  @NonNull
  public final URTextView entryReturnAppTv;

  @NonNull
  public final LinearLayout entryReturnToHomeContainer;

  @NonNull
  public final URTextView entryReturnToHomeTv;

  /**
   * Arguments are positional, and several neighbours share a type (two URTextView buttons, then
   * alternating LinearLayout and URTextView entries). Swapping two of them would still compile, so
   * the order must match bind's call exactly.
   */
  public DialogChooseAutoRecordModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull URTextView btnCancel, @NonNull URTextView btnOk,
      @NonNull AppCompatImageView cbCheckReturnToApp,
      @NonNull AppCompatImageView cbCheckReturnToHome,
      @NonNull LinearLayout entryReturnAppContainer, @NonNull URTextView entryReturnAppTv,
      @NonNull LinearLayout entryReturnToHomeContainer, @NonNull URTextView entryReturnToHomeTv) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.cbCheckReturnToApp = cbCheckReturnToApp;
    this.cbCheckReturnToHome = cbCheckReturnToHome;
    this.entryReturnAppContainer = entryReturnAppContainer;
    this.entryReturnAppTv = entryReturnAppTv;
    this.entryReturnToHomeContainer = entryReturnToHomeContainer;
    this.entryReturnToHomeTv = entryReturnToHomeTv;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseAutoRecordModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseAutoRecordModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching is done by hand so bind always receives
    // the inflated root.
    View root = inflater.inflate(R.layout.dialog_choose_auto_record_mode, parent, false);
    // addView is called on parent, so it must be non-null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseAutoRecordModeBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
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

      id = R.id.cb_check_return_to_app;
      AppCompatImageView cbCheckReturnToApp = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (cbCheckReturnToApp == null) {
        break missingId;
      }

      id = R.id.cb_check_return_to_home;
      AppCompatImageView cbCheckReturnToHome = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (cbCheckReturnToHome == null) {
        break missingId;
      }

      id = R.id.entry_return_app_container;
      LinearLayout entryReturnAppContainer = (LinearLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (entryReturnAppContainer == null) {
        break missingId;
      }

      id = R.id.entry_return_app_tv;
      URTextView entryReturnAppTv = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (entryReturnAppTv == null) {
        break missingId;
      }

      id = R.id.entry_return_to_home_container;
      LinearLayout entryReturnToHomeContainer = (LinearLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (entryReturnToHomeContainer == null) {
        break missingId;
      }

      id = R.id.entry_return_to_home_tv;
      URTextView entryReturnToHomeTv = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (entryReturnToHomeTv == null) {
        break missingId;
      }

      id = R.id.tv_message;
      // Despite its name, tv_message is cast to LinearLayoutCompat. The view under this id must be
      // that class or a subclass, or bind throws ClassCastException.
      LinearLayoutCompat tvMessage = (LinearLayoutCompat) AdSupportUtil.findChildViewById(id, rootView);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      URTextView tvTitle = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; any other type throws ClassCastException after all ten
      // lookups pass.
      return new DialogChooseAutoRecordModeBinding((ConstraintLayout) rootView, btnCancel, btnOk,
          cbCheckReturnToApp, cbCheckReturnToHome, entryReturnAppContainer, entryReturnAppTv,
          entryReturnToHomeContainer, entryReturnToHomeTv);
    }
    // For example, if the first five lookups succeed but entry_return_app_tv is absent, id holds
    // R.id.entry_return_app_tv and the message ends in id/entry_return_app_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
