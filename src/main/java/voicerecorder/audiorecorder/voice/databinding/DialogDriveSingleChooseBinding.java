/*
 * Wraps the dialog_drive_single_choose layout, whose root is a LinearLayout holding two buttons, a
 * list and a title. inflate creates the tree and passes the root to bind. bind resolves the four
 * children in order and stops at the first one that is absent. On success, each of the four
 * looked-up views is kept, and the cast root becomes both rootView and the value returned by
 * getRoot.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import binding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class DialogDriveSingleChooseBinding implements ViewBinding {
  /**
   * Holds the cast root itself. No separate lookup fills it, so it is always the view that was
   * passed to bind.
   */
  public final LinearLayout rootView;

  public final URTextView btnCancel;

  public final URTextView btnOk;

  public final RecyclerView recyclerView;

  public final URTextView tvTitle;

  public DialogDriveSingleChooseBinding(LinearLayout rootView,
      URTextView btnCancel, URTextView btnOk, RecyclerView recyclerView,
      URTextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static DialogDriveSingleChooseBinding inflate(LayoutInflater inflater) {
    // Passing a null parent together with false is required here, since the two-argument path
    // would call addView on that parent if asked to attach.
    return inflate(inflater, null, false);
  }

  public static DialogDriveSingleChooseBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root itself rather than the parent.
    // That is what bind expects to receive.
    View root = inflater.inflate(R.layout.dialog_drive_single_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogDriveSingleChooseBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      URTextView btnCancel = AdSupportUtil.findChildViewById(id, rootView);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      URTextView btnOk = AdSupportUtil.findChildViewById(id, rootView);
      if (btnOk == null) {
        break missingId;
      }

      // The cast happens after the two buttons are found. A root that is not a LinearLayout
      // therefore throws ClassCastException only when both buttons exist.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = AdSupportUtil.findChildViewById(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      URTextView tvTitle = AdSupportUtil.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast root goes in as rootView, so getRoot returns the LinearLayout that was passed to
      // bind.
      return new DialogDriveSingleChooseBinding(layout, btnCancel, btnOk, recyclerView,
          tvTitle);
    }
    // The missing id is turned into its resource name. If btn_ok is absent, for example, the
    // message names btn_ok, and recyclerView and tv_title are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
