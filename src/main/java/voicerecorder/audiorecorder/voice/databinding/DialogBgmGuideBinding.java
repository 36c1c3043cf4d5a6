/*
 * Binds a layout with a ConstraintLayout root to fields for an action text view, three plain dot
 * Views, a guide image and a content text view. The inflate overloads inflate the layout, attach
 * it if asked, and pass it to bind. bind checks ten child ids in a fixed order, including several
 * it does not keep. It throws a NullPointerException naming the first id not found, and otherwise
 * casts the root and constructs the binding.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import binding.RootViewProvider;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class DialogBgmGuideBinding implements RootViewProvider {
  public final ConstraintLayout rootView;

  public final URTextView btnAction;

  /**
   * dot1 to dot3 are bound as plain View, so any view type in the layout satisfies them.
   */
  public final View dot1;

  public final View dot2;

  public final View dot3;

  public final AppCompatImageView ivGuide;

  public final URTextView tvContent;

  public DialogBgmGuideBinding(ConstraintLayout rootView, URTextView btnAction,
      View dot1, View dot2, View dot3,
      AppCompatImageView ivGuide, URTextView tvContent) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.dot3 = dot3;
    this.ivGuide = ivGuide;
    this.tvContent = tvContent;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static DialogBgmGuideBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogBgmGuideBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns this layout's root. A true attachToParent requires
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_bgm_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogBgmGuideBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.btn_action;
      URTextView btnAction = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (btnAction == null) {
        break missingId;
      }

      // bubble_card, guideline_top_20, iv_triangle and ll_dots must all be present and of the cast
      // types, but none of them is stored in the binding.
      id = R.id.bubble_card;
      ConstraintLayout bubbleCard = (ConstraintLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (bubbleCard == null) {
        break missingId;
      }

      id = R.id.dot1;
      View dot1 = AdSupportUtil.findChildViewById(id, rootView);
      if (dot1 == null) {
        break missingId;
      }

      id = R.id.dot2;
      View dot2 = AdSupportUtil.findChildViewById(id, rootView);
      if (dot2 == null) {
        break missingId;
      }

      id = R.id.dot3;
      View dot3 = AdSupportUtil.findChildViewById(id, rootView);
      if (dot3 == null) {
        break missingId;
      }

      // A Guideline is a ConstraintLayout helper view, so it is found by id and cast like any
      // other child.
      id = R.id.guideline_top_20;
      Guideline guidelineTop20 = (Guideline) AdSupportUtil.findChildViewById(id, rootView);
      if (guidelineTop20 == null) {
        break missingId;
      }

      id = R.id.iv_guide;
      AppCompatImageView ivGuide = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.iv_triangle;
      AppCompatImageView ivTriangle = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (ivTriangle == null) {
        break missingId;
      }

      id = R.id.ll_dots;
      LinearLayout llDots = (LinearLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (llDots == null) {
        break missingId;
      }

      id = R.id.tv_content;
      URTextView tvContent = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvContent == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every lookup succeeds, so a root of
      // another type throws ClassCastException rather than the missing-id error.
      return new DialogBgmGuideBinding((ConstraintLayout) rootView, btnAction, dot1, dot2, dot3,
          ivGuide, tvContent);
    }
    // Example: if every id before guideline_top_20 is found and it is not, id is
    // R.id.guideline_top_20. Its name, of the form package:id/guideline_top_20, is appended to the
    // decoded prefix in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
