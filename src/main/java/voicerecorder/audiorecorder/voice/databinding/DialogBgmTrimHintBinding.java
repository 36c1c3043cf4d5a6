/*
 * Binds the dialog_bgm_trim_hint layout's cancel and save-anyway buttons, checkbox and close icon
 * to typed fields on a ConstraintLayout root. inflate creates the layout and gives the root to
 * bind, which checks six ids in a fixed order. tv_message and tv_title must exist even though no
 * field keeps them. Any missing id ends bind with a NullPointerException carrying that id's
 * resource name.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;
import voicerecorder.audiorecorder.voice.view.rounded.RoundTextView;

public final class DialogBgmTrimHintBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundTextView btnCancel;

  @NonNull
  public final RoundTextView btnSaveAnyway;

  /**
   * Typed as AppCompatCheckBox, so callers can read and set its checked state directly from the
   * binding.
   */
  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final AppCompatImageView ivClose;

  public DialogBgmTrimHintBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView btnCancel, @NonNull RoundTextView btnSaveAnyway,
      @NonNull AppCompatCheckBox checkbox, @NonNull AppCompatImageView ivClose) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSaveAnyway = btnSaveAnyway;
    this.checkbox = checkbox;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBgmTrimHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBgmTrimHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params; attaching happens by hand so the inflated root is
    // what bind receives.
    View root = inflater.inflate(R.layout.dialog_bgm_trim_hint, parent, false);
    // parent must be non-null here, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBgmTrimHintBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // In this layout btn_cancel is cast to RoundTextView, while DialogBgmSaveBinding casts the
      // same id to URTextView. Each binding casts to the class its own layout uses, and a mismatch
      // throws ClassCastException.
      id = R.id.btn_cancel;
      RoundTextView btnCancel = (RoundTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_save_anyway;
      RoundTextView btnSaveAnyway = (RoundTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (btnSaveAnyway == null) {
        break missingId;
      }

      id = R.id.checkbox;
      AppCompatCheckBox checkbox = (AppCompatCheckBox) AdSupportUtil.findChildViewById(id, rootView);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (ivClose == null) {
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

      // Needs a ConstraintLayout root; any other root type throws ClassCastException after all six
      // lookups pass.
      return new DialogBgmTrimHintBinding((ConstraintLayout) rootView, btnCancel, btnSaveAnyway,
          checkbox, ivClose);
    }
    // For example, if both buttons are found but checkbox is not, id holds R.id.checkbox and the
    // message ends in id/checkbox.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
