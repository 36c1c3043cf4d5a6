/*
 * Binds the views of the dialog_common layout, a title, a message and two text buttons, to typed
 * final fields. inflate creates the view tree and passes its root to bind. bind finds each child
 * by id in order and throws a NullPointerException naming the first id that is missing. It builds
 * the binding only when all four are present, and getRoot gives back the ConstraintLayout root.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.LayoutBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class DialogCommonBinding implements LayoutBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final URTextView btnCancel;

  @NonNull
  public final URTextView btnDiscard;

  @NonNull
  public final URTextView tvMessage;

  @NonNull
  public final URTextView tvTitle;

  /**
   * Keeps the references as given; bind verifies that each view exists before calling this.
   */
  public DialogCommonBinding(@NonNull ConstraintLayout rootView, @NonNull URTextView btnCancel,
      @NonNull URTextView btnDiscard, @NonNull URTextView tvMessage, @NonNull URTextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDiscard = btnDiscard;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from a container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so that the view is not attached during inflation; parent, if any, is used
    // only for layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.dialog_common, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Any null lookup breaks to the throw with id holding the missing view; with btn_discard and
    // tv_title both absent, btn_discard is reported because it is looked up first.
    missingId: {
      id = R.id.btn_cancel;
      URTextView btnCancel = (URTextView) AdSupportUtil.findChildViewById(R.id.btn_cancel, rootView);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_discard;
      URTextView btnDiscard = (URTextView) AdSupportUtil.findChildViewById(R.id.btn_discard, rootView);
      if (btnDiscard == null) {
        break missingId;
      }

      id = R.id.tv_message;
      URTextView tvMessage = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_message, rootView);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      URTextView tvTitle = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_title, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new DialogCommonBinding((ConstraintLayout) rootView, btnCancel, btnDiscard, tvMessage,
          tvTitle);
    }
    // Reached only after a break; getResourceName turns id into its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is that resource name appended to the StringDecoder.text result.
    throw new NullPointerException(StringDecoder.text("", "").concat(missingId));
  }
}
