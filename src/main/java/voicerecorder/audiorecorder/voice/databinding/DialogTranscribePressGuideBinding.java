/*
 * Binds R.layout.dialog_transcribe_press_guide, whose root is a MonitorLayoutConstraintLayout and
 * is the only view kept. bind still requires the Lottie image and four text views to be present.
 * It throws a NullPointerException naming the first missing id, so removing any of them from the
 * layout breaks binding.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.MonitorLayoutConstraintLayout;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class DialogTranscribePressGuideBinding implements ViewBinding {
  @NonNull
  public final MonitorLayoutConstraintLayout root;

  public DialogTranscribePressGuideBinding(@NonNull MonitorLayoutConstraintLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static DialogTranscribePressGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTranscribePressGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root. Attaching to parent
    // happens only through the explicit addView.
    View root = inflater.inflate(R.layout.dialog_transcribe_press_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTranscribePressGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type throws a ClassCastException
      // even when every child exists. This is the only binding here that checks its root type
      // before its ids.
      MonitorLayoutConstraintLayout root = (MonitorLayoutConstraintLayout) rootView;

      id = R.id.image;
      LottieAnimationView image = AdSupportUtil.findChildViewById(R.id.image, rootView);
      if (image == null) {
        break missingId;
      }

      id = R.id.tv_desc1;
      URTextView tvDesc1 = AdSupportUtil.findChildViewById(R.id.tv_desc1, rootView);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_desc2;
      URTextView tvDesc2 = AdSupportUtil.findChildViewById(R.id.tv_desc2, rootView);
      if (tvDesc2 == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      URTextView tvOk = AdSupportUtil.findChildViewById(R.id.tv_ok, rootView);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_title;
      URTextView tvTitle = AdSupportUtil.findChildViewById(R.id.tv_title, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // Only the root reaches the binding. The child views found above are dropped once their
      // presence is confirmed.
      return new DialogTranscribePressGuideBinding(root);
    }
    // Reports the id held at the break. If tv_ok is missing, for example, the three lookups before
    // it pass and the message names tv_ok.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
