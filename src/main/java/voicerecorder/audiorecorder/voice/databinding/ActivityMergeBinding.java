/*
 * Gives typed access to the controls of the activity_merge layout, built either from a fresh
 * inflation or from an existing root. inflate creates the tree detached from any parent, attaches
 * it only on request and then calls bind. bind checks each required child id in sequence and casts
 * it to its widget type. A null lookup ends bind with a NullPointerException that names the
 * missing id; otherwise all found views go to the constructor.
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
import voicerecorder.audiorecorder.voice.view.MergeAudioSeekBar;
import voicerecorder.audiorecorder.voice.view.URTextView;

/**
 * Holds only final view references fixed at construction; nothing here changes after bind returns.
 */
public final class ActivityMergeBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatImageView btnNext;

  public final AppCompatImageView btnPrev;

  public final URTextView btnSave;

  public final URTextView currentAudioName;

  public final URTextView indexInfo;

  public final AppCompatImageView ivPlay;

  public final URTextView recordingCount;

  public final RecyclerView recyclerView;

  public final MergeAudioSeekBar seekBar;

  public final View shadowBottom;

  public final URTextView tvCurrentTime;

  public final URTextView tvTotalTime;

  /**
   * Copies each reference into its field without validation; the guarantee that every view is
   * present comes from bind, not from here.
   */
  public ActivityMergeBinding(ConstraintLayout rootView, AppCompatImageView btnNext,
      AppCompatImageView btnPrev, URTextView btnSave,
      URTextView currentAudioName, URTextView indexInfo,
      AppCompatImageView ivPlay, URTextView recordingCount,
      RecyclerView recyclerView, MergeAudioSeekBar seekBar,
      View shadowBottom, URTextView tvCurrentTime, URTextView tvTotalTime) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPrev = btnPrev;
    this.btnSave = btnSave;
    this.currentAudioName = currentAudioName;
    this.indexInfo = indexInfo;
    this.ivPlay = ivPlay;
    this.recordingCount = recordingCount;
    this.recyclerView = recyclerView;
    this.seekBar = seekBar;
    this.shadowBottom = shadowBottom;
    this.tvCurrentTime = tvCurrentTime;
    this.tvTotalTime = tvTotalTime;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ActivityMergeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is invoked on it; with
   * false, parent may be null and only feeds layout params to the inflater.
   */
  public static ActivityMergeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_merge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding follows any attach, so a missing id throws after the root has already been added to
    // parent.
    return bind(root);
  }

  /**
   * Each step sets id before the lookup, so when a lookup returns null the break leaves id naming
   * that view. Example: with btn_next and btn_prev present but btn_save absent, id is
   * R.id.btn_save at the break and the message ends with its resource name.
   */
  public static ActivityMergeBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_next;
      AppCompatImageView btnNext = (AppCompatImageView) ViewLookup.findChildViewById(id, rootView);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_prev;
      AppCompatImageView btnPrev = (AppCompatImageView) ViewLookup.findChildViewById(id, rootView);
      if (btnPrev == null) {
        break missingId;
      }

      id = R.id.btn_save;
      URTextView btnSave = (URTextView) ViewLookup.findChildViewById(id, rootView);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.currentAudioName;
      URTextView currentAudioName = (URTextView) ViewLookup.findChildViewById(id, rootView);
      if (currentAudioName == null) {
        break missingId;
      }

      // indexContainer must resolve to a LinearLayout; a null ends bind here, while a view of
      // another class fails at the cast with ClassCastException instead.
      id = R.id.indexContainer;
      LinearLayout indexContainer = (LinearLayout) ViewLookup.findChildViewById(id, rootView);
      if (indexContainer == null) {
        break missingId;
      }

      id = R.id.indexInfo;
      URTextView indexInfo = (URTextView) ViewLookup.findChildViewById(id, rootView);
      if (indexInfo == null) {
        break missingId;
      }

      id = R.id.iv_play;
      AppCompatImageView ivPlay = (AppCompatImageView) ViewLookup.findChildViewById(id, rootView);
      if (ivPlay == null) {
        break missingId;
      }

      // layout_bottom is checked the same way, with a ConstraintLayout cast.
      id = R.id.layout_bottom;
      ConstraintLayout layoutBottom = (ConstraintLayout) ViewLookup.findChildViewById(id, rootView);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.recordingCount;
      URTextView recordingCount = (URTextView) ViewLookup.findChildViewById(id, rootView);
      if (recordingCount == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewLookup.findChildViewById(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.seekBar;
      MergeAudioSeekBar seekBar = (MergeAudioSeekBar) ViewLookup.findChildViewById(id, rootView);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.shadow_bottom;
      // No cast is applied, so any View type satisfies shadow_bottom.
      View shadowBottom = ViewLookup.findChildViewById(id, rootView);
      if (shadowBottom == null) {
        break missingId;
      }

      id = R.id.tv_current_time;
      URTextView tvCurrentTime = (URTextView) ViewLookup.findChildViewById(id, rootView);
      if (tvCurrentTime == null) {
        break missingId;
      }

      id = R.id.tv_total_time;
      URTextView tvTotalTime = (URTextView) ViewLookup.findChildViewById(id, rootView);
      if (tvTotalTime == null) {
        break missingId;
      }

      // The root cast happens only here, after every child is found, so a root that is not a
      // ConstraintLayout surfaces as ClassCastException only when all ids resolve.
      return new ActivityMergeBinding((ConstraintLayout) rootView, btnNext, btnPrev, btnSave,
          currentAudioName, indexInfo, ivPlay, recordingCount, recyclerView, seekBar, shadowBottom,
          tvCurrentTime, tvTotalTime);
    }
    // Reached only through break; getResourceName maps the last attempted id to its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is a decoded prefix followed by that resource name, so the exception points to
    // the exact view the layout lacks.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
