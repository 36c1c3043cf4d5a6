/*
 * Binds the R.layout.listitem_share_link row, exposing the ConstraintLayout root, the layout_copy
 * FrameLayout and the mask view. Both inflate overloads pass the new view to bind. bind checks
 * fourteen child ids in a set order, from barrier through tv_name. It throws a
 * NullPointerException naming the first one missing. The root is cast to ConstraintLayout only
 * after all fourteen are found.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class ListitemShareLinkBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * FrameLayout found under R.id.layout_copy; bind both checks it and passes it to the
   * constructor.
   */
  @NonNull
  public final FrameLayout layoutCopy;

  /**
   * Uncast View found under R.id.mask, so any view class there satisfies bind.
   */
  @NonNull
  public final View mask;

  public ListitemShareLinkBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout layoutCopy, @NonNull View mask) {
    this.rootView = rootView;
    this.layoutCopy = layoutCopy;
    this.mask = mask;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemShareLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemShareLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; with attach false the inflater returns the row root
    // rather than the parent.
    View root = inflater.inflate(R.layout.listitem_share_link, parent, false);
    // A null parent with attachToParent true fails at addView, so true requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemShareLinkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The Barrier is a ConstraintLayout helper but has an id like the other children, so it is
      // checked in the same way; it is first, so id needs no reassignment on a miss.
      id = R.id.barrier;
      Barrier barrier = (Barrier) AdSupportUtil.findChildViewById(id, rootView);
      if (barrier == null) {
        break missingId;
      }

      AppCompatImageView ivCopy = (AppCompatImageView) AdSupportUtil.findChildViewById(R.id.iv_copy, rootView);
      if (ivCopy == null) {
        id = R.id.iv_copy;
        break missingId;
      }

      AppCompatImageView ivNetworkError = (AppCompatImageView) AdSupportUtil.findChildViewById(R.id.iv_network_error, rootView);
      if (ivNetworkError == null) {
        id = R.id.iv_network_error;
        break missingId;
      }

      AppCompatImageView ivPause = (AppCompatImageView) AdSupportUtil.findChildViewById(R.id.iv_pause, rootView);
      if (ivPause == null) {
        id = R.id.iv_pause;
        break missingId;
      }

      AppCompatImageView ivWait = (AppCompatImageView) AdSupportUtil.findChildViewById(R.id.iv_wait, rootView);
      if (ivWait == null) {
        id = R.id.iv_wait;
        break missingId;
      }

      FrameLayout layoutCopy = (FrameLayout) AdSupportUtil.findChildViewById(R.id.layout_copy, rootView);
      if (layoutCopy == null) {
        id = R.id.layout_copy;
        break missingId;
      }

      LottieAnimationView lottieRotate = (LottieAnimationView) AdSupportUtil.findChildViewById(R.id.lottie_rotate, rootView);
      if (lottieRotate == null) {
        id = R.id.lottie_rotate;
        break missingId;
      }

      View mask = AdSupportUtil.findChildViewById(R.id.mask, rootView);
      if (mask == null) {
        id = R.id.mask;
        break missingId;
      }

      ProgressBar progressBar = (ProgressBar) AdSupportUtil.findChildViewById(R.id.progress_bar, rootView);
      if (progressBar == null) {
        id = R.id.progress_bar;
        break missingId;
      }

      // Both Space views must be present even though neither is kept in the binding.
      Space space1 = (Space) AdSupportUtil.findChildViewById(R.id.space1, rootView);
      if (space1 == null) {
        id = R.id.space1;
        break missingId;
      }

      Space space2 = (Space) AdSupportUtil.findChildViewById(R.id.space2, rootView);
      if (space2 == null) {
        id = R.id.space2;
        break missingId;
      }

      URTextView tvCopy = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_copy, rootView);
      if (tvCopy == null) {
        id = R.id.tv_copy;
        break missingId;
      }

      URTextView tvDriveFull = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_drive_full, rootView);
      if (tvDriveFull == null) {
        id = R.id.tv_drive_full;
        break missingId;
      }

      URTextView tvName = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_name, rootView);
      if (tvName == null) {
        id = R.id.tv_name;
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; a root other than ConstraintLayout throws
      // ClassCastException here.
      return new ListitemShareLinkBinding((ConstraintLayout) rootView, layoutCopy, mask);
    }
    // For example, if only space2 is missing, the lookups up to space1 succeed and the message
    // ends with the resource name of space2.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
  }
}
