/*
 * Binds R.layout.popup_tile_guide, whose root is a ConstraintLayout, and exposes five of its
 * children as fields: the layout_icon FrameLayout, three URTextViews and a WaveView2. bind checks
 * six IDs in a fixed order. It starts with iv_triangle, which must exist although no field holds
 * it, and stops at the first lookup that returns null. Both inflate overloads go through bind, so
 * a layout that drops one of these children fails with an exception when the binding is built
 * rather than later.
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

public final class PopupTileGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout layoutIcon;

  @NonNull
  public final URTextView tvAdd;

  @NonNull
  public final URTextView tvLater;

  @NonNull
  public final URTextView tvTitle;

  @NonNull
  public final WaveView2 wave;

  /**
   * Takes the resolved children in the same order bind finds them, except iv_triangle, which has
   * no parameter.
   */
  public PopupTileGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout layoutIcon, @NonNull URTextView tvAdd, @NonNull URTextView tvLater,
      @NonNull URTextView tvTitle, @NonNull WaveView2 wave) {
    this.rootView = rootView;
    this.layoutIcon = layoutIcon;
    this.tvAdd = tvAdd;
    this.tvLater = tvLater;
    this.tvTitle = tvTitle;
    this.wave = wave;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTileGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTileGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's ConstraintLayout; with true
    // the inflater would return parent, and bind would search and cast the parent instead.
    View root = inflater.inflate(R.layout.popup_tile_guide, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTileGuideBinding bind(@NonNull View rootView) {
    // Look up each required child view; report the first one that is missing.
    int id;
    missingId: {
      // iv_triangle is checked first, so a layout missing it fails naming iv_triangle even if
      // later children are also gone.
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

      id = R.id.tv_add;
      URTextView tvAdd = AdSupportUtil.findChildViewById(id, rootView);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_later;
      URTextView tvLater = AdSupportUtil.findChildViewById(id, rootView);
      if (tvLater == null) {
        break missingId;
      }

      id = R.id.tv_title;
      URTextView tvTitle = AdSupportUtil.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wave;
      WaveView2 wave = AdSupportUtil.findChildViewById(id, rootView);
      if (wave == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new PopupTileGuideBinding((ConstraintLayout) rootView, layoutIcon, tvAdd, tvLater,
          tvTitle, wave);
    }
    // Example: if tv_add and tv_later exist but tv_title does not, id ends as R.id.tv_title and
    // that name goes into the message, while wave is never looked up.
    String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.messagePrefix("", "").concat(missingResourceName));
  }
}
