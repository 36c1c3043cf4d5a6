/*
 * Binds the listitem_loading layout, whose ConstraintLayout root must contain a
 * LottieAnimationView with id lottie. inflate builds the view and hands it to bind, which makes
 * that single check and wraps the root; the animation view itself is not kept.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;

public final class ListitemLoadingBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  public static ListitemLoadingBinding bind(View inflate) {
    int i = R.id.lottie;
    // A null lookup ends binding, and so does a lottie view of another class through
    // ClassCastException; on success the root is cast to ConstraintLayout.
    if (((LottieAnimationView) AdSupportUtil.findChildViewById(i, inflate)) != null) {
      return new ListitemLoadingBinding((ConstraintLayout) inflate);
    }
    throw new NullPointerException(StringDecoder.decode("", "").concat(inflate.getResources().getResourceName(i)));
  }

  public static ListitemLoadingBinding inflate(LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  public static ListitemLoadingBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
    View inflate = layoutInflater.inflate(R.layout.listitem_loading, viewGroup, false);
    if (z) {
      viewGroup.addView(inflate);
    }
    return bind(inflate);
  }

  public ListitemLoadingBinding(ConstraintLayout constraintLayout) {
    this.rootView = constraintLayout;
  }

  @Override
  public final View getRoot() {
    return this.rootView;
  }
}
