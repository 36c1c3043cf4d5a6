/*
 * Binds R.layout.dialog_thanks_rate5 and keeps its ConstraintLayout root, the OK button, the title
 * and the view_bg and view_circle views. inflate produces the root, and bind looks up six ids in
 * turn, throwing a NullPointerException that names the first missing one. iv_head and space must
 * exist for binding to succeed, but no field keeps them.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class DialogThanksRate5Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final URTextView btnOk;

  @NonNull
  public final URTextView tvTitle;

  @NonNull
  public final View viewBg;

  @NonNull
  public final View viewCircle;

  public DialogThanksRate5Binding(@NonNull ConstraintLayout root, @NonNull URTextView btnOk,
      @NonNull URTextView tvTitle, @NonNull View viewBg, @NonNull View viewCircle) {
    this.root = root;
    this.btnOk = btnOk;
    this.tvTitle = tvTitle;
    this.viewBg = viewBg;
    this.viewCircle = viewCircle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static DialogThanksRate5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogThanksRate5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the call returns this layout's root, not the parent. The
    // parent only supplies layout params, and the addView below attaches the root when requested.
    View root = inflater.inflate(R.layout.dialog_thanks_rate5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogThanksRate5Binding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any null lookup jump straight to the error path with id still set to
    // the failing resource. For example, if view_bg is absent, the first four lookups pass, id
    // becomes R.id.view_bg, and the thrown message names view_bg.
    missingId: {
      id = R.id.btn_ok;
      URTextView btnOk = AdSupportUtil.findChildViewById(R.id.btn_ok, rootView);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.iv_head;
      // iv_head is checked for presence only. A layout without it fails to bind even though no
      // field refers to it.
      AppCompatImageView ivHead = AdSupportUtil.findChildViewById(R.id.iv_head, rootView);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = AdSupportUtil.findChildViewById(R.id.space, rootView);
      if (space == null) {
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

      // The cast requires the layout's root to be a ConstraintLayout. Any other root type throws a
      // ClassCastException here, after all six children were found.
      return new DialogThanksRate5Binding((ConstraintLayout) rootView, btnOk, tvTitle, viewBg,
          viewCircle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Resolves the failing id to its resource name and appends it to the exception message.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
