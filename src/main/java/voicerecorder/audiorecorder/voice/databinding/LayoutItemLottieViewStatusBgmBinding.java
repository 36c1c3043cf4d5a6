/*
 * Binds a ConstraintLayout layout with five children: two LottieAnimationView children
 * (content_lottie and downloading), a LinearLayoutCompat (failedContainer), a FrameLayout (mask)
 * and a URTextView (reload_btn). Both inflate overloads pass the new view to bind. bind validates
 * the children in order and builds the binding only when all five are present. The first missing
 * child is named in a NullPointerException.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;

/**
 * Each field is final and non-null once bind returns, so callers switch the visible state through
 * these references without null checks.
 */
public final class LayoutItemLottieViewStatusBgmBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView contentLottie;

  @NonNull
  public final LottieAnimationView downloading;

  @NonNull
  public final LinearLayoutCompat failedContainer;

  @NonNull
  public final FrameLayout mask;

  @NonNull
  public final URTextView reloadBtn;

  /**
   * Receives the root and the five children in field order; bind is the caller that passes them in
   * this order.
   */
  public LayoutItemLottieViewStatusBgmBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView contentLottie, @NonNull LottieAnimationView downloading,
      @NonNull LinearLayoutCompat failedContainer, @NonNull FrameLayout mask,
      @NonNull URTextView reloadBtn) {
    this.rootView = rootView;
    this.contentLottie = contentLottie;
    this.downloading = downloading;
    this.failedContainer = failedContainer;
    this.mask = mask;
    this.reloadBtn = reloadBtn;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemLottieViewStatusBgmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemLottieViewStatusBgmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, lends layout parameters only; the view is not attached by the inflater.
    View root = inflater.inflate(R.layout.layout_item_lottie_view_status_bgm, parent, false);
    // attachToParent true with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks content_lottie, downloading, failedContainer, mask and reload_btn, in that order. For
   * example, if only mask is missing, the first three pass and the exception names mask.
   */
  @NonNull
  public static LayoutItemLottieViewStatusBgmBinding bind(@NonNull View rootView) {
    // Leaving the block means a required child is missing; id holds its resource id.
    int id;
    missingId: {
      id = R.id.content_lottie;
      LottieAnimationView contentLottie = (LottieAnimationView) AdSupportUtil.findChildViewById(id, rootView);
      if (contentLottie == null) {
        break missingId;
      }

      id = R.id.downloading;
      LottieAnimationView downloading = (LottieAnimationView) AdSupportUtil.findChildViewById(id, rootView);
      if (downloading == null) {
        break missingId;
      }

      // This id is written in camel case, so an error for this child shows failedContainer exactly
      // as the id is declared.
      id = R.id.failedContainer;
      LinearLayoutCompat failedContainer = (LinearLayoutCompat) AdSupportUtil.findChildViewById(id, rootView);
      if (failedContainer == null) {
        break missingId;
      }

      id = R.id.mask;
      FrameLayout mask = (FrameLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (mask == null) {
        break missingId;
      }

      id = R.id.reload_btn;
      URTextView reloadBtn = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (reloadBtn == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null; the root is then cast to
      // ConstraintLayout.
      return new LayoutItemLottieViewStatusBgmBinding((ConstraintLayout) rootView, contentLottie,
          downloading, failedContainer, mask, reloadBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is a decoded prefix followed by the full name of the missing id.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
