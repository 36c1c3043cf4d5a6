/*
 * Binds a layout with a ConstraintLayout root and exposes its three RoundTextView children as
 * fields. inflate creates the view tree, attaches it if asked, and delegates to bind. bind checks
 * five child ids in order and either builds the binding or throws a NullPointerException naming
 * the first id not found.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.RootViewProvider;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;
import voicerecorder.audiorecorder.voice.view.rounded.RoundTextView;

public final class DialogAskUseBluetoothBinding implements RootViewProvider {
  public final ConstraintLayout rootView;

  public final RoundTextView btnAlways;

  public final RoundTextView btnMic;

  public final RoundTextView btnOneshot;

  public DialogAskUseBluetoothBinding(ConstraintLayout rootView,
      RoundTextView btnAlways, RoundTextView btnMic,
      RoundTextView btnOneshot) {
    this.rootView = rootView;
    this.btnAlways = btnAlways;
    this.btnMic = btnMic;
    this.btnOneshot = btnOneshot;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static DialogAskUseBluetoothBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogAskUseBluetoothBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root, not the parent. A true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_ask_use_bluetooth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogAskUseBluetoothBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.btn_always;
      RoundTextView btnAlways = (RoundTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (btnAlways == null) {
        break missingId;
      }

      id = R.id.btn_mic;
      RoundTextView btnMic = (RoundTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (btnMic == null) {
        break missingId;
      }

      id = R.id.btn_oneshot;
      RoundTextView btnOneshot = (RoundTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (btnOneshot == null) {
        break missingId;
      }

      // tv_message and tv_title are checked so bind fails on a layout without them, even though
      // neither is kept as a field.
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

      // The root cast comes last, so a root of another type throws ClassCastException only after
      // all five children are found.
      return new DialogAskUseBluetoothBinding((ConstraintLayout) rootView, btnAlways, btnMic,
          btnOneshot);
    }
    // Example: with btn_always present and btn_mic missing, the second break leaves id as
    // R.id.btn_mic, and that name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
