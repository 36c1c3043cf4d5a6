/*
 * Wraps the inflated activity_voice_change layout so that its playback buttons, progress bar, time
 * and speed labels, list, center line and chunk views are reached through typed fields instead of
 * repeated lookups. Both inflate overloads end in bind. bind walks the tree by id in a fixed order
 * and either builds the binding from the views it finds or throws, naming the first id it could
 * not find. Fields are final, so a binding never changes after construction.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.NoiseReductionAudioView;
import voicerecorder.audiorecorder.voice.view.TagSeekBar;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class ActivityVoiceChangeBinding implements ViewBinding {
  /**
   * The root must be a ConstraintLayout, because bind casts it to one when it builds the binding.
   */
  public final ConstraintLayout rootView;

  public final AppCompatImageView ivBackward;

  public final AppCompatImageView ivCycle;

  public final AppCompatImageView ivForward;

  public final AppCompatImageView ivPlay;

  public final TagSeekBar playerProgressbar;

  public final RecyclerView recyclerView;

  public final URTextView tvCurrentTime;

  public final URTextView tvMaxTime;

  public final URTextView tvSpeed;

  public final View viewCenterLine;

  public final NoiseReductionAudioView viewChunk;

  public final LottieAnimationView viewChunkLoading;

  /**
   * This constructor does no null checks of its own, so direct callers must pass the non-null
   * views that bind guarantees.
   */
  public ActivityVoiceChangeBinding(ConstraintLayout rootView,
      AppCompatImageView ivBackward, AppCompatImageView ivCycle,
      AppCompatImageView ivForward, AppCompatImageView ivPlay,
      TagSeekBar playerProgressbar, RecyclerView recyclerView,
      URTextView tvCurrentTime, URTextView tvMaxTime,
      URTextView tvSpeed, View viewCenterLine,
      NoiseReductionAudioView viewChunk, LottieAnimationView viewChunkLoading) {
    this.rootView = rootView;
    this.ivBackward = ivBackward;
    this.ivCycle = ivCycle;
    this.ivForward = ivForward;
    this.ivPlay = ivPlay;
    this.playerProgressbar = playerProgressbar;
    this.recyclerView = recyclerView;
    this.tvCurrentTime = tvCurrentTime;
    this.tvMaxTime = tvMaxTime;
    this.tvSpeed = tvSpeed;
    this.viewCenterLine = viewCenterLine;
    this.viewChunk = viewChunk;
    this.viewChunkLoading = viewChunkLoading;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ActivityVoiceChangeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityVoiceChangeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so the returned view is the layout root rather
    // than the parent. The parent is still passed so that layout params for that container are
    // generated.
    View root = inflater.inflate(R.layout.activity_voice_change, parent, false);
    // Attaching happens by hand after inflation, so a true flag with a null parent fails with a
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Succeeds only if every id below resolves under rootView. Lookups run in the listed order and
   * the first miss stops the search, so only one absent id is ever reported.
   */
  public static ActivityVoiceChangeBinding bind(View rootView) {
    int id;
    // The labeled block works as a forward jump. Any break skips the constructor call and lands on
    // the error path, with id still holding the id that failed.
    missingId: {
      id = R.id.iv_backward;
      AppCompatImageView ivBackward = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (ivBackward == null) {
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

      id = R.id.iv_play;
      AppCompatImageView ivPlay = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (ivPlay == null) {
        break missingId;
      }

      // layout_chunk, layout_play and tv_recommend are checked like the others, so a layout
      // without them fails here. None of the three is passed to the constructor.
      id = R.id.layout_chunk;
      CardView layoutChunk = (CardView) AdSupportUtil.findChildViewById(id, rootView);
      if (layoutChunk == null) {
        break missingId;
      }

      id = R.id.layout_play;
      ConstraintLayout layoutPlay = (ConstraintLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (layoutPlay == null) {
        break missingId;
      }

      id = R.id.player_progressbar;
      TagSeekBar playerProgressbar = (TagSeekBar) AdSupportUtil.findChildViewById(id, rootView);
      if (playerProgressbar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) AdSupportUtil.findChildViewById(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_current_time;
      URTextView tvCurrentTime = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvCurrentTime == null) {
        break missingId;
      }

      id = R.id.tv_max_time;
      URTextView tvMaxTime = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvMaxTime == null) {
        break missingId;
      }

      id = R.id.tv_recommend;
      URTextView tvRecommend = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvRecommend == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      URTextView tvSpeed = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.view_center_line;
      // This view is taken as a plain View, so any view class under this id is accepted without a
      // cast.
      View viewCenterLine = AdSupportUtil.findChildViewById(id, rootView);
      if (viewCenterLine == null) {
        break missingId;
      }

      id = R.id.view_chunk;
      NoiseReductionAudioView viewChunk = (NoiseReductionAudioView) AdSupportUtil.findChildViewById(id, rootView);
      if (viewChunk == null) {
        break missingId;
      }

      id = R.id.view_chunk_loading;
      LottieAnimationView viewChunkLoading = (LottieAnimationView) AdSupportUtil.findChildViewById(id, rootView);
      if (viewChunkLoading == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null.
      return new ActivityVoiceChangeBinding((ConstraintLayout) rootView, ivBackward, ivCycle,
          ivForward, ivPlay, playerProgressbar, recyclerView, tvCurrentTime, tvMaxTime, tvSpeed,
          viewCenterLine, viewChunk, viewChunkLoading);
    }
    // The message is a decoded prefix followed by the full resource name from getResourceName, in
    // package:type/entry form. For example, if iv_cycle is absent, the name ends in id/iv_cycle.
    String missingId = StringDecoder.p("","").concat(rootView.getResources().getResourceName(id));
    // Throwing here means bind never yields a binding with absent views. The exception is
    // unchecked, so callers are not forced to catch it.
    throw new NullPointerException(missingId);
  }
}
