/*
 * Binds the subscription screen's layout. inflate builds activity_subscribe and hands it to bind,
 * which requires five children to exist. It keeps two of them, the container FrameLayout and the
 * tv_restore text view, alongside the ConstraintLayout root. The first missing id stops bind with
 * a NullPointerException naming that resource, and no binding is created.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class ActivitySubscribeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final URTextView tvRestore;

  public ActivitySubscribeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull URTextView tvRestore) {
    this.rootView = rootView;
    this.container = container;
    this.tvRestore = tvRestore;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added to parent by hand afterwards, so a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_subscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscribeBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so the failure path reports whichever id was last
    // assigned. For example, if container and iv_header_back are found but iv_subscribe_bg is not,
    // the message names iv_subscribe_bg.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = (FrameLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_header_back;
      // iv_header_back, iv_subscribe_bg and ll_header are required but discarded after their null
      // checks; deleting any of them from the layout makes bind throw.
      AppCompatImageView ivHeaderBack = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (ivHeaderBack == null) {
        break missingId;
      }

      id = R.id.iv_subscribe_bg;
      AppCompatImageView ivSubscribeBg = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (ivSubscribeBg == null) {
        break missingId;
      }

      id = R.id.ll_header;
      LinearLayout llHeader = (LinearLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (llHeader == null) {
        break missingId;
      }

      // The cast happens between lookups and does not change id, so a root of the wrong class
      // throws ClassCastException, not the missing-id error.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.tv_restore;
      URTextView tvRestore = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvRestore == null) {
        break missingId;
      }

      // Reached only after all five checks pass; only container and tvRestore are carried into the
      // binding with the root.
      return new ActivitySubscribeBinding(main, container, tvRestore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
