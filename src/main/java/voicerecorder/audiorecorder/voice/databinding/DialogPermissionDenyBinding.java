/*
 * Wraps the views of the dialog_permission_deny layout in final fields. The inflate overloads
 * build the tree and pass its root to bind, which runs the required lookups in a fixed order. bind
 * either returns the binding or throws a NullPointerException ending with the resource name of the
 * first id not found, while the constructor copies references without checks.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;
import voicerecorder.audiorecorder.voice.view.rounded.RoundTextView;

public final class DialogPermissionDenyBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final RoundTextView btnOpen;

  public final LinearLayoutCompat layoutPermission;

  public final LinearLayout layoutStep;

  public final URTextView tvMessage;

  public final URTextView tvMicrophone;

  public final URTextView tvPhone;

  public final URTextView tvStorage;

  public DialogPermissionDenyBinding(ConstraintLayout rootView,
      RoundTextView btnOpen, LinearLayoutCompat layoutPermission,
      LinearLayout layoutStep, URTextView tvMessage,
      URTextView tvMicrophone, URTextView tvPhone, URTextView tvStorage) {
    this.rootView = rootView;
    this.btnOpen = btnOpen;
    this.layoutPermission = layoutPermission;
    this.layoutStep = layoutStep;
    this.tvMessage = tvMessage;
    this.tvMicrophone = tvMicrophone;
    this.tvPhone = tvPhone;
    this.tvStorage = tvStorage;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static DialogPermissionDenyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogPermissionDenyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root for bind. The explicit addView afterwards
    // attaches it only when asked, and that step needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_permission_deny, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogPermissionDenyBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_open;
      RoundTextView btnOpen = (RoundTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.layout_permission;
      // A view with this id that is not a LinearLayoutCompat fails the cast with
      // ClassCastException rather than reporting a missing id.
      LinearLayoutCompat layoutPermission =
          (LinearLayoutCompat) AdSupportUtil.findChildViewById(id, rootView);
      if (layoutPermission == null) {
        break missingId;
      }

      id = R.id.layout_step;
      LinearLayout layoutStep = (LinearLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (layoutStep == null) {
        break missingId;
      }

      id = R.id.tv_message;
      URTextView tvMessage = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_microphone;
      URTextView tvMicrophone = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvMicrophone == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      URTextView tvPhone = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_storage;
      URTextView tvStorage = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvStorage == null) {
        break missingId;
      }

      // tv_title must be present for binding to succeed, yet it is not passed to the constructor,
      // so callers get no field for it.
      id = R.id.tv_title;
      URTextView tvTitle = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // Reaching this line means all eight lookups returned non-null, so each field of the new
      // binding is non-null; the root must be a ConstraintLayout for the cast.
      return new DialogPermissionDenyBinding((ConstraintLayout) rootView, btnOpen,
          layoutPermission, layoutStep, tvMessage, tvMicrophone, tvPhone, tvStorage);
    }
    // Runs only after a break, with id still holding the failed lookup's id; for example it holds
    // tv_storage when the earlier text views were found but tv_storage was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
