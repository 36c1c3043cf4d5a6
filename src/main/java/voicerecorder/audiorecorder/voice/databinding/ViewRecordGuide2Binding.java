/*
 * Turns the view_record_guide2 guide layout into an object with typed fields. The inflate methods
 * parse the layout, attach it to a parent only when asked, and then pass the root to bind. bind
 * looks up each required child by id and throws on the first one it cannot find. Only the button,
 * the Lottie animation, the two gradient views, the content text and the triangle are kept in
 * fields. The background and the tap text must exist but are not stored. Instances never change
 * after construction.
 */
package voicerecorder.audiorecorder.voice.databinding;

import decoder.StringDecoder;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.GradientBorderViewGroup;
import voicerecorder.audiorecorder.voice.view.GradientTextView;
import voicerecorder.audiorecorder.voice.view.URTextView;
import voicerecorder.audiorecorder.voice.view.rounded.RoundTextView;

public final class ViewRecordGuide2Binding implements ViewBinding {
  public final LinearLayout rootView;

  public final RoundTextView btnGet;

  public final LottieAnimationView ivGuide;

  public final GradientBorderViewGroup ivReplace;

  public final GradientTextView replaceTv;

  public final URTextView tvContent;

  public final View viewTriangle;

  public ViewRecordGuide2Binding(LinearLayout rootView, RoundTextView btnGet,
      LottieAnimationView ivGuide, GradientBorderViewGroup ivReplace,
      GradientTextView replaceTv, URTextView tvContent, View viewTriangle) {
    this.rootView = rootView;
    this.btnGet = btnGet;
    this.ivGuide = ivGuide;
    this.ivReplace = ivReplace;
    this.replaceTv = replaceTv;
    this.tvContent = tvContent;
    this.viewTriangle = viewTriangle;
  }

  // Root view of this binding.
  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ViewRecordGuide2Binding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  public static ViewRecordGuide2Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so the parent only supplies layout
    // params and the explicit addView below does the attaching. A true flag needs a non-null
    // parent, and bind always runs on the root whichever way it was attached.
    View root = inflater.inflate(R.layout.view_record_guide2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewRecordGuide2Binding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the id that failed.
    // Lookups run in the order written and the first absent child ends the search. For example, if
    // btn_get2 is found but iv_guide2 is not, the exception names iv_guide2 and the later ids are
    // never checked.
    missingId: {
      id = R.id.bg_guide2;
      LinearLayout bgGuide2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bgGuide2 == null) {
        break missingId;
      }

      id = R.id.btn_get2;
      RoundTextView btnGet = (RoundTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnGet == null) {
        break missingId;
      }

      id = R.id.iv_guide2;
      LottieAnimationView ivGuide = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.iv_replace;
      GradientBorderViewGroup ivReplace = (GradientBorderViewGroup) ViewBindings.findChildViewById(rootView, id);
      if (ivReplace == null) {
        break missingId;
      }

      id = R.id.replaceTv;
      GradientTextView replaceTv = (GradientTextView) ViewBindings.findChildViewById(rootView, id);
      if (replaceTv == null) {
        break missingId;
      }

      id = R.id.tv_content_2;
      URTextView tvContent = (URTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_tap;
      URTextView tvTap = (URTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTap == null) {
        break missingId;
      }

      id = R.id.view_triangle2;
      View viewTriangle = ViewBindings.findChildViewById(rootView, id);
      if (viewTriangle == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is not a LinearLayout,
      // even after every child was found.
      return new ViewRecordGuide2Binding((LinearLayout) rootView, btnGet, ivGuide, ivReplace,
          replaceTv, tvContent, viewTriangle);
    }
    // Converts the failing numeric id back into its resource name and appends it to the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
