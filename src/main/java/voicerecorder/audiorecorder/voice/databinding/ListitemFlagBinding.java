/*
 * Binds the listitem_flag layout, whose FrameLayout root must contain iv_delete and iv_rename
 * image views, a tv_desc text view and a tv_duration DrawableCenterTextView. Both inflate
 * overloads end in bind, which checks the four ids in that order and throws on the first one
 * missing. The binding stores only the root.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.DrawableCenterTextView;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class ListitemFlagBinding implements ViewBinding {

  public final FrameLayout rootView;

  /**
   * Each lookup result is cast to its expected widget type, so a child with the right id but a
   * different class throws ClassCastException instead of the NullPointerException below.
   */
  public static ListitemFlagBinding bind(View root) {
    int i = R.id.iv_delete;
    if (((AppCompatImageView) AdSupportUtil.findChildViewById(i, root)) != null) {
      i = R.id.iv_rename;
      if (((AppCompatImageView) AdSupportUtil.findChildViewById(i, root)) != null) {
        i = R.id.tv_desc;
        if (((URTextView) AdSupportUtil.findChildViewById(i, root)) != null) {
          i = R.id.tv_duration;
          if (((DrawableCenterTextView) AdSupportUtil.findChildViewById(i, root)) != null) {
            return new ListitemFlagBinding((FrameLayout) root);
          }
        }
      }
    }
    throw new NullPointerException(StringDecoder.decode("", "").concat(root.getResources().getResourceName(i)));
  }

  public static ListitemFlagBinding inflate(LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  /**
   * attachToParent set to true needs a non-null parent; either way the returned binding wraps the
   * same inflated root.
   */
  public static ListitemFlagBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
    View root = layoutInflater.inflate(R.layout.listitem_flag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public ListitemFlagBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return this.rootView;
  }
}
