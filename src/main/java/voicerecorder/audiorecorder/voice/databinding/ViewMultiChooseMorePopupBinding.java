/*
 * Gives typed access to the two text items of the view_multi_choose_more_popup layout, whose root
 * is a FrameLayout. inflate creates the view tree and delegates to bind. bind requires both items
 * to be present and otherwise throws an exception carrying the resource name of the missing id.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class ViewMultiChooseMorePopupBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final URTextView tvChooseTag;

  public final URTextView tvMerge;

  public ViewMultiChooseMorePopupBinding(FrameLayout rootView,
      URTextView tvChooseTag, URTextView tvMerge) {
    this.rootView = rootView;
    this.tvChooseTag = tvChooseTag;
    this.tvMerge = tvMerge;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ViewMultiChooseMorePopupBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewMultiChooseMorePopupBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; a true value adds the root to parent
    // afterwards, so parent may be null only when it is false.
    View root = inflater.inflate(R.layout.view_multi_choose_more_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewMultiChooseMorePopupBinding bind(View rootView) {
    int id;
    // Lookups run tv_choose_tag then tv_merge. The first null one ends the block with id still set
    // to it, so only that name is reported.
    missingId: {
      id = R.id.tv_choose_tag;
      URTextView tvChooseTag = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvChooseTag == null) {
        break missingId;
      }

      id = R.id.tv_merge;
      URTextView tvMerge = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvMerge == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after both children are found, so a wrong root type
      // shows up as ClassCastException rather than the missing-view error.
      return new ViewMultiChooseMorePopupBinding((FrameLayout) rootView, tvChooseTag, tvMerge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
