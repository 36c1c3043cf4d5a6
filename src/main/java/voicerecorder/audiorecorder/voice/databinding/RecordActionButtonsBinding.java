/*
 * Binds R.layout.record_action_buttons, a FrameLayout root with four required children exposed as
 * fields: an AppCompatImageView, a GradientBorderViewGroup, a URTextView and a GradientTextView.
 * bind resolves them in the order iv_record, iv_replace, iv_resume, replaceTv and throws naming
 * the first ID that returns null. Field names follow the IDs, not the widget types, so ivResume is
 * a text view and ivReplace is a view group.
 */
package voicerecorder.audiorecorder.voice.databinding;

import stringlookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.GradientBorderViewGroup;
import voicerecorder.audiorecorder.voice.view.GradientTextView;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class RecordActionButtonsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivRecord;

  /**
   * Bound from iv_replace; despite the iv prefix it is a GradientBorderViewGroup, not an image
   * view.
   */
  @NonNull
  public final GradientBorderViewGroup ivReplace;

  /**
   * Bound from iv_resume; it is a URTextView.
   */
  @NonNull
  public final URTextView ivResume;

  @NonNull
  public final GradientTextView replaceTv;

  /**
   * Parameter order matches the lookup order in bind, and no null check happens here.
   */
  public RecordActionButtonsBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivRecord, @NonNull GradientBorderViewGroup ivReplace,
      @NonNull URTextView ivResume, @NonNull GradientTextView replaceTv) {
    this.rootView = rootView;
    this.ivRecord = ivRecord;
    this.ivReplace = ivReplace;
    this.ivResume = ivResume;
    this.replaceTv = replaceTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordActionButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordActionButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout's own root is returned because attachToRoot is false; attaching, if requested,
    // happens through addView below.
    View root = inflater.inflate(R.layout.record_action_buttons, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordActionButtonsBinding bind(@NonNull View rootView) {
    // Look up each required child view; report the first one that is missing.
    int id;
    missingId: {
      id = R.id.iv_record;
      AppCompatImageView ivRecord = AdSupportUtil.findChildViewById(id, rootView);
      if (ivRecord == null) {
        break missingId;
      }

      id = R.id.iv_replace;
      GradientBorderViewGroup ivReplace = AdSupportUtil.findChildViewById(id, rootView);
      if (ivReplace == null) {
        break missingId;
      }

      id = R.id.iv_resume;
      URTextView ivResume = AdSupportUtil.findChildViewById(id, rootView);
      if (ivResume == null) {
        break missingId;
      }

      // This ID is written replaceTv, unlike the underscore form of the other three, and must
      // match the layout exactly.
      id = R.id.replaceTv;
      GradientTextView replaceTv = AdSupportUtil.findChildViewById(id, rootView);
      if (replaceTv == null) {
        break missingId;
      }

      // Reached only after all four lookups pass; the cast throws ClassCastException if the root
      // is not a FrameLayout.
      return new RecordActionButtonsBinding((FrameLayout) rootView, ivRecord, ivReplace, ivResume,
          replaceTv);
    }
    // Example: with iv_record present but iv_replace missing, the block exits at the second check
    // and the message carries the resource name of iv_replace.
    String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.messagePrefix("", "").concat(missingResourceName));
  }
}
