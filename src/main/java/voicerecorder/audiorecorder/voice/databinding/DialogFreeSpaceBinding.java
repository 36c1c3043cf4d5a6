/*
 * Wraps the dialog_free_space layout: free and OK buttons, a close icon, two message lines and two
 * decorative views. inflate builds the tree and hands its root to bind. bind looks up ten ids in
 * order and builds the holder only when every one resolves. It keeps seven of those views plus the
 * root; the head image, space and title are required but are not kept. Binding stops at the first
 * id it cannot find and throws a NullPointerException naming that id.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class DialogFreeSpaceBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final URTextView btnFree;

  public final URTextView btnOk;

  public final AppCompatImageView ivClose;

  /**
   * tvMessage1 and tvMessage2 come from separate ids, tv_message1 and tv_message2, so callers can
   * set each line on its own.
   */
  public final URTextView tvMessage1;

  public final URTextView tvMessage2;

  /**
   * Typed as plain View, so the ids view_bg and view_circle can belong to any view class.
   */
  public final View viewBg;

  public final View viewCircle;

  public DialogFreeSpaceBinding(ConstraintLayout rootView, URTextView btnFree,
      URTextView btnOk, AppCompatImageView ivClose,
      URTextView tvMessage1, URTextView tvMessage2,
      View viewBg, View viewCircle) {
    this.rootView = rootView;
    this.btnFree = btnFree;
    this.btnOk = btnOk;
    this.ivClose = ivClose;
    this.tvMessage1 = tvMessage1;
    this.tvMessage2 = tvMessage2;
    this.viewBg = viewBg;
    this.viewCircle = viewCircle;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static DialogFreeSpaceBinding inflate(LayoutInflater inflater) {
    // The no-parent form never attaches, and no parent layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  public static DialogFreeSpaceBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root for bind. The conditional
    // addView below does the only attaching, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_free_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogFreeSpaceBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_free;
      URTextView btnFree = AdSupportUtil.findChildViewById(id, rootView);
      if (btnFree == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      URTextView btnOk = AdSupportUtil.findChildViewById(id, rootView);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = AdSupportUtil.findChildViewById(id, rootView);
      if (ivClose == null) {
        break missingId;
      }

      // iv_head, space and tv_title must all exist, but the holder drops them after the check.
      id = R.id.iv_head;
      AppCompatImageView ivHead = AdSupportUtil.findChildViewById(id, rootView);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = AdSupportUtil.findChildViewById(id, rootView);
      if (space == null) {
        break missingId;
      }

      // Both message lines are required. If tv_message1 is present but tv_message2 is missing,
      // binding still fails, and it reports tv_message2.
      id = R.id.tv_message1;
      URTextView tvMessage1 = AdSupportUtil.findChildViewById(id, rootView);
      if (tvMessage1 == null) {
        break missingId;
      }

      id = R.id.tv_message2;
      URTextView tvMessage2 = AdSupportUtil.findChildViewById(id, rootView);
      if (tvMessage2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      URTextView tvTitle = AdSupportUtil.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = AdSupportUtil.findChildViewById(id, rootView);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.view_circle;
      View viewCircle = AdSupportUtil.findChildViewById(id, rootView);
      if (viewCircle == null) {
        break missingId;
      }

      // The root is cast only after all ten lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException only in that case.
      return new DialogFreeSpaceBinding((ConstraintLayout) rootView, btnFree, btnOk, ivClose,
          tvMessage1, tvMessage2, viewBg, viewCircle);
    }
    // The name reported is that of the id where the search stopped. For example, if view_circle is
    // the only missing view, all nine earlier checks pass and the message names view_circle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
