/*
 * Wraps the dialog_discard_voice_change layout. inflate creates the tree and hands it to bind.
 * bind checks four child ids in a fixed order and keeps two buttons plus the root, which it stores
 * twice: as rootView and as layout. A missing child ends binding with a NullPointerException that
 * carries the resource name of that id.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class DialogDiscardVoiceChangeBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final URTextView btnExit;

  public final URTextView btnStay;

  /**
   * This is the same object as rootView, because bind fills it by casting the root rather than by
   * an id lookup.
   */
  public final ConstraintLayout layout;

  public DialogDiscardVoiceChangeBinding(ConstraintLayout rootView,
      URTextView btnExit, URTextView btnStay, ConstraintLayout layout) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.btnStay = btnStay;
    this.layout = layout;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static DialogDiscardVoiceChangeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogDiscardVoiceChangeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is used only to compute layout params. Attachment happens once, through addView,
    // and only when the caller asks for it.
    View root = inflater.inflate(R.layout.dialog_discard_voice_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogDiscardVoiceChangeBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_exit;
      URTextView btnExit = AdSupportUtil.findChildViewById(id, rootView);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btn_stay;
      URTextView btnStay = AdSupportUtil.findChildViewById(id, rootView);
      if (btnStay == null) {
        break missingId;
      }

      // The cast sits between the lookups. If btn_exit and btn_stay exist but the root is not a
      // ConstraintLayout, a ClassCastException is thrown before tv_message or tv_title are ever
      // checked.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      // tv_message and tv_title are required to be present but are not stored, so no field exposes
      // them.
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

      return new DialogDiscardVoiceChangeBinding((ConstraintLayout) rootView, btnExit, btnStay,
          layout);
    }
    // id still holds the last id assigned before the break, so the message names exactly the view
    // that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
