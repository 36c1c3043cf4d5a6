/*
 * Wraps the view_header_no_background layout: a LinearLayout root that must contain ten children,
 * from iv_header_back through tv_header_title. bind checks each child in a fixed order. The
 * binding it returns keeps only the root, iv_pro_save and save_pro_layout; every other lookup,
 * lottie_pro_save included, only confirms that the child is present. The first missing child stops
 * the checks and is named in the thrown exception.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.R.id;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class ViewHeaderNoBackgroundBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivProSave;

  @NonNull
  public final LinearLayout saveProLayout;

  /**
   * Holds three views. lottie_pro_save is required by bind but is neither passed in nor stored.
   */
  public ViewHeaderNoBackgroundBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivProSave, @NonNull LinearLayout saveProLayout) {
    this.rootView = rootView;
    this.ivProSave = ivProSave;
    this.saveProLayout = saveProLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeaderNoBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHeaderNoBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. addView below does so when attachToParent is true, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.view_header_no_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHeaderNoBackgroundBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; id names the one that is missing.
    int id;
    missingId: {
      id = R.id.iv_header_back;
      AppCompatImageView ivHeaderBack =
          (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (ivHeaderBack == null) {
        break missingId;
      }

      id = R.id.iv_header_last1;
      AppCompatImageView ivHeaderLast1 =
          (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (ivHeaderLast1 == null) {
        break missingId;
      }

      id = R.id.iv_header_last2;
      AppCompatImageView ivHeaderLast2 =
          (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (ivHeaderLast2 == null) {
        break missingId;
      }

      id = R.id.iv_pro_save;
      AppCompatImageView ivProSave =
          (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (ivProSave == null) {
        break missingId;
      }

      // The root is cast only after the first four lookups succeed. A root of the wrong type is
      // therefore reported as ClassCastException only once iv_header_back through iv_pro_save
      // exist.
      LinearLayout rootView_ = (LinearLayout) rootView;

      // lottie_pro_save must be present for bind to succeed, even though the binding does not keep
      // it.
      id = R.id.lottie_pro_save;
      LottieAnimationView lottieProSave =
          (LottieAnimationView) AdSupportUtil.findChildViewById(id, rootView);
      if (lottieProSave == null) {
        break missingId;
      }

      id = R.id.save_pro_layout;
      LinearLayout saveProLayout = (LinearLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (saveProLayout == null) {
        break missingId;
      }

      // The remaining four lookups likewise act purely as presence checks.
      id = R.id.space1;
      Space space1 = (Space) AdSupportUtil.findChildViewById(id, rootView);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      LinearLayout titleLayout = (LinearLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_header_tag;
      URTextView tvHeaderTag = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvHeaderTag == null) {
        break missingId;
      }

      id = R.id.tv_header_title;
      URTextView tvHeaderTitle = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      // Reached only after all ten children were found.
      return new ViewHeaderNoBackgroundBinding(rootView_, ivProSave, saveProLayout);
    }
    // For example, with the first five children present and save_pro_layout missing, id is
    // R.id.save_pro_layout. The message then ends with
    // voicerecorder.audiorecorder.voice:id/save_pro_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
