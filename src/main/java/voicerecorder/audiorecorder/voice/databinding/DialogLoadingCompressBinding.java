/*
 * Binds the dialog_loading_compress layout, rooted in a RelativeLayout. inflate builds the tree
 * and passes the root to bind. bind requires four children (iv_loading, loading_container,
 * tv_cancel, tv_loading) in that order. The returned holder keeps the root and tvCancel; if any
 * lookup fails, bind throws a NullPointerException with that id's resource name.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;

import binding.LayoutBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class DialogLoadingCompressBinding implements LayoutBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final URTextView tvCancel;

  public DialogLoadingCompressBinding(@NonNull RelativeLayout rootView,
      @NonNull URTextView tvCancel) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingCompressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingCompressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root params sized for that parent;
    // addView then attaches it only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_loading_compress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingCompressBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // Every failed lookup breaks out of this block, leaving id set to the view that was missing,
    // so the throw below can name it.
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

      // Cast before the tv_cancel and tv_loading lookups. A root of another type throws
      // ClassCastException here, ahead of any missing-view error for those two ids.
      RelativeLayout rootView1 = (RelativeLayout) rootView;

      id = R.id.tv_cancel;
      URTextView tvCancel = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvCancel == null) {
        break missingId;
      }

      // tv_loading must be present for bind to succeed, just like the views the holder keeps.
      id = R.id.tv_loading;
      URTextView tvLoading = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvLoading == null) {
        break missingId;
      }

      return new DialogLoadingCompressBinding(rootView1, tvCancel);
    }
    // Example: with tv_cancel absent, id is R.id.tv_cancel, and the message ends with
    // package:id/tv_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
