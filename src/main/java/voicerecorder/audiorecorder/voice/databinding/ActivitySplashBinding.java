/*
 * Binds the splash layout, whose root is a RelativeLayout and whose one stored child is the Lottie
 * loading animation. inflate builds activity_splash and passes it to bind. If iv_loading is
 * absent, bind throws a NullPointerException carrying that id's resource name.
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

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Found under the layout id iv_loading even though the field is named loadingAnimation; renaming
   * one does not rename the other.
   */
  @NonNull
  public final com.airbnb.lottie.LottieAnimationView loadingAnimation;

  public ActivitySplashBinding(@NonNull RelativeLayout rootView,
      @NonNull com.airbnb.lottie.LottieAnimationView loadingAnimation) {
    this.rootView = rootView;
    this.loadingAnimation = loadingAnimation;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; when attachToParent is true the root is added with addView, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_loading;
      LottieAnimationView loadingAnimation = (LottieAnimationView) AdSupportUtil.findChildViewById(id, rootView);
      if (loadingAnimation == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of another class throws
      // ClassCastException rather than the missing-id error.
      return new ActivitySplashBinding((RelativeLayout) rootView, loadingAnimation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
