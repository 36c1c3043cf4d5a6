/*
 * Binds the dialog_bluetooth_disconnected layout's cancel and settings buttons to typed fields on
 * a ConstraintLayout root. inflate builds the layout and passes its root to bind. bind checks four
 * ids in order but keeps only two, so tv_message and tv_title must exist as well. The first id
 * missing is named in the thrown NullPointerException.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class DialogBluetoothDisconnectedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final URTextView btnCancel;

  @NonNull
  public final URTextView btnSettings;

  public DialogBluetoothDisconnectedBinding(@NonNull ConstraintLayout rootView,
      @NonNull URTextView btnCancel, @NonNull URTextView btnSettings) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSettings = btnSettings;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBluetoothDisconnectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBluetoothDisconnectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; the root is attached by hand, so bind gets the inflated
    // root and not the parent.
    View root = inflater.inflate(R.layout.dialog_bluetooth_disconnected, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBluetoothDisconnectedBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      URTextView btnCancel = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_settings;
      URTextView btnSettings = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.tv_message;
      URTextView tvMessage = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      URTextView tvTitle = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new DialogBluetoothDisconnectedBinding((ConstraintLayout) rootView, btnCancel,
          btnSettings);
    }
    // For example, if btn_cancel is found but btn_settings is not, id holds R.id.btn_settings and
    // the message ends in id/btn_settings.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
