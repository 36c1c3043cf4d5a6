/*
 * Binds the compress result layout. It holds image views, a TagSeekBar, several text views, a
 * RecyclerView, a LinearLayout container and a ConstraintLayout. inflate creates the tree from
 * R.layout.activity_compress_result and delegates to bind. bind checks fifteen ids in order, stops
 * at the first absent one and reports it; otherwise it builds the binding from the views it found.
 * Fields are final and are set only in the constructor.
 */
package voicerecorder.audiorecorder.voice.databinding;

import strings.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import binding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.TagSeekBar;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class ActivityCompressResultBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it is given to this type, so the layout's top view
   * must be a LinearLayout.
   */
  public final LinearLayout rootView;

  public final AppCompatImageView ivArrow;

  public final AppCompatImageView ivPlay;

  public final LinearLayout layoutAd;

  public final TagSeekBar playerProgressbar;

  public final RecyclerView recyclerView;

  public final View topLine;

  public final URTextView tvBitRate;

  public final URTextView tvDiffSize;

  public final URTextView tvFormat;

  public final URTextView tvProgress;

  public final URTextView tvProgressMax;

  public final URTextView tvSize;

  public final URTextView tvTitle;

  public final ConstraintLayout viewPlay;

  /**
   * Assigns each reference with no checks. The null-free guarantee holds only for instances built
   * by bind, which passes only views it has found.
   */
  public ActivityCompressResultBinding(LinearLayout rootView, AppCompatImageView ivArrow,
      AppCompatImageView ivPlay, LinearLayout layoutAd, TagSeekBar playerProgressbar,
      RecyclerView recyclerView, View topLine, URTextView tvBitRate, URTextView tvDiffSize,
      URTextView tvFormat, URTextView tvProgress, URTextView tvProgressMax, URTextView tvSize,
      URTextView tvTitle, ConstraintLayout viewPlay) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivPlay = ivPlay;
    this.layoutAd = layoutAd;
    this.playerProgressbar = playerProgressbar;
    this.recyclerView = recyclerView;
    this.topLine = topLine;
    this.tvBitRate = tvBitRate;
    this.tvDiffSize = tvDiffSize;
    this.tvFormat = tvFormat;
    this.tvProgress = tvProgress;
    this.tvProgressMax = tvProgressMax;
    this.tvSize = tvSize;
    this.tvTitle = tvTitle;
    this.viewPlay = viewPlay;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ActivityCompressResultBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCompressResultBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout root is inflated without being attached, then added to parent only when
    // requested. Passing true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.activity_compress_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is reassigned before every lookup, so whichever view is missing first is the one reported.
   * For example, with iv_arrow and iv_play present but layout_ad absent, the error names layout_ad
   * and the later ids are never checked.
   */
  public static ActivityCompressResultBinding bind(View rootView) {
    // On a missing view, id holds the id to report.
    int id;
    missingId: {
      // image must be present for bind to succeed, but it is not passed to the constructor, so the
      // binding offers no field for it.
      id = R.id.image;
      AppCompatImageView image = AdSupportUtil.findChildViewById(id, rootView);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = AdSupportUtil.findChildViewById(id, rootView);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_play;
      AppCompatImageView ivPlay = AdSupportUtil.findChildViewById(id, rootView);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.layout_ad;
      LinearLayout layoutAd = AdSupportUtil.findChildViewById(id, rootView);
      if (layoutAd == null) {
        break missingId;
      }

      id = R.id.player_progressbar;
      TagSeekBar playerProgressbar = AdSupportUtil.findChildViewById(id, rootView);
      if (playerProgressbar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = AdSupportUtil.findChildViewById(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.top_line;
      View topLine = AdSupportUtil.findChildViewById(id, rootView);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.tv_bit_rate;
      URTextView tvBitRate = AdSupportUtil.findChildViewById(id, rootView);
      if (tvBitRate == null) {
        break missingId;
      }

      id = R.id.tv_diff_size;
      URTextView tvDiffSize = AdSupportUtil.findChildViewById(id, rootView);
      if (tvDiffSize == null) {
        break missingId;
      }

      id = R.id.tv_format;
      URTextView tvFormat = AdSupportUtil.findChildViewById(id, rootView);
      if (tvFormat == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      URTextView tvProgress = AdSupportUtil.findChildViewById(id, rootView);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_progress_max;
      URTextView tvProgressMax = AdSupportUtil.findChildViewById(id, rootView);
      if (tvProgressMax == null) {
        break missingId;
      }

      id = R.id.tv_size;
      URTextView tvSize = AdSupportUtil.findChildViewById(id, rootView);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_title;
      URTextView tvTitle = AdSupportUtil.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_play;
      ConstraintLayout viewPlay = AdSupportUtil.findChildViewById(id, rootView);
      if (viewPlay == null) {
        break missingId;
      }

      // The cast comes after every lookup, so a missing id is reported before a wrong root type
      // would be. The seven URTextView arguments sit next to each other, so their order must match
      // the constructor exactly; a swap would compile silently.
      return new ActivityCompressResultBinding((LinearLayout) rootView, ivArrow, ivPlay, layoutAd,
          playerProgressbar, recyclerView, topLine, tvBitRate, tvDiffSize, tvFormat, tvProgress,
          tvProgressMax, tvSize, tvTitle, viewPlay);
    }
    // Builds the message from a decoded prefix plus the failing id's resource name, then throws it
    // as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
