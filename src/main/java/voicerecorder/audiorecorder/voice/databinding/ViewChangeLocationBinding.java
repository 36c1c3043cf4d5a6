/*
 * Binds R.layout.view_change_location, a ConstraintLayout root, and exposes its layout_icon
 * FrameLayout, a URTextView and a WaveView2 as fields. bind looks up four IDs in order, beginning
 * with iv_triangle, which is required but not stored, and throws naming the first ID whose lookup
 * returns null. inflate always ends in bind, so the same check covers freshly inflated views and
 * views passed to bind directly.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;
import voicerecorder.audiorecorder.voice.view.WaveView2;

public final class ViewChangeLocationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout layoutIcon;

  @NonNull
  public final URTextView tvGot;

  @NonNull
  public final WaveView2 wave;

  /**
   * Takes the three stored children; iv_triangle is checked in bind but has no parameter.
   */
  public ViewChangeLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout layoutIcon, @NonNull URTextView tvGot, @NonNull WaveView2 wave) {
    this.rootView = rootView;
    this.layoutIcon = layoutIcon;
    this.tvGot = tvGot;
    this.wave = wave;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChangeLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChangeLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives this layout's ConstraintLayout rather than the
    // parent.
    View root = inflater.inflate(R.layout.view_change_location, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChangeLocationBinding bind(@NonNull View rootView) {
    // Look up each required child view; report the first one that is missing.
    int id;
    missingId: {
      // A missing iv_triangle is reported first and stops the lookups before layout_icon.
      id = R.id.iv_triangle;
      AppCompatImageView ivTriangle = AdSupportUtil.findChildViewById(id, rootView);
      if (ivTriangle == null) {
        break missingId;
      }

      id = R.id.layout_icon;
      FrameLayout layoutIcon = AdSupportUtil.findChildViewById(id, rootView);
      if (layoutIcon == null) {
        break missingId;
      }

      id = R.id.tv_got;
      URTextView tvGot = AdSupportUtil.findChildViewById(id, rootView);
      if (tvGot == null) {
        break missingId;
      }

      id = R.id.wave;
      WaveView2 wave = AdSupportUtil.findChildViewById(id, rootView);
      if (wave == null) {
        break missingId;
      }

      // Runs only when all four children exist; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new ViewChangeLocationBinding((ConstraintLayout) rootView, layoutIcon, tvGot, wave);
    }
    String missingResourceName = rootView.getResources().getResourceName(id);
    // getResourceName gives the package-qualified name, so the message names exactly which ID's
    // lookup returned null.
    throw new NullPointerException(StringDecoder.messagePrefix("", "").concat(missingResourceName));
  }
}
