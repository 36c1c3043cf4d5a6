/*
 * Binds the restore dialog layout to typed fields. inflate inflates R.layout.dialog_restore and
 * passes it to bind. bind looks up seven child ids in order and throws a NullPointerException
 * naming the first one that is absent. Only the root, the two LinearLayout rows and the title are
 * kept; the icon and label views are checked for presence but not stored.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.RootBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class DialogRestoreBinding implements RootBinding {
  public final ConstraintLayout rootView;

  /**
   * Kept in place of iv_delete and tv_delete, which bind only verifies exist.
   */
  public final LinearLayout llDelete;

  public final LinearLayout llRestore;

  public final URTextView tvTitle;

  public DialogRestoreBinding(ConstraintLayout rootView, LinearLayout llDelete,
      LinearLayout llRestore, URTextView tvTitle) {
    this.rootView = rootView;
    this.llDelete = llDelete;
    this.llRestore = llRestore;
    this.tvTitle = tvTitle;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static DialogRestoreBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the returned view is the layout root itself, then attaches
   * it to parent only if asked. A true flag requires a non-null parent.
   */
  public static DialogRestoreBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_restore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogRestoreBinding bind(View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // An icon missing here fails bind just as a stored view would, even though the instance
      // never exposes it.
      id = R.id.iv_delete;
      AppCompatImageView ivDelete = AdSupportUtil.findChildViewById(id, rootView);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_restore;
      AppCompatImageView ivRestore = AdSupportUtil.findChildViewById(id, rootView);
      if (ivRestore == null) {
        break missingId;
      }

      id = R.id.ll_delete;
      LinearLayout llDelete = AdSupportUtil.findChildViewById(id, rootView);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.ll_restore;
      LinearLayout llRestore = AdSupportUtil.findChildViewById(id, rootView);
      if (llRestore == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      URTextView tvDelete = AdSupportUtil.findChildViewById(id, rootView);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_restore;
      URTextView tvRestore = AdSupportUtil.findChildViewById(id, rootView);
      if (tvRestore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      URTextView tvTitle = AdSupportUtil.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed. It runs only after every
      // lookup returned non-null.
      return new DialogRestoreBinding((ConstraintLayout) rootView, llDelete, llRestore, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
