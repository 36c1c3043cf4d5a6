/*
 * Binds the header layout of the transcribe play screen. bind checks for eleven required children:
 * back and three trailing icons, pro-save icon and animation, two containers, a spacer, and the
 * tag and title texts. It keeps only the LinearLayout root. inflate parses the layout, attaches it
 * only when asked, and then calls bind. The first missing child makes bind throw with its resource
 * name.
 */
package voicerecorder.audiorecorder.voice.databinding;

import decoder.StringDecoder;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class ViewTranscribePlayActivityHeaderBinding implements ViewBinding {
  public final LinearLayout rootView;

  public ViewTranscribePlayActivityHeaderBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  // Root view of this binding.
  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ViewTranscribePlayActivityHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewTranscribePlayActivityHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Parsing with attachToParent false lets the parent supply layout params only. The explicit
    // addView then attaches the root, which needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.view_transcribe_play_activity_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewTranscribePlayActivityHeaderBinding bind(View rootView) {
    int id;
    // Each lookup that returns null breaks out with id holding the child that failed. The order
    // matters because only the first absent child is reported: a layout missing both
    // iv_header_last2 and tv_header_title names iv_header_last2.
    missingId: {
      id = R.id.iv_header_back;
      AppCompatImageView ivHeaderBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderBack == null) {
        break missingId;
      }

      id = R.id.iv_header_last1;
      AppCompatImageView ivHeaderLast1 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderLast1 == null) {
        break missingId;
      }

      id = R.id.iv_header_last2;
      AppCompatImageView ivHeaderLast2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderLast2 == null) {
        break missingId;
      }

      id = R.id.iv_header_last3;
      AppCompatImageView ivHeaderLast3 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderLast3 == null) {
        break missingId;
      }

      id = R.id.iv_pro_save;
      AppCompatImageView ivProSave = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivProSave == null) {
        break missingId;
      }

      // The root is cast partway through the checks, after the first five lookups succeed. A root
      // that is not a LinearLayout then throws ClassCastException before lottie_pro_save and the
      // later ids are looked up.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.lottie_pro_save;
      LottieAnimationView lottieProSave = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieProSave == null) {
        break missingId;
      }

      id = R.id.save_pro_layout;
      LinearLayout saveProLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (saveProLayout == null) {
        break missingId;
      }

      id = R.id.space1;
      Space space1 = (Space) ViewBindings.findChildViewById(rootView, id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      LinearLayout titleLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_header_tag;
      URTextView tvHeaderTag = (URTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTag == null) {
        break missingId;
      }

      id = R.id.tv_header_title;
      URTextView tvHeaderTitle = (URTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      // Reuses the root cast earlier rather than casting again, so the binding holds only that
      // LinearLayout.
      return new ViewTranscribePlayActivityHeaderBinding(rootLayout);
    }
    // Appends the resource name of the first missing child to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
