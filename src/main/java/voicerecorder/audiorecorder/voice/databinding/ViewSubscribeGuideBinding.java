/*
 * Turns the view_subscribe_guide layout into a binding after checking for twelve required
 * children: two Lottie views, an image, two containers and the text views for content,
 * description, duration, price, offer and subscribe. Only the special-offer container and the
 * content shadow are kept in fields; the rest must exist but are not stored. inflate parses the
 * layout, attaches it only when asked, and hands the root to bind. bind throws on the first child
 * it cannot find.
 */
package voicerecorder.audiorecorder.voice.databinding;

import decoder.StringDecoder;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class ViewSubscribeGuideBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final FrameLayout layoutSpecialOffer;

  public final View tvContentShadow;

  public ViewSubscribeGuideBinding(ConstraintLayout rootView,
      FrameLayout layoutSpecialOffer, View tvContentShadow) {
    this.rootView = rootView;
    this.layoutSpecialOffer = layoutSpecialOffer;
    this.tvContentShadow = tvContentShadow;
  }

  // Root view of this binding.
  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ViewSubscribeGuideBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewSubscribeGuideBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during parsing, and the explicit addView below
    // performs the attach. Attaching therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.view_subscribe_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewSubscribeGuideBinding bind(View rootView) {
    int id;
    // The lookups run in a fixed order and the first absent id stops the search with id still set
    // to it. For example, a layout with btn_subscribe and iv_loading but no iv_special_offer is
    // reported as iv_special_offer, and the nine lookups after it never run.
    missingId: {
      id = R.id.btn_subscribe;
      LottieAnimationView btnSubscribe = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribe == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      LottieAnimationView ivLoading = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.iv_special_offer;
      AppCompatImageView ivSpecialOffer = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSpecialOffer == null) {
        break missingId;
      }

      id = R.id.layout_duration;
      LinearLayout layoutDuration = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutDuration == null) {
        break missingId;
      }

      id = R.id.layout_special_offer;
      // One of the two children kept in fields, so a layout change here affects callers that use
      // layoutSpecialOffer.
      FrameLayout layoutSpecialOffer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSpecialOffer == null) {
        break missingId;
      }

      id = R.id.tv_content;
      URTextView tvContent = (URTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_content_shadow;
      // Looked up as a plain View with no cast, so any view type with this id passes the check.
      View tvContentShadow = ViewBindings.findChildViewById(rootView, id);
      if (tvContentShadow == null) {
        break missingId;
      }

      id = R.id.tv_description;
      URTextView tvDescription = (URTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      URTextView tvDuration = (URTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_price;
      URTextView tvPrice = (URTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_special_offer;
      URTextView tvSpecialOffer = (URTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialOffer == null) {
        break missingId;
      }

      id = R.id.tv_subscribe;
      URTextView tvSubscribe = (URTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribe == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException after all
      // twelve children were found.
      return new ViewSubscribeGuideBinding((ConstraintLayout) rootView, layoutSpecialOffer,
          tvContentShadow);
    }
    // Appends the resource name of the first missing child to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
