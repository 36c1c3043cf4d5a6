/*
 * Wraps the view tree inflated from R.layout.view_trim_guide2 and exposes the ConstraintLayout
 * root plus eleven of its children as final fields. Both inflate overloads inflate the layout
 * detached, optionally add it to the given parent, and then pass the root to bind, which is also
 * the entry point for a tree that is already inflated. bind looks up twenty-three child ids in a
 * fixed order and stops at the first one that is not found. It builds the binding only when every
 * lookup succeeds; otherwise it throws a NullPointerException whose message ends with the missing
 * child's resource name.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class ViewTrimGuide2Binding implements ViewBinding {
  /**
   * bind casts the view it receives to ConstraintLayout, so the root element of the layout must be
   * one.
   */
  public final ConstraintLayout rootView;

  public final FrameLayout bgTimeResult;

  public final View divideLineRight;

  public final URTextView tvTimeEnd;

  public final URTextView tvTimeResult;

  public final URTextView tvTimeStart;

  public final View viewBgUndo;

  public final LinearLayout viewBgZoom;

  public final View viewTriangle1;

  public final View viewTriangle2;

  public final View viewTriangle3;

  public final View viewTriangle4;

  /**
   * Stores the views exactly as given and checks none of them; bind only ever passes views it has
   * already found to be non-null.
   */
  public ViewTrimGuide2Binding(ConstraintLayout rootView, FrameLayout bgTimeResult,
      View divideLineRight, URTextView tvTimeEnd, URTextView tvTimeResult,
      URTextView tvTimeStart, View viewBgUndo, LinearLayout viewBgZoom, View viewTriangle1,
      View viewTriangle2, View viewTriangle3, View viewTriangle4) {
    this.rootView = rootView;
    this.bgTimeResult = bgTimeResult;
    this.divideLineRight = divideLineRight;
    this.tvTimeEnd = tvTimeEnd;
    this.tvTimeResult = tvTimeResult;
    this.tvTimeStart = tvTimeStart;
    this.viewBgUndo = viewBgUndo;
    this.viewBgZoom = viewBgZoom;
    this.viewTriangle1 = viewTriangle1;
    this.viewTriangle2 = viewTriangle2;
    this.viewTriangle3 = viewTriangle3;
    this.viewTriangle4 = viewTriangle4;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the layout parameters declared on the layout's root element
   * are not resolved against any parent.
   */
  public static ViewTrimGuide2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is then called on it.
   */
  public static ViewTrimGuide2Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches manually afterwards, so the returned
    // root is the layout's own root view and not parent, which is what bind needs to cast; parent
    // still supplies the layout parameters.
    View root = inflater.inflate(R.layout.view_trim_guide2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree that is already inflated. The checks run in the order written, so if two
   * children are missing, the error names the one listed first.
   */
  public static ViewTrimGuide2Binding bind(View rootView) {
    // Each lookup records its id so the first missing child can be reported by name.
    int id;
    // A break out of this labeled block skips the constructor call and falls through to the error
    // path, with id still holding the lookup that failed.
    missingId: {
      id = R.id.bg_time_result;
      // Casting null succeeds, but a view of another type found under this id throws
      // ClassCastException before the null check is reached.
      FrameLayout bgTimeResult = (FrameLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (bgTimeResult == null) {
        break missingId;
      }

      id = R.id.divide_line_right;
      View divideLineRight = AdSupportUtil.findChildViewById(id, rootView);
      if (divideLineRight == null) {
        break missingId;
      }

      // The plus and minus icons, the zoom icons, the guide texts and the two time backgrounds
      // must exist for bind to succeed, but the binding stores none of them.
      id = R.id.iv_time_end_minus;
      AppCompatImageView ivTimeEndMinus = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (ivTimeEndMinus == null) {
        break missingId;
      }

      id = R.id.iv_time_end_plus;
      AppCompatImageView ivTimeEndPlus = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (ivTimeEndPlus == null) {
        break missingId;
      }

      id = R.id.iv_time_start_minus;
      AppCompatImageView ivTimeStartMinus = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (ivTimeStartMinus == null) {
        break missingId;
      }

      id = R.id.iv_time_start_plus;
      AppCompatImageView ivTimeStartPlus = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (ivTimeStartPlus == null) {
        break missingId;
      }

      id = R.id.iv_zoom_big;
      AppCompatImageView ivZoomBig = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (ivZoomBig == null) {
        break missingId;
      }

      id = R.id.iv_zoom_small;
      AppCompatImageView ivZoomSmall = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (ivZoomSmall == null) {
        break missingId;
      }

      id = R.id.tv_guide1;
      URTextView tvGuide1 = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvGuide1 == null) {
        break missingId;
      }

      id = R.id.tv_guide2;
      URTextView tvGuide2 = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvGuide2 == null) {
        break missingId;
      }

      id = R.id.tv_guide3;
      URTextView tvGuide3 = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvGuide3 == null) {
        break missingId;
      }

      id = R.id.tv_guide4;
      URTextView tvGuide4 = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvGuide4 == null) {
        break missingId;
      }

      id = R.id.tv_time_end;
      URTextView tvTimeEnd = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvTimeEnd == null) {
        break missingId;
      }

      id = R.id.tv_time_result;
      URTextView tvTimeResult = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvTimeResult == null) {
        break missingId;
      }

      id = R.id.tv_time_start;
      URTextView tvTimeStart = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvTimeStart == null) {
        break missingId;
      }

      id = R.id.view_bg_time_end;
      RelativeLayout viewBgTimeEnd = (RelativeLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (viewBgTimeEnd == null) {
        break missingId;
      }

      id = R.id.view_bg_time_start;
      RelativeLayout viewBgTimeStart = (RelativeLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (viewBgTimeStart == null) {
        break missingId;
      }

      id = R.id.view_bg_undo;
      View viewBgUndo = AdSupportUtil.findChildViewById(id, rootView);
      if (viewBgUndo == null) {
        break missingId;
      }

      id = R.id.view_bg_zoom;
      LinearLayout viewBgZoom = (LinearLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (viewBgZoom == null) {
        break missingId;
      }

      id = R.id.view_triangle1;
      View viewTriangle1 = AdSupportUtil.findChildViewById(id, rootView);
      if (viewTriangle1 == null) {
        break missingId;
      }

      id = R.id.view_triangle2;
      View viewTriangle2 = AdSupportUtil.findChildViewById(id, rootView);
      if (viewTriangle2 == null) {
        break missingId;
      }

      id = R.id.view_triangle3;
      View viewTriangle3 = AdSupportUtil.findChildViewById(id, rootView);
      if (viewTriangle3 == null) {
        break missingId;
      }

      id = R.id.view_triangle4;
      View viewTriangle4 = AdSupportUtil.findChildViewById(id, rootView);
      if (viewTriangle4 == null) {
        break missingId;
      }

      // The root is cast only after every child is found. A root of the wrong type therefore fails
      // with ClassCastException rather than with the missing-id error.
      return new ViewTrimGuide2Binding((ConstraintLayout) rootView, bgTimeResult,
          divideLineRight, tvTimeEnd, tvTimeResult, tvTimeStart, viewBgUndo, viewBgZoom,
          viewTriangle1, viewTriangle2, viewTriangle3, viewTriangle4);
    }
    // This line is reached only through a break, so id is the first id whose lookup returned null;
    // getResourceName turns it into a package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the text returned by StringDecoder.decode with the resource name appended.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
