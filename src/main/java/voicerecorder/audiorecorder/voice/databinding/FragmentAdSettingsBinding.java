/*
 * Binds the views of the fragment_ad_settings layout to typed final fields, so an ad settings
 * screen can reach its buttons, check boxes and text views without repeated lookups. Callers get
 * an instance from one of the inflate methods, which inflate the layout and pass its root to bind,
 * or they call bind directly on a root they already inflated. bind looks up each required id under
 * the root in a fixed order and stops at the first one that comes back null, throwing with that
 * id's resource name. Only when every lookup succeeds does it build the binding through the
 * constructor. The getters at the end return the same check box objects as the public fields,
 * under other names.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;

/**
 * Holds one reference per bound view, all final and set once in the constructor, so a binding
 * stays tied to the view tree it was built from; inflating the layout again needs a new binding.
 */
public final class FragmentAdSettingsBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it is given to ScrollView, so the layout's top-level
   * element must be a ScrollView or binding fails with ClassCastException.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final AppCompatButton btnAppOpen;

  @NonNull
  public final AppCompatButton btnBackApp;

  @NonNull
  public final AppCompatButton btnRecordFull;

  /**
   * The same object is returned by getSwAdTestOption.
   */
  @NonNull
  public final AppCompatCheckBox cbForceGlobalBannerNative;

  /**
   * The same object is returned by getSwAdTestFeature.
   */
  @NonNull
  public final AppCompatCheckBox cbForceRecordBannerNative;

  /**
   * The same object is returned by getFakeContainer.
   */
  @NonNull
  public final AppCompatCheckBox cbForceShowRecordBanner;

  /**
   * The same object is returned by getSwAdTestMode.
   */
  @NonNull
  public final AppCompatCheckBox cbHideRecordBannerForUpgradeUser;

  /**
   * The same object is returned by getSwGlobalLimit.
   */
  @NonNull
  public final AppCompatCheckBox cbSwitchAd;

  /**
   * The same object is returned by getSwSplashFull.
   */
  @NonNull
  public final AppCompatCheckBox cbSwitchAppOpenAd;

  /**
   * The same object is returned by getSwBackFull.
   */
  @NonNull
  public final AppCompatCheckBox cbSwitchBackAppAd;

  /**
   * The same object is returned by getSwAllBanner.
   */
  @NonNull
  public final AppCompatCheckBox cbSwitchBannerAd;

  /**
   * The same object is returned by getSwShowNative.
   */
  @NonNull
  public final AppCompatCheckBox cbSwitchInternalBannerAd;

  /**
   * The same object is returned by getSwExit.
   */
  @NonNull
  public final AppCompatCheckBox cbSwitchQuitAd;

  /**
   * The same object is returned by getSwShowCircle.
   */
  @NonNull
  public final AppCompatCheckBox cbSwitchRecordBannerAd;

  /**
   * The same object is returned by getSwRecordFull.
   */
  @NonNull
  public final AppCompatCheckBox cbSwitchRecordFullAd;

  @NonNull
  public final URTextView tvAllFullAdInterval;

  @NonNull
  public final URTextView tvAllFullAdIntervalTime;

  @NonNull
  public final URTextView tvAppOpenAdMax;

  @NonNull
  public final URTextView tvAppOpenAdMaxLoadTime;

  @NonNull
  public final URTextView tvBackAppAdTimeout;

  @NonNull
  public final URTextView tvBackAppAdTimeoutTime;

  @NonNull
  public final URTextView tvBackAppOpenAdMax;

  @NonNull
  public final URTextView tvBackAppOpenAdMaxLoadTime;

  @NonNull
  public final URTextView tvBackOpenAdMax;

  @NonNull
  public final URTextView tvBackOpenAdMaxLoadTime;

  @NonNull
  public final URTextView tvDebugModel;

  @NonNull
  public final URTextView tvGlobalBannerAd;

  @NonNull
  public final URTextView tvGlobalBannerAd2;

  @NonNull
  public final URTextView tvInternalBannerAd;

  @NonNull
  public final URTextView tvInternalBannerAd2;

  @NonNull
  public final URTextView tvMediation;

  @NonNull
  public final URTextView tvNewUserFullAdMax;

  @NonNull
  public final URTextView tvNewUserFullAdMaxLoadTime;

  @NonNull
  public final URTextView tvNewUserFullAdTimeout;

  @NonNull
  public final URTextView tvNewUserFullAdTimeoutTime;

  /**
   * Bound from R.id.tv_openAd, whose id is camel case unlike the snake case ids around it, so
   * renaming it in the layout means updating the lookup in bind by its exact spelling; tvOpenAd2
   * is a separate view from R.id.tv_openAd2.
   */
  @NonNull
  public final URTextView tvOpenAd;

  @NonNull
  public final URTextView tvOpenAd2;

  @NonNull
  public final URTextView tvQuitAd;

  @NonNull
  public final URTextView tvQuitAd2;

  @NonNull
  public final URTextView tvRecordBannerAd;

  @NonNull
  public final URTextView tvRecordBannerAd2;

  @NonNull
  public final URTextView tvRecordFullAd;

  @NonNull
  public final URTextView tvRecordFullAd2;

  @NonNull
  public final URTextView tvRecordFullAdInterval;

  @NonNull
  public final URTextView tvRecordFullAdMax;

  @NonNull
  public final URTextView tvRecordFullAdTimeout;

  @NonNull
  public final URTextView tvRecordFullAdTimeoutTime;

  @NonNull
  public final URTextView tvResetAppOpenAd;

  @NonNull
  public final URTextView tvResetNewUserFullAd;

  /**
   * Only stores the views it receives and does no lookup or check of its own; the NonNull
   * annotations are not enforced at run time, so bind is the path that guarantees every argument
   * was found.
   */
  public FragmentAdSettingsBinding(@NonNull ScrollView rootView, @NonNull AppCompatButton btnAppOpen,
      @NonNull AppCompatButton btnBackApp, @NonNull AppCompatButton btnRecordFull,
      @NonNull AppCompatCheckBox cbForceGlobalBannerNative,
      @NonNull AppCompatCheckBox cbForceRecordBannerNative,
      @NonNull AppCompatCheckBox cbForceShowRecordBanner,
      @NonNull AppCompatCheckBox cbHideRecordBannerForUpgradeUser,
      @NonNull AppCompatCheckBox cbSwitchAd, @NonNull AppCompatCheckBox cbSwitchAppOpenAd,
      @NonNull AppCompatCheckBox cbSwitchBackAppAd, @NonNull AppCompatCheckBox cbSwitchBannerAd,
      @NonNull AppCompatCheckBox cbSwitchInternalBannerAd,
      @NonNull AppCompatCheckBox cbSwitchQuitAd,
      @NonNull AppCompatCheckBox cbSwitchRecordBannerAd,
      @NonNull AppCompatCheckBox cbSwitchRecordFullAd, @NonNull URTextView tvAllFullAdInterval,
      @NonNull URTextView tvAllFullAdIntervalTime, @NonNull URTextView tvAppOpenAdMax,
      @NonNull URTextView tvAppOpenAdMaxLoadTime, @NonNull URTextView tvBackAppAdTimeout,
      @NonNull URTextView tvBackAppAdTimeoutTime, @NonNull URTextView tvBackAppOpenAdMax,
      @NonNull URTextView tvBackAppOpenAdMaxLoadTime, @NonNull URTextView tvBackOpenAdMax,
      @NonNull URTextView tvBackOpenAdMaxLoadTime, @NonNull URTextView tvDebugModel,
      @NonNull URTextView tvGlobalBannerAd, @NonNull URTextView tvGlobalBannerAd2,
      @NonNull URTextView tvInternalBannerAd, @NonNull URTextView tvInternalBannerAd2,
      @NonNull URTextView tvMediation, @NonNull URTextView tvNewUserFullAdMax,
      @NonNull URTextView tvNewUserFullAdMaxLoadTime, @NonNull URTextView tvNewUserFullAdTimeout,
      @NonNull URTextView tvNewUserFullAdTimeoutTime, @NonNull URTextView tvOpenAd,
      @NonNull URTextView tvOpenAd2, @NonNull URTextView tvQuitAd, @NonNull URTextView tvQuitAd2,
      @NonNull URTextView tvRecordBannerAd, @NonNull URTextView tvRecordBannerAd2,
      @NonNull URTextView tvRecordFullAd, @NonNull URTextView tvRecordFullAd2,
      @NonNull URTextView tvRecordFullAdInterval, @NonNull URTextView tvRecordFullAdMax,
      @NonNull URTextView tvRecordFullAdTimeout, @NonNull URTextView tvRecordFullAdTimeoutTime,
      @NonNull URTextView tvResetAppOpenAd, @NonNull URTextView tvResetNewUserFullAd) {
    this.rootView = rootView;
    this.btnAppOpen = btnAppOpen;
    this.btnBackApp = btnBackApp;
    this.btnRecordFull = btnRecordFull;
    this.cbForceGlobalBannerNative = cbForceGlobalBannerNative;
    this.cbForceRecordBannerNative = cbForceRecordBannerNative;
    this.cbForceShowRecordBanner = cbForceShowRecordBanner;
    this.cbHideRecordBannerForUpgradeUser = cbHideRecordBannerForUpgradeUser;
    this.cbSwitchAd = cbSwitchAd;
    this.cbSwitchAppOpenAd = cbSwitchAppOpenAd;
    this.cbSwitchBackAppAd = cbSwitchBackAppAd;
    this.cbSwitchBannerAd = cbSwitchBannerAd;
    this.cbSwitchInternalBannerAd = cbSwitchInternalBannerAd;
    this.cbSwitchQuitAd = cbSwitchQuitAd;
    this.cbSwitchRecordBannerAd = cbSwitchRecordBannerAd;
    this.cbSwitchRecordFullAd = cbSwitchRecordFullAd;
    this.tvAllFullAdInterval = tvAllFullAdInterval;
    this.tvAllFullAdIntervalTime = tvAllFullAdIntervalTime;
    this.tvAppOpenAdMax = tvAppOpenAdMax;
    this.tvAppOpenAdMaxLoadTime = tvAppOpenAdMaxLoadTime;
    this.tvBackAppAdTimeout = tvBackAppAdTimeout;
    this.tvBackAppAdTimeoutTime = tvBackAppAdTimeoutTime;
    this.tvBackAppOpenAdMax = tvBackAppOpenAdMax;
    this.tvBackAppOpenAdMaxLoadTime = tvBackAppOpenAdMaxLoadTime;
    this.tvBackOpenAdMax = tvBackOpenAdMax;
    this.tvBackOpenAdMaxLoadTime = tvBackOpenAdMaxLoadTime;
    this.tvDebugModel = tvDebugModel;
    this.tvGlobalBannerAd = tvGlobalBannerAd;
    this.tvGlobalBannerAd2 = tvGlobalBannerAd2;
    this.tvInternalBannerAd = tvInternalBannerAd;
    this.tvInternalBannerAd2 = tvInternalBannerAd2;
    this.tvMediation = tvMediation;
    this.tvNewUserFullAdMax = tvNewUserFullAdMax;
    this.tvNewUserFullAdMaxLoadTime = tvNewUserFullAdMaxLoadTime;
    this.tvNewUserFullAdTimeout = tvNewUserFullAdTimeout;
    this.tvNewUserFullAdTimeoutTime = tvNewUserFullAdTimeoutTime;
    this.tvOpenAd = tvOpenAd;
    this.tvOpenAd2 = tvOpenAd2;
    this.tvQuitAd = tvQuitAd;
    this.tvQuitAd2 = tvQuitAd2;
    this.tvRecordBannerAd = tvRecordBannerAd;
    this.tvRecordBannerAd2 = tvRecordBannerAd2;
    this.tvRecordFullAd = tvRecordFullAd;
    this.tvRecordFullAd2 = tvRecordFullAd2;
    this.tvRecordFullAdInterval = tvRecordFullAdInterval;
    this.tvRecordFullAdMax = tvRecordFullAdMax;
    this.tvRecordFullAdTimeout = tvRecordFullAdTimeout;
    this.tvRecordFullAdTimeoutTime = tvRecordFullAdTimeoutTime;
    this.tvResetAppOpenAd = tvResetAppOpenAd;
    this.tvResetNewUserFullAd = tvResetNewUserFullAd;
  }

  /**
   * Satisfies ViewBinding by returning the ScrollView stored at construction. Even when inflate
   * attached it to a parent, the value returned is the inflated root and not that parent.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout parameters on the root element that need a parent are not
   * resolved. The caller must attach the returned root itself.
   */
  @NonNull
  public static FragmentAdSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it in one step, optionally adding the root to parent. Any
   * missing view makes this throw, just as bind does.
   */
  @NonNull
  public static FragmentAdSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand keeps root pointing at the inflated ScrollView.
    // With true, the inflater would return the parent instead, which bind could not cast. Passing
    // parent still lets the inflater build layout parameters that fit it.
    View root = inflater.inflate(R.layout.fragment_ad_settings, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached before bind runs, so if a view is missing the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  /**
   * Searches the given root for each required id, casts each result to its declared type, and
   * returns a binding only if none is null. The view passed in must be the ScrollView root of this
   * layout, not a parent that contains it.
   */
  @NonNull
  public static FragmentAdSettingsBinding bind(@NonNull View rootView) {
    // Every listed view is required; the first missing one is reported by its resource name.
    int id;
    // Each successful path ends in the return inside this labeled block, so control reaches the
    // code after the block only through a break. Lookups run in the order written, and the first
    // null one decides which id is reported.
    missingId: {
      // id is assigned before each lookup, so whenever a break leaves the block it holds the id
      // that was being searched at that moment.
      id = R.id.btn_app_open;
      // The cast assumes the layout gives this id a compatible view type. A view of another type
      // throws ClassCastException here, before the null check, instead of the NullPointerException
      // below.
      AppCompatButton btnAppOpen = (AppCompatButton) AdSupportUtil.findChildViewById(id, rootView);
      if (btnAppOpen == null) {
        break missingId;
      }

      id = R.id.btn_back_app;
      AppCompatButton btnBackApp = (AppCompatButton) AdSupportUtil.findChildViewById(id, rootView);
      if (btnBackApp == null) {
        break missingId;
      }

      id = R.id.btn_record_full;
      AppCompatButton btnRecordFull = (AppCompatButton) AdSupportUtil.findChildViewById(id, rootView);
      if (btnRecordFull == null) {
        break missingId;
      }

      id = R.id.cb_force_global_banner_native;
      AppCompatCheckBox cbForceGlobalBannerNative = (AppCompatCheckBox) AdSupportUtil.findChildViewById(id, rootView);
      if (cbForceGlobalBannerNative == null) {
        break missingId;
      }

      id = R.id.cb_force_record_banner_native;
      AppCompatCheckBox cbForceRecordBannerNative = (AppCompatCheckBox) AdSupportUtil.findChildViewById(id, rootView);
      if (cbForceRecordBannerNative == null) {
        break missingId;
      }

      id = R.id.cb_force_show_record_banner;
      AppCompatCheckBox cbForceShowRecordBanner = (AppCompatCheckBox) AdSupportUtil.findChildViewById(id, rootView);
      if (cbForceShowRecordBanner == null) {
        break missingId;
      }

      id = R.id.cb_hide_record_banner_for_upgrade_user;
      AppCompatCheckBox cbHideRecordBannerForUpgradeUser = (AppCompatCheckBox) AdSupportUtil.findChildViewById(id, rootView);
      if (cbHideRecordBannerForUpgradeUser == null) {
        break missingId;
      }

      id = R.id.cb_switch_ad;
      AppCompatCheckBox cbSwitchAd = (AppCompatCheckBox) AdSupportUtil.findChildViewById(id, rootView);
      if (cbSwitchAd == null) {
        break missingId;
      }

      id = R.id.cb_switch_app_open_ad;
      AppCompatCheckBox cbSwitchAppOpenAd = (AppCompatCheckBox) AdSupportUtil.findChildViewById(id, rootView);
      if (cbSwitchAppOpenAd == null) {
        break missingId;
      }

      id = R.id.cb_switch_back_app_ad;
      AppCompatCheckBox cbSwitchBackAppAd = (AppCompatCheckBox) AdSupportUtil.findChildViewById(id, rootView);
      if (cbSwitchBackAppAd == null) {
        break missingId;
      }

      id = R.id.cb_switch_banner_ad;
      AppCompatCheckBox cbSwitchBannerAd = (AppCompatCheckBox) AdSupportUtil.findChildViewById(id, rootView);
      if (cbSwitchBannerAd == null) {
        break missingId;
      }

      id = R.id.cb_switch_internal_banner_ad;
      AppCompatCheckBox cbSwitchInternalBannerAd = (AppCompatCheckBox) AdSupportUtil.findChildViewById(id, rootView);
      if (cbSwitchInternalBannerAd == null) {
        break missingId;
      }

      id = R.id.cb_switch_quit_ad;
      AppCompatCheckBox cbSwitchQuitAd = (AppCompatCheckBox) AdSupportUtil.findChildViewById(id, rootView);
      if (cbSwitchQuitAd == null) {
        break missingId;
      }

      id = R.id.cb_switch_record_banner_ad;
      AppCompatCheckBox cbSwitchRecordBannerAd = (AppCompatCheckBox) AdSupportUtil.findChildViewById(id, rootView);
      if (cbSwitchRecordBannerAd == null) {
        break missingId;
      }

      id = R.id.cb_switch_record_full_ad;
      AppCompatCheckBox cbSwitchRecordFullAd = (AppCompatCheckBox) AdSupportUtil.findChildViewById(id, rootView);
      if (cbSwitchRecordFullAd == null) {
        break missingId;
      }

      id = R.id.switch_container;
      URTextView switchContainer = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (switchContainer == null) {
        break missingId;
      }

      id = R.id.tv_all_full_ad_interval;
      URTextView tvAllFullAdInterval = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvAllFullAdInterval == null) {
        break missingId;
      }

      id = R.id.tv_all_full_ad_interval_time;
      URTextView tvAllFullAdIntervalTime = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvAllFullAdIntervalTime == null) {
        break missingId;
      }

      id = R.id.tv_app_open_ad_max;
      URTextView tvAppOpenAdMax = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvAppOpenAdMax == null) {
        break missingId;
      }

      id = R.id.tv_app_open_ad_max_load_time;
      URTextView tvAppOpenAdMaxLoadTime = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvAppOpenAdMaxLoadTime == null) {
        break missingId;
      }

      id = R.id.tv_back_app_ad_timeout;
      URTextView tvBackAppAdTimeout = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvBackAppAdTimeout == null) {
        break missingId;
      }

      id = R.id.tv_back_app_ad_timeout_time;
      URTextView tvBackAppAdTimeoutTime = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvBackAppAdTimeoutTime == null) {
        break missingId;
      }

      id = R.id.tv_back_app_open_ad_max;
      URTextView tvBackAppOpenAdMax = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvBackAppOpenAdMax == null) {
        break missingId;
      }

      id = R.id.tv_back_app_open_ad_max_load_time;
      URTextView tvBackAppOpenAdMaxLoadTime = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvBackAppOpenAdMaxLoadTime == null) {
        break missingId;
      }

      id = R.id.tv_back_open_ad_max;
      URTextView tvBackOpenAdMax = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvBackOpenAdMax == null) {
        break missingId;
      }

      id = R.id.tv_back_open_ad_max_load_time;
      URTextView tvBackOpenAdMaxLoadTime = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvBackOpenAdMaxLoadTime == null) {
        break missingId;
      }

      id = R.id.tv_debug_model;
      URTextView tvDebugModel = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvDebugModel == null) {
        break missingId;
      }

      id = R.id.tv_global_banner_ad;
      URTextView tvGlobalBannerAd = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvGlobalBannerAd == null) {
        break missingId;
      }

      id = R.id.tv_global_banner_ad2;
      URTextView tvGlobalBannerAd2 = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvGlobalBannerAd2 == null) {
        break missingId;
      }

      id = R.id.tv_internal_banner_ad;
      URTextView tvInternalBannerAd = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvInternalBannerAd == null) {
        break missingId;
      }

      id = R.id.tv_internal_banner_ad2;
      URTextView tvInternalBannerAd2 = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvInternalBannerAd2 == null) {
        break missingId;
      }

      id = R.id.tv_mediation;
      URTextView tvMediation = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvMediation == null) {
        break missingId;
      }

      id = R.id.tv_new_user_full_ad_max;
      URTextView tvNewUserFullAdMax = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvNewUserFullAdMax == null) {
        break missingId;
      }

      id = R.id.tv_new_user_full_ad_max_load_time;
      URTextView tvNewUserFullAdMaxLoadTime = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvNewUserFullAdMaxLoadTime == null) {
        break missingId;
      }

      id = R.id.tv_new_user_full_ad_timeout;
      URTextView tvNewUserFullAdTimeout = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvNewUserFullAdTimeout == null) {
        break missingId;
      }

      id = R.id.tv_new_user_full_ad_timeout_time;
      URTextView tvNewUserFullAdTimeoutTime = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvNewUserFullAdTimeoutTime == null) {
        break missingId;
      }

      id = R.id.tv_openAd;
      URTextView tvOpenAd = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvOpenAd == null) {
        break missingId;
      }

      id = R.id.tv_openAd2;
      URTextView tvOpenAd2 = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvOpenAd2 == null) {
        break missingId;
      }

      id = R.id.tv_quit_ad;
      URTextView tvQuitAd = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvQuitAd == null) {
        break missingId;
      }

      id = R.id.tv_quit_ad2;
      URTextView tvQuitAd2 = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvQuitAd2 == null) {
        break missingId;
      }

      id = R.id.tv_record_banner_ad;
      URTextView tvRecordBannerAd = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvRecordBannerAd == null) {
        break missingId;
      }

      id = R.id.tv_record_banner_ad2;
      URTextView tvRecordBannerAd2 = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvRecordBannerAd2 == null) {
        break missingId;
      }

      id = R.id.tv_record_full_ad;
      URTextView tvRecordFullAd = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvRecordFullAd == null) {
        break missingId;
      }

      id = R.id.tv_record_full_ad2;
      URTextView tvRecordFullAd2 = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvRecordFullAd2 == null) {
        break missingId;
      }

      id = R.id.tv_record_full_ad_interval;
      URTextView tvRecordFullAdInterval = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvRecordFullAdInterval == null) {
        break missingId;
      }

      id = R.id.tv_record_full_ad_max;
      URTextView tvRecordFullAdMax = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvRecordFullAdMax == null) {
        break missingId;
      }

      id = R.id.tv_record_full_ad_timeout;
      URTextView tvRecordFullAdTimeout = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvRecordFullAdTimeout == null) {
        break missingId;
      }

      id = R.id.tv_record_full_ad_timeout_time;
      URTextView tvRecordFullAdTimeoutTime = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvRecordFullAdTimeoutTime == null) {
        break missingId;
      }

      id = R.id.tv_reset_app_open_ad;
      URTextView tvResetAppOpenAd = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvResetAppOpenAd == null) {
        break missingId;
      }

      id = R.id.tv_reset_new_user_full_ad;
      URTextView tvResetNewUserFullAd = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvResetNewUserFullAd == null) {
        break missingId;
      }

      id = R.id.tv_switch_ad;
      URTextView tvSwitchAd = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvSwitchAd == null) {
        break missingId;
      }

      id = R.id.tv_switch_app_open_ad;
      URTextView tvSwitchAppOpenAd = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvSwitchAppOpenAd == null) {
        break missingId;
      }

      id = R.id.tv_switch_back_app_ad;
      URTextView tvSwitchBackAppAd = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvSwitchBackAppAd == null) {
        break missingId;
      }

      id = R.id.tv_switch_banner_ad;
      URTextView tvSwitchBannerAd = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvSwitchBannerAd == null) {
        break missingId;
      }

      id = R.id.tv_switch_internal_banner_ad;
      URTextView tvSwitchInternalBannerAd = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvSwitchInternalBannerAd == null) {
        break missingId;
      }

      id = R.id.tv_switch_quit_ad;
      URTextView tvSwitchQuitAd = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvSwitchQuitAd == null) {
        break missingId;
      }

      id = R.id.tv_switch_record_banner_ad;
      URTextView tvSwitchRecordBannerAd = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvSwitchRecordBannerAd == null) {
        break missingId;
      }

      id = R.id.tv_switch_record_full_ad;
      URTextView tvSwitchRecordFullAd = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvSwitchRecordFullAd == null) {
        break missingId;
      }

      // Reached only after every lookup found a view. Arguments must follow the constructor's
      // parameter order exactly, because many neighbouring parameters share a type, so swapping
      // two of them would compile and silently bind the wrong view to a field.
      return new FragmentAdSettingsBinding((ScrollView) rootView, btnAppOpen, btnBackApp,
          btnRecordFull, cbForceGlobalBannerNative, cbForceRecordBannerNative,
          cbForceShowRecordBanner, cbHideRecordBannerForUpgradeUser, cbSwitchAd, cbSwitchAppOpenAd,
          cbSwitchBackAppAd, cbSwitchBannerAd, cbSwitchInternalBannerAd, cbSwitchQuitAd,
          cbSwitchRecordBannerAd, cbSwitchRecordFullAd, tvAllFullAdInterval, tvAllFullAdIntervalTime,
          tvAppOpenAdMax, tvAppOpenAdMaxLoadTime, tvBackAppAdTimeout, tvBackAppAdTimeoutTime,
          tvBackAppOpenAdMax, tvBackAppOpenAdMaxLoadTime, tvBackOpenAdMax, tvBackOpenAdMaxLoadTime,
          tvDebugModel, tvGlobalBannerAd, tvGlobalBannerAd2, tvInternalBannerAd,
          tvInternalBannerAd2, tvMediation, tvNewUserFullAdMax, tvNewUserFullAdMaxLoadTime,
          tvNewUserFullAdTimeout, tvNewUserFullAdTimeoutTime, tvOpenAd, tvOpenAd2, tvQuitAd,
          tvQuitAd2, tvRecordBannerAd, tvRecordBannerAd2, tvRecordFullAd, tvRecordFullAd2,
          tvRecordFullAdInterval, tvRecordFullAdMax, tvRecordFullAdTimeout,
          tvRecordFullAdTimeoutTime, tvResetAppOpenAd, tvResetNewUserFullAd);
    }
    // Reached only through a break. Example: if btn_app_open is found but btn_back_app is not, id
    // was set to R.id.btn_back_app, the lookup returned null, and the break left id at that value,
    // so that name is resolved here.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full resource name returned by getResourceName, in
    // package:type/entry form, so the failing id can be found in the layout.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }

  // The fragment's names for the ad switches.
  public AppCompatCheckBox getSwShowCircle() {
    // Returns the same instance as the public field, so a listener or checked state set through
    // either path reaches one check box.
    return cbSwitchRecordBannerAd;
  }

  /**
   * Another name for cbSwitchBannerAd, with no copy and no lookup.
   */
  public AppCompatCheckBox getSwAllBanner() {
    return cbSwitchBannerAd;
  }

  /**
   * Another name for cbSwitchQuitAd.
   */
  public AppCompatCheckBox getSwExit() {
    return cbSwitchQuitAd;
  }

  /**
   * Another name for cbSwitchAd.
   */
  public AppCompatCheckBox getSwGlobalLimit() {
    return cbSwitchAd;
  }

  /**
   * Another name for cbSwitchAppOpenAd.
   */
  public AppCompatCheckBox getSwSplashFull() {
    return cbSwitchAppOpenAd;
  }

  /**
   * Another name for cbSwitchBackAppAd.
   */
  public AppCompatCheckBox getSwBackFull() {
    return cbSwitchBackAppAd;
  }

  /**
   * Another name for cbSwitchRecordFullAd.
   */
  public AppCompatCheckBox getSwRecordFull() {
    return cbSwitchRecordFullAd;
  }

  /**
   * Another name for cbSwitchInternalBannerAd.
   */
  public AppCompatCheckBox getSwShowNative() {
    return cbSwitchInternalBannerAd;
  }

  /**
   * Another name for cbForceGlobalBannerNative.
   */
  public AppCompatCheckBox getSwAdTestOption() {
    return cbForceGlobalBannerNative;
  }

  /**
   * Another name for cbForceRecordBannerNative.
   */
  public AppCompatCheckBox getSwAdTestFeature() {
    return cbForceRecordBannerNative;
  }

  /**
   * Despite its name, this returns the cbForceShowRecordBanner check box, not a container view.
   */
  public AppCompatCheckBox getFakeContainer() {
    return cbForceShowRecordBanner;
  }

  /**
   * Another name for cbHideRecordBannerForUpgradeUser. Like the other getters, it never returns
   * null once bind has succeeded.
   */
  public AppCompatCheckBox getSwAdTestMode() {
    return cbHideRecordBannerForUpgradeUser;
  }
}
