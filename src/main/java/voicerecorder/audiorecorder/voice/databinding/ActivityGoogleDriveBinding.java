/*
 * Binds the views of the activity_google_drive layout to typed final fields, so callers reach them
 * without repeated lookups. Both inflate overloads build the view tree and pass it to bind. bind
 * checks a fixed list of ids in order and builds the binding only when every lookup returns
 * non-null. Otherwise it throws a NullPointerException carrying the resource name of the first id
 * that failed. getRoot returns the ConstraintLayout root that bind received, and because every
 * field is set once in the constructor, a binding stays tied to that one tree.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;
import voicerecorder.audiorecorder.voice.view.rounded.RoundTextView;

/**
 * Instances come from bind, from either inflate overload, or from the public constructor when the
 * caller already holds the views.
 */
public final class ActivityGoogleDriveBinding implements ViewBinding {
  /**
   * bind casts the view it receives to ConstraintLayout only after all id checks pass, so a root
   * of another type fails with ClassCastException at that point.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final URTextView backUpCloseDesc;

  @NonNull
  public final URTextView backUpDesc;

  @NonNull
  public final URTextView backUpTypeDesc;

  @NonNull
  public final AppCompatImageView cbSwitch;

  /**
   * Bound from R.id.tv_check as a RoundTextView.
   */
  @NonNull
  public final RoundTextView check;

  @NonNull
  public final RelativeLayout groupBackupNow;

  @NonNull
  public final RelativeLayout groupConfig;

  /**
   * A ConstraintLayout Group bound from R.id.group_switch; setting its visibility applies to the
   * views it references in the layout.
   */
  @NonNull
  public final Group groupSwitch;

  @NonNull
  public final AppCompatImageView ivRotate;

  /**
   * Bound from R.id.ll_insufficient_space.
   */
  @NonNull
  public final LinearLayout insufficientSpaceLayout;

  @NonNull
  public final URTextView pause;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Bound from R.id.rl_storage; storageSize below comes from R.id.tv_storage_size.
   */
  @NonNull
  public final RelativeLayout storageLayout;

  @NonNull
  public final URTextView storageSize;

  /**
   * Bound from R.id.space and typed only as View, so bind does no cast for it.
   */
  @NonNull
  public final View space;

  /**
   * Parameters come in a different order from the fields and bind passes them by position.
   * backUpCloseDesc, backUpDesc, backUpTypeDesc, pause and storageSize are all URTextView, so
   * swapping two of them still compiles but binds the wrong view.
   */
  public ActivityGoogleDriveBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView cbSwitch, @NonNull RelativeLayout groupBackupNow,
      @NonNull RelativeLayout groupConfig, @NonNull Group groupSwitch,
      @NonNull AppCompatImageView ivRotate, @NonNull LinearLayout insufficientSpaceLayout,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout storageLayout,
      @NonNull View space, @NonNull URTextView backUpCloseDesc,
      @NonNull URTextView backUpDesc, @NonNull URTextView backUpTypeDesc,
      @NonNull RoundTextView check, @NonNull URTextView pause,
      @NonNull URTextView storageSize) {
    this.rootView = rootView;
    this.backUpCloseDesc = backUpCloseDesc;
    this.backUpDesc = backUpDesc;
    this.backUpTypeDesc = backUpTypeDesc;
    this.cbSwitch = cbSwitch;
    this.check = check;
    this.groupBackupNow = groupBackupNow;
    this.groupConfig = groupConfig;
    this.groupSwitch = groupSwitch;
    this.ivRotate = ivRotate;
    this.insufficientSpaceLayout = insufficientSpaceLayout;
    this.pause = pause;
    this.progressBar = progressBar;
    this.storageLayout = storageLayout;
    this.storageSize = storageSize;
    this.space = space;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the same view that inflate created and bind cast.
    return rootView;
  }

  @NonNull
  public static ActivityGoogleDriveBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not resolved against any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoogleDriveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so the parent only supplies layout params and the call
    // returns the layout root rather than the parent. Attaching is done separately below, so bind
    // always gets the root.
    View root = inflater.inflate(R.layout.activity_google_drive, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; with a null parent this
      // dereference throws.
      parent.addView(root);
    }
    // The root is bound whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static ActivityGoogleDriveBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    // Each step stores the id before its lookup, so when a null result leaves the labelled block,
    // id still names the view that failed. Example: if cb_switch and group_backup_now resolve but
    // group_config does not, id is R.id.group_config when control reaches the throw.
    missingId: {
      id = R.id.cb_switch;
      AppCompatImageView cbSwitch = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (cbSwitch == null) {
        break missingId;
      }

      id = R.id.group_backup_now;
      RelativeLayout groupBackupNow = (RelativeLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (groupBackupNow == null) {
        break missingId;
      }

      id = R.id.group_config;
      RelativeLayout groupConfig = (RelativeLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (groupConfig == null) {
        break missingId;
      }

      id = R.id.group_switch;
      Group groupSwitch = (Group) AdSupportUtil.findChildViewById(id, rootView);
      if (groupSwitch == null) {
        break missingId;
      }

      id = R.id.iv_choose_type;
      AppCompatImageView ivChooseType = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (ivChooseType == null) {
        break missingId;
      }

      id = R.id.iv_rotate;
      AppCompatImageView ivRotate = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (ivRotate == null) {
        break missingId;
      }

      id = R.id.ll_insufficient_space;
      LinearLayout insufficientSpaceLayout = (LinearLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (insufficientSpaceLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) AdSupportUtil.findChildViewById(id, rootView);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_storage;
      RelativeLayout storageLayout = (RelativeLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (storageLayout == null) {
        break missingId;
      }

      id = R.id.space;
      View space = AdSupportUtil.findChildViewById(id, rootView);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_back_up_close_desc;
      URTextView backUpCloseDesc = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (backUpCloseDesc == null) {
        break missingId;
      }

      id = R.id.tv_back_up_desc;
      URTextView backUpDesc = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (backUpDesc == null) {
        break missingId;
      }

      id = R.id.tv_back_up_now;
      URTextView backUpNow = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (backUpNow == null) {
        break missingId;
      }

      id = R.id.tv_back_up_type;
      URTextView backUpType = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (backUpType == null) {
        break missingId;
      }

      id = R.id.tv_back_up_type_desc;
      URTextView backUpTypeDesc = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (backUpTypeDesc == null) {
        break missingId;
      }

      id = R.id.tv_check;
      RoundTextView check = (RoundTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (check == null) {
        break missingId;
      }

      id = R.id.tv_pause;
      URTextView pause = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (pause == null) {
        break missingId;
      }

      id = R.id.tv_storage_size;
      URTextView storageSize = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (storageSize == null) {
        break missingId;
      }

      id = R.id.tv_storage_title;
      URTextView storageTitle = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (storageTitle == null) {
        break missingId;
      }

      id = R.id.tv_switch;
      URTextView tvSwitch = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvSwitch == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null; the root cast happens here,
      // after the id checks.
      return new ActivityGoogleDriveBinding((ConstraintLayout) rootView, cbSwitch,
          groupBackupNow, groupConfig, groupSwitch, ivRotate, insufficientSpaceLayout,
          progressBar, storageLayout, space, backUpCloseDesc, backUpDesc, backUpTypeDesc,
          check, pause, storageSize);
    }
    // getResourceName turns the numeric id back into its package:type/entry name; it throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name is appended to the result of StringDecoder.decode, and the failure is
    // thrown instead of returning a partly filled binding.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
