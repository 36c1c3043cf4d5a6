/*
 * Binds the listitem_common_single_choose layout and keeps its RelativeLayout root. bind checks
 * that an image view and two URTextViews, tv_content and tv_desc, are present. All inflation
 * passes through bind, which throws a NullPointerException naming the first missing view.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import binding.RootBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class ListitemCommonSingleChooseBinding implements RootBinding {
  /**
   * The one view kept. The image, content and description views are checked in bind but must be
   * found again from this root.
   */
  public final RelativeLayout rootView;

  public ListitemCommonSingleChooseBinding(RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent, so the root's XML layout params are not resolved.
   */
  public static ListitemCommonSingleChooseBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListitemCommonSingleChooseBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root is returned. The next step adds it to parent only on
    // request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.listitem_common_single_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Tries image, tv_content and tv_desc in that order. After a break, id holds the first that was
   * null, so a missing tv_desc is reported only when the other two were found.
   */
  public static ListitemCommonSingleChooseBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      AppCompatImageView image = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (image == null) {
        break missingId;
      }

      id = R.id.tv_content;
      URTextView tvContent = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      URTextView tvDesc = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvDesc == null) {
        break missingId;
      }

      // Reached only when all three children exist. The cast throws ClassCastException for a root
      // that is not a RelativeLayout.
      return new ListitemCommonSingleChooseBinding((RelativeLayout) rootView);
    }
    // Builds the readable resource name of the failing id to append to the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
