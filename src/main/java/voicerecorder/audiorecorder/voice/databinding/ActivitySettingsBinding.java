/*
 * Holds typed references to the views of the settings screen layout, so callers reach each widget
 * through a final field instead of looking it up by id each time. The two static inflate overloads
 * inflate R.layout.activity_settings and pass the new view tree to bind. bind looks up every
 * required id under the root in a fixed order, casts each match to its declared type and passes
 * the results to the constructor. It stops at the first id it cannot find and throws a
 * NullPointerException naming that resource, so a binding returned by bind or inflate holds no
 * null view. The root must be a LinearLayout, and one included sub-layout is wrapped in its own
 * SettingItemAudioGainBinding.
 */
package voicerecorder.audiorecorder.voice.databinding;

import B6.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;
import voicerecorder.audiorecorder.voice.view.rounded.RoundLinearLayout;
import voicerecorder.audiorecorder.voice.view.rounded.RoundRelativeLayout;
import voicerecorder.audiorecorder.voice.view.rounded.RoundTextView;

/**
 * Implements ViewBinding by returning the root LinearLayout from getRoot. bind fills every field
 * from the view tree it is given, and the constructor only stores what it receives.
 */
public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * The top view of the layout and the value of getRoot. bind casts the view it is given to
   * LinearLayout only when it builds the instance, after all lookups have succeeded, so a root of
   * another type throws ClassCastException at that point.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * The six anchor fields are typed as plain View, so bind stores them without a cast and callers
   * get only the View methods on them.
   */
  @NonNull
  public final View anchorAutomaticGain;

  @NonNull
  public final View anchorBitRate;

  @NonNull
  public final View anchorEchoCancellation;

  @NonNull
  public final View anchorNonAutoAudioGain;

  @NonNull
  public final View anchorRecordingFormat;

  @NonNull
  public final View anchorSampleRate;

  /**
   * Image fields are AppCompatImageView, so the inflated view under each of these ids must be that
   * class or a subclass, or the cast in bind fails.
   */
  @NonNull
  public final AppCompatImageView autoStartModeChooseBtn;

  @NonNull
  public final URTextView autoStartType;

  /**
   * The bg fields are plain View references, like the anchors, and need no cast in bind.
   */
  @NonNull
  public final View bgKeepScreenOn;

  @NonNull
  public final View bgNoise;

  @NonNull
  public final View bgNotification;

  @NonNull
  public final View bgPath;

  @NonNull
  public final View bgUpgrade;

  /**
   * Checkbox fields are AppCompatCheckBox, so bind's cast requires the view under each id to be
   * that class or a subclass.
   */
  @NonNull
  public final AppCompatCheckBox cbPreferBluetooth;

  @NonNull
  public final AppCompatCheckBox cbSubtitleAsk;

  @NonNull
  public final AppCompatCheckBox cbSubtitleAutoStart;

  /**
   * A FrameLayout distinct from cbSubtitleAutoStart. bind requires both ids to be present, so the
   * checkbox and its container can be reached separately.
   */
  @NonNull
  public final FrameLayout cbSubtitleAutoStartContainer;

  @NonNull
  public final AppCompatCheckBox cbSubtitleEcho;

  @NonNull
  public final AppCompatCheckBox cbSubtitleGain;

  @NonNull
  public final FrameLayout cbSubtitleGainContainer;

  @NonNull
  public final AppCompatCheckBox cbSubtitleKeep;

  @NonNull
  public final AppCompatCheckBox cbSubtitleNoise;

  @NonNull
  public final AppCompatCheckBox cbSubtitleNotification;

  /**
   * Typed as ConstraintLayout, so bind's cast fails if the layout uses another ViewGroup under
   * this id.
   */
  @NonNull
  public final ConstraintLayout enabledAutoStartGroup;

  @NonNull
  public final AppCompatImageView ivDrive;

  @NonNull
  public final AppCompatImageView ivSubtitlePause;

  @NonNull
  public final AppCompatImageView ivTheme;

  @NonNull
  public final RelativeLayout layoutQuickRecordNew;

  /**
   * A LinearLayout found by id under the root, separate from rootView itself, which is also a
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout llContainer;

  /**
   * The RoundRelativeLayout fields need the inflated view under each id to be that class or a
   * subclass; a plain RelativeLayout under one of these ids fails the cast in bind.
   */
  @NonNull
  public final RoundRelativeLayout pathContainer;

  @NonNull
  public final RoundRelativeLayout rlAudioChannel;

  @NonNull
  public final RoundRelativeLayout rlBitRate;

  /**
   * The RoundLinearLayout fields are checked the same way, and bind casts each one to
   * RoundLinearLayout.
   */
  @NonNull
  public final RoundLinearLayout rlDrive;

  @NonNull
  public final RoundRelativeLayout rlFilename;

  @NonNull
  public final RoundRelativeLayout rlFormat;

  @NonNull
  public final RoundRelativeLayout rlLanguage;

  @NonNull
  public final RoundRelativeLayout rlMicrophone;

  /**
   * Typed as plain RelativeLayout. Unlike the rounded fields, the cast in bind accepts
   * RelativeLayout and any of its subclasses.
   */
  @NonNull
  public final RelativeLayout rlPreferBluetooth;

  @NonNull
  public final RoundRelativeLayout rlQuality;

  @NonNull
  public final RoundLinearLayout rlQuickRecord;

  @NonNull
  public final RoundRelativeLayout rlSampleRate;

  /**
   * Cast to LinearLayout in bind, whatever its name suggests.
   */
  @NonNull
  public final LinearLayout rlSubs;

  @NonNull
  public final RoundRelativeLayout rlTagManagement;

  @NonNull
  public final RoundRelativeLayout rlTheme;

  @NonNull
  public final RoundRelativeLayout rlUpgrade;

  /**
   * The ScrollView found under R.id.scrollView. Whether the other views sit inside it is set by
   * the XML, not by this class.
   */
  @NonNull
  public final ScrollView scrollView;

  /**
   * A nested binding rather than a view. bind finds the included layout's root under
   * R.id.settingItemAudioGain and passes it to SettingItemAudioGainBinding.bind, so the views of
   * that included layout are reached through this object.
   */
  @NonNull
  public final SettingItemAudioGainBinding settingItemAudioGain;

  @NonNull
  public final RoundRelativeLayout transcribeLayer;

  /**
   * Text fields are URTextView, and bind casts the view under each id to URTextView.
   */
  @NonNull
  public final URTextView tvDriveDesc;

  @NonNull
  public final URTextView tvGoPro;

  @NonNull
  public final RoundLinearLayout tvKeepLiveContainer;

  @NonNull
  public final URTextView tvSubtitleAudioChannel;

  @NonNull
  public final URTextView tvSubtitleBitRate;

  @NonNull
  public final URTextView tvSubtitleFilename;

  @NonNull
  public final URTextView tvSubtitleFormat;

  @NonNull
  public final URTextView tvSubtitleLanguage;

  @NonNull
  public final URTextView tvSubtitleMicrophone;

  @NonNull
  public final URTextView tvSubtitlePath;

  @NonNull
  public final URTextView tvSubtitlePause;

  @NonNull
  public final URTextView tvSubtitleQuality;

  @NonNull
  public final URTextView tvSubtitleSampleRate;

  @NonNull
  public final URTextView tvSubtitleTheme;

  @NonNull
  public final URTextView tvSubtitleTranscribe;

  /**
   * These RoundTextView fields need their own class in the layout, since bind casts them to
   * RoundTextView, not URTextView.
   */
  @NonNull
  public final RoundTextView tvTitleFeedback;

  @NonNull
  public final RoundTextView tvTitlePolicy;

  @NonNull
  public final URTextView tvTitleQuality;

  @NonNull
  public final RoundTextView tvTitleRate;

  @NonNull
  public final RoundTextView tvTitleSubs;

  @NonNull
  public final RoundTextView tvTitleTerm;

  @NonNull
  public final URTextView tvTitleVersion;

  /**
   * A plain View like the anchors, stored without a cast.
   */
  @NonNull
  public final View viewDot;

  public ActivitySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull View anchorAutomaticGain, @NonNull View anchorBitRate,
      @NonNull View anchorEchoCancellation, @NonNull View anchorNonAutoAudioGain,
      @NonNull View anchorRecordingFormat, @NonNull View anchorSampleRate,
      @NonNull AppCompatImageView autoStartModeChooseBtn, @NonNull URTextView autoStartType,
      @NonNull View bgKeepScreenOn, @NonNull View bgNoise, @NonNull View bgNotification,
      @NonNull View bgPath, @NonNull View bgUpgrade, @NonNull AppCompatCheckBox cbPreferBluetooth,
      @NonNull AppCompatCheckBox cbSubtitleAsk, @NonNull AppCompatCheckBox cbSubtitleAutoStart,
      @NonNull FrameLayout cbSubtitleAutoStartContainer,
      @NonNull AppCompatCheckBox cbSubtitleEcho, @NonNull AppCompatCheckBox cbSubtitleGain,
      @NonNull FrameLayout cbSubtitleGainContainer, @NonNull AppCompatCheckBox cbSubtitleKeep,
      @NonNull AppCompatCheckBox cbSubtitleNoise, @NonNull AppCompatCheckBox cbSubtitleNotification,
      @NonNull ConstraintLayout enabledAutoStartGroup, @NonNull AppCompatImageView ivDrive,
      @NonNull AppCompatImageView ivSubtitlePause, @NonNull AppCompatImageView ivTheme,
      @NonNull RelativeLayout layoutQuickRecordNew, @NonNull LinearLayout llContainer,
      @NonNull RoundRelativeLayout pathContainer, @NonNull RoundRelativeLayout rlAudioChannel,
      @NonNull RoundRelativeLayout rlBitRate, @NonNull RoundLinearLayout rlDrive,
      @NonNull RoundRelativeLayout rlFilename, @NonNull RoundRelativeLayout rlFormat,
      @NonNull RoundRelativeLayout rlLanguage, @NonNull RoundRelativeLayout rlMicrophone,
      @NonNull RelativeLayout rlPreferBluetooth, @NonNull RoundRelativeLayout rlQuality,
      @NonNull RoundLinearLayout rlQuickRecord, @NonNull RoundRelativeLayout rlSampleRate,
      @NonNull LinearLayout rlSubs, @NonNull RoundRelativeLayout rlTagManagement,
      @NonNull RoundRelativeLayout rlTheme, @NonNull RoundRelativeLayout rlUpgrade,
      @NonNull ScrollView scrollView, @NonNull SettingItemAudioGainBinding settingItemAudioGain,
      @NonNull RoundRelativeLayout transcribeLayer, @NonNull URTextView tvDriveDesc,
      @NonNull URTextView tvGoPro, @NonNull RoundLinearLayout tvKeepLiveContainer,
      @NonNull URTextView tvSubtitleAudioChannel, @NonNull URTextView tvSubtitleBitRate,
      @NonNull URTextView tvSubtitleFilename, @NonNull URTextView tvSubtitleFormat,
      @NonNull URTextView tvSubtitleLanguage, @NonNull URTextView tvSubtitleMicrophone,
      @NonNull URTextView tvSubtitlePath, @NonNull URTextView tvSubtitlePause,
      @NonNull URTextView tvSubtitleQuality, @NonNull URTextView tvSubtitleSampleRate,
      @NonNull URTextView tvSubtitleTheme, @NonNull URTextView tvSubtitleTranscribe,
      @NonNull RoundTextView tvTitleFeedback, @NonNull RoundTextView tvTitlePolicy,
      @NonNull URTextView tvTitleQuality, @NonNull RoundTextView tvTitleRate,
      @NonNull RoundTextView tvTitleSubs, @NonNull RoundTextView tvTitleTerm,
      @NonNull URTextView tvTitleVersion, @NonNull View viewDot) {
    this.rootView = rootView;
    this.anchorAutomaticGain = anchorAutomaticGain;
    this.anchorBitRate = anchorBitRate;
    this.anchorEchoCancellation = anchorEchoCancellation;
    this.anchorNonAutoAudioGain = anchorNonAutoAudioGain;
    this.anchorRecordingFormat = anchorRecordingFormat;
    this.anchorSampleRate = anchorSampleRate;
    this.autoStartModeChooseBtn = autoStartModeChooseBtn;
    this.autoStartType = autoStartType;
    this.bgKeepScreenOn = bgKeepScreenOn;
    this.bgNoise = bgNoise;
    this.bgNotification = bgNotification;
    this.bgPath = bgPath;
    this.bgUpgrade = bgUpgrade;
    this.cbPreferBluetooth = cbPreferBluetooth;
    this.cbSubtitleAsk = cbSubtitleAsk;
    this.cbSubtitleAutoStart = cbSubtitleAutoStart;
    this.cbSubtitleAutoStartContainer = cbSubtitleAutoStartContainer;
    this.cbSubtitleEcho = cbSubtitleEcho;
    this.cbSubtitleGain = cbSubtitleGain;
    this.cbSubtitleGainContainer = cbSubtitleGainContainer;
    this.cbSubtitleKeep = cbSubtitleKeep;
    this.cbSubtitleNoise = cbSubtitleNoise;
    this.cbSubtitleNotification = cbSubtitleNotification;
    this.enabledAutoStartGroup = enabledAutoStartGroup;
    this.ivDrive = ivDrive;
    this.ivSubtitlePause = ivSubtitlePause;
    this.ivTheme = ivTheme;
    this.layoutQuickRecordNew = layoutQuickRecordNew;
    this.llContainer = llContainer;
    this.pathContainer = pathContainer;
    this.rlAudioChannel = rlAudioChannel;
    this.rlBitRate = rlBitRate;
    this.rlDrive = rlDrive;
    this.rlFilename = rlFilename;
    this.rlFormat = rlFormat;
    this.rlLanguage = rlLanguage;
    this.rlMicrophone = rlMicrophone;
    this.rlPreferBluetooth = rlPreferBluetooth;
    this.rlQuality = rlQuality;
    this.rlQuickRecord = rlQuickRecord;
    this.rlSampleRate = rlSampleRate;
    this.rlSubs = rlSubs;
    this.rlTagManagement = rlTagManagement;
    this.rlTheme = rlTheme;
    this.rlUpgrade = rlUpgrade;
    this.scrollView = scrollView;
    this.settingItemAudioGain = settingItemAudioGain;
    this.transcribeLayer = transcribeLayer;
    this.tvDriveDesc = tvDriveDesc;
    this.tvGoPro = tvGoPro;
    this.tvKeepLiveContainer = tvKeepLiveContainer;
    this.tvSubtitleAudioChannel = tvSubtitleAudioChannel;
    this.tvSubtitleBitRate = tvSubtitleBitRate;
    this.tvSubtitleFilename = tvSubtitleFilename;
    this.tvSubtitleFormat = tvSubtitleFormat;
    this.tvSubtitleLanguage = tvSubtitleLanguage;
    this.tvSubtitleMicrophone = tvSubtitleMicrophone;
    this.tvSubtitlePath = tvSubtitlePath;
    this.tvSubtitlePause = tvSubtitlePause;
    this.tvSubtitleQuality = tvSubtitleQuality;
    this.tvSubtitleSampleRate = tvSubtitleSampleRate;
    this.tvSubtitleTheme = tvSubtitleTheme;
    this.tvSubtitleTranscribe = tvSubtitleTranscribe;
    this.tvTitleFeedback = tvTitleFeedback;
    this.tvTitlePolicy = tvTitlePolicy;
    this.tvTitleQuality = tvTitleQuality;
    this.tvTitleRate = tvTitleRate;
    this.tvTitleSubs = tvTitleSubs;
    this.tvTitleTerm = tvTitleTerm;
    this.tvTitleVersion = tvTitleVersion;
    this.viewDot = viewDot;
  }

  /**
   * Returns the same LinearLayout on every call. It is the view to hand to setContentView or to
   * add to a container.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. With a null parent, LayoutInflater cannot build
   * layout params for the root, so the root's own layout_ attributes from the XML are not applied.
   * Delegates to the three-argument overload.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is called on it
   * directly. When attachToParent is false, parent may be null and is used only during inflation.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when a parent is given. The parent then only
    // supplies the root's layout params, and inflate returns the layout root rather than the
    // parent. bind needs the layout root, since it casts that view to LinearLayout.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      // Attaching after inflation, rather than through the inflater, keeps root pointing at the
      // layout's own top view while still giving the caller an attached hierarchy.
      parent.addView(root);
    }
    // Any exception from bind comes after the attach step, so with attachToParent true the root is
    // already a child of parent even if binding fails.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a LinearLayout and which contains every id below, not
   * only trees built by inflate, so it can wrap a view already set as content. The lookups run in
   * one fixed order, and the first one that returns null ends the search; later ids are not
   * checked.
   */
  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by resource name.
    int id;
    // The labeled block lets each failed check break straight to the error code after the block,
    // with no nested ifs. The block cannot end normally, because its last statement is a return,
    // so the code after it runs only through a break.
    missingId: {
      // Example: if anchor_automatic_gain is found but anchor_bit_rate is not, id still holds
      // R.id.anchor_bit_rate at the break, and the thrown message names that resource.
      id = R.id.anchor_automatic_gain;
      // The constant passed to the lookup and the one stored in id must match, or a failure would
      // report the wrong resource name.
      View anchorAutomaticGain = AdSupportUtil.findChildViewById(R.id.anchor_automatic_gain, rootView);
      if (anchorAutomaticGain == null) {
        break missingId;
      }

      id = R.id.anchor_bit_rate;
      View anchorBitRate = AdSupportUtil.findChildViewById(R.id.anchor_bit_rate, rootView);
      if (anchorBitRate == null) {
        break missingId;
      }

      id = R.id.anchor_echo_cancellation;
      View anchorEchoCancellation = AdSupportUtil.findChildViewById(R.id.anchor_echo_cancellation, rootView);
      if (anchorEchoCancellation == null) {
        break missingId;
      }

      id = R.id.anchor_non_auto_audio_gain;
      View anchorNonAutoAudioGain = AdSupportUtil.findChildViewById(R.id.anchor_non_auto_audio_gain, rootView);
      if (anchorNonAutoAudioGain == null) {
        break missingId;
      }

      id = R.id.anchor_recording_format;
      View anchorRecordingFormat = AdSupportUtil.findChildViewById(R.id.anchor_recording_format, rootView);
      if (anchorRecordingFormat == null) {
        break missingId;
      }

      id = R.id.anchor_sample_rate;
      View anchorSampleRate = AdSupportUtil.findChildViewById(R.id.anchor_sample_rate, rootView);
      if (anchorSampleRate == null) {
        break missingId;
      }

      // A missing auto_start_container fails bind just as a missing field-backed view does, so the
      // layout must keep this id for binding to succeed.
      id = R.id.auto_start_container;
      // Each cast runs before its null check. A null result casts without error, but a view of
      // another class under this id throws ClassCastException here instead of the missing-view
      // exception.
      LinearLayout autoStartContainer = (LinearLayout) AdSupportUtil.findChildViewById(R.id.auto_start_container, rootView);
      if (autoStartContainer == null) {
        break missingId;
      }

      id = R.id.autoStartModeChooseBtn;
      // R.id constant names follow the XML ids exactly, camelCase and snake_case alike, so
      // renaming an id in the XML means renaming the constant here as well.
      AppCompatImageView autoStartModeChooseBtn = (AppCompatImageView) AdSupportUtil.findChildViewById(R.id.autoStartModeChooseBtn, rootView);
      if (autoStartModeChooseBtn == null) {
        break missingId;
      }

      id = R.id.autoStartType;
      URTextView autoStartType = (URTextView) AdSupportUtil.findChildViewById(R.id.autoStartType, rootView);
      if (autoStartType == null) {
        break missingId;
      }

      id = R.id.bg_keep_screen_on;
      // Plain View lookups have no cast, so they fail only when the id is absent.
      View bgKeepScreenOn = AdSupportUtil.findChildViewById(R.id.bg_keep_screen_on, rootView);
      if (bgKeepScreenOn == null) {
        break missingId;
      }

      id = R.id.bg_noise;
      View bgNoise = AdSupportUtil.findChildViewById(R.id.bg_noise, rootView);
      if (bgNoise == null) {
        break missingId;
      }

      id = R.id.bg_notification;
      View bgNotification = AdSupportUtil.findChildViewById(R.id.bg_notification, rootView);
      if (bgNotification == null) {
        break missingId;
      }

      id = R.id.bg_path;
      View bgPath = AdSupportUtil.findChildViewById(R.id.bg_path, rootView);
      if (bgPath == null) {
        break missingId;
      }

      id = R.id.bg_upgrade;
      View bgUpgrade = AdSupportUtil.findChildViewById(R.id.bg_upgrade, rootView);
      if (bgUpgrade == null) {
        break missingId;
      }

      id = R.id.cb_prefer_bluetooth;
      // Checkbox lookups can fail in two ways: an absent id breaks to the error path, and a view
      // of the wrong class throws ClassCastException.
      AppCompatCheckBox cbPreferBluetooth = (AppCompatCheckBox) AdSupportUtil.findChildViewById(R.id.cb_prefer_bluetooth, rootView);
      if (cbPreferBluetooth == null) {
        break missingId;
      }

      id = R.id.cb_subtitle_ask;
      AppCompatCheckBox cbSubtitleAsk = (AppCompatCheckBox) AdSupportUtil.findChildViewById(R.id.cb_subtitle_ask, rootView);
      if (cbSubtitleAsk == null) {
        break missingId;
      }

      id = R.id.cb_subtitle_auto_start;
      AppCompatCheckBox cbSubtitleAutoStart = (AppCompatCheckBox) AdSupportUtil.findChildViewById(R.id.cb_subtitle_auto_start, rootView);
      if (cbSubtitleAutoStart == null) {
        break missingId;
      }

      id = R.id.cb_subtitle_auto_start_container;
      // Checked separately from cb_subtitle_auto_start just above, so the layout must define both
      // ids, even if one sits inside the other.
      FrameLayout cbSubtitleAutoStartContainer = (FrameLayout) AdSupportUtil.findChildViewById(R.id.cb_subtitle_auto_start_container, rootView);
      if (cbSubtitleAutoStartContainer == null) {
        break missingId;
      }

      id = R.id.cb_subtitle_echo;
      AppCompatCheckBox cbSubtitleEcho = (AppCompatCheckBox) AdSupportUtil.findChildViewById(R.id.cb_subtitle_echo, rootView);
      if (cbSubtitleEcho == null) {
        break missingId;
      }

      id = R.id.cb_subtitle_gain;
      AppCompatCheckBox cbSubtitleGain = (AppCompatCheckBox) AdSupportUtil.findChildViewById(R.id.cb_subtitle_gain, rootView);
      if (cbSubtitleGain == null) {
        break missingId;
      }

      id = R.id.cb_subtitle_gain_container;
      FrameLayout cbSubtitleGainContainer = (FrameLayout) AdSupportUtil.findChildViewById(R.id.cb_subtitle_gain_container, rootView);
      if (cbSubtitleGainContainer == null) {
        break missingId;
      }

      id = R.id.cb_subtitle_keep;
      AppCompatCheckBox cbSubtitleKeep = (AppCompatCheckBox) AdSupportUtil.findChildViewById(R.id.cb_subtitle_keep, rootView);
      if (cbSubtitleKeep == null) {
        break missingId;
      }

      id = R.id.cb_subtitle_noise;
      AppCompatCheckBox cbSubtitleNoise = (AppCompatCheckBox) AdSupportUtil.findChildViewById(R.id.cb_subtitle_noise, rootView);
      if (cbSubtitleNoise == null) {
        break missingId;
      }

      id = R.id.cb_subtitle_notification;
      AppCompatCheckBox cbSubtitleNotification = (AppCompatCheckBox) AdSupportUtil.findChildViewById(R.id.cb_subtitle_notification, rootView);
      if (cbSubtitleNotification == null) {
        break missingId;
      }

      id = R.id.enabled_auto_start_group;
      // A ConstraintLayout in the XML passes this cast; a ConstraintLayout subclass also passes.
      ConstraintLayout enabledAutoStartGroup = (ConstraintLayout) AdSupportUtil.findChildViewById(R.id.enabled_auto_start_group, rootView);
      if (enabledAutoStartGroup == null) {
        break missingId;
      }

      id = R.id.iv_drive;
      AppCompatImageView ivDrive = (AppCompatImageView) AdSupportUtil.findChildViewById(R.id.iv_drive, rootView);
      if (ivDrive == null) {
        break missingId;
      }

      id = R.id.iv_drive_next;
      // Like auto_start_container, this image and the following iv_language, iv_path, iv_subs,
      // iv_tag_management, iv_transcribe and iv_update lookups must each succeed for bind to
      // return.
      AppCompatImageView ivDriveNext = (AppCompatImageView) AdSupportUtil.findChildViewById(R.id.iv_drive_next, rootView);
      if (ivDriveNext == null) {
        break missingId;
      }

      id = R.id.iv_language;
      AppCompatImageView ivLanguage = (AppCompatImageView) AdSupportUtil.findChildViewById(R.id.iv_language, rootView);
      if (ivLanguage == null) {
        break missingId;
      }

      id = R.id.iv_path;
      AppCompatImageView ivPath = (AppCompatImageView) AdSupportUtil.findChildViewById(R.id.iv_path, rootView);
      if (ivPath == null) {
        break missingId;
      }

      id = R.id.iv_subs;
      AppCompatImageView ivSubs = (AppCompatImageView) AdSupportUtil.findChildViewById(R.id.iv_subs, rootView);
      if (ivSubs == null) {
        break missingId;
      }

      id = R.id.iv_subtitle_pause;
      // Found between the required-only image lookups, iv_subtitle_pause is passed on to the
      // constructor, as iv_theme is below.
      AppCompatImageView ivSubtitlePause = (AppCompatImageView) AdSupportUtil.findChildViewById(R.id.iv_subtitle_pause, rootView);
      if (ivSubtitlePause == null) {
        break missingId;
      }

      id = R.id.iv_tag_management;
      AppCompatImageView ivTagManagement = (AppCompatImageView) AdSupportUtil.findChildViewById(R.id.iv_tag_management, rootView);
      if (ivTagManagement == null) {
        break missingId;
      }

      id = R.id.iv_theme;
      AppCompatImageView ivTheme = (AppCompatImageView) AdSupportUtil.findChildViewById(R.id.iv_theme, rootView);
      if (ivTheme == null) {
        break missingId;
      }

      id = R.id.iv_transcribe;
      AppCompatImageView ivTranscribe = (AppCompatImageView) AdSupportUtil.findChildViewById(R.id.iv_transcribe, rootView);
      if (ivTranscribe == null) {
        break missingId;
      }

      id = R.id.iv_update;
      AppCompatImageView ivUpdate = (AppCompatImageView) AdSupportUtil.findChildViewById(R.id.iv_update, rootView);
      if (ivUpdate == null) {
        break missingId;
      }

      id = R.id.layout_quick_record_new;
      // Cast to plain RelativeLayout, so any RelativeLayout subclass in the XML is accepted here.
      RelativeLayout layoutQuickRecordNew = (RelativeLayout) AdSupportUtil.findChildViewById(R.id.layout_quick_record_new, rootView);
      if (layoutQuickRecordNew == null) {
        break missingId;
      }

      id = R.id.ll_container;
      // Looked up by id under rootView, which itself must also be a LinearLayout, as the
      // constructor call requires.
      LinearLayout llContainer = (LinearLayout) AdSupportUtil.findChildViewById(R.id.ll_container, rootView);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.path_container;
      // Needs the custom RoundRelativeLayout class in the XML; a plain RelativeLayout under this
      // id throws ClassCastException.
      RoundRelativeLayout pathContainer = (RoundRelativeLayout) AdSupportUtil.findChildViewById(R.id.path_container, rootView);
      if (pathContainer == null) {
        break missingId;
      }

      id = R.id.rl_audio_channel;
      RoundRelativeLayout rlAudioChannel = (RoundRelativeLayout) AdSupportUtil.findChildViewById(R.id.rl_audio_channel, rootView);
      if (rlAudioChannel == null) {
        break missingId;
      }

      id = R.id.rl_bit_rate;
      RoundRelativeLayout rlBitRate = (RoundRelativeLayout) AdSupportUtil.findChildViewById(R.id.rl_bit_rate, rootView);
      if (rlBitRate == null) {
        break missingId;
      }

      id = R.id.rl_drive;
      // Cast to RoundLinearLayout; rl_quick_record and tv_keep_live_container below are checked
      // the same way.
      RoundLinearLayout rlDrive = (RoundLinearLayout) AdSupportUtil.findChildViewById(R.id.rl_drive, rootView);
      if (rlDrive == null) {
        break missingId;
      }

      id = R.id.rl_filename;
      RoundRelativeLayout rlFilename = (RoundRelativeLayout) AdSupportUtil.findChildViewById(R.id.rl_filename, rootView);
      if (rlFilename == null) {
        break missingId;
      }

      id = R.id.rl_format;
      RoundRelativeLayout rlFormat = (RoundRelativeLayout) AdSupportUtil.findChildViewById(R.id.rl_format, rootView);
      if (rlFormat == null) {
        break missingId;
      }

      id = R.id.rl_language;
      RoundRelativeLayout rlLanguage = (RoundRelativeLayout) AdSupportUtil.findChildViewById(R.id.rl_language, rootView);
      if (rlLanguage == null) {
        break missingId;
      }

      id = R.id.rl_microphone;
      RoundRelativeLayout rlMicrophone = (RoundRelativeLayout) AdSupportUtil.findChildViewById(R.id.rl_microphone, rootView);
      if (rlMicrophone == null) {
        break missingId;
      }

      id = R.id.rl_prefer_bluetooth;
      // Unlike its neighbouring rl_ views, this one is cast only to RelativeLayout.
      RelativeLayout rlPreferBluetooth = (RelativeLayout) AdSupportUtil.findChildViewById(R.id.rl_prefer_bluetooth, rootView);
      if (rlPreferBluetooth == null) {
        break missingId;
      }

      id = R.id.rl_quality;
      RoundRelativeLayout rlQuality = (RoundRelativeLayout) AdSupportUtil.findChildViewById(R.id.rl_quality, rootView);
      if (rlQuality == null) {
        break missingId;
      }

      id = R.id.rl_quick_record;
      RoundLinearLayout rlQuickRecord = (RoundLinearLayout) AdSupportUtil.findChildViewById(R.id.rl_quick_record, rootView);
      if (rlQuickRecord == null) {
        break missingId;
      }

      id = R.id.rl_sample_rate;
      RoundRelativeLayout rlSampleRate = (RoundRelativeLayout) AdSupportUtil.findChildViewById(R.id.rl_sample_rate, rootView);
      if (rlSampleRate == null) {
        break missingId;
      }

      id = R.id.rl_subs;
      // Cast to LinearLayout, whatever its prefix, so the XML must use LinearLayout or a subclass
      // here.
      LinearLayout rlSubs = (LinearLayout) AdSupportUtil.findChildViewById(R.id.rl_subs, rootView);
      if (rlSubs == null) {
        break missingId;
      }

      id = R.id.rl_tag_management;
      RoundRelativeLayout rlTagManagement = (RoundRelativeLayout) AdSupportUtil.findChildViewById(R.id.rl_tag_management, rootView);
      if (rlTagManagement == null) {
        break missingId;
      }

      id = R.id.rl_theme;
      RoundRelativeLayout rlTheme = (RoundRelativeLayout) AdSupportUtil.findChildViewById(R.id.rl_theme, rootView);
      if (rlTheme == null) {
        break missingId;
      }

      id = R.id.rl_upgrade;
      RoundRelativeLayout rlUpgrade = (RoundRelativeLayout) AdSupportUtil.findChildViewById(R.id.rl_upgrade, rootView);
      if (rlUpgrade == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // The lookup goes through the same helper as every other id, so the scroll view is found by
      // id under the root like any other view.
      ScrollView scrollView = (ScrollView) AdSupportUtil.findChildViewById(R.id.scrollView, rootView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.settingItemAudioGain;
      // Found as a plain View, because what bind needs from it is the root of the included layout
      // to hand to the nested binding.
      View settingItemAudioGain = AdSupportUtil.findChildViewById(R.id.settingItemAudioGain, rootView);
      if (settingItemAudioGain == null) {
        break missingId;
      }
      // The nested binding is built as soon as its root is found, before the remaining lookups. If
      // a later lookup fails, this nested binding is dropped with all the other partial results
      // and never reaches a caller.
      SettingItemAudioGainBinding binding_settingItemAudioGain = SettingItemAudioGainBinding.bind(settingItemAudioGain);

      id = R.id.transcribe_layer;
      RoundRelativeLayout transcribeLayer = (RoundRelativeLayout) AdSupportUtil.findChildViewById(R.id.transcribe_layer, rootView);
      if (transcribeLayer == null) {
        break missingId;
      }

      id = R.id.tv_drive;
      // tv_drive must be present for bind to succeed, as must tv_drive_desc just after it, which
      // is the one kept in a field.
      URTextView tvDrive = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_drive, rootView);
      if (tvDrive == null) {
        break missingId;
      }

      id = R.id.tv_drive_desc;
      URTextView tvDriveDesc = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_drive_desc, rootView);
      if (tvDriveDesc == null) {
        break missingId;
      }

      id = R.id.tv_go_pro;
      URTextView tvGoPro = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_go_pro, rootView);
      if (tvGoPro == null) {
        break missingId;
      }

      id = R.id.tv_head_advanced;
      // The four section header ids, tv_head_advanced, tv_head_general, tv_head_help and
      // tv_head_recording, are all required, each with its own null check.
      URTextView tvHeadAdvanced = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_head_advanced, rootView);
      if (tvHeadAdvanced == null) {
        break missingId;
      }

      id = R.id.tv_head_general;
      URTextView tvHeadGeneral = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_head_general, rootView);
      if (tvHeadGeneral == null) {
        break missingId;
      }

      id = R.id.tv_head_help;
      URTextView tvHeadHelp = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_head_help, rootView);
      if (tvHeadHelp == null) {
        break missingId;
      }

      id = R.id.tv_head_recording;
      URTextView tvHeadRecording = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_head_recording, rootView);
      if (tvHeadRecording == null) {
        break missingId;
      }

      id = R.id.tv_keep_live;
      // tv_keep_live and its container tv_keep_live_container are separate ids, and both must
      // exist.
      URTextView tvKeepLive = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_keep_live, rootView);
      if (tvKeepLive == null) {
        break missingId;
      }

      id = R.id.tv_keep_live_container;
      RoundLinearLayout tvKeepLiveContainer = (RoundLinearLayout) AdSupportUtil.findChildViewById(R.id.tv_keep_live_container, rootView);
      if (tvKeepLiveContainer == null) {
        break missingId;
      }

      id = R.id.tv_prefer_bluetooth;
      URTextView tvPreferBluetooth = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_prefer_bluetooth, rootView);
      if (tvPreferBluetooth == null) {
        break missingId;
      }

      id = R.id.tv_reference1;
      // The id tv_reference1 is used exactly as the layout defines it, with the same presence
      // check as the rest.
      URTextView tvReference1 = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_reference1, rootView);
      if (tvReference1 == null) {
        break missingId;
      }

      id = R.id.tv_subs;
      URTextView tvSubs = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_subs, rootView);
      if (tvSubs == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_ask;
      URTextView tvSubtitleAsk = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_subtitle_ask, rootView);
      if (tvSubtitleAsk == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_audio_channel;
      // From here the tv_subtitle_ lookups run in alphabetical order of their ids, so when several
      // are missing, the first in that order is the one reported.
      URTextView tvSubtitleAudioChannel = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_subtitle_audio_channel, rootView);
      if (tvSubtitleAudioChannel == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_bit_rate;
      URTextView tvSubtitleBitRate = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_subtitle_bit_rate, rootView);
      if (tvSubtitleBitRate == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_filename;
      URTextView tvSubtitleFilename = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_subtitle_filename, rootView);
      if (tvSubtitleFilename == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_format;
      URTextView tvSubtitleFormat = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_subtitle_format, rootView);
      if (tvSubtitleFormat == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_gain;
      // tv_subtitle_gain, tv_subtitle_keep and tv_subtitle_notification are required in the same
      // way as the subtitle views kept in fields.
      URTextView tvSubtitleGain = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_subtitle_gain, rootView);
      if (tvSubtitleGain == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_keep;
      URTextView tvSubtitleKeep = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_subtitle_keep, rootView);
      if (tvSubtitleKeep == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_language;
      URTextView tvSubtitleLanguage = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_subtitle_language, rootView);
      if (tvSubtitleLanguage == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_microphone;
      URTextView tvSubtitleMicrophone = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_subtitle_microphone, rootView);
      if (tvSubtitleMicrophone == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_notification;
      URTextView tvSubtitleNotification = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_subtitle_notification, rootView);
      if (tvSubtitleNotification == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_path;
      URTextView tvSubtitlePath = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_subtitle_path, rootView);
      if (tvSubtitlePath == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_pause;
      URTextView tvSubtitlePause = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_subtitle_pause, rootView);
      if (tvSubtitlePause == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_quality;
      URTextView tvSubtitleQuality = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_subtitle_quality, rootView);
      if (tvSubtitleQuality == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_quick_record;
      URTextView tvSubtitleQuickRecord = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_subtitle_quick_record, rootView);
      if (tvSubtitleQuickRecord == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_sample_rate;
      URTextView tvSubtitleSampleRate = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_subtitle_sample_rate, rootView);
      if (tvSubtitleSampleRate == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_theme;
      URTextView tvSubtitleTheme = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_subtitle_theme, rootView);
      if (tvSubtitleTheme == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_transcribe;
      URTextView tvSubtitleTranscribe = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_subtitle_transcribe, rootView);
      if (tvSubtitleTranscribe == null) {
        break missingId;
      }

      id = R.id.tv_title_ask;
      // The tv_title_ lookups also run in alphabetical order, mixing URTextView and RoundTextView
      // casts by id.
      URTextView tvTitleAsk = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_title_ask, rootView);
      if (tvTitleAsk == null) {
        break missingId;
      }

      id = R.id.tv_title_audio_channel;
      URTextView tvTitleAudioChannel = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_title_audio_channel, rootView);
      if (tvTitleAudioChannel == null) {
        break missingId;
      }

      id = R.id.tv_title_bit_rate;
      URTextView tvTitleBitRate = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_title_bit_rate, rootView);
      if (tvTitleBitRate == null) {
        break missingId;
      }

      id = R.id.tv_title_echo;
      URTextView tvTitleEcho = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_title_echo, rootView);
      if (tvTitleEcho == null) {
        break missingId;
      }

      id = R.id.tv_title_feedback;
      // Cast to RoundTextView, unlike most tv_title_ ids, so a URTextView under this id fails here
      // unless it is also a RoundTextView.
      RoundTextView tvTitleFeedback = (RoundTextView) AdSupportUtil.findChildViewById(R.id.tv_title_feedback, rootView);
      if (tvTitleFeedback == null) {
        break missingId;
      }

      id = R.id.tv_title_filename;
      URTextView tvTitleFilename = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_title_filename, rootView);
      if (tvTitleFilename == null) {
        break missingId;
      }

      id = R.id.tv_title_format;
      URTextView tvTitleFormat = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_title_format, rootView);
      if (tvTitleFormat == null) {
        break missingId;
      }

      id = R.id.tv_title_gain;
      URTextView tvTitleGain = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_title_gain, rootView);
      if (tvTitleGain == null) {
        break missingId;
      }

      id = R.id.tv_title_keep;
      URTextView tvTitleKeep = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_title_keep, rootView);
      if (tvTitleKeep == null) {
        break missingId;
      }

      id = R.id.tv_title_language;
      URTextView tvTitleLanguage = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_title_language, rootView);
      if (tvTitleLanguage == null) {
        break missingId;
      }

      id = R.id.tv_title_microphone;
      URTextView tvTitleMicrophone = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_title_microphone, rootView);
      if (tvTitleMicrophone == null) {
        break missingId;
      }

      id = R.id.tv_title_noise;
      URTextView tvTitleNoise = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_title_noise, rootView);
      if (tvTitleNoise == null) {
        break missingId;
      }

      id = R.id.tv_title_notification;
      URTextView tvTitleNotification = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_title_notification, rootView);
      if (tvTitleNotification == null) {
        break missingId;
      }

      id = R.id.tv_title_path;
      URTextView tvTitlePath = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_title_path, rootView);
      if (tvTitlePath == null) {
        break missingId;
      }

      id = R.id.tv_title_pause;
      URTextView tvTitlePause = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_title_pause, rootView);
      if (tvTitlePause == null) {
        break missingId;
      }

      id = R.id.tv_title_policy;
      // tv_title_policy, tv_title_rate, tv_title_subs and tv_title_term are the other
      // RoundTextView casts in this run.
      RoundTextView tvTitlePolicy = (RoundTextView) AdSupportUtil.findChildViewById(R.id.tv_title_policy, rootView);
      if (tvTitlePolicy == null) {
        break missingId;
      }

      id = R.id.tv_title_quality;
      URTextView tvTitleQuality = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_title_quality, rootView);
      if (tvTitleQuality == null) {
        break missingId;
      }

      id = R.id.tv_title_quick_record;
      URTextView tvTitleQuickRecord = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_title_quick_record, rootView);
      if (tvTitleQuickRecord == null) {
        break missingId;
      }

      id = R.id.tv_title_rate;
      RoundTextView tvTitleRate = (RoundTextView) AdSupportUtil.findChildViewById(R.id.tv_title_rate, rootView);
      if (tvTitleRate == null) {
        break missingId;
      }

      id = R.id.tv_title_sample_rate;
      URTextView tvTitleSampleRate = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_title_sample_rate, rootView);
      if (tvTitleSampleRate == null) {
        break missingId;
      }

      id = R.id.tv_title_subs;
      RoundTextView tvTitleSubs = (RoundTextView) AdSupportUtil.findChildViewById(R.id.tv_title_subs, rootView);
      if (tvTitleSubs == null) {
        break missingId;
      }

      id = R.id.tv_title_tag_management;
      URTextView tvTitleTagManagement = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_title_tag_management, rootView);
      if (tvTitleTagManagement == null) {
        break missingId;
      }

      id = R.id.tv_title_term;
      RoundTextView tvTitleTerm = (RoundTextView) AdSupportUtil.findChildViewById(R.id.tv_title_term, rootView);
      if (tvTitleTerm == null) {
        break missingId;
      }

      id = R.id.tv_title_theme;
      URTextView tvTitleTheme = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_title_theme, rootView);
      if (tvTitleTheme == null) {
        break missingId;
      }

      id = R.id.tv_title_transcribe;
      URTextView tvTitleTranscribe = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_title_transcribe, rootView);
      if (tvTitleTranscribe == null) {
        break missingId;
      }

      id = R.id.tv_title_update;
      URTextView tvTitleUpdate = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_title_update, rootView);
      if (tvTitleUpdate == null) {
        break missingId;
      }

      id = R.id.tv_title_version;
      // tv_title_version is a URTextView, and it is the last title view kept in a field.
      URTextView tvTitleVersion = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_title_version, rootView);
      if (tvTitleVersion == null) {
        break missingId;
      }

      id = R.id.view_dot;
      // view_dot needs no cast; its only failure is absence.
      View viewDot = AdSupportUtil.findChildViewById(R.id.view_dot, rootView);
      if (viewDot == null) {
        break missingId;
      }

      id = R.id.whenTitle;
      // whenTitle is the last required id. Only after its check passes does control reach the
      // constructor call.
      URTextView whenTitle = (URTextView) AdSupportUtil.findChildViewById(R.id.whenTitle, rootView);
      if (whenTitle == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. The cast of rootView to LinearLayout happens
      // here, last, so a root of another type throws ClassCastException only after all ids were
      // found. binding_settingItemAudioGain is passed in the slot of the settingItemAudioGain
      // field.
      return new ActivitySettingsBinding((LinearLayout) rootView, anchorAutomaticGain,
          anchorBitRate, anchorEchoCancellation, anchorNonAutoAudioGain, anchorRecordingFormat,
          anchorSampleRate, autoStartModeChooseBtn, autoStartType, bgKeepScreenOn, bgNoise,
          bgNotification, bgPath, bgUpgrade, cbPreferBluetooth, cbSubtitleAsk, cbSubtitleAutoStart,
          cbSubtitleAutoStartContainer, cbSubtitleEcho, cbSubtitleGain, cbSubtitleGainContainer,
          cbSubtitleKeep, cbSubtitleNoise, cbSubtitleNotification, enabledAutoStartGroup, ivDrive,
          ivSubtitlePause, ivTheme, layoutQuickRecordNew, llContainer, pathContainer, rlAudioChannel,
          rlBitRate, rlDrive, rlFilename, rlFormat, rlLanguage, rlMicrophone, rlPreferBluetooth,
          rlQuality, rlQuickRecord, rlSampleRate, rlSubs, rlTagManagement, rlTheme, rlUpgrade,
          scrollView, binding_settingItemAudioGain, transcribeLayer, tvDriveDesc, tvGoPro,
          tvKeepLiveContainer, tvSubtitleAudioChannel, tvSubtitleBitRate, tvSubtitleFilename,
          tvSubtitleFormat, tvSubtitleLanguage, tvSubtitleMicrophone, tvSubtitlePath,
          tvSubtitlePause, tvSubtitleQuality, tvSubtitleSampleRate, tvSubtitleTheme,
          tvSubtitleTranscribe, tvTitleFeedback, tvTitlePolicy, tvTitleQuality, tvTitleRate,
          tvTitleSubs, tvTitleTerm, tvTitleVersion, viewDot);
    }
    // Reached only through a break, so id holds the constant of the first missing view.
    // getResourceName turns that int into a name of the form package:id/entry, which gives a
    // readable message instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the decoded prefix followed by the resource name. Throwing here, rather than
    // returning null, means callers of bind and inflate never get a binding with a null field.
    throw new NullPointerException(StringDecoder.decode("",
            "").concat(missingId));
  }
}
