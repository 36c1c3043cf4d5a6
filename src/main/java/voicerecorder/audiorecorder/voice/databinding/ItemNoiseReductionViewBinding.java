/*
 * Holds typed references to the seventeen views of the noise-reduction item layout: the root plus
 * sixteen children. Callers either inflate the layout through one of the two inflate overloads or
 * pass an already inflated root to bind. Both routes end in bind, which looks up each child by
 * resource id and builds the binding only when every one is found. If a child is absent, bind
 * throws a NullPointerException naming the first missing id, so a returned binding never holds a
 * null field.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.MarqueeView;
import voicerecorder.audiorecorder.voice.view.NoiseReductionAudioView;
import voicerecorder.audiorecorder.voice.view.TagSeekBar;
import voicerecorder.audiorecorder.voice.view.URTextView;
import voicerecorder.audiorecorder.voice.view.rounded.RoundLinearLayout;

/**
 * All fields are public and final and are filled once through the constructor. To get references
 * into another copy of the layout, inflate or bind again; the fields of this object cannot be
 * pointed elsewhere.
 */
public final class ItemNoiseReductionViewBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the passed view to that type. A layout whose top
   * element is another class makes bind throw ClassCastException, and only after every child
   * lookup has passed.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bg;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final LottieAnimationView ivPro;

  @NonNull
  public final AppCompatImageView ivSave;

  @NonNull
  public final RelativeLayout layoutProgress;

  @NonNull
  public final ConstraintLayout layoutSave;

  @NonNull
  public final RoundLinearLayout loadingMask;

  @NonNull
  public final MarqueeView marquee;

  @NonNull
  public final TagSeekBar playerProgressbar;

  @NonNull
  public final LottieAnimationView saveLoading;

  @NonNull
  public final URTextView tvProgress;

  @NonNull
  public final URTextView tvProgressMax;

  @NonNull
  public final URTextView tvSave;

  @NonNull
  public final URTextView tvTitle;

  @NonNull
  public final View viewCenterLine;

  @NonNull
  public final NoiseReductionAudioView viewChunk;

  /**
   * Takes the views in the same order as the fields are declared. bind passes its arguments
   * positionally in this order, so reordering these parameters means changing that call as well.
   */
  public ItemNoiseReductionViewBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull AppCompatImageView ivPlay, @NonNull LottieAnimationView ivPro,
      @NonNull AppCompatImageView ivSave, @NonNull RelativeLayout layoutProgress,
      @NonNull ConstraintLayout layoutSave, @NonNull RoundLinearLayout loadingMask,
      @NonNull MarqueeView marquee, @NonNull TagSeekBar playerProgressbar,
      @NonNull LottieAnimationView saveLoading, @NonNull URTextView tvProgress,
      @NonNull URTextView tvProgressMax, @NonNull URTextView tvSave, @NonNull URTextView tvTitle,
      @NonNull View viewCenterLine, @NonNull NoiseReductionAudioView viewChunk) {
    this.rootView = rootView;
    this.bg = bg;
    this.ivPlay = ivPlay;
    this.ivPro = ivPro;
    this.ivSave = ivSave;
    this.layoutProgress = layoutProgress;
    this.layoutSave = layoutSave;
    this.loadingMask = loadingMask;
    this.marquee = marquee;
    this.playerProgressbar = playerProgressbar;
    this.saveLoading = saveLoading;
    this.tvProgress = tvProgress;
    this.tvProgressMax = tvProgressMax;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
    this.viewCenterLine = viewCenterLine;
    this.viewChunk = viewChunk;
  }

  /**
   * Returns the ConstraintLayout root, the single view a caller places on screen.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout parameters from a
   * container.
   */
  @NonNull
  public static ItemNoiseReductionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoiseReductionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so parent only supplies layout parameters
    // here and the view is attached separately below.
    View root = inflater.inflate(R.layout.item_noise_reduction_view, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly; true with a null parent throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflated views go through the same lookup and validation as views handed straight to bind.
    return bind(root);
  }

  /**
   * Checks the sixteen children in a fixed order, from bg to view_chunk, and stops at the first
   * lookup that returns null. Each result is cast to its declared widget type, so a child with the
   * right id but a different class throws ClassCastException instead of the NullPointerException
   * below.
   */
  @NonNull
  public static ItemNoiseReductionViewBinding bind(@NonNull View rootView) {
    // Leaving the block means a required child is missing; id holds its resource id.
    int id;
    missingId: {
      id = R.id.bg;
      View bg = AdSupportUtil.findChildViewById(id, rootView);
      if (bg == null) {
        break missingId;
      }

      id = R.id.iv_play;
      AppCompatImageView ivPlay = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_pro;
      LottieAnimationView ivPro = (LottieAnimationView) AdSupportUtil.findChildViewById(id, rootView);
      if (ivPro == null) {
        break missingId;
      }

      id = R.id.iv_save;
      AppCompatImageView ivSave = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.layout_progress;
      RelativeLayout layoutProgress = (RelativeLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.layout_save;
      ConstraintLayout layoutSave = (ConstraintLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (layoutSave == null) {
        break missingId;
      }

      id = R.id.loading_mask;
      RoundLinearLayout loadingMask = (RoundLinearLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (loadingMask == null) {
        break missingId;
      }

      id = R.id.marquee;
      MarqueeView marquee = (MarqueeView) AdSupportUtil.findChildViewById(id, rootView);
      if (marquee == null) {
        break missingId;
      }

      id = R.id.player_progressbar;
      TagSeekBar playerProgressbar = (TagSeekBar) AdSupportUtil.findChildViewById(id, rootView);
      if (playerProgressbar == null) {
        break missingId;
      }

      id = R.id.save_loading;
      LottieAnimationView saveLoading = (LottieAnimationView) AdSupportUtil.findChildViewById(id, rootView);
      if (saveLoading == null) {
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

      id = R.id.tv_save;
      URTextView tvSave = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_title;
      URTextView tvTitle = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_center_line;
      View viewCenterLine = AdSupportUtil.findChildViewById(id, rootView);
      if (viewCenterLine == null) {
        break missingId;
      }

      id = R.id.view_chunk;
      NoiseReductionAudioView viewChunk = (NoiseReductionAudioView) AdSupportUtil.findChildViewById(id, rootView);
      if (viewChunk == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null. The root cast runs here, last of
      // all.
      return new ItemNoiseReductionViewBinding((ConstraintLayout) rootView, bg, ivPlay, ivPro, ivSave,
          layoutProgress, layoutSave, loadingMask, marquee, playerProgressbar, saveLoading,
          tvProgress, tvProgressMax, tvSave, tvTitle, viewCenterLine, viewChunk);
    }
    // id still holds the value assigned just before the failing check. For example, if bg and
    // iv_play are found but iv_pro is not, the block is left with id equal to R.id.iv_pro, and
    // that entry's full name is fetched.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is a decoded prefix followed by the resource name, so the exception tells which
    // layout child is absent rather than which field.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
