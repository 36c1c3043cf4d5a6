/*
 * Binds the playback-with-transcription layout to typed view references. inflate builds
 * activity_play_transcribe and passes its root to bind. bind resolves each required child by id in
 * a fixed order, casts it, and passes the results by position to the constructor, which keeps them
 * in final fields for callers; getRoot returns the top ConstraintLayout. The first child that
 * cannot be found stops the sequence and causes a NullPointerException naming that id's resource.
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
import voicerecorder.audiorecorder.voice.view.NoScrollConstraintLayout;
import voicerecorder.audiorecorder.voice.view.TagSeekBar;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class ActivityPlayTranscribeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from R.id.layout_ad rather than an id matching the field name.
   */
  @NonNull
  public final LinearLayout adLayout;

  /**
   * Unlike a plain View, this is cast to ConstraintLayout from R.id.view_bottom_container, so the
   * layout must declare that id as a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final ConstraintLayout constraintLayout;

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
  public final FrameLayout loadingLayout;

  @NonNull
  public final View maskAd;

  /**
   * Filled from R.id.layout_audio and cast to NoScrollConstraintLayout.
   */
  @NonNull
  public final NoScrollConstraintLayout playerBottomLayout;

  @NonNull
  public final TagSeekBar playerProgressbar;

  @NonNull
  public final ConstraintLayout radioGroup;

  @NonNull
  public final URTextView rbAudio;

  @NonNull
  public final URTextView rbTranscription;

  @NonNull
  public final View rgBg;

  /**
   * Filled from R.id.layout_trans, also a NoScrollConstraintLayout, alongside playerBottomLayout.
   */
  @NonNull
  public final NoScrollConstraintLayout transcribeLayout;

  @NonNull
  public final URTextView tvSpeed;

  /**
   * Fields are assigned exactly as passed, with no null checks. bind supplies arguments
   * positionally, and several share a type: six AppCompatImageView, three URTextView, and both
   * NoScrollConstraintLayout. Reordering parameters without matching the call in bind would
   * silently swap views.
   */
  public ActivityPlayTranscribeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout guideMask,
      @NonNull AppCompatImageView ivBackward, @NonNull AppCompatImageView ivCut,
      @NonNull AppCompatImageView ivCycle, @NonNull AppCompatImageView ivForward,
      @NonNull AppCompatImageView ivMark, @NonNull AppCompatImageView ivPlay,
      @NonNull LinearLayout adLayout, @NonNull NoScrollConstraintLayout playerBottomLayout,
      @NonNull NoScrollConstraintLayout transcribeLayout, @NonNull FrameLayout loadingLayout,
      @NonNull View maskAd, @NonNull TagSeekBar playerProgressbar,
      @NonNull ConstraintLayout radioGroup, @NonNull URTextView rbAudio,
      @NonNull URTextView rbTranscription, @NonNull View rgBg, @NonNull URTextView tvSpeed,
      @NonNull ConstraintLayout bottomContainer) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.guideMask = guideMask;
    this.ivBackward = ivBackward;
    this.ivCut = ivCut;
    this.ivCycle = ivCycle;
    this.ivForward = ivForward;
    this.ivMark = ivMark;
    this.ivPlay = ivPlay;
    this.adLayout = adLayout;
    this.playerBottomLayout = playerBottomLayout;
    this.transcribeLayout = transcribeLayout;
    this.loadingLayout = loadingLayout;
    this.maskAd = maskAd;
    this.playerProgressbar = playerProgressbar;
    this.radioGroup = radioGroup;
    this.rbAudio = rbAudio;
    this.rbTranscription = rbTranscription;
    this.rgBg = rgBg;
    this.tvSpeed = tvSpeed;
    this.bottomContainer = bottomContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayTranscribeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's XML layout parameters are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayTranscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so that bind always receives the layout's own root; if
    // inflate attached the view, it would return the parent instead.
    View root = inflater.inflate(R.layout.activity_play_transcribe, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is invoked on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayTranscribeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
    int id;
    // A null lookup breaks out of the labeled block with id still set to the id that failed, for
    // example R.id.iv_cut if guide_mask and iv_backward resolved first; completing every lookup
    // returns the binding before the throw.
    missingId: {
      id = R.id.guide_mask;
      // The cast requires the layout to declare this id with this type; a mismatch throws
      // ClassCastException instead of the missing-view error.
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

      id = R.id.layout_ad;
      LinearLayout adLayout = (LinearLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.layout_audio;
      // The layout must use NoScrollConstraintLayout, or a subclass of it, for this id, otherwise
      // the cast fails.
      NoScrollConstraintLayout playerBottomLayout =
          (NoScrollConstraintLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (playerBottomLayout == null) {
        break missingId;
      }

      id = R.id.layout_trans;
      NoScrollConstraintLayout transcribeLayout =
          (NoScrollConstraintLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (transcribeLayout == null) {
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

      id = R.id.player_progressbar;
      TagSeekBar playerProgressbar = (TagSeekBar) AdSupportUtil.findChildViewById(id, rootView);
      if (playerProgressbar == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      ConstraintLayout radioGroup = (ConstraintLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rb_audio;
      URTextView rbAudio = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (rbAudio == null) {
        break missingId;
      }

      id = R.id.rb_transcription;
      URTextView rbTranscription = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (rbTranscription == null) {
        break missingId;
      }

      id = R.id.rg_bg;
      View rgBg = AdSupportUtil.findChildViewById(id, rootView);
      if (rgBg == null) {
        break missingId;
      }

      // tv_progress is only checked for presence and not stored, yet its absence still makes bind
      // throw.
      id = R.id.tv_progress;
      URTextView tvProgress = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      URTextView tvSpeed = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.view_bottom_container;
      ConstraintLayout bottomContainer = (ConstraintLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (bottomContainer == null) {
        break missingId;
      }

      // Casting rootView again means the rootView and constraintLayout fields reference the same
      // object.
      return new ActivityPlayTranscribeBinding((ConstraintLayout) rootView, constraintLayout,
          guideMask, ivBackward, ivCut, ivCycle, ivForward, ivMark, ivPlay, adLayout,
          playerBottomLayout, transcribeLayout, loadingLayout, maskAd, playerProgressbar,
          radioGroup, rbAudio, rbTranscription, rgBg, tvSpeed, bottomContainer);
    }
    // Reached only via a break; getResourceName converts the failing int id to its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message joins the decoded prefix with the resource name; the exception is
    // unchecked and propagates out of inflate and bind.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
