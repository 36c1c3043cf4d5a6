/*
 * Binds the dialog_loading layout, whose root must be a FrameLayout. inflate creates the tree from
 * the layout and hands the root to bind. bind checks three children by id in a fixed order
 * (iv_loading, loading_container, tv_loading) and returns a holder, or throws a
 * NullPointerException carrying the resource name of the first id not found.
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

import com.airbnb.lottie.LottieAnimationView;

import binding.LayoutBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class DialogLoadingBinding implements LayoutBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout loadingContainer;

  public DialogLoadingBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout loadingContainer) {
    this.rootView = rootView;
    this.loadingContainer = loadingContainer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the layout params here; attaching happens below, and it
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // A break from any lookup jumps past the return to the error path below, so the first missing
    // id in this order is the one reported.
    missingId: {
      id = R.id.iv_loading;
      LottieAnimationView ivLoading = (LottieAnimationView) AdSupportUtil.findChildViewById(id, rootView);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.loading_container;
      LinearLayout loadingContainer = (LinearLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (loadingContainer == null) {
        break missingId;
      }

      // This cast runs before the tv_loading lookup. A root that isn't a FrameLayout therefore
      // fails with ClassCastException even if tv_loading is also absent.
      FrameLayout rootView1 = (FrameLayout) rootView;

      id = R.id.tv_loading;
      URTextView tvLoading = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvLoading == null) {
        break missingId;
      }

      return new DialogLoadingBinding((FrameLayout) rootView, rootView1);
    }
    // Example: if only tv_loading is missing, the two earlier lookups pass, id is R.id.tv_loading,
    // and its name in the form package:id/tv_loading ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
