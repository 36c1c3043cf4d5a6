/*
 * Binds the listitem_choose_folder layout, keeping its ConstraintLayout root after bind checks
 * that two AppCompatTextViews, tv_count and tv_name, are present. Inflation always goes through
 * bind. A missing child throws a NullPointerException that names it.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.RootBinding;

import voicerecorder.audiorecorder.voice.R;

public final class ListitemChooseFolderBinding implements RootBinding {
  /**
   * The only stored view. The count and name text views must be found again through getRoot.
   */
  public final ConstraintLayout rootView;

  public ListitemChooseFolderBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ListitemChooseFolderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListitemChooseFolderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the root for bind. Attaching is separate and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.listitem_choose_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks tv_count before tv_name. If both are absent, only tv_count is reported, because id is
   * left at the first failure.
   */
  public static ListitemChooseFolderBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tv_count;
      AppCompatTextView tvCount = (AppCompatTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = (AppCompatTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvName == null) {
        break missingId;
      }

      // Casts the root, so a non-ConstraintLayout root throws ClassCastException after both
      // children are found.
      return new ListitemChooseFolderBinding((ConstraintLayout) rootView);
    }
    // getResourceName gives the package:type/entry form of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
