/*
 * Binds the views of one inflated layout, whose root is a ScrollView, to typed final fields so
 * callers can reach each checkbox, radio button, radio group and custom text view without their
 * own lookups. The two inflate methods build the view tree from the layout resource and add it to
 * a parent only when asked, then hand the root to bind. bind looks up each child by resource id in
 * a fixed order, stops at the first lookup that comes back null, and throws with that id's
 * resource name. Otherwise it passes the found views to the constructor, which only stores them.
 * The fields never change after construction, so one instance matches exactly one view tree.
 */
package voicerecorder.audiorecorder.voice.databinding;

import strings.StringDecoder;

import views.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatCheckBox;

import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;

/**
 * Holds final references to views inside one layout instance. Instances normally come from bind,
 * which makes sure each reference passed in is non-null. Calling the public constructor directly
 * skips that check.
 */
public final class FragmentFoundationBinding implements ViewBinding {
  /**
   * Each field below points into the tree rooted at scrollRoot and is set once in the constructor.
   * Its declared type matches the cast bind applies to the looked-up view, so a layout change that
   * alters a view's class shows up as a ClassCastException inside bind, not when the field is
   * used.
   */
  public final AppCompatCheckBox cbAppInternalNew;

  public final AppCompatCheckBox cbAppLoadingList;

  public final RadioButton cbAudio;

  public final AppCompatCheckBox cbDamage;

  public final AppCompatCheckBox cbDebugKillMediaRecorder;

  public final AppCompatCheckBox cbDebugOutputChunkInfo;

  public final AppCompatCheckBox cbDeleteDialogShowRemote;

  public final AppCompatCheckBox cbDestroyAudioFile;

  public final AppCompatCheckBox cbEmulateDownloadTranscribe;

  public final AppCompatCheckBox cbForceBluetoothLowBattery;

  public final AppCompatCheckBox cbForceMainChunkLoading;

  public final RadioButton cbForceRecordSaveBanner1;

  public final RadioButton cbForceRecordSaveBanner2;

  public final RadioButton cbForceRecordSaveBanner3;

  public final RadioButton cbForceRecordSaveBanner4;

  public final AppCompatCheckBox cbForceRetainDialog;

  public final AppCompatCheckBox cbForceTranscribeTxt;

  public final AppCompatCheckBox cbNoLimitOnGainHint;

  public final AppCompatCheckBox cbShowBgmGuide;

  public final AppCompatCheckBox cbShowGainNew;

  public final RadioButton cbStorage;

  public final RadioButton cbSystem;

  public final AppCompatCheckBox cbVip;

  public final AppCompatCheckBox cbVirtualBluetooth;

  /**
   * RadioGroup fields hold containers, and RadioButton fields such as rbOpen or rbClose are
   * separate references. Nothing in this class records which button sits in which group, so that
   * pairing is defined by the layout alone.
   */
  public final RadioGroup radioAudioPicker;

  public final RadioGroup radioCountryQuality;

  public final RadioGroup radioDebugNewUser;

  public final RadioGroup radioSubsDebugOpenTts;

  public final RadioButton rbClose;

  public final RadioButton rbHighCountry;

  public final RadioButton rbLowCountry;

  public final RadioButton rbNewUser;

  public final RadioButton rbOldUser;

  public final RadioButton rbOpen;

  public final RadioButton rbPickerEmpty;

  public final RadioButton rbPickerLoading;

  public final RadioButton rbPickerNormal;

  public final RadioButton rbRemote;

  public final RadioGroup rgRecordSaveForce;

  public final RadioGroup rgStoragePermissionDesc;

  /**
   * Text view fields are typed URTextView, and bind casts to that class, so the layout must
   * declare these ids with URTextView or a subclass of it.
   */
  public final URTextView tvAddDebugLabel;

  public final URTextView tvBatteryThreshold;

  public final URTextView tvBatteryThreshold15;

  public final URTextView tvBatteryThreshold20;

  public final URTextView tvBluetoothBattery;

  public final URTextView tvChangeLocation;

  public final URTextView tvClearPurchase;

  public final URTextView tvGenerateAudios;

  public final URTextView tvGoDiscount;

  public final URTextView tvHideNavigationBar;

  public final URTextView tvImport;

  public final URTextView tvImportInternalMode;

  public final URTextView tvImportSpecial;

  /**
   * bind fills this field from the id tv_long_audio_record and casts it to AppCompatCheckBox, so
   * the view under that id in the layout must be a checkbox of that kind.
   */
  public final AppCompatCheckBox cbLongAudioRecord;

  public final URTextView tvMaxRecordTime;

  public final URTextView tvModifyExemptTranscribeTime;

  public final URTextView tvModifyFreeTranscribeTime;

  public final URTextView tvPushLog;

  public final URTextView tvPx;

  public final URTextView tvRemain;

  public final URTextView tvResetChooseModeGuide;

  public final URTextView tvResetPlayGuide;

  public final URTextView tvResetRecordGuide;

  public final URTextView tvResetTrimGuide;

  public final URTextView tvShowTileGuide;

  /**
   * The layout's root. bind obtains it by casting the view it was given, and getRoot returns it.
   */
  public final ScrollView scrollRoot;

  /**
   * Parameters come in a different order from the field declarations, with scrollRoot first.
   * bind's single call passes them by position, and long runs share one type (for example the
   * URTextView block), so swapping two neighbours would still compile but would wire fields to the
   * wrong views.
   */
  public FragmentFoundationBinding(ScrollView scrollRoot,
      AppCompatCheckBox cbAppInternalNew, AppCompatCheckBox cbAppLoadingList,
      RadioButton cbAudio, AppCompatCheckBox cbDamage,
      AppCompatCheckBox cbDebugKillMediaRecorder,
      AppCompatCheckBox cbDebugOutputChunkInfo,
      AppCompatCheckBox cbDeleteDialogShowRemote,
      AppCompatCheckBox cbDestroyAudioFile,
      AppCompatCheckBox cbEmulateDownloadTranscribe,
      AppCompatCheckBox cbForceBluetoothLowBattery,
      AppCompatCheckBox cbForceMainChunkLoading,
      RadioButton cbForceRecordSaveBanner1,
      RadioButton cbForceRecordSaveBanner2, RadioButton cbForceRecordSaveBanner3,
      RadioButton cbForceRecordSaveBanner4, AppCompatCheckBox cbForceRetainDialog,
      AppCompatCheckBox cbForceTranscribeTxt,
      AppCompatCheckBox cbNoLimitOnGainHint, AppCompatCheckBox cbShowBgmGuide,
      AppCompatCheckBox cbShowGainNew, RadioButton cbStorage,
      RadioButton cbSystem, AppCompatCheckBox cbVip,
      AppCompatCheckBox cbVirtualBluetooth, RadioGroup radioAudioPicker,
      RadioGroup radioCountryQuality, RadioGroup radioDebugNewUser,
      RadioGroup radioSubsDebugOpenTts, RadioButton rbClose,
      RadioButton rbHighCountry, RadioButton rbLowCountry,
      RadioButton rbNewUser, RadioButton rbOldUser, RadioButton rbOpen,
      RadioButton rbPickerEmpty, RadioButton rbPickerLoading,
      RadioButton rbPickerNormal, RadioButton rbRemote,
      RadioGroup rgRecordSaveForce, RadioGroup rgStoragePermissionDesc,
      URTextView tvAddDebugLabel, URTextView tvBatteryThreshold,
      URTextView tvBatteryThreshold15, URTextView tvBatteryThreshold20,
      URTextView tvBluetoothBattery, URTextView tvChangeLocation,
      URTextView tvClearPurchase, URTextView tvGenerateAudios,
      URTextView tvGoDiscount, URTextView tvHideNavigationBar,
      URTextView tvImport, URTextView tvImportInternalMode,
      URTextView tvImportSpecial, AppCompatCheckBox cbLongAudioRecord,
      URTextView tvMaxRecordTime, URTextView tvModifyExemptTranscribeTime,
      URTextView tvModifyFreeTranscribeTime, URTextView tvPushLog,
      URTextView tvPx, URTextView tvRemain,
      URTextView tvResetChooseModeGuide, URTextView tvResetPlayGuide,
      URTextView tvResetRecordGuide, URTextView tvResetTrimGuide,
      URTextView tvShowTileGuide) {
    // Only assignments happen here, with no null checks and no listeners. Any guarantee that a
    // reference is usable comes from the caller, which in this file is bind.
    this.scrollRoot = scrollRoot;
    this.cbAppInternalNew = cbAppInternalNew;
    this.cbAppLoadingList = cbAppLoadingList;
    this.cbAudio = cbAudio;
    this.cbDamage = cbDamage;
    this.cbDebugKillMediaRecorder = cbDebugKillMediaRecorder;
    this.cbDebugOutputChunkInfo = cbDebugOutputChunkInfo;
    this.cbDeleteDialogShowRemote = cbDeleteDialogShowRemote;
    this.cbDestroyAudioFile = cbDestroyAudioFile;
    this.cbEmulateDownloadTranscribe = cbEmulateDownloadTranscribe;
    this.cbForceBluetoothLowBattery = cbForceBluetoothLowBattery;
    this.cbForceMainChunkLoading = cbForceMainChunkLoading;
    this.cbForceRecordSaveBanner1 = cbForceRecordSaveBanner1;
    this.cbForceRecordSaveBanner2 = cbForceRecordSaveBanner2;
    this.cbForceRecordSaveBanner3 = cbForceRecordSaveBanner3;
    this.cbForceRecordSaveBanner4 = cbForceRecordSaveBanner4;
    this.cbForceRetainDialog = cbForceRetainDialog;
    this.cbForceTranscribeTxt = cbForceTranscribeTxt;
    this.cbNoLimitOnGainHint = cbNoLimitOnGainHint;
    this.cbShowBgmGuide = cbShowBgmGuide;
    this.cbShowGainNew = cbShowGainNew;
    this.cbStorage = cbStorage;
    this.cbSystem = cbSystem;
    this.cbVip = cbVip;
    this.cbVirtualBluetooth = cbVirtualBluetooth;
    this.radioAudioPicker = radioAudioPicker;
    this.radioCountryQuality = radioCountryQuality;
    this.radioDebugNewUser = radioDebugNewUser;
    this.radioSubsDebugOpenTts = radioSubsDebugOpenTts;
    this.rbClose = rbClose;
    this.rbHighCountry = rbHighCountry;
    this.rbLowCountry = rbLowCountry;
    this.rbNewUser = rbNewUser;
    this.rbOldUser = rbOldUser;
    this.rbOpen = rbOpen;
    this.rbPickerEmpty = rbPickerEmpty;
    this.rbPickerLoading = rbPickerLoading;
    this.rbPickerNormal = rbPickerNormal;
    this.rbRemote = rbRemote;
    this.rgRecordSaveForce = rgRecordSaveForce;
    this.rgStoragePermissionDesc = rgStoragePermissionDesc;
    this.tvAddDebugLabel = tvAddDebugLabel;
    this.tvBatteryThreshold = tvBatteryThreshold;
    this.tvBatteryThreshold15 = tvBatteryThreshold15;
    this.tvBatteryThreshold20 = tvBatteryThreshold20;
    this.tvBluetoothBattery = tvBluetoothBattery;
    this.tvChangeLocation = tvChangeLocation;
    this.tvClearPurchase = tvClearPurchase;
    this.tvGenerateAudios = tvGenerateAudios;
    this.tvGoDiscount = tvGoDiscount;
    this.tvHideNavigationBar = tvHideNavigationBar;
    this.tvImport = tvImport;
    this.tvImportInternalMode = tvImportInternalMode;
    this.tvImportSpecial = tvImportSpecial;
    this.cbLongAudioRecord = cbLongAudioRecord;
    this.tvMaxRecordTime = tvMaxRecordTime;
    this.tvModifyExemptTranscribeTime = tvModifyExemptTranscribeTime;
    this.tvModifyFreeTranscribeTime = tvModifyFreeTranscribeTime;
    this.tvPushLog = tvPushLog;
    this.tvPx = tvPx;
    this.tvRemain = tvRemain;
    this.tvResetChooseModeGuide = tvResetChooseModeGuide;
    this.tvResetPlayGuide = tvResetPlayGuide;
    this.tvResetRecordGuide = tvResetRecordGuide;
    this.tvResetTrimGuide = tvResetTrimGuide;
    this.tvShowTileGuide = tvShowTileGuide;
  }

  /**
   * Satisfies the ViewBinding contract by returning the ScrollView, the same object bind received
   * and cast.
   */
  @Override
  public final View getRoot() {
    // No lookup happens here. The stored reference is returned each time, so repeated calls yield
    // the same ScrollView.
    return scrollRoot;
  }

  /**
   * Convenience form with no parent. The tree is inflated without layout parameters from a parent
   * and is not attached, so the caller must add getRoot() to a container itself.
   */
  public static FragmentFoundationBinding inflate(LayoutInflater inflater) {
    // Delegates with attachToParent false, so the null parent is never dereferenced by the addView
    // step.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because parent.addView is
   * called on it directly. When it is false, parent may be null and only takes part in inflation.
   */
  public static FragmentFoundationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when the caller asked to attach. A non-null parent
    // still lets LayoutInflater build layout parameters for the root. Attaching is done explicitly
    // below so that the inflated root, rather than the parent LayoutInflater would return when
    // attaching, is the view handed to bind.
    View root = inflater.inflate(R.layout.fragment_foundation, parent, false);
    // Attaching happens before binding. If bind then throws for a missing view, the root has
    // already been added to parent and stays there.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs on the freshly inflated root, so the same lookups and the same exception apply
    // as when bind is called on an existing view.
    return bind(root);
  }

  /**
   * Returns a fully populated binding or throws; it never returns null. rootView must be the
   * layout's root ScrollView. If it is not, the cast at the constructor call fails with
   * ClassCastException, and that happens only after every lookup has passed.
   */
  public static FragmentFoundationBinding bind(View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // The labeled block gives all failures one exit. break missingId jumps past the return to the
    // error code, so the lines after the block run only when some lookup returned null. The label
    // and the later local String share a name without conflict, because Java keeps labels in their
    // own namespace.
    missingId: {
      // id is overwritten before every lookup so that, at a break, it still holds the id that
      // failed. For example, if the third lookup (cb_audio) comes back null, the first two values
      // have already been replaced and the error names cb_audio.
      id = R.id.cb_app_internal_new;
      // The cast applies to whatever the lookup returns. A view found under this id but of another
      // class throws ClassCastException here and never reaches the null check below.
      AppCompatCheckBox cbAppInternalNew = (AppCompatCheckBox) ViewFinder.findView(id, rootView);
      // A null result is treated as the view being absent from this tree, and it ends binding at
      // once. Later ids are not looked up, so only the first missing view is ever reported.
      if (cbAppInternalNew == null) {
        break missingId;
      }

      id = R.id.cb_app_loading_list;
      AppCompatCheckBox cbAppLoadingList = (AppCompatCheckBox) ViewFinder.findView(id, rootView);
      if (cbAppLoadingList == null) {
        break missingId;
      }

      id = R.id.cb_audio;
      RadioButton cbAudio = (RadioButton) ViewFinder.findView(id, rootView);
      if (cbAudio == null) {
        break missingId;
      }

      id = R.id.cb_damage;
      AppCompatCheckBox cbDamage = (AppCompatCheckBox) ViewFinder.findView(id, rootView);
      if (cbDamage == null) {
        break missingId;
      }

      id = R.id.cb_debug_kill_media_recorder;
      AppCompatCheckBox cbDebugKillMediaRecorder = (AppCompatCheckBox) ViewFinder.findView(id, rootView);
      if (cbDebugKillMediaRecorder == null) {
        break missingId;
      }

      id = R.id.cb_debug_output_chunk_info;
      AppCompatCheckBox cbDebugOutputChunkInfo = (AppCompatCheckBox) ViewFinder.findView(id, rootView);
      if (cbDebugOutputChunkInfo == null) {
        break missingId;
      }

      id = R.id.cb_delete_dialog_show_remote;
      AppCompatCheckBox cbDeleteDialogShowRemote = (AppCompatCheckBox) ViewFinder.findView(id, rootView);
      if (cbDeleteDialogShowRemote == null) {
        break missingId;
      }

      id = R.id.cb_destroy_audio_file;
      AppCompatCheckBox cbDestroyAudioFile = (AppCompatCheckBox) ViewFinder.findView(id, rootView);
      if (cbDestroyAudioFile == null) {
        break missingId;
      }

      id = R.id.cb_emulate_download_transcribe;
      AppCompatCheckBox cbEmulateDownloadTranscribe = (AppCompatCheckBox) ViewFinder.findView(id, rootView);
      if (cbEmulateDownloadTranscribe == null) {
        break missingId;
      }

      id = R.id.cb_force_bluetooth_low_battery;
      AppCompatCheckBox cbForceBluetoothLowBattery = (AppCompatCheckBox) ViewFinder.findView(id, rootView);
      if (cbForceBluetoothLowBattery == null) {
        break missingId;
      }

      id = R.id.cb_force_main_chunk_loading;
      AppCompatCheckBox cbForceMainChunkLoading = (AppCompatCheckBox) ViewFinder.findView(id, rootView);
      if (cbForceMainChunkLoading == null) {
        break missingId;
      }

      // The four banner views are fetched as separate RadioButtons, and rgRecordSaveForce, the
      // RadioGroup, is fetched later. Lookup order only decides which missing view is reported
      // first, not how the views relate to each other.
      id = R.id.cb_force_record_save_banner1;
      RadioButton cbForceRecordSaveBanner1 = (RadioButton) ViewFinder.findView(id, rootView);
      if (cbForceRecordSaveBanner1 == null) {
        break missingId;
      }

      id = R.id.cb_force_record_save_banner2;
      RadioButton cbForceRecordSaveBanner2 = (RadioButton) ViewFinder.findView(id, rootView);
      if (cbForceRecordSaveBanner2 == null) {
        break missingId;
      }

      id = R.id.cb_force_record_save_banner3;
      RadioButton cbForceRecordSaveBanner3 = (RadioButton) ViewFinder.findView(id, rootView);
      if (cbForceRecordSaveBanner3 == null) {
        break missingId;
      }

      id = R.id.cb_force_record_save_banner4;
      RadioButton cbForceRecordSaveBanner4 = (RadioButton) ViewFinder.findView(id, rootView);
      if (cbForceRecordSaveBanner4 == null) {
        break missingId;
      }

      id = R.id.cb_force_retain_dialog;
      AppCompatCheckBox cbForceRetainDialog = (AppCompatCheckBox) ViewFinder.findView(id, rootView);
      if (cbForceRetainDialog == null) {
        break missingId;
      }

      id = R.id.cb_force_transcribe_txt;
      AppCompatCheckBox cbForceTranscribeTxt = (AppCompatCheckBox) ViewFinder.findView(id, rootView);
      if (cbForceTranscribeTxt == null) {
        break missingId;
      }

      id = R.id.cb_no_limit_on_gain_hint;
      AppCompatCheckBox cbNoLimitOnGainHint = (AppCompatCheckBox) ViewFinder.findView(id, rootView);
      if (cbNoLimitOnGainHint == null) {
        break missingId;
      }

      id = R.id.cb_show_bgm_guide;
      AppCompatCheckBox cbShowBgmGuide = (AppCompatCheckBox) ViewFinder.findView(id, rootView);
      if (cbShowBgmGuide == null) {
        break missingId;
      }

      id = R.id.cb_show_gain_new;
      AppCompatCheckBox cbShowGainNew = (AppCompatCheckBox) ViewFinder.findView(id, rootView);
      if (cbShowGainNew == null) {
        break missingId;
      }

      id = R.id.cb_storage;
      RadioButton cbStorage = (RadioButton) ViewFinder.findView(id, rootView);
      if (cbStorage == null) {
        break missingId;
      }

      id = R.id.cb_system;
      RadioButton cbSystem = (RadioButton) ViewFinder.findView(id, rootView);
      if (cbSystem == null) {
        break missingId;
      }

      id = R.id.cb_vip;
      AppCompatCheckBox cbVip = (AppCompatCheckBox) ViewFinder.findView(id, rootView);
      if (cbVip == null) {
        break missingId;
      }

      id = R.id.cb_virtual_bluetooth;
      AppCompatCheckBox cbVirtualBluetooth = (AppCompatCheckBox) ViewFinder.findView(id, rootView);
      if (cbVirtualBluetooth == null) {
        break missingId;
      }

      // Group lookups start here. A RadioGroup is found under its own id like any other view, so a
      // missing group fails in the same way as a missing button.
      id = R.id.radio_audio_picker;
      RadioGroup radioAudioPicker = (RadioGroup) ViewFinder.findView(id, rootView);
      if (radioAudioPicker == null) {
        break missingId;
      }

      id = R.id.radio_country_quality;
      RadioGroup radioCountryQuality = (RadioGroup) ViewFinder.findView(id, rootView);
      if (radioCountryQuality == null) {
        break missingId;
      }

      id = R.id.radio_debug_new_user;
      RadioGroup radioDebugNewUser = (RadioGroup) ViewFinder.findView(id, rootView);
      if (radioDebugNewUser == null) {
        break missingId;
      }

      id = R.id.radio_subs_debug_open_tts;
      RadioGroup radioSubsDebugOpenTts = (RadioGroup) ViewFinder.findView(id, rootView);
      if (radioSubsDebugOpenTts == null) {
        break missingId;
      }

      id = R.id.rb_close;
      RadioButton rbClose = (RadioButton) ViewFinder.findView(id, rootView);
      if (rbClose == null) {
        break missingId;
      }

      id = R.id.rb_high_country;
      RadioButton rbHighCountry = (RadioButton) ViewFinder.findView(id, rootView);
      if (rbHighCountry == null) {
        break missingId;
      }

      id = R.id.rb_low_country;
      RadioButton rbLowCountry = (RadioButton) ViewFinder.findView(id, rootView);
      if (rbLowCountry == null) {
        break missingId;
      }

      id = R.id.rb_new_user;
      RadioButton rbNewUser = (RadioButton) ViewFinder.findView(id, rootView);
      if (rbNewUser == null) {
        break missingId;
      }

      id = R.id.rb_old_user;
      RadioButton rbOldUser = (RadioButton) ViewFinder.findView(id, rootView);
      if (rbOldUser == null) {
        break missingId;
      }

      id = R.id.rb_open;
      RadioButton rbOpen = (RadioButton) ViewFinder.findView(id, rootView);
      if (rbOpen == null) {
        break missingId;
      }

      id = R.id.rb_picker_empty;
      RadioButton rbPickerEmpty = (RadioButton) ViewFinder.findView(id, rootView);
      if (rbPickerEmpty == null) {
        break missingId;
      }

      id = R.id.rb_picker_loading;
      RadioButton rbPickerLoading = (RadioButton) ViewFinder.findView(id, rootView);
      if (rbPickerLoading == null) {
        break missingId;
      }

      id = R.id.rb_picker_normal;
      RadioButton rbPickerNormal = (RadioButton) ViewFinder.findView(id, rootView);
      if (rbPickerNormal == null) {
        break missingId;
      }

      id = R.id.rb_remote;
      RadioButton rbRemote = (RadioButton) ViewFinder.findView(id, rootView);
      if (rbRemote == null) {
        break missingId;
      }

      id = R.id.rg_record_save_force;
      RadioGroup rgRecordSaveForce = (RadioGroup) ViewFinder.findView(id, rootView);
      if (rgRecordSaveForce == null) {
        break missingId;
      }

      id = R.id.rg_storage_permission_desc;
      RadioGroup rgStoragePermissionDesc = (RadioGroup) ViewFinder.findView(id, rootView);
      if (rgStoragePermissionDesc == null) {
        break missingId;
      }

      // From here the text views are fetched, each cast to URTextView, apart from the checkbox
      // looked up under tv_long_audio_record.
      id = R.id.tv_add_debug_label;
      URTextView tvAddDebugLabel = (URTextView) ViewFinder.findView(id, rootView);
      if (tvAddDebugLabel == null) {
        break missingId;
      }

      id = R.id.tv_battery_threshold;
      URTextView tvBatteryThreshold = (URTextView) ViewFinder.findView(id, rootView);
      if (tvBatteryThreshold == null) {
        break missingId;
      }

      // The field tvBatteryThreshold15 is bound from the id tv_battery_threshold_notification_15.
      // Renaming that id in the layout means changing this line, not the field name.
      id = R.id.tv_battery_threshold_notification_15;
      URTextView tvBatteryThreshold15 = (URTextView) ViewFinder.findView(id, rootView);
      if (tvBatteryThreshold15 == null) {
        break missingId;
      }

      id = R.id.tv_battery_threshold_notification_20;
      URTextView tvBatteryThreshold20 = (URTextView) ViewFinder.findView(id, rootView);
      if (tvBatteryThreshold20 == null) {
        break missingId;
      }

      id = R.id.tv_bluetooth_battery;
      URTextView tvBluetoothBattery = (URTextView) ViewFinder.findView(id, rootView);
      if (tvBluetoothBattery == null) {
        break missingId;
      }

      id = R.id.tv_change_location;
      URTextView tvChangeLocation = (URTextView) ViewFinder.findView(id, rootView);
      if (tvChangeLocation == null) {
        break missingId;
      }

      id = R.id.tv_clear_purchase;
      URTextView tvClearPurchase = (URTextView) ViewFinder.findView(id, rootView);
      if (tvClearPurchase == null) {
        break missingId;
      }

      id = R.id.tv_cut_audio_api_v2;
      URTextView tvCutAudioApiV2 = (URTextView) ViewFinder.findView(id, rootView);
      if (tvCutAudioApiV2 == null) {
        break missingId;
      }

      id = R.id.tv_debug_new_user;
      URTextView tvDebugNewUser = (URTextView) ViewFinder.findView(id, rootView);
      if (tvDebugNewUser == null) {
        break missingId;
      }

      id = R.id.tv_debug_open_tts;
      URTextView tvDebugOpenTts = (URTextView) ViewFinder.findView(id, rootView);
      if (tvDebugOpenTts == null) {
        break missingId;
      }

      id = R.id.tv_generate_audios;
      URTextView tvGenerateAudios = (URTextView) ViewFinder.findView(id, rootView);
      if (tvGenerateAudios == null) {
        break missingId;
      }

      id = R.id.tv_go_discount;
      URTextView tvGoDiscount = (URTextView) ViewFinder.findView(id, rootView);
      if (tvGoDiscount == null) {
        break missingId;
      }

      id = R.id.tv_hide_navigation_bar;
      URTextView tvHideNavigationBar = (URTextView) ViewFinder.findView(id, rootView);
      if (tvHideNavigationBar == null) {
        break missingId;
      }

      id = R.id.tv_import;
      URTextView tvImport = (URTextView) ViewFinder.findView(id, rootView);
      if (tvImport == null) {
        break missingId;
      }

      id = R.id.tv_import_internal_mode;
      URTextView tvImportInternalMode = (URTextView) ViewFinder.findView(id, rootView);
      if (tvImportInternalMode == null) {
        break missingId;
      }

      id = R.id.tv_import_special;
      URTextView tvImportSpecial = (URTextView) ViewFinder.findView(id, rootView);
      if (tvImportSpecial == null) {
        break missingId;
      }

      id = R.id.tv_long_audio_record;
      AppCompatCheckBox cbLongAudioRecord = (AppCompatCheckBox) ViewFinder.findView(id, rootView);
      if (cbLongAudioRecord == null) {
        break missingId;
      }

      id = R.id.tv_max_record_time;
      URTextView tvMaxRecordTime = (URTextView) ViewFinder.findView(id, rootView);
      if (tvMaxRecordTime == null) {
        break missingId;
      }

      id = R.id.tv_modify_exempt_transcribe_time;
      URTextView tvModifyExemptTranscribeTime = (URTextView) ViewFinder.findView(id, rootView);
      if (tvModifyExemptTranscribeTime == null) {
        break missingId;
      }

      id = R.id.tv_modify_free_transcribe_time;
      URTextView tvModifyFreeTranscribeTime = (URTextView) ViewFinder.findView(id, rootView);
      if (tvModifyFreeTranscribeTime == null) {
        break missingId;
      }

      id = R.id.tv_push_log;
      URTextView tvPushLog = (URTextView) ViewFinder.findView(id, rootView);
      if (tvPushLog == null) {
        break missingId;
      }

      id = R.id.tv_px;
      URTextView tvPx = (URTextView) ViewFinder.findView(id, rootView);
      if (tvPx == null) {
        break missingId;
      }

      id = R.id.tv_remain;
      URTextView tvRemain = (URTextView) ViewFinder.findView(id, rootView);
      if (tvRemain == null) {
        break missingId;
      }

      id = R.id.tv_reset_choose_mode_guide;
      URTextView tvResetChooseModeGuide = (URTextView) ViewFinder.findView(id, rootView);
      if (tvResetChooseModeGuide == null) {
        break missingId;
      }

      id = R.id.tv_reset_play_guide;
      URTextView tvResetPlayGuide = (URTextView) ViewFinder.findView(id, rootView);
      if (tvResetPlayGuide == null) {
        break missingId;
      }

      id = R.id.tv_reset_record_guide;
      URTextView tvResetRecordGuide = (URTextView) ViewFinder.findView(id, rootView);
      if (tvResetRecordGuide == null) {
        break missingId;
      }

      id = R.id.tv_reset_trim_guide;
      URTextView tvResetTrimGuide = (URTextView) ViewFinder.findView(id, rootView);
      if (tvResetTrimGuide == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means every earlier check passed, so no argument
      // handed to the constructor is null.
      id = R.id.tv_show_tile_guide;
      URTextView tvShowTileGuide = (URTextView) ViewFinder.findView(id, rootView);
      if (tvShowTileGuide == null) {
        break missingId;
      }

      // Each argument's position must match the constructor's parameter list. rootView is cast to
      // ScrollView here, after all lookups, so a wrong root type is detected only once every child
      // has been found.
      return new FragmentFoundationBinding((ScrollView) rootView, cbAppInternalNew,
          cbAppLoadingList, cbAudio, cbDamage, cbDebugKillMediaRecorder, cbDebugOutputChunkInfo,
          cbDeleteDialogShowRemote, cbDestroyAudioFile, cbEmulateDownloadTranscribe,
          cbForceBluetoothLowBattery, cbForceMainChunkLoading, cbForceRecordSaveBanner1,
          cbForceRecordSaveBanner2, cbForceRecordSaveBanner3, cbForceRecordSaveBanner4,
          cbForceRetainDialog, cbForceTranscribeTxt, cbNoLimitOnGainHint, cbShowBgmGuide,
          cbShowGainNew, cbStorage, cbSystem, cbVip, cbVirtualBluetooth, radioAudioPicker,
          radioCountryQuality, radioDebugNewUser, radioSubsDebugOpenTts, rbClose, rbHighCountry,
          rbLowCountry, rbNewUser, rbOldUser, rbOpen, rbPickerEmpty, rbPickerLoading,
          rbPickerNormal, rbRemote, rgRecordSaveForce, rgStoragePermissionDesc, tvAddDebugLabel,
          tvBatteryThreshold, tvBatteryThreshold15, tvBatteryThreshold20, tvBluetoothBattery,
          tvChangeLocation, tvClearPurchase, tvGenerateAudios, tvGoDiscount, tvHideNavigationBar,
          tvImport, tvImportInternalMode, tvImportSpecial, cbLongAudioRecord, tvMaxRecordTime,
          tvModifyExemptTranscribeTime, tvModifyFreeTranscribeTime, tvPushLog, tvPx, tvRemain,
          tvResetChooseModeGuide, tvResetPlayGuide, tvResetRecordGuide, tvResetTrimGuide,
          tvShowTileGuide);
    }
    // Reached only through a break. Turns the failing numeric id into its full resource name for
    // the message. getResourceName throws Resources.NotFoundException if the id is unknown to
    // these resources, and that exception would then replace the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the result of StringDecoder.decode followed by the resource name. Throwing
    // NullPointerException tells the caller a required view was not found, and no binding object
    // is built or returned in this case.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
