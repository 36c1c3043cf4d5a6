/*
 * Binds R.layout.setting_item_audio_gain, whose root is a LinearLayout, and exposes eight of its
 * children as fields. These include a checkbox with its container, two gain text views, a warning
 * container, a MultiColorSeekBar and the rounded container around the seek bar. bind checks ten
 * IDs in order and throws on the first one that is absent. audio_gain_tv_reference1 and
 * settingItemAudioGainTitle are required but not kept. Several field names differ from their IDs,
 * so the lookups in bind are where a field is matched to the layout.
 */
package voicerecorder.audiorecorder.voice.databinding;

import stringlookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;

import viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.MultiColorSeekBar;
import voicerecorder.audiorecorder.voice.view.URTextView;
import voicerecorder.audiorecorder.voice.view.rounded.RoundLinearLayout;

public final class SettingItemAudioGainBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Bound from R.id.cbSubtitleNonAutoGain.
   */
  @NonNull
  public final AppCompatCheckBox subtitleNonAutoGainCheckBox;

  /**
   * Bound from R.id.cbSubtitleNonAutoGainContainer.
   */
  @NonNull
  public final FrameLayout subtitleNonAutoGainContainer;

  @NonNull
  public final URTextView currentGain;

  /**
   * Bound from R.id.currentGainMaxConstraintView, not from an ID named after the field.
   */
  @NonNull
  public final URTextView currentGainMaxView;

  @NonNull
  public final LinearLayout highGainWarningContainer;

  @NonNull
  public final RelativeLayout layoutNew;

  @NonNull
  public final MultiColorSeekBar seekBar;

  @NonNull
  public final RoundLinearLayout seekBarContainer;

  /**
   * Argument order must match the call at the end of bind. currentGain and currentGainMaxView
   * share a type, as do rootView and highGainWarningContainer, so swapping them would compile but
   * bind the wrong views.
   */
  public SettingItemAudioGainBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox subtitleNonAutoGainCheckBox,
      @NonNull FrameLayout subtitleNonAutoGainContainer, @NonNull URTextView currentGain,
      @NonNull URTextView currentGainMaxView, @NonNull LinearLayout highGainWarningContainer,
      @NonNull RelativeLayout layoutNew, @NonNull MultiColorSeekBar seekBar,
      @NonNull RoundLinearLayout seekBarContainer) {
    this.rootView = rootView;
    this.subtitleNonAutoGainCheckBox = subtitleNonAutoGainCheckBox;
    this.subtitleNonAutoGainContainer = subtitleNonAutoGainContainer;
    this.currentGain = currentGain;
    this.currentGainMaxView = currentGainMaxView;
    this.highGainWarningContainer = highGainWarningContainer;
    this.layoutNew = layoutNew;
    this.seekBar = seekBar;
    this.seekBarContainer = seekBarContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingItemAudioGainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingItemAudioGainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own LinearLayout root comes back for bind to cast;
    // parent only provides layout parameters.
    View root = inflater.inflate(R.layout.setting_item_audio_gain, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingItemAudioGainBinding bind(@NonNull View rootView) {
    // Look up each required child view; report the first one that is missing.
    int id;
    missingId: {
      // Checked first although no field stores it, so its absence is reported before any field
      // view is looked up.
      id = R.id.audio_gain_tv_reference1;
      URTextView audioGainTvReference1 = AdSupportUtil.findChildViewById(id, rootView);
      if (audioGainTvReference1 == null) {
        break missingId;
      }

      id = R.id.cbSubtitleNonAutoGain;
      AppCompatCheckBox subtitleNonAutoGainCheckBox = AdSupportUtil.findChildViewById(id, rootView);
      if (subtitleNonAutoGainCheckBox == null) {
        break missingId;
      }

      id = R.id.cbSubtitleNonAutoGainContainer;
      FrameLayout subtitleNonAutoGainContainer = AdSupportUtil.findChildViewById(id, rootView);
      if (subtitleNonAutoGainContainer == null) {
        break missingId;
      }

      id = R.id.currentGain;
      URTextView currentGain = AdSupportUtil.findChildViewById(id, rootView);
      if (currentGain == null) {
        break missingId;
      }

      // The ID differs from the field name currentGainMaxView it fills; searching the layout for
      // the field name will not find it.
      id = R.id.currentGainMaxConstraintView;
      URTextView currentGainMaxView = AdSupportUtil.findChildViewById(id, rootView);
      if (currentGainMaxView == null) {
        break missingId;
      }

      id = R.id.highGainWarningContainer;
      LinearLayout highGainWarningContainer = AdSupportUtil.findChildViewById(id, rootView);
      if (highGainWarningContainer == null) {
        break missingId;
      }

      id = R.id.layout_new;
      RelativeLayout layoutNew = AdSupportUtil.findChildViewById(id, rootView);
      if (layoutNew == null) {
        break missingId;
      }

      id = R.id.seekBar;
      MultiColorSeekBar seekBar = AdSupportUtil.findChildViewById(id, rootView);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.seekBarContainer;
      RoundLinearLayout seekBarContainer = AdSupportUtil.findChildViewById(id, rootView);
      if (seekBarContainer == null) {
        break missingId;
      }

      // Checked last and then discarded; a layout lacking only this title still fails the whole
      // bind.
      id = R.id.settingItemAudioGainTitle;
      URTextView settingItemAudioGainTitle = AdSupportUtil.findChildViewById(id, rootView);
      if (settingItemAudioGainTitle == null) {
        break missingId;
      }

      // All ten lookups have passed; the cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new SettingItemAudioGainBinding((LinearLayout) rootView, subtitleNonAutoGainCheckBox,
          subtitleNonAutoGainContainer, currentGain, currentGainMaxView, highGainWarningContainer,
          layoutNew, seekBar, seekBarContainer);
    }
    // Example: if seekBar is missing, id was last set to R.id.seekBar, so the message names it and
    // seekBarContainer is never looked up.
    String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.messagePrefix("", "").concat(missingResourceName));
  }
}
