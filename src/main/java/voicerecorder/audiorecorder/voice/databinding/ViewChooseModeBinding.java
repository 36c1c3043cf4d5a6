/*
 * Wraps the view_choose_mode layout, whose root is a RelativeLayout. bind requires a
 * lottie_choose_mode child but keeps only the root, so the child lookup acts purely as a check
 * that the layout has the expected shape before the binding is returned.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.R.id;

public final class ViewChooseModeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public ViewChooseModeBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChooseModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChooseModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. When attachToParent is true the view is added
    // here, and parent must then be non-null.
    View root = inflater.inflate(R.layout.view_choose_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChooseModeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; id names the one that is missing.
    int id;
    missingId: {
      id = R.id.lottie_choose_mode;
      LottieAnimationView lottieChooseMode =
          (LottieAnimationView) AdSupportUtil.findChildViewById(id, rootView);
      if (lottieChooseMode == null) {
        break missingId;
      }

      // Reached only after the animation view was found. The cast throws ClassCastException for a
      // root of any other type.
      return new ViewChooseModeBinding((RelativeLayout) rootView);
    }
    // Reached only through the break, so id is always R.id.lottie_choose_mode and the message ends
    // with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
