/*
 * Binds the view_play_guide2 layout, exposing its ConstraintLayout root and two text items. Unlike
 * the sibling bindings, bind casts the root before any lookup. It then checks iv_triangle2,
 * tv_click and tv_mark in that order and throws with the resource name of the first missing id.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class ViewPlayGuide2Binding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final URTextView tvClick;

  public final URTextView tvMark;

  public ViewPlayGuide2Binding(ConstraintLayout rootView, URTextView tvClick,
      URTextView tvMark) {
    this.rootView = rootView;
    this.tvClick = tvClick;
    this.tvMark = tvMark;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ViewPlayGuide2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewPlayGuide2Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; when attachToParent is true the root is added to
    // parent here, and the same root is bound.
    View root = inflater.inflate(R.layout.view_play_guide2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewPlayGuide2Binding bind(View rootView) {
    // Casting first means a root of the wrong type fails with ClassCastException before any child
    // is checked.
    ConstraintLayout rootLayout = (ConstraintLayout) rootView;
    int id;
    // iv_triangle2 must exist even though only the two text views are stored. A break leaves id on
    // the absent view; for example, it is R.id.tv_mark if the first two are found.
    missingId: {
      id = R.id.iv_triangle2;
      AppCompatImageView ivTriangle2 = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (ivTriangle2 == null) {
        break missingId;
      }

      id = R.id.tv_click;
      URTextView tvClick = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvClick == null) {
        break missingId;
      }

      id = R.id.tv_mark;
      URTextView tvMark = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvMark == null) {
        break missingId;
      }

      return new ViewPlayGuide2Binding(rootLayout, tvClick, tvMark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
