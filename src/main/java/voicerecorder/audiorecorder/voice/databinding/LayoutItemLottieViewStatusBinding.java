/*
 * Gives typed access to the views of the layout_item_lottie_view_status layout: a ConstraintLayout
 * root, two LottieAnimationViews, a LinearLayoutCompat container, a RoundFrameLayout and a
 * URTextView. Both inflate overloads end in bind, and bind can also be handed a root that was
 * inflated elsewhere. bind looks up the five children by id in a fixed order. It builds the
 * instance only when every one is found. Otherwise it throws a NullPointerException naming the
 * first id that was not found.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import binding.RootBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;
import voicerecorder.audiorecorder.voice.view.rounded.RoundFrameLayout;

public final class LayoutItemLottieViewStatusBinding implements RootBinding {
  /**
   * The top view of the layout, returned by getRoot and set by bind through a cast of the view it
   * was given.
   */
  public final ConstraintLayout rootView;

  public final LottieAnimationView contentLottie;

  public final LottieAnimationView downloading;

  public final LinearLayoutCompat failedContainer;

  public final RoundFrameLayout mask;

  public final URTextView reloadBtn;

  /**
   * Takes views that are already resolved and does no checks of its own, so callers normally get
   * instances from bind.
   */
  public LayoutItemLottieViewStatusBinding(ConstraintLayout rootView,
      LottieAnimationView contentLottie, LottieAnimationView downloading,
      LinearLayoutCompat failedContainer, RoundFrameLayout mask,
      URTextView reloadBtn) {
    this.rootView = rootView;
    this.contentLottie = contentLottie;
    this.downloading = downloading;
    this.failedContainer = failedContainer;
    this.mask = mask;
    this.reloadBtn = reloadBtn;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout_ attributes are not resolved against a
   * container and the view is attached nowhere.
   */
  public static LayoutItemLottieViewStatusBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutItemLottieViewStatusBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passes false so that LayoutInflater returns the inflated root, not the parent. The parent is
    // still used to build layout params, and attaching is left to the next step.
    View root = inflater.inflate(R.layout.layout_item_lottie_view_status, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutItemLottieViewStatusBinding bind(View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break out of this labeled block leaves id
    // holding the view that was not found. No later ids are tried.
    missingId: {
      id = R.id.content_lottie;
      LottieAnimationView contentLottie = (LottieAnimationView) AdSupportUtil.findChildViewById(id, rootView);
      // A null result from findChildViewById counts as a missing view.
      if (contentLottie == null) {
        break missingId;
      }

      id = R.id.downloading;
      LottieAnimationView downloading = (LottieAnimationView) AdSupportUtil.findChildViewById(id, rootView);
      if (downloading == null) {
        break missingId;
      }

      id = R.id.failedContainer;
      LinearLayoutCompat failedContainer = (LinearLayoutCompat) AdSupportUtil.findChildViewById(id, rootView);
      if (failedContainer == null) {
        break missingId;
      }

      id = R.id.mask;
      RoundFrameLayout mask = (RoundFrameLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (mask == null) {
        break missingId;
      }

      id = R.id.reload_btn;
      URTextView reloadBtn = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (reloadBtn == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new LayoutItemLottieViewStatusBinding((ConstraintLayout) rootView, contentLottie,
          downloading, failedContainer, mask, reloadBtn);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so a missing
    // downloading view is reported by a name ending in id/downloading rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
