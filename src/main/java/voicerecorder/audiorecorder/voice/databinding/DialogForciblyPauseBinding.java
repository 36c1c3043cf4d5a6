/*
 * Wraps the dialog_forcibly_pause layout: continue and discard buttons, a title and message, and
 * two decorative views. inflate creates the tree and passes it to bind. bind checks eight ids in a
 * fixed order and builds the holder only when all of them resolve. It keeps six of those views
 * plus the root; the head image and space must exist but are not kept. The first missing id is
 * named in a NullPointerException.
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

public final class DialogForciblyPauseBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final URTextView btnContinue;

  public final URTextView btnDiscard;

  public final URTextView tvMessage;

  public final URTextView tvTitle;

  /**
   * Found as plain View, so the lookup for view_bg accepts any view class.
   */
  public final View viewBg;

  public final View viewCircle;

  public DialogForciblyPauseBinding(ConstraintLayout rootView,
      URTextView btnContinue, URTextView btnDiscard,
      URTextView tvMessage, URTextView tvTitle, View viewBg,
      View viewCircle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnDiscard = btnDiscard;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
    this.viewBg = viewBg;
    this.viewCircle = viewCircle;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static DialogForciblyPauseBinding inflate(LayoutInflater inflater) {
    // Without a parent, the root is neither attached nor measured against parent layout params.
    return inflate(inflater, null, false);
  }

  public static DialogForciblyPauseBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, which bind needs. Attaching is done
    // separately and only on request.
    View root = inflater.inflate(R.layout.dialog_forcibly_pause, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogForciblyPauseBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_continue;
      URTextView btnContinue = AdSupportUtil.findChildViewById(id, rootView);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_discard;
      URTextView btnDiscard = AdSupportUtil.findChildViewById(id, rootView);
      if (btnDiscard == null) {
        break missingId;
      }

      // iv_head and space are required for binding to succeed, but no field exposes them
      // afterwards.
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

      // tvMessage and tvTitle are both checked and kept, so callers can change the texts at
      // runtime.
      id = R.id.tv_message;
      URTextView tvMessage = AdSupportUtil.findChildViewById(id, rootView);
      if (tvMessage == null) {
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

      // The ConstraintLayout cast comes after all eight checks, so a wrongly typed root fails with
      // ClassCastException only when every child is present.
      return new DialogForciblyPauseBinding((ConstraintLayout) rootView, btnContinue, btnDiscard,
          tvMessage, tvTitle, viewBg, viewCircle);
    }
    // The failing id is resolved to its full resource name. For example, if iv_head is missing,
    // btn_continue and btn_discard passed, the message names iv_head, and the remaining five ids
    // are not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
