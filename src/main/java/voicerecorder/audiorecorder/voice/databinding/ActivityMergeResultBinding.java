/*
 * Maps the views of the activity_merge_result layout, whose root is a LinearLayout, onto typed
 * final fields. Callers either inflate the layout through this class or pass an already inflated
 * root to bind. bind walks the required ids in a fixed order and stops at the first one whose
 * lookup yields null, reporting it as a NullPointerException that carries the resource name. When
 * every lookup succeeds, it casts the root and builds the binding. An instance holds no state
 * beyond its view references.
 */
package voicerecorder.audiorecorder.voice.databinding;

import strings.StringDecoder;

import views.ViewLookup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.TagSeekBar;
import voicerecorder.audiorecorder.voice.view.URTextView;
import voicerecorder.audiorecorder.voice.view.rounded.RoundLinearLayout;

public final class ActivityMergeResultBinding implements ViewBinding {
  /**
   * Declared as LinearLayout because bind casts the root to that type; a layout with a different
   * root class fails at that cast with ClassCastException.
   */
  public final LinearLayout rootView;

  public final URTextView btnDelete;

  public final AppCompatImageView ivDeleteOk;

  public final AppCompatImageView ivPlay;

  public final LinearLayout layoutAd;

  public final RoundLinearLayout layoutDelete;

  public final TagSeekBar playerProgressbar;

  /**
   * Bound from the distinct ids recyclerView1 and recyclerView2; the two lists have the same type,
   * so swapping them in the constructor call would not be caught by the compiler.
   */
  public final RecyclerView recyclerView1;

  public final RecyclerView recyclerView2;

  public final View topLine;

  public final URTextView tvFormat;

  public final URTextView tvProgress;

  public final URTextView tvProgressMax;

  public final URTextView tvSize;

  public final URTextView tvTag;

  public final URTextView tvTitle;

  public final ConstraintLayout viewPlay;

  /**
   * Assigns each field from the matching parameter with no checks; only objects created through
   * bind are known to have every field non-null.
   */
  public ActivityMergeResultBinding(LinearLayout rootView,
      URTextView btnDelete, AppCompatImageView ivDeleteOk,
      AppCompatImageView ivPlay, LinearLayout layoutAd,
      RoundLinearLayout layoutDelete, TagSeekBar playerProgressbar,
      RecyclerView recyclerView1, RecyclerView recyclerView2,
      View topLine, URTextView tvFormat, URTextView tvProgress,
      URTextView tvProgressMax, URTextView tvSize, URTextView tvTag,
      URTextView tvTitle, ConstraintLayout viewPlay) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.ivDeleteOk = ivDeleteOk;
    this.ivPlay = ivPlay;
    this.layoutAd = layoutAd;
    this.layoutDelete = layoutDelete;
    this.playerProgressbar = playerProgressbar;
    this.recyclerView1 = recyclerView1;
    this.recyclerView2 = recyclerView2;
    this.topLine = topLine;
    this.tvFormat = tvFormat;
    this.tvProgress = tvProgress;
    this.tvProgressMax = tvProgressMax;
    this.tvSize = tvSize;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
    this.viewPlay = viewPlay;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attach.
   */
  public static ActivityMergeResultBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMergeResultBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater never adds the root itself; parent, if non-null, only
    // shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_merge_result, parent, false);
    // Requires a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Uses a labelled block so every failed lookup can break to one shared error path; id is
   * reassigned before each lookup and therefore still holds the failing id when the break happens.
   * Example: if btn_delete and image resolve but iv_delete_ok does not, id equals
   * R.id.iv_delete_ok and the exception names it.
   */
  public static ActivityMergeResultBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_delete;
      URTextView btnDelete = (URTextView) ViewLookup.findChildViewById(id, rootView);
      if (btnDelete == null) {
        break missingId;
      }

      // image must exist and be an AppCompatImageView; a null result fails bind here.
      id = R.id.image;
      AppCompatImageView image = (AppCompatImageView) ViewLookup.findChildViewById(id, rootView);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_delete_ok;
      AppCompatImageView ivDeleteOk = (AppCompatImageView) ViewLookup.findChildViewById(id, rootView);
      if (ivDeleteOk == null) {
        break missingId;
      }

      id = R.id.iv_play;
      AppCompatImageView ivPlay = (AppCompatImageView) ViewLookup.findChildViewById(id, rootView);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.layout_ad;
      LinearLayout layoutAd = (LinearLayout) ViewLookup.findChildViewById(id, rootView);
      if (layoutAd == null) {
        break missingId;
      }

      id = R.id.layout_delete;
      RoundLinearLayout layoutDelete = (RoundLinearLayout) ViewLookup.findChildViewById(id, rootView);
      if (layoutDelete == null) {
        break missingId;
      }

      id = R.id.player_progressbar;
      // A view of the wrong class under this id throws ClassCastException from the cast, not the
      // NullPointerException below.
      TagSeekBar playerProgressbar = (TagSeekBar) ViewLookup.findChildViewById(id, rootView);
      if (playerProgressbar == null) {
        break missingId;
      }

      id = R.id.recyclerView1;
      RecyclerView recyclerView1 = (RecyclerView) ViewLookup.findChildViewById(id, rootView);
      if (recyclerView1 == null) {
        break missingId;
      }

      id = R.id.recyclerView2;
      RecyclerView recyclerView2 = (RecyclerView) ViewLookup.findChildViewById(id, rootView);
      if (recyclerView2 == null) {
        break missingId;
      }

      id = R.id.top_line;
      // top_line is taken as a plain View, so no cast can fail for it.
      View topLine = ViewLookup.findChildViewById(id, rootView);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.tv_format;
      URTextView tvFormat = (URTextView) ViewLookup.findChildViewById(id, rootView);
      if (tvFormat == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      URTextView tvProgress = (URTextView) ViewLookup.findChildViewById(id, rootView);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_progress_max;
      URTextView tvProgressMax = (URTextView) ViewLookup.findChildViewById(id, rootView);
      if (tvProgressMax == null) {
        break missingId;
      }

      id = R.id.tv_size;
      URTextView tvSize = (URTextView) ViewLookup.findChildViewById(id, rootView);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      URTextView tvTag = (URTextView) ViewLookup.findChildViewById(id, rootView);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      URTextView tvTitle = (URTextView) ViewLookup.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_play;
      ConstraintLayout viewPlay = (ConstraintLayout) ViewLookup.findChildViewById(id, rootView);
      if (viewPlay == null) {
        break missingId;
      }

      // The root cast happens last, after all children are verified; the arguments must follow the
      // constructor's parameter order, since many share the URTextView type.
      return new ActivityMergeResultBinding((LinearLayout) rootView, btnDelete, ivDeleteOk, ivPlay,
          layoutAd, layoutDelete, playerProgressbar, recyclerView1, recyclerView2, topLine,
          tvFormat, tvProgress, tvProgressMax, tvSize, tvTag, tvTitle, viewPlay);
    }
    // getResourceName turns the failing id into its package:type/entry string.
    String missingId = rootView.getResources().getResourceName(id);
    // Prefixes that name with a decoded string and throws it, so a mismatch between layout and
    // binding shows up at bind time.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
