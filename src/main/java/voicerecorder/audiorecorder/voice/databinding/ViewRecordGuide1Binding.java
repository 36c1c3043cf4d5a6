/*
 * Binds the view_record_guide1 layout, whose LinearLayout root exposes a button, a Lottie
 * animation and a content text. bind requires five children in order (bg_guide1, btn_get1,
 * iv_guide1, tv_content_1, tv_swipe) and throws with the resource name of the first one missing.
 * bg_guide1 and tv_swipe are checked but not stored. inflate builds the tree, optionally adds it
 * to a parent and then binds it.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;
import voicerecorder.audiorecorder.voice.view.rounded.RoundTextView;

public final class ViewRecordGuide1Binding implements ViewBinding {
  public final LinearLayout rootView;

  public final RoundTextView btnGet1;

  public final LottieAnimationView ivGuide1;

  public final URTextView tvContent1;

  public ViewRecordGuide1Binding(LinearLayout rootView, RoundTextView btnGet1,
      LottieAnimationView ivGuide1, URTextView tvContent1) {
    this.rootView = rootView;
    this.btnGet1 = btnGet1;
    this.ivGuide1 = ivGuide1;
    this.tvContent1 = tvContent1;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ViewRecordGuide1Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewRecordGuide1Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent, when non-null, only supplies layout parameters here; attaching is left to the
    // following addView.
    View root = inflater.inflate(R.layout.view_record_guide1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewRecordGuide1Binding bind(View rootView) {
    int id;
    // Breaking out with id still set reports the first absent view. If bg_guide1 through
    // tv_content_1 resolve but tv_swipe does not, the message names tv_swipe.
    missingId: {
      id = R.id.bg_guide1;
      LinearLayout bgGuide1 = (LinearLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (bgGuide1 == null) {
        break missingId;
      }

      id = R.id.btn_get1;
      RoundTextView btnGet1 = (RoundTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (btnGet1 == null) {
        break missingId;
      }

      id = R.id.iv_guide1;
      LottieAnimationView ivGuide1 = (LottieAnimationView) AdSupportUtil.findChildViewById(id, rootView);
      if (ivGuide1 == null) {
        break missingId;
      }

      id = R.id.tv_content_1;
      URTextView tvContent1 = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tv_swipe;
      URTextView tvSwipe = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvSwipe == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all five checks pass; any other root type
      // throws ClassCastException at this point.
      return new ViewRecordGuide1Binding((LinearLayout) rootView, btnGet1, ivGuide1, tvContent1);
    }
    // The message is a decoded prefix followed by the full resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
