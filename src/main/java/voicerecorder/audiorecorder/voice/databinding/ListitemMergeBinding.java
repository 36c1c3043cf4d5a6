/*
 * Binds the listitem_merge layout, whose ConstraintLayout root must contain ten children:
 * currentPlayItemIndicator, three image views (iv_delete, iv_drag, iv_play_item), the opContainer
 * and sub_info containers, and four text views for duration, name, size and type. bind checks them
 * in that order and throws on the first missing id. The binding keeps the root and the indicator
 * view, so only these two are available without further lookups. Both inflate overloads end in
 * bind.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class ListitemMergeBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  /**
   * Kept as a plain View with no cast, and never null in a binding produced by bind.
   */
  public final View currentPlayItemIndicator;

  /**
   * The indicator is looked up first and kept in a local so it can reach the constructor; the
   * other nine lookups only test for presence, each nested in the previous success.
   */
  public static ListitemMergeBinding bind(View view) {
    int i = R.id.currentPlayItemIndicator;
    View currentPlayItemIndicator = AdSupportUtil.findChildViewById(i, view);
    if (currentPlayItemIndicator != null) {
      i = R.id.iv_delete;
      if (((AppCompatImageView) AdSupportUtil.findChildViewById(i, view)) != null) {
        i = R.id.iv_drag;
        if (((AppCompatImageView) AdSupportUtil.findChildViewById(i, view)) != null) {
          i = R.id.iv_play_item;
          if (((AppCompatImageView) AdSupportUtil.findChildViewById(i, view)) != null) {
            i = R.id.opContainer;
            if (((LinearLayoutCompat) AdSupportUtil.findChildViewById(i, view)) != null) {
              // The root is cast after the first five children pass, so a missing id among them is
              // reported before any root-type error.
              ConstraintLayout constraintLayout = (ConstraintLayout) view;
              i = R.id.sub_info;
              if (((LinearLayout) AdSupportUtil.findChildViewById(i, view)) != null) {
                i = R.id.tv_duration;
                if (((URTextView) AdSupportUtil.findChildViewById(i, view)) != null) {
                  i = R.id.tv_name;
                  if (((URTextView) AdSupportUtil.findChildViewById(i, view)) != null) {
                    i = R.id.tv_size;
                    if (((URTextView) AdSupportUtil.findChildViewById(i, view)) != null) {
                      i = R.id.tv_type;
                      if (((URTextView) AdSupportUtil.findChildViewById(i, view)) != null) {
                        return new ListitemMergeBinding(constraintLayout, currentPlayItemIndicator);
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Example: if iv_drag is absent, the chain stops at the third lookup with i set to
    // R.id.iv_drag, and the message ends with that resource name.
    throw new NullPointerException(StringDecoder.decode("", "").concat(view.getResources().getResourceName(i)));
  }

  public static ListitemMergeBinding inflate(LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  public static ListitemMergeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
    View inflate = layoutInflater.inflate(R.layout.listitem_merge, viewGroup, false);
    if (z) {
      viewGroup.addView(inflate);
    }
    return bind(inflate);
  }

  public ListitemMergeBinding(ConstraintLayout constraintLayout, View view) {
    this.rootView = constraintLayout;
    this.currentPlayItemIndicator = view;
  }

  @Override
  public final View getRoot() {
    return this.rootView;
  }
}
