/*
 * Holds the views of the dialog_delete layout: two RoundTextView buttons, one URTextView button, a
 * cancel icon and two message lines. inflate builds the tree from that layout and hands the root
 * to bind. bind resolves seven ids in order, stopping at the first that is missing with a
 * NullPointerException naming it. It then wraps the six kept views with the ConstraintLayout root,
 * which getRoot returns.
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

import binding.LayoutBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;
import voicerecorder.audiorecorder.voice.view.rounded.RoundTextView;

public final class DialogDeleteBinding implements LayoutBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundTextView btnDelete;

  @NonNull
  public final URTextView btnDeleteDrive;

  @NonNull
  public final RoundTextView btnMove;

  @NonNull
  public final AppCompatImageView ivCancel;

  @NonNull
  public final URTextView tvMessage;

  @NonNull
  public final URTextView tvMessage2;

  /**
   * Assigns the fields without checks; bind is what confirms that every view was found.
   */
  public DialogDeleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView btnDelete, @NonNull URTextView btnDeleteDrive,
      @NonNull RoundTextView btnMove, @NonNull AppCompatImageView ivCancel,
      @NonNull URTextView tvMessage, @NonNull URTextView tvMessage2) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnDeleteDrive = btnDeleteDrive;
    this.btnMove = btnMove;
    this.ivCancel = ivCancel;
    this.tvMessage = tvMessage;
    this.tvMessage2 = tvMessage2;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; with no parent, the root's layout attributes are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching the view; parent only contributes layout params, and
    // addView below attaches it when requested.
    View root = inflater.inflate(R.layout.dialog_delete, parent, false);
    if (attachToParent) {
      // parent has to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each null lookup breaks to the throw with id still naming the missing view. For example, if
    // only tv_message2 is absent, the first five lookups pass and tv_message2 is the one reported.
    missingId: {
      id = R.id.btn_delete;
      // btn_delete and btn_move must be RoundTextView, while btn_delete_drive must be URTextView;
      // a view of another class throws ClassCastException on its cast.
      RoundTextView btnDelete = (RoundTextView) AdSupportUtil.findChildViewById(R.id.btn_delete, rootView);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_delete_drive;
      URTextView btnDeleteDrive = (URTextView) AdSupportUtil.findChildViewById(R.id.btn_delete_drive, rootView);
      if (btnDeleteDrive == null) {
        break missingId;
      }

      id = R.id.btn_move;
      RoundTextView btnMove = (RoundTextView) AdSupportUtil.findChildViewById(R.id.btn_move, rootView);
      if (btnMove == null) {
        break missingId;
      }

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

      id = R.id.tv_message2;
      URTextView tvMessage2 = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_message2, rootView);
      if (tvMessage2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // tv_title has no field in the binding, but bind still fails if it is absent.
      URTextView tvTitle = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_title, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new DialogDeleteBinding((ConstraintLayout) rootView, btnDelete, btnDeleteDrive, btnMove,
          ivCancel, tvMessage, tvMessage2);
    }
    // Reached only by a break; getResourceName turns the missing id into its package:type/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    // That name is appended to the result of StringDecoder.text to form the exception message.
    throw new NullPointerException(StringDecoder.text("", "").concat(missingId));
  }
}
