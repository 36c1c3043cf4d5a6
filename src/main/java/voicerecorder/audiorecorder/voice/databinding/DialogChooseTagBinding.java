/*
 * Holds the views of the dialog_choose_tag layout: two text buttons, a close icon, a Lottie
 * loading view, a height-limited recycler list and a title. inflate builds the tree from the
 * layout and passes its root to bind. bind resolves each id in order, throwing a
 * NullPointerException with the resource name of the first one it cannot find. It constructs the
 * binding only after all six lookups succeed, and getRoot returns the ConstraintLayout root.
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

import com.airbnb.lottie.LottieAnimationView;

import binding.LayoutBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.MaxHeightRecyclerView;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class DialogChooseTagBinding implements LayoutBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final URTextView btnCancel;

  @NonNull
  public final URTextView btnSave;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LottieAnimationView ivLoading;

  @NonNull
  public final MaxHeightRecyclerView recyclerView;

  @NonNull
  public final URTextView tvTitle;

  /**
   * Stores the views without checking them; bind is where their presence is verified before this
   * is called.
   */
  public DialogChooseTagBinding(@NonNull ConstraintLayout rootView, @NonNull URTextView btnCancel,
      @NonNull URTextView btnSave, @NonNull AppCompatImageView ivClose,
      @NonNull LottieAnimationView ivLoading, @NonNull MaxHeightRecyclerView recyclerView,
      @NonNull URTextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.ivClose = ivClose;
    this.ivLoading = ivLoading;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseTagBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that parent, when given, only supplies layout params;
    // attaching is done separately just below.
    View root = inflater.inflate(R.layout.dialog_choose_tag, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseTagBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The labeled block is left by break at the first missing view, with id naming it. Falling
    // through to the return means every view was found.
    missingId: {
      id = R.id.btn_cancel;
      URTextView btnCancel = (URTextView) AdSupportUtil.findChildViewById(R.id.btn_cancel, rootView);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_save;
      URTextView btnSave = (URTextView) AdSupportUtil.findChildViewById(R.id.btn_save, rootView);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = (AppCompatImageView) AdSupportUtil.findChildViewById(R.id.iv_close, rootView);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      // The found view must be a LottieAnimationView, or this cast throws ClassCastException
      // rather than reaching the null check.
      LottieAnimationView ivLoading = (LottieAnimationView) AdSupportUtil.findChildViewById(R.id.iv_loading, rootView);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      MaxHeightRecyclerView recyclerView = (MaxHeightRecyclerView) AdSupportUtil.findChildViewById(R.id.recyclerView, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      URTextView tvTitle = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_title, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout is the last step, so a wrong root type shows up only
      // after all child views have been found.
      return new DialogChooseTagBinding((ConstraintLayout) rootView, btnCancel, btnSave, ivClose,
          ivLoading, recyclerView, tvTitle);
    }
    // Turns the id left by the break into its full package:type/entry resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Appends that name to the text StringDecoder.text returns for these arguments.
    throw new NullPointerException(StringDecoder.text("", "").concat(missingId));
  }
}
