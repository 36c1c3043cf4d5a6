/*
 * Binds the dialog_detail layout's OK button and height-limited recycler list to typed final
 * fields. inflate creates the tree from that layout and passes its root to bind. bind requires
 * three child ids, btn_ok, recyclerView and tv_title, and throws a NullPointerException naming the
 * first one missing. It keeps only the first two, with the ConstraintLayout root that getRoot
 * returns.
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
import voicerecorder.audiorecorder.voice.view.MaxHeightRecyclerView;
import voicerecorder.audiorecorder.voice.view.URTextView;
import voicerecorder.audiorecorder.voice.view.rounded.RoundTextView;

public final class DialogDetailBinding implements LayoutBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundTextView btnOk;

  @NonNull
  public final MaxHeightRecyclerView recyclerView;

  /**
   * Only assigns the three references; bind is where the views are checked for presence.
   */
  public DialogDetailBinding(@NonNull ConstraintLayout rootView, @NonNull RoundTextView btnOk,
      @NonNull MaxHeightRecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is left detached and without container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means parent, if given, only supplies layout params; attaching is done by
    // addView below when requested.
    View root = inflater.inflate(R.layout.dialog_detail, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The first null lookup breaks out with id naming the missing view. Since btn_ok is looked up
    // first, it is reported even if recyclerView is missing too.
    missingId: {
      id = R.id.btn_ok;
      RoundTextView btnOk = (RoundTextView) AdSupportUtil.findChildViewById(R.id.btn_ok, rootView);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      MaxHeightRecyclerView recyclerView = (MaxHeightRecyclerView) AdSupportUtil.findChildViewById(R.id.recyclerView, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // tv_title must be present for bind to succeed, though the binding has no field for it.
      URTextView tvTitle = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_title, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; this cast runs only after all three lookups succeed.
      return new DialogDetailBinding((ConstraintLayout) rootView, btnOk, recyclerView);
    }
    // Reached only through a break; getResourceName gives the missing id's package:type/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    // That name is appended to the result of StringDecoder.text and thrown as the message.
    throw new NullPointerException(StringDecoder.text("", "").concat(missingId));
  }
}
