/*
 * Binds R.layout.view_txt_path, whose root must be a LinearLayout, and exposes only that root.
 * bind requires six children, one RoundTextView and five URTextViews, to be present in the order
 * listed, but keeps no reference to any of them, so callers reach them through getRoot. The
 * inflate overloads create the tree detached and attach it only on request. A missing child ends
 * in a NullPointerException that names its resource.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import binding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;
import voicerecorder.audiorecorder.voice.view.rounded.RoundTextView;

public final class ViewTxtPathBinding implements ViewBinding {
  /**
   * This is the only view held; bind casts the root to LinearLayout after all six child lookups
   * succeed.
   */
  public final LinearLayout rootView;

  public ViewTxtPathBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ViewTxtPathBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewTxtPathBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view equal to the layout root. A true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_txt_path, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each of the six ids is looked up in turn, and the first null result ends the block.
   */
  public static ViewTxtPathBinding bind(View rootView) {
    // Each lookup records its id so the first missing child can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_open;
      // A child found under this id that is not a RoundTextView throws ClassCastException here,
      // before the null check.
      RoundTextView btnOpen = (RoundTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      URTextView tvEmpty = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_filename_title;
      URTextView tvFilenameTitle = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvFilenameTitle == null) {
        break missingId;
      }

      id = R.id.tv_path;
      URTextView tvPath = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvPath == null) {
        break missingId;
      }

      id = R.id.tv_path_title;
      URTextView tvPathTitle = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvPathTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      URTextView tvTitle = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast happens last, so a non-LinearLayout root is reported as ClassCastException
      // only when every child exists.
      return new ViewTxtPathBinding((LinearLayout) rootView);
    }
    // id still holds the failing lookup, so the resource name identifies exactly which child was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
