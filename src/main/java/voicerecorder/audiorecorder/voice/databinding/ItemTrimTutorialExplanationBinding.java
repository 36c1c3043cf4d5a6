/*
 * Binds the trim-tutorial explanation layout, a LinearLayout root. bind checks seventeen children
 * in a fixed order but passes only five FrameLayout containers to the constructor. The other
 * twelve children — two play images, three constraint layers and seven text views — must exist for
 * binding to succeed, yet this object holds no reference to them. Reaching them means searching
 * from getRoot(). A missing child of either group throws a NullPointerException naming its id.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;
import voicerecorder.audiorecorder.voice.view.rounded.RoundTextView;

/**
 * The only children kept are the lottie container and the two content frames with their masks.
 */
public final class ItemTrimTutorialExplanationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentLottieContainer;

  @NonNull
  public final FrameLayout contentLottieForDes1;

  @NonNull
  public final FrameLayout contentLottieForDes1Mask;

  @NonNull
  public final FrameLayout contentLottieForDes2;

  @NonNull
  public final FrameLayout contentLottieForDes2Mask;

  /**
   * Receives the root plus the five kept FrameLayouts, in field order.
   */
  public ItemTrimTutorialExplanationBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentLottieContainer, @NonNull FrameLayout contentLottieForDes1,
      @NonNull FrameLayout contentLottieForDes1Mask, @NonNull FrameLayout contentLottieForDes2,
      @NonNull FrameLayout contentLottieForDes2Mask) {
    this.rootView = rootView;
    this.contentLottieContainer = contentLottieContainer;
    this.contentLottieForDes1 = contentLottieForDes1;
    this.contentLottieForDes1Mask = contentLottieForDes1Mask;
    this.contentLottieForDes2 = contentLottieForDes2;
    this.contentLottieForDes2Mask = contentLottieForDes2Mask;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrimTutorialExplanationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrimTutorialExplanationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes only layout parameters; attaching happens in the next step.
    View root = inflater.inflate(R.layout.item_trim_tutorial_explanation, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first absent child in lookup order decides the error. For example, if every view up to
   * content_lottie_for_des1_mask exists but content_lottie_for_des1_play does not, the exception
   * names content_lottie_for_des1_play, even though no field exists for it.
   */
  @NonNull
  public static ItemTrimTutorialExplanationBinding bind(@NonNull View rootView) {
    // Leaving the block means a required child is missing; id holds its resource id.
    int id;
    missingId: {
      id = R.id.content_lottie_container;
      FrameLayout contentLottieContainer = (FrameLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (contentLottieContainer == null) {
        break missingId;
      }

      id = R.id.content_lottie_for_des1;
      FrameLayout contentLottieForDes1 = (FrameLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (contentLottieForDes1 == null) {
        break missingId;
      }

      id = R.id.content_lottie_for_des1_mask;
      FrameLayout contentLottieForDes1Mask = (FrameLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (contentLottieForDes1Mask == null) {
        break missingId;
      }

      id = R.id.content_lottie_for_des1_play;
      // This view is only checked and cast; the reference goes out of scope when the block ends.
      AppCompatImageView contentLottieForDes1Play = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (contentLottieForDes1Play == null) {
        break missingId;
      }

      id = R.id.content_lottie_for_des2;
      FrameLayout contentLottieForDes2 = (FrameLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (contentLottieForDes2 == null) {
        break missingId;
      }

      id = R.id.content_lottie_for_des2_mask;
      FrameLayout contentLottieForDes2Mask = (FrameLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (contentLottieForDes2Mask == null) {
        break missingId;
      }

      id = R.id.content_lottie_for_des2_play;
      AppCompatImageView contentLottieForDes2Play = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (contentLottieForDes2Play == null) {
        break missingId;
      }

      // Both layer lookups cast to ConstraintLayout, so a child of another class with this id
      // throws ClassCastException.
      id = R.id.layer_for_double_lottie;
      ConstraintLayout layerForDoubleLottie = (ConstraintLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (layerForDoubleLottie == null) {
        break missingId;
      }

      id = R.id.layer_for_single_lottie;
      ConstraintLayout layerForSingleLottie = (ConstraintLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (layerForSingleLottie == null) {
        break missingId;
      }

      id = R.id.layout_ask;
      ConstraintLayout layoutAsk = (ConstraintLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (layoutAsk == null) {
        break missingId;
      }

      id = R.id.tv_content;
      URTextView tvContent = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_des_1;
      URTextView tvDes1 = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvDes1 == null) {
        break missingId;
      }

      id = R.id.tv_des_2;
      URTextView tvDes2 = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvDes2 == null) {
        break missingId;
      }

      id = R.id.tv_helpful;
      URTextView tvHelpful = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvHelpful == null) {
        break missingId;
      }

      // tv_no and tv_yes are cast to RoundTextView, unlike the other text children, which are
      // typed as URTextView.
      id = R.id.tv_no;
      RoundTextView tvNo = (RoundTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tv_result;
      URTextView tvResult = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_yes;
      RoundTextView tvYes = (RoundTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvYes == null) {
        break missingId;
      }

      // The root cast to LinearLayout comes only after all seventeen checks pass.
      return new ItemTrimTutorialExplanationBinding((LinearLayout) rootView,
          contentLottieContainer, contentLottieForDes1, contentLottieForDes1Mask,
          contentLottieForDes2, contentLottieForDes2Mask);
    }
    // id is the last value assigned before the break, which identifies the failing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
