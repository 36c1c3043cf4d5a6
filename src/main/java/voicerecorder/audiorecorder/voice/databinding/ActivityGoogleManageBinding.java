/*
 * Binds the views of the activity_google_manage layout to typed final fields for the account
 * management screen's code. inflate creates the tree and hands it to bind. bind looks up each
 * required id in a fixed order and builds the binding only when all of them resolve. A missing
 * view ends binding with a NullPointerException that names its resource, and getRoot exposes the
 * ConstraintLayout root.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.CircleImageView;
import voicerecorder.audiorecorder.voice.view.URTextView;
import voicerecorder.audiorecorder.voice.view.rounded.RoundLinearLayout;
import voicerecorder.audiorecorder.voice.view.rounded.RoundTextView;

public final class ActivityGoogleManageBinding implements ViewBinding {
  /**
   * Cast from the view given to bind only after every id check passes; a root of another type
   * throws ClassCastException there.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from R.id.iv_avatar as a CircleImageView.
   */
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final URTextView backupDesc;

  /**
   * backupLayout, networkLayout and restoreLayout come from ll_backup, ll_network and ll_restore,
   * each a RoundLinearLayout.
   */
  @NonNull
  public final RoundLinearLayout backupLayout;

  /**
   * Bound from R.id.view_dot; plain View, so bind does not cast it.
   */
  @NonNull
  public final View dot;

  /**
   * Bound from R.id.tv_logout as a RoundTextView.
   */
  @NonNull
  public final RoundTextView logout;

  @NonNull
  public final URTextView networkDesc;

  @NonNull
  public final RoundLinearLayout networkLayout;

  @NonNull
  public final URTextView restoreDesc;

  @NonNull
  public final RoundLinearLayout restoreLayout;

  /**
   * Bound from R.id.tv_username.
   */
  @NonNull
  public final URTextView username;

  /**
   * Argument order differs from field order. The three RoundLinearLayout parameters and the four
   * URTextView parameters can each be swapped without a compile error, so callers must follow this
   * order exactly, as bind does.
   */
  public ActivityGoogleManageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatar, @NonNull RoundLinearLayout backupLayout,
      @NonNull RoundLinearLayout networkLayout, @NonNull RoundLinearLayout restoreLayout,
      @NonNull URTextView backupDesc, @NonNull RoundTextView logout,
      @NonNull URTextView networkDesc, @NonNull URTextView restoreDesc,
      @NonNull URTextView username, @NonNull View dot) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.backupDesc = backupDesc;
    this.backupLayout = backupLayout;
    this.dot = dot;
    this.logout = logout;
    this.networkDesc = networkDesc;
    this.networkLayout = networkLayout;
    this.restoreDesc = restoreDesc;
    this.restoreLayout = restoreLayout;
    this.username = username;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoogleManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_* attributes are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoogleManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout root, which bind needs.
    // The parent, if given, still supplies layout params.
    View root = inflater.inflate(R.layout.activity_google_manage, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoogleManageBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    // id is assigned before each lookup, so after a break it holds the id that failed. Example: if
    // iv_avatar resolves but iv_backup_next returns null, the message names iv_backup_next and no
    // later id is tried.
    missingId: {
      id = R.id.iv_avatar;
      CircleImageView avatar = (CircleImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_backup_next;
      AppCompatImageView backupNext = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (backupNext == null) {
        break missingId;
      }

      id = R.id.iv_network_next;
      AppCompatImageView networkNext = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (networkNext == null) {
        break missingId;
      }

      id = R.id.iv_restore_next;
      AppCompatImageView restoreNext = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (restoreNext == null) {
        break missingId;
      }

      id = R.id.ll_backup;
      RoundLinearLayout backupLayout = (RoundLinearLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (backupLayout == null) {
        break missingId;
      }

      id = R.id.ll_network;
      RoundLinearLayout networkLayout = (RoundLinearLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (networkLayout == null) {
        break missingId;
      }

      id = R.id.ll_restore;
      RoundLinearLayout restoreLayout = (RoundLinearLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (restoreLayout == null) {
        break missingId;
      }

      id = R.id.tv_backup_desc;
      URTextView backupDesc = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (backupDesc == null) {
        break missingId;
      }

      id = R.id.tv_backup_title;
      URTextView backupTitle = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (backupTitle == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      RoundTextView logout = (RoundTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (logout == null) {
        break missingId;
      }

      id = R.id.tv_network_desc;
      URTextView networkDesc = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (networkDesc == null) {
        break missingId;
      }

      id = R.id.tv_network_title;
      URTextView networkTitle = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (networkTitle == null) {
        break missingId;
      }

      id = R.id.tv_restore_desc;
      URTextView restoreDesc = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (restoreDesc == null) {
        break missingId;
      }

      id = R.id.tv_restore_title;
      URTextView restoreTitle = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (restoreTitle == null) {
        break missingId;
      }

      id = R.id.tv_username;
      URTextView username = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (username == null) {
        break missingId;
      }

      id = R.id.view_dot;
      View dot = AdSupportUtil.findChildViewById(id, rootView);
      if (dot == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null; arguments follow the
      // constructor's order, not the fields'.
      return new ActivityGoogleManageBinding((ConstraintLayout) rootView, avatar, backupLayout,
          networkLayout, restoreLayout, backupDesc, logout, networkDesc, restoreDesc, username,
          dot);
    }
    // getResourceName maps the stored id to its full resource name and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // The name is appended to the result of StringDecoder.decode, and the failure is thrown rather
    // than yielding a partial binding.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
