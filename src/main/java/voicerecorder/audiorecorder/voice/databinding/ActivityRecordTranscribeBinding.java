/*
 * Turns the record-and-transcribe layout into a typed holder of its views. inflate builds the tree
 * from R.layout.activity_record_transcribe and hands it to bind. bind looks up each required child
 * by resource id and passes them to the constructor only if every check succeeds. At the first
 * absent id, bind stops and throws a NullPointerException carrying that id's resource name, so no
 * partly filled binding is ever returned. inflate suits a new tree, while bind works on one that
 * is already inflated.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.AudioRecordView;
import voicerecorder.audiorecorder.voice.view.NoScrollConstraintLayout;
import voicerecorder.audiorecorder.voice.view.ScrollDrugView;
import voicerecorder.audiorecorder.voice.view.URTextView;
import voicerecorder.audiorecorder.voice.view.rounded.RoundTextView;

/**
 * Every field is final and set once in the constructor, so a binding keeps the views that existed
 * at bind time; views replaced in the hierarchy later are not reflected here.
 */
public final class ActivityRecordTranscribeBinding implements ViewBinding {
  /**
   * When built by bind this is the same object as main, because bind casts the root view to
   * ConstraintLayout once and passes it for both parameters.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AudioRecordView audioRecordView;

  @NonNull
  public final FrameLayout batteryLowHintContainer;

  @NonNull
  public final View centerView;

  @NonNull
  public final ScrollDrugView drugView;

  @NonNull
  public final FrameLayout flRemainTranscribeTime;

  @NonNull
  public final FrameLayout horizontalScrollView;

  @NonNull
  public final FrameLayout internalAudioMuteContainer;

  @NonNull
  public final AppCompatImageView ivFlag;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final FrameLayout ivRecordContainer;

  @NonNull
  public final AppCompatImageView ivStop;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final LinearLayout layoutAd;

  @NonNull
  public final NoScrollConstraintLayout layoutAudio;

  @NonNull
  public final NoScrollConstraintLayout layoutTrans;

  @NonNull
  public final LinearLayout layoutTranscribe;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final View popupShadow;

  @NonNull
  public final URTextView rbAudio;

  @NonNull
  public final URTextView rbTranscription;

  @NonNull
  public final View rgBg;

  @NonNull
  public final NestedScrollView scrollViewTranscribe;

  @NonNull
  public final RoundTextView tvAddTime;

  @NonNull
  public final URTextView tvFlag;

  @NonNull
  public final RoundTextView tvLanguage;

  @NonNull
  public final URTextView tvModel;

  @NonNull
  public final URTextView tvRecordDuration;

  @NonNull
  public final URTextView tvRemain;

  @NonNull
  public final URTextView tvRemainTranscribeTime;

  @NonNull
  public final URTextView tvStop;

  @NonNull
  public final URTextView tvTempRecognize;

  @NonNull
  public final URTextView tvTime;

  @NonNull
  public final View viewCenterLine;

  @NonNull
  public final View viewDot;

  @NonNull
  public final View viewSpace;

  /**
   * Stores the given views without checking them; the not-found checks happen only in bind. Many
   * parameters share a type (rbAudio, rbTranscription, tvFlag and others are all URTextView;
   * several are plain View), so swapping two arguments still compiles but wires the wrong view to
   * a field. ivMore is the last parameter even though its field is declared right after ivStop.
   */
  public ActivityRecordTranscribeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AudioRecordView audioRecordView, @NonNull FrameLayout batteryLowHintContainer,
      @NonNull View centerView, @NonNull ScrollDrugView drugView,
      @NonNull FrameLayout flRemainTranscribeTime, @NonNull FrameLayout horizontalScrollView,
      @NonNull FrameLayout internalAudioMuteContainer, @NonNull AppCompatImageView ivFlag,
      @NonNull AppCompatImageView ivPlay, @NonNull FrameLayout ivRecordContainer,
      @NonNull AppCompatImageView ivStop, @NonNull LinearLayout layoutAd,
      @NonNull NoScrollConstraintLayout layoutAudio, @NonNull NoScrollConstraintLayout layoutTrans,
      @NonNull LinearLayout layoutTranscribe, @NonNull ConstraintLayout main,
      @NonNull View popupShadow, @NonNull URTextView rbAudio, @NonNull URTextView rbTranscription,
      @NonNull View rgBg, @NonNull NestedScrollView scrollViewTranscribe,
      @NonNull RoundTextView tvAddTime, @NonNull URTextView tvFlag,
      @NonNull RoundTextView tvLanguage, @NonNull URTextView tvModel,
      @NonNull URTextView tvRecordDuration, @NonNull URTextView tvRemain,
      @NonNull URTextView tvRemainTranscribeTime, @NonNull URTextView tvStop,
      @NonNull URTextView tvTempRecognize, @NonNull URTextView tvTime, @NonNull View viewCenterLine,
      @NonNull View viewDot, @NonNull View viewSpace, @NonNull AppCompatImageView ivMore) {
    this.rootView = rootView;
    this.audioRecordView = audioRecordView;
    this.batteryLowHintContainer = batteryLowHintContainer;
    this.centerView = centerView;
    this.drugView = drugView;
    this.flRemainTranscribeTime = flRemainTranscribeTime;
    this.horizontalScrollView = horizontalScrollView;
    this.internalAudioMuteContainer = internalAudioMuteContainer;
    this.ivFlag = ivFlag;
    this.ivPlay = ivPlay;
    this.ivRecordContainer = ivRecordContainer;
    this.ivStop = ivStop;
    this.layoutAd = layoutAd;
    this.layoutAudio = layoutAudio;
    this.layoutTrans = layoutTrans;
    this.layoutTranscribe = layoutTranscribe;
    this.main = main;
    this.popupShadow = popupShadow;
    this.rbAudio = rbAudio;
    this.rbTranscription = rbTranscription;
    this.rgBg = rgBg;
    this.scrollViewTranscribe = scrollViewTranscribe;
    this.tvAddTime = tvAddTime;
    this.tvFlag = tvFlag;
    this.tvLanguage = tvLanguage;
    this.tvModel = tvModel;
    this.tvRecordDuration = tvRecordDuration;
    this.tvRemain = tvRemain;
    this.tvRemainTranscribeTime = tvRemainTranscribeTime;
    this.tvStop = tvStop;
    this.tvTempRecognize = tvTempRecognize;
    this.tvTime = tvTime;
    this.viewCenterLine = viewCenterLine;
    this.viewDot = viewDot;
    this.viewSpace = viewSpace;
    this.ivMore = ivMore;
  }

  /**
   * Returns the view handed to the constructor as rootView; after inflate this is the inflated
   * layout's own top view, whether or not it was also attached to a parent.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout root's XML layout parameters are not resolved against any
   * container, and the caller must place getRoot() into a hierarchy itself.
   */
  @NonNull
  public static ActivityRecordTranscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordTranscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching was requested. The parent is then used
    // only to generate layout parameters for the root, and root stays the layout's top view rather
    // than the parent that LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.activity_record_transcribe, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a child id is missing the exception is thrown with the
    // view already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityRecordTranscribeBinding bind(@NonNull View rootView) {
    // Each step assigns id before its lookup, so when a step breaks out, id holds exactly the id
    // that was not found and the code after the block can name it.
    int id;
    // Success returns from inside this labeled block, and every missing view breaks out of it, so
    // the code after the block runs only on failure.
    missingId: {
      id = R.id.audioRecordView;
      // Each cast assumes the layout gives this id a compatible class; a view of another class
      // throws ClassCastException here instead of the missing-id error.
      AudioRecordView audioRecordView = (AudioRecordView) AdSupportUtil.findChildViewById(id, rootView);
      if (audioRecordView == null) {
        break missingId;
      }

      id = R.id.battery_low_hint_container;
      FrameLayout batteryLowHintContainer = (FrameLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (batteryLowHintContainer == null) {
        break missingId;
      }

      id = R.id.center_view;
      View centerView = AdSupportUtil.findChildViewById(id, rootView);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.drugView;
      ScrollDrugView drugView = (ScrollDrugView) AdSupportUtil.findChildViewById(id, rootView);
      if (drugView == null) {
        break missingId;
      }

      id = R.id.fl_remain_transcribe_time;
      FrameLayout flRemainTranscribeTime = (FrameLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (flRemainTranscribeTime == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView;
      FrameLayout horizontalScrollView = (FrameLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.internal_audio_mute_container;
      FrameLayout internalAudioMuteContainer = (FrameLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (internalAudioMuteContainer == null) {
        break missingId;
      }

      // iv_bluetooth must exist but is not stored in the binding, so removing it from the layout
      // makes bind throw even though no field uses it.
      id = R.id.iv_bluetooth;
      AppCompatImageView ivBluetooth = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (ivBluetooth == null) {
        break missingId;
      }

      id = R.id.iv_flag;
      AppCompatImageView ivFlag = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.iv_play;
      AppCompatImageView ivPlay = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_record_container;
      FrameLayout ivRecordContainer = (FrameLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (ivRecordContainer == null) {
        break missingId;
      }

      id = R.id.iv_stop;
      AppCompatImageView ivStop = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (ivStop == null) {
        break missingId;
      }

      id = R.id.layout_ad;
      LinearLayout layoutAd = (LinearLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (layoutAd == null) {
        break missingId;
      }

      id = R.id.layout_audio;
      NoScrollConstraintLayout layoutAudio = (NoScrollConstraintLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (layoutAudio == null) {
        break missingId;
      }

      id = R.id.layout_trans;
      NoScrollConstraintLayout layoutTrans = (NoScrollConstraintLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (layoutTrans == null) {
        break missingId;
      }

      id = R.id.layout_transcribe;
      LinearLayout layoutTranscribe = (LinearLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (layoutTranscribe == null) {
        break missingId;
      }

      // The root is cast rather than looked up and leaves id untouched; a root that is not a
      // ConstraintLayout throws ClassCastException, never the missing-id error.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.popup_shadow;
      View popupShadow = AdSupportUtil.findChildViewById(id, rootView);
      if (popupShadow == null) {
        break missingId;
      }

      // radioGroup is checked and then dropped like iv_bluetooth, so it is required by the layout
      // without being reachable through this binding.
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

      // A missing record_action_buttons view is reported with this layout's id before any check
      // belonging to the included layout runs.
      id = R.id.record_action_buttons;
      View recordActionButtons = AdSupportUtil.findChildViewById(id, rootView);
      if (recordActionButtons == null) {
        break missingId;
      }
      // Validates the included layout; the resulting binding is not kept.
      RecordActionButtonsBinding.bind(recordActionButtons);

      // rg_bg is typed as plain View, so any widget class with this id satisfies the check.
      id = R.id.rg_bg;
      View rgBg = AdSupportUtil.findChildViewById(id, rootView);
      if (rgBg == null) {
        break missingId;
      }

      id = R.id.scrollView_transcribe;
      NestedScrollView scrollViewTranscribe = (NestedScrollView) AdSupportUtil.findChildViewById(id, rootView);
      if (scrollViewTranscribe == null) {
        break missingId;
      }

      id = R.id.tv_add_time;
      RoundTextView tvAddTime = (RoundTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvAddTime == null) {
        break missingId;
      }

      id = R.id.tv_flag;
      URTextView tvFlag = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvFlag == null) {
        break missingId;
      }

      id = R.id.tv_language;
      RoundTextView tvLanguage = (RoundTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tv_model;
      URTextView tvModel = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvModel == null) {
        break missingId;
      }

      id = R.id.tv_record_duration;
      URTextView tvRecordDuration = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvRecordDuration == null) {
        break missingId;
      }

      id = R.id.tv_remain;
      URTextView tvRemain = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvRemain == null) {
        break missingId;
      }

      id = R.id.tv_remain_transcribe_time;
      URTextView tvRemainTranscribeTime = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvRemainTranscribeTime == null) {
        break missingId;
      }

      id = R.id.tv_stop;
      URTextView tvStop = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvStop == null) {
        break missingId;
      }

      id = R.id.tv_temp_recognize;
      URTextView tvTempRecognize = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvTempRecognize == null) {
        break missingId;
      }

      id = R.id.tv_time;
      URTextView tvTime = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view_center_line;
      View viewCenterLine = AdSupportUtil.findChildViewById(id, rootView);
      if (viewCenterLine == null) {
        break missingId;
      }

      id = R.id.view_dot;
      View viewDot = AdSupportUtil.findChildViewById(id, rootView);
      if (viewDot == null) {
        break missingId;
      }

      id = R.id.view_space;
      View viewSpace = AdSupportUtil.findChildViewById(id, rootView);
      if (viewSpace == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, not the lookup order above. main is
      // passed twice, as rootView and as main, and iv_more is looked up inline as the final
      // argument.
      return new ActivityRecordTranscribeBinding(main, audioRecordView,
          batteryLowHintContainer, centerView, drugView, flRemainTranscribeTime,
          horizontalScrollView, internalAudioMuteContainer, ivFlag, ivPlay,
          ivRecordContainer, ivStop, layoutAd, layoutAudio,
          layoutTrans, layoutTranscribe, main, popupShadow,
          rbAudio, rbTranscription, rgBg, scrollViewTranscribe,
          tvAddTime, tvFlag, tvLanguage, tvModel,
          tvRecordDuration, tvRemain, tvRemainTranscribeTime, tvStop,
          tvTempRecognize, tvTime, viewCenterLine, viewDot,
          viewSpace, (AppCompatImageView) AdSupportUtil.findChildViewById(R.id.iv_more, rootView));
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name in package:type/entry form; for example, a missing tv_time gives
    // voicerecorder.audiorecorder.voice:id/tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the decoded prefix followed by that resource name. Because this path always
    // throws, bind never returns null.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
