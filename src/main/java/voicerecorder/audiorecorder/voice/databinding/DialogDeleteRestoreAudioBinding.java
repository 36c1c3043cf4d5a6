/*
 * Holds the views of the dialog_delete_restore_audio layout: a cancel button, a RoundTextView
 * delete button, a second URTextView button, a cancel icon and a message. inflate builds the tree
 * from that layout and passes its root to bind. bind looks up six ids in order and casts the root
 * to LinearLayout partway through. It throws a NullPointerException naming the first missing id,
 * and otherwise builds the binding around that LinearLayout, which getRoot returns.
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

import binding.LayoutBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;
import voicerecorder.audiorecorder.voice.view.rounded.RoundTextView;

public final class DialogDeleteRestoreAudioBinding implements LayoutBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final URTextView btnCancel;

  @NonNull
  public final RoundTextView btnDelete;

  @NonNull
  public final URTextView btnDeleteDrive;

  @NonNull
  public final AppCompatImageView ivCancel;

  @NonNull
  public final URTextView tvMessage;

  /**
   * Stores the given views; bind has already checked each one exists before it calls this.
   */
  public DialogDeleteRestoreAudioBinding(@NonNull LinearLayout rootView,
      @NonNull URTextView btnCancel, @NonNull RoundTextView btnDelete,
      @NonNull URTextView btnDeleteDrive, @NonNull AppCompatImageView ivCancel,
      @NonNull URTextView tvMessage) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDelete = btnDelete;
    this.btnDeleteDrive = btnDeleteDrive;
    this.ivCancel = ivCancel;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteRestoreAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is not attached and has no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteRestoreAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so a given parent only sets layout params; the attach is done
    // separately by addView.
    View root = inflater.inflate(R.layout.dialog_delete_restore_audio, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteRestoreAudioBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A missing view breaks out with id naming it; the return inside is reached only when all six
    // lookups succeed.
    missingId: {
      id = R.id.btn_cancel;
      URTextView btnCancel = (URTextView) AdSupportUtil.findChildViewById(R.id.btn_cancel, rootView);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      // btn_delete must be a RoundTextView, unlike the other text buttons here, or the cast throws
      // ClassCastException.
      RoundTextView btnDelete = (RoundTextView) AdSupportUtil.findChildViewById(R.id.btn_delete, rootView);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_delete_drive;
      URTextView btnDeleteDrive = (URTextView) AdSupportUtil.findChildViewById(R.id.btn_delete_drive, rootView);
      if (btnDeleteDrive == null) {
        break missingId;
      }

      // The root is cast only after the first three lookups, so a missing btn_cancel is reported
      // even if the root is not a LinearLayout; a wrong root type with those three present throws
      // ClassCastException here.
      LinearLayout linearLayout = (LinearLayout) rootView;

      id = R.id.iv_cancel;
      AppCompatImageView ivCancel = (AppCompatImageView) AdSupportUtil.findChildViewById(R.id.iv_cancel, rootView);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.tv_message;
      URTextView tvMessage = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_message, rootView);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // tv_title has no field in this binding, but bind still throws if it is absent.
      URTextView tvTitle = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_title, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogDeleteRestoreAudioBinding(linearLayout, btnCancel, btnDelete,
          btnDeleteDrive, ivCancel, tvMessage);
    }
    // Converts the id left by the break into its package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is that name appended to the text from StringDecoder.text.
    throw new NullPointerException(StringDecoder.text("", "").concat(missingId));
  }
}
