/*
 * Binds the view_purchase_loading layout, keeping the root ConstraintLayout and the blurView
 * child. inflate builds the layout, optionally attaches it, and calls bind. bind verifies in order
 * that blurView, the Lottie animation and three text views exist below the root. The first one not
 * found ends binding with a NullPointerException naming its id; the animation and text views are
 * checked but not kept.
 */
package voicerecorder.audiorecorder.voice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import util.MessageBuilder;

import com.airbnb.lottie.LottieAnimationView;

import voicerecorder.audiorecorder.voice.R;

public final class ViewPurchaseLoadingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so a view of any class with the blurView id satisfies bind.
   */
  @NonNull
  public final View blurView;

  public ViewPurchaseLoadingBinding(@NonNull ConstraintLayout rootView, @NonNull View blurView) {
    this.rootView = rootView;
    this.blurView = blurView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPurchaseLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params; addView below runs only when attachToParent is true and needs
   * parent non-null.
   */
  @NonNull
  public static ViewPurchaseLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_purchase_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPurchaseLoadingBinding bind(@NonNull View rootView) {
    // Holds the id under test, which the error path turns into a name.
    int id;
    // A null lookup exits here to the error path without building a binding.
    missingId: {
      id = R.id.blurView;
      View blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.lottie_purchase;
      LottieAnimationView lottiePurchase = ViewBindings.findChildViewById(rootView, id);
      if (lottiePurchase == null) {
        break missingId;
      }

      id = R.id.tv_purchase1;
      AppCompatTextView tvPurchase1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchase1 == null) {
        break missingId;
      }

      id = R.id.tv_purchase2;
      AppCompatTextView tvPurchase2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchase2 == null) {
        break missingId;
      }

      id = R.id.tv_purchase3;
      AppCompatTextView tvPurchase3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchase3 == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new ViewPurchaseLoadingBinding((ConstraintLayout) rootView, blurView);
    }
    // For example, with blurView, lottie_purchase and tv_purchase1 present but tv_purchase2
    // absent, id becomes R.id.tv_purchase2 and its name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(MessageBuilder.build("", "").concat(missingId));
  }
}
