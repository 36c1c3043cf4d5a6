/*
 * Binds the view_play_guide1 layout, a ConstraintLayout, exposing the jump container, its label
 * and the time text. bind requires seven child ids in a fixed order but keeps references to only
 * three of them, so the layout must contain all seven for binding to succeed. Any absence ends in
 * an exception naming the first id not found. inflate builds the tree, optionally adds it to a
 * parent and then binds it.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.DrawableCenterTextView;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class ViewPlayGuide1Binding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final FrameLayout layoutJump;

  public final URTextView tvJump;

  public final DrawableCenterTextView tvTime;

  public ViewPlayGuide1Binding(ConstraintLayout rootView,
      FrameLayout layoutJump, URTextView tvJump,
      DrawableCenterTextView tvTime) {
    this.rootView = rootView;
    this.layoutJump = layoutJump;
    this.tvJump = tvJump;
    this.tvTime = tvTime;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ViewPlayGuide1Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewPlayGuide1Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; when attachToParent is true the root is added to
    // parent here, and the same root is then bound.
    View root = inflater.inflate(R.layout.view_play_guide1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewPlayGuide1Binding bind(View rootView) {
    int id;
    // The order of checks decides which id is reported. With iv_modify present and iv_triangle1
    // missing, id equals R.id.iv_triangle1 when the break fires, even if later views are also
    // absent.
    missingId: {
      id = R.id.iv_modify;
      AppCompatImageView ivModify = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (ivModify == null) {
        break missingId;
      }

      id = R.id.iv_triangle1;
      AppCompatImageView ivTriangle1 = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (ivTriangle1 == null) {
        break missingId;
      }

      id = R.id.iv_triangle2;
      AppCompatImageView ivTriangle2 = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (ivTriangle2 == null) {
        break missingId;
      }

      id = R.id.layout_jump;
      FrameLayout layoutJump = (FrameLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (layoutJump == null) {
        break missingId;
      }

      // tv_click is required here as well; removing it from this layout makes bind throw even
      // though no field refers to it.
      id = R.id.tv_click;
      URTextView tvClick = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvClick == null) {
        break missingId;
      }

      id = R.id.tv_jump;
      URTextView tvJump = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvJump == null) {
        break missingId;
      }

      id = R.id.tv_time;
      DrawableCenterTextView tvTime = (DrawableCenterTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvTime == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens last, after all seven lookups pass; a root of another
      // type throws ClassCastException at this point.
      return new ViewPlayGuide1Binding((ConstraintLayout) rootView, layoutJump, tvJump, tvTime);
    }
    // The exception message is a decoded prefix followed by the full resource name of whatever id
    // was left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
