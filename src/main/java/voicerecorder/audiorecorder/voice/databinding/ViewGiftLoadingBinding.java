/*
 * Binds the view_gift_loading layout, keeping only its root ConstraintLayout. bind still requires
 * the lottie_gift and tv_gift views to exist below the root, and it throws a NullPointerException
 * naming whichever is missing first.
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

public final class ViewGiftLoadingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ViewGiftLoadingBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGiftLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates using parent for layout params and attaches only when asked; attachToParent true
   * requires a non-null parent.
   */
  @NonNull
  public static ViewGiftLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_gift_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGiftLoadingBinding bind(@NonNull View rootView) {
    // Records the id being checked so a failed lookup can be named.
    int id;
    missingId: {
      id = R.id.lottie_gift;
      LottieAnimationView lottieGift = ViewBindings.findChildViewById(rootView, id);
      if (lottieGift == null) {
        break missingId;
      }

      id = R.id.tv_gift;
      AppCompatTextView tvGift = ViewBindings.findChildViewById(rootView, id);
      if (tvGift == null) {
        break missingId;
      }

      // Both lookups succeeded; the root must be a ConstraintLayout for this cast.
      return new ViewGiftLoadingBinding((ConstraintLayout) rootView);
    }
    // If lottie_gift is found but tv_gift is not, id is R.id.tv_gift and that resource name ends
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(MessageBuilder.build("", "").concat(missingId));
  }
}
