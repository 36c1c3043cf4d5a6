/*
 * Binds the views of the dialog_sd_card_status layout to typed final fields, so callers can reach
 * them without looking each one up. Either inflate overload inflates the layout and passes the
 * root to bind. Bind checks every required child id before it builds the instance. After
 * construction the binding holds no other state and does no further work. A missing child, or a
 * root that is not a NestedScrollView, ends binding with an exception rather than a partly filled
 * binding.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;
import voicerecorder.audiorecorder.voice.view.rounded.RoundTextView;

public final class DialogSdCardStatusBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns; bind casts the view it is given to
   * this type.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final RoundTextView btnOk;

  @NonNull
  public final AppCompatImageView ivHead;

  @NonNull
  public final URTextView tvMessage;

  @NonNull
  public final URTextView tvTitle;

  @NonNull
  public final View viewBg;

  @NonNull
  public final View viewCircle;

  public DialogSdCardStatusBinding(@NonNull NestedScrollView rootView, @NonNull RoundTextView btnOk,
      @NonNull AppCompatImageView ivHead, @NonNull URTextView tvMessage,
      @NonNull URTextView tvTitle, @NonNull View viewBg, @NonNull View viewCircle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.ivHead = ivHead;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
    this.viewBg = viewBg;
    this.viewCircle = viewCircle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSdCardStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSdCardStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater build layout params from it; the next
    // step does the attaching itself.
    View root = inflater.inflate(R.layout.dialog_sd_card_status, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSdCardStatusBinding bind(@NonNull View rootView) {
    // Look up each child in layout order; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_ok;
      RoundTextView btnOk = AdSupportUtil.findChildViewById(R.id.btn_ok, rootView);
      if (btnOk == null) {
        break missingId;
      }

      // The cast comes after the btn_ok check, so a missing btn_ok is reported before a root of
      // the wrong type raises ClassCastException.
      NestedScrollView rootView2 = (NestedScrollView) rootView;

      id = R.id.iv_head;
      AppCompatImageView ivHead = AdSupportUtil.findChildViewById(R.id.iv_head, rootView);
      if (ivHead == null) {
        break missingId;
      }

      // The space child gets no field here, but bind still fails if it is absent.
      id = R.id.space;
      Space space = AdSupportUtil.findChildViewById(R.id.space, rootView);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_message;
      URTextView tvMessage = AdSupportUtil.findChildViewById(R.id.tv_message, rootView);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      URTextView tvTitle = AdSupportUtil.findChildViewById(R.id.tv_title, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = AdSupportUtil.findChildViewById(R.id.view_bg, rootView);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.view_circle;
      View viewCircle = AdSupportUtil.findChildViewById(R.id.view_circle, rootView);
      if (viewCircle == null) {
        break missingId;
      }

      return new DialogSdCardStatusBinding(rootView2, btnOk, ivHead, tvMessage,
          tvTitle, viewBg, viewCircle);
    }
    // Only a break reaches this point, so id holds the first lookup that failed. For example, if
    // iv_head is absent, the message ends with the resource name of R.id.iv_head in
    // package:id/iv_head form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "")
        .concat(missingId));
  }
}
