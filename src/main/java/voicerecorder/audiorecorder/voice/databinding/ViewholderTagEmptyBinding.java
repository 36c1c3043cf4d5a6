/*
 * Binds R.layout.viewholder_tag_empty, whose root is a FrameLayout, and exposes the root plus
 * three children. bind checks four ids in order, an image view and a text view for the title and
 * two LinearLayouts, then keeps the two layouts and the title text. The inflate overloads inflate
 * detached, attach on request, and delegate to bind. A missing id ends in a NullPointerException
 * carrying its resource name.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import binding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class ViewholderTagEmptyBinding implements ViewBinding {
  public final FrameLayout rootView;

  /**
   * Holds the view found under layout_search_empty.
   */
  public final LinearLayout layoutSearchEmpty;

  public final LinearLayout layoutTagEmpty;

  /**
   * Holds the view found under tv_tag_empty_title, not under an id named after this field.
   */
  public final URTextView layoutTagEmptyTitleText;

  /**
   * The arguments are stored exactly as given; bind passes only views it has already found to be
   * non-null.
   */
  public ViewholderTagEmptyBinding(FrameLayout rootView,
      LinearLayout layoutSearchEmpty, LinearLayout layoutTagEmpty,
      URTextView layoutTagEmptyTitleText) {
    this.rootView = rootView;
    this.layoutSearchEmpty = layoutSearchEmpty;
    this.layoutTagEmpty = layoutTagEmpty;
    this.layoutTagEmptyTitleText = layoutTagEmptyTitleText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ViewholderTagEmptyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewholderTagEmptyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the layout root itself, which bind then casts to
    // FrameLayout.
    View root = inflater.inflate(R.layout.viewholder_tag_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The four lookups run in the order written, and the first null result ends the block.
   */
  public static ViewholderTagEmptyBinding bind(View rootView) {
    // Each lookup records its id so the first missing child can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_tag_empty_title;
      // The image view under iv_tag_empty_title must exist for bind to succeed, but the binding
      // does not keep it.
      AppCompatImageView ivTagEmptyTitle = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (ivTagEmptyTitle == null) {
        break missingId;
      }

      id = R.id.layout_search_empty;
      LinearLayout layoutSearchEmpty = (LinearLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (layoutSearchEmpty == null) {
        break missingId;
      }

      id = R.id.layout_tag_empty;
      LinearLayout layoutTagEmpty = (LinearLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (layoutTagEmpty == null) {
        break missingId;
      }

      id = R.id.tv_tag_empty_title;
      URTextView tvTagEmptyTitle = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvTagEmptyTitle == null) {
        break missingId;
      }

      // tvTagEmptyTitle is passed into the layoutTagEmptyTitleText slot; the root is cast only
      // after all four lookups have succeeded.
      return new ViewholderTagEmptyBinding((FrameLayout) rootView, layoutSearchEmpty,
          layoutTagEmpty, tvTagEmptyTitle);
    }
    // Reached only after a break, so id names the first child that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
