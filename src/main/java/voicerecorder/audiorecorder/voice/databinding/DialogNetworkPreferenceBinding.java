/*
 * Binds the dialog_network_preference layout, whose root must be a LinearLayout. inflate builds
 * the tree and passes the root to bind. bind finds three children in order: tv_cell, tv_message,
 * tv_wifi. It returns a holder with the two rounded choice texts and the message text, or throws a
 * NullPointerException naming the first id it couldn't find.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import binding.LayoutBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;
import voicerecorder.audiorecorder.voice.view.rounded.RoundTextView;

public final class DialogNetworkPreferenceBinding implements LayoutBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RoundTextView tvCell;

  @NonNull
  public final URTextView tvMessage;

  @NonNull
  public final RoundTextView tvWifi;

  /**
   * Called by bind only after all three lookups succeed, so each argument is a view taken from the
   * bound tree.
   */
  public DialogNetworkPreferenceBinding(@NonNull LinearLayout rootView,
      @NonNull RoundTextView tvCell, @NonNull URTextView tvMessage, @NonNull RoundTextView tvWifi) {
    this.rootView = rootView;
    this.tvCell = tvCell;
    this.tvMessage = tvMessage;
    this.tvWifi = tvWifi;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNetworkPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNetworkPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while not attaching lets the inflater produce layout params for that
    // parent type. Attaching happens next and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_network_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNetworkPreferenceBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // Any failed lookup breaks from this block to the throw below, with id still set to that
    // lookup's id.
    missingId: {
      id = R.id.tv_cell;
      RoundTextView tvCell = (RoundTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvCell == null) {
        break missingId;
      }

      id = R.id.tv_message;
      URTextView tvMessage = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_wifi;
      // tv_cell and tv_wifi are cast to RoundTextView. A plain text view under either id throws
      // ClassCastException instead of the missing-view error.
      RoundTextView tvWifi = (RoundTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvWifi == null) {
        break missingId;
      }

      // The root is cast only after all three children are found. A non-LinearLayout root throws
      // ClassCastException here.
      return new DialogNetworkPreferenceBinding((LinearLayout) rootView, tvCell, tvMessage, tvWifi);
    }
    // Example: if tv_wifi is absent, id is R.id.tv_wifi, and the message ends with its name in the
    // form package:id/tv_wifi.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
