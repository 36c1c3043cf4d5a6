/*
 * Binds the activity_internal_supported_app_list layout and exposes its RecyclerView and
 * ConstraintLayout root. inflate builds the tree and calls bind. bind requires five ids to resolve
 * before it constructs the binding. A missing id raises a NullPointerException that carries its
 * resource name.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class ActivityInternalSupportedAppListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from R.id.rv_internal_supported_app_list.
   */
  @NonNull
  public final RecyclerView appList;

  public ActivityInternalSupportedAppListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView appList) {
    this.rootView = rootView;
    this.appList = appList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInternalSupportedAppListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_* attributes unresolved and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInternalSupportedAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the root bind expects; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_internal_supported_app_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInternalSupportedAppListBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    ConstraintLayout root = (ConstraintLayout) rootView;
    int id;
    // The root was cast before this block, so a root that is not a ConstraintLayout throws
    // ClassCastException before any id is checked. Each id is stored before its lookup, so a break
    // leaves id naming the failed view. Example: if iv_loading and llyt_loading resolve but
    // rv_internal_supported_app_list does not, that name is reported.
    missingId: {
      id = R.id.iv_loading;
      LottieAnimationView ivLoading = (LottieAnimationView) AdSupportUtil.findChildViewById(id, rootView);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.llyt_loading;
      LinearLayout llytLoading = (LinearLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (llytLoading == null) {
        break missingId;
      }

      id = R.id.rv_internal_supported_app_list;
      RecyclerView appList = (RecyclerView) AdSupportUtil.findChildViewById(id, rootView);
      if (appList == null) {
        break missingId;
      }

      id = R.id.tv_internal_supported_app_list_hint;
      URTextView tvInternalSupportedAppListHint = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvInternalSupportedAppListHint == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      URTextView tvLoading = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvLoading == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null; only the root and appList are passed
      // on.
      return new ActivityInternalSupportedAppListBinding(root, appList);
    }
    // getResourceName maps the stored id to its full name and throws Resources.NotFoundException
    // for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
