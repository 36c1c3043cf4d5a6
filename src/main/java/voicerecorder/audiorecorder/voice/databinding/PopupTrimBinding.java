/*
 * Binds R.layout.popup_trim with a ConstraintLayout root and keeps only two background views,
 * bg_overwrite and bg_save_as_copy, as fields. bind still requires six children: the two
 * backgrounds, two AppCompatImageViews and two URTextViews, checked in that order, and it throws
 * on the first one that is absent. Inflation also goes through bind, so any instance from inflate
 * has all six children in place.
 */
package voicerecorder.audiorecorder.voice.databinding;

import stringlookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class PopupTrimBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bgOverwrite;

  @NonNull
  public final View bgSaveAsCopy;

  /**
   * Accepts only the two backgrounds; the four other required views are verified by bind but not
   * passed on.
   */
  public PopupTrimBinding(@NonNull ConstraintLayout rootView, @NonNull View bgOverwrite,
      @NonNull View bgSaveAsCopy) {
    this.rootView = rootView;
    this.bgOverwrite = bgOverwrite;
    this.bgSaveAsCopy = bgSaveAsCopy;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTrimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTrimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the layout's root comes back unchanged for bind, and parent only
    // shapes its layout parameters.
    View root = inflater.inflate(R.layout.popup_trim, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTrimBinding bind(@NonNull View rootView) {
    // Look up each required child view; report the first one that is missing.
    int id;
    missingId: {
      id = R.id.bg_overwrite;
      View bgOverwrite = AdSupportUtil.findChildViewById(id, rootView);
      if (bgOverwrite == null) {
        break missingId;
      }

      id = R.id.bg_save_as_copy;
      View bgSaveAsCopy = AdSupportUtil.findChildViewById(id, rootView);
      if (bgSaveAsCopy == null) {
        break missingId;
      }

      // From here on the looked-up views serve only as presence checks; none of them reaches the
      // constructor.
      id = R.id.iv_overwrite;
      AppCompatImageView ivOverwrite = AdSupportUtil.findChildViewById(id, rootView);
      if (ivOverwrite == null) {
        break missingId;
      }

      id = R.id.iv_save;
      AppCompatImageView ivSave = AdSupportUtil.findChildViewById(id, rootView);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.tv_overwrite;
      URTextView tvOverwrite = AdSupportUtil.findChildViewById(id, rootView);
      if (tvOverwrite == null) {
        break missingId;
      }

      id = R.id.tv_save;
      URTextView tvSave = AdSupportUtil.findChildViewById(id, rootView);
      if (tvSave == null) {
        break missingId;
      }

      // Runs only when all six children exist; a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new PopupTrimBinding((ConstraintLayout) rootView, bgOverwrite, bgSaveAsCopy);
    }
    String missingResourceName = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a caller of bind never gets a binding with missing
    // children.
    throw new NullPointerException(StringDecoder.messagePrefix("", "").concat(missingResourceName));
  }
}
