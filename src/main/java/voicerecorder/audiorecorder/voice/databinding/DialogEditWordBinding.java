/*
 * Wraps the dialog_edit_word layout: a FrameLayout root holding a ConstraintLayout container with
 * an edit box and two buttons. inflate builds the tree and calls bind. bind resolves five ids in
 * order, keeps four of those views, and throws for the first id it cannot find. Callers read and
 * write the text through editText and handle the buttons through btnCancel and btnSave.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class DialogEditWordBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final URTextView btnCancel;

  public final URTextView btnSave;

  /**
   * Unlike rootView, this is a child found by the id container, so it is a different view from the
   * FrameLayout root.
   */
  public final ConstraintLayout container;

  public final AppCompatEditText editText;

  public DialogEditWordBinding(FrameLayout rootView, URTextView btnCancel,
      URTextView btnSave, ConstraintLayout container,
      AppCompatEditText editText) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.container = container;
    this.editText = editText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static DialogEditWordBinding inflate(LayoutInflater inflater) {
    // The parameterless form never attaches, and with a null parent the layout params from the XML
    // root are not applied.
    return inflate(inflater, null, false);
  }

  public static DialogEditWordBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_edit_word, parent, false);
    if (attachToParent) {
      // Adding after inflation means the view is attached exactly once, and only at the caller's
      // request. A null parent with attachToParent true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogEditWordBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      URTextView btnCancel = AdSupportUtil.findChildViewById(id, rootView);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_save;
      URTextView btnSave = AdSupportUtil.findChildViewById(id, rootView);
      if (btnSave == null) {
        break missingId;
      }

      // The container is looked up as a descendant of the root. A layout whose root itself carries
      // the container id could still match, depending on how the lookup searches.
      id = R.id.container;
      ConstraintLayout container = AdSupportUtil.findChildViewById(id, rootView);
      if (container == null) {
        break missingId;
      }

      id = R.id.editText;
      AppCompatEditText editText = AdSupportUtil.findChildViewById(id, rootView);
      if (editText == null) {
        break missingId;
      }

      // tv_title must be present but is not stored, so a missing title still fails binding.
      id = R.id.tv_title;
      URTextView tvTitle = AdSupportUtil.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // The FrameLayout cast comes last, so a root of the wrong type is reported only after all
      // five children have been found.
      return new DialogEditWordBinding((FrameLayout) rootView, btnCancel, btnSave, container,
          editText);
    }
    // getResourceName gives the full entry name of the id where the lookup stopped. For example, a
    // layout missing editText yields a message naming editText, and tv_title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
