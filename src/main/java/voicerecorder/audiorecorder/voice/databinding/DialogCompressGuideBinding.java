/*
 * Holds the views of the dialog_compress_guide layout: a compress button, a checkbox, a close icon
 * and a message. inflate builds the tree from that layout and passes the root to bind. bind
 * resolves five ids in order and throws a NullPointerException naming the first missing one, then
 * wraps the four kept views with the ConstraintLayout root. getRoot returns that root.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.LayoutBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class DialogCompressGuideBinding implements LayoutBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final URTextView btnCompress;

  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final URTextView tvMessage;

  /**
   * Just stores the references; bind is where each view is checked for presence.
   */
  public DialogCompressGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull URTextView btnCompress, @NonNull AppCompatCheckBox checkbox,
      @NonNull AppCompatImageView ivClose, @NonNull URTextView tvMessage) {
    this.rootView = rootView;
    this.btnCompress = btnCompress;
    this.checkbox = checkbox;
    this.ivClose = ivClose;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCompressGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root is neither attached nor given params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCompressGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that a given parent only supplies layout params; attachment, if
    // asked for, is done by addView below.
    View root = inflater.inflate(R.layout.dialog_compress_guide, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true cannot be attached here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCompressGuideBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The first missing view breaks out with id naming it; lookups run in the order written, so
    // btn_compress is reported ahead of checkbox if both are missing.
    missingId: {
      id = R.id.btn_compress;
      URTextView btnCompress = (URTextView) AdSupportUtil.findChildViewById(R.id.btn_compress, rootView);
      if (btnCompress == null) {
        break missingId;
      }

      id = R.id.checkbox;
      // The view under R.id.checkbox must be an AppCompatCheckBox, or the cast throws
      // ClassCastException instead of reaching the null check.
      AppCompatCheckBox checkbox = (AppCompatCheckBox) AdSupportUtil.findChildViewById(R.id.checkbox, rootView);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = (AppCompatImageView) AdSupportUtil.findChildViewById(R.id.iv_close, rootView);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_message;
      URTextView tvMessage = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_message, rootView);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // tv_title has no field in this binding, but bind still throws if it is absent.
      URTextView tvTitle = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_title, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, and it is cast only after every child lookup has
      // succeeded.
      return new DialogCompressGuideBinding((ConstraintLayout) rootView, btnCompress, checkbox,
          ivClose, tvMessage);
    }
    // getResourceName gives the full package:type/entry name of the id left by the break.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message appends that name to the text StringDecoder.text returns.
    throw new NullPointerException(StringDecoder.text("", "").concat(missingId));
  }
}
