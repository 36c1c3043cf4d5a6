/*
 * Binds the play screen layout to typed view references. inflate builds the activity_play
 * hierarchy and passes its root to bind. bind looks up each required child by id, casts it to the
 * expected widget type and hands the results positionally to the constructor, which stores them in
 * final fields; getRoot returns the top ConstraintLayout. If any looked-up child is absent, bind
 * stops at that id and throws a NullPointerException whose message ends with that id's resource
 * name.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.TagSeekBar;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class ActivityPlayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from R.id.layout_ad, not from an id matching the field name.
   */
  @NonNull
  public final LinearLayout adLayout;

  /**
   * Filled from R.id.view_bottom_container and kept as a plain View, so any widget type in the
   * layout is accepted.
   */
  @NonNull
  public final View bottomContainer;

  /**
   * Filled from R.id.view_center_line, typed as plain View like bottomContainer.
   */
  @NonNull
  public final View centerLine;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ConstraintLayout guideMask;

  @NonNull
  public final AppCompatImageView ivBackward;

  @NonNull
  public final AppCompatImageView ivCut;

  @NonNull
  public final AppCompatImageView ivCycle;

  @NonNull
  public final AppCompatImageView ivForward;

  @NonNull
  public final AppCompatImageView ivMark;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final AppCompatImageView ivSkipSilence;

  @NonNull
  public final FrameLayout loadingLayout;

  @NonNull
  public final View maskAd;

  /**
   * Filled from R.id.rl_play, so renaming that id in the layout means changing the lookup in bind,
   * not this field.
   */
  @NonNull
  public final RelativeLayout playLayout;

  @NonNull
  public final TagSeekBar playerProgressbar;

  @NonNull
  public final URTextView tvSpeed;

  /**
   * Arguments are stored as given, with no null checks. bind passes them by position, so any
   * reorder of parameters must be repeated at the call in bind. Otherwise views of the same type,
   * such as the six image views, would be swapped without any error.
   */
  public ActivityPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull FrameLayout fragmentContainer,
      @NonNull ConstraintLayout guideMask, @NonNull AppCompatImageView ivBackward,
      @NonNull AppCompatImageView ivCut, @NonNull AppCompatImageView ivCycle,
      @NonNull AppCompatImageView ivForward, @NonNull AppCompatImageView ivMark,
      @NonNull AppCompatImageView ivPlay, @NonNull AppCompatImageView ivSkipSilence,
      @NonNull LinearLayout adLayout, @NonNull FrameLayout loadingLayout,
      @NonNull View maskAd, @NonNull TagSeekBar playerProgressbar,
      @NonNull RelativeLayout playLayout, @NonNull URTextView tvSpeed,
      @NonNull View bottomContainer, @NonNull View centerLine) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.fragmentContainer = fragmentContainer;
    this.guideMask = guideMask;
    this.ivBackward = ivBackward;
    this.ivCut = ivCut;
    this.ivCycle = ivCycle;
    this.ivForward = ivForward;
    this.ivMark = ivMark;
    this.ivPlay = ivPlay;
    this.ivSkipSilence = ivSkipSilence;
    this.adLayout = adLayout;
    this.loadingLayout = loadingLayout;
    this.maskAd = maskAd;
    this.playerProgressbar = playerProgressbar;
    this.playLayout = playLayout;
    this.tvSpeed = tvSpeed;
    this.bottomContainer = bottomContainer;
    this.centerLine = centerLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's XML layout parameters have no parent to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so the parent only supplies layout parameters. Attaching by hand
    // below means bind receives the layout's own root; inflating with attach set to true would
    // return the parent instead.
    View root = inflater.inflate(R.layout.activity_play, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that was
    // being looked up; if every lookup succeeds, the block returns before the throw. Example: if
    // fragment_container and guide_mask resolve but iv_backward does not, id is R.id.iv_backward
    // when control reaches the error.
    missingId: {
      id = R.id.fragment_container;
      // The cast assumes the layout declares this id with this widget type; a different type
      // raises ClassCastException rather than the missing-view error.
      FrameLayout fragmentContainer = (FrameLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.guide_mask;
      ConstraintLayout guideMask = (ConstraintLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (guideMask == null) {
        break missingId;
      }

      id = R.id.iv_backward;
      AppCompatImageView ivBackward = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (ivBackward == null) {
        break missingId;
      }

      id = R.id.iv_cut;
      AppCompatImageView ivCut = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (ivCut == null) {
        break missingId;
      }

      id = R.id.iv_cycle;
      AppCompatImageView ivCycle = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (ivCycle == null) {
        break missingId;
      }

      id = R.id.iv_forward;
      AppCompatImageView ivForward = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (ivForward == null) {
        break missingId;
      }

      id = R.id.iv_mark;
      AppCompatImageView ivMark = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (ivMark == null) {
        break missingId;
      }

      id = R.id.iv_play;
      AppCompatImageView ivPlay = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_skip_silence;
      AppCompatImageView ivSkipSilence = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (ivSkipSilence == null) {
        break missingId;
      }

      id = R.id.layout_ad;
      LinearLayout adLayout = (LinearLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      FrameLayout loadingLayout = (FrameLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.mask_ad;
      View maskAd = AdSupportUtil.findChildViewById(id, rootView);
      if (maskAd == null) {
        break missingId;
      }

      // playerActionLL, space, tv_progress and tv_progress_max are looked up and null-checked but
      // not passed to the constructor, so their ids must still exist in the layout or bind throws.
      id = R.id.playerActionLL;
      LinearLayout playerActionLL = (LinearLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (playerActionLL == null) {
        break missingId;
      }

      id = R.id.player_progressbar;
      TagSeekBar playerProgressbar = (TagSeekBar) AdSupportUtil.findChildViewById(id, rootView);
      if (playerProgressbar == null) {
        break missingId;
      }

      id = R.id.rl_play;
      RelativeLayout playLayout = (RelativeLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (playLayout == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = (Space) AdSupportUtil.findChildViewById(id, rootView);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      URTextView tvProgress = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_progress_max;
      URTextView tvProgressMax = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvProgressMax == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      URTextView tvSpeed = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.view_bottom_container;
      View bottomContainer = AdSupportUtil.findChildViewById(id, rootView);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.view_center_line;
      View centerLine = AdSupportUtil.findChildViewById(id, rootView);
      if (centerLine == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, so the rootView and constraintLayout fields
      // end up as the same object.
      return new ActivityPlayBinding((ConstraintLayout) rootView, constraintLayout,
          fragmentContainer, guideMask, ivBackward, ivCut, ivCycle, ivForward, ivMark, ivPlay,
          ivSkipSilence, adLayout, loadingLayout, maskAd, playerProgressbar, playLayout, tvSpeed,
          bottomContainer, centerLine);
    }
    // Reached only through a break; getResourceName turns the int id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the decoded prefix followed by the resource name. NullPointerException is
    // unchecked, so it propagates out of inflate and bind without any declaration.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
