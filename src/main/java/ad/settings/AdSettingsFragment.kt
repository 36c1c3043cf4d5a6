/*
 * Builds an ad debug settings screen that reads mode strings, on/off flags and numeric values from
 * the MMKV store held by AdDebugConfig, shows them in the bound views, and sends every click
 * through one onClick dispatcher keyed on view id. Mode rows open a multi-choice dialog whose
 * ticks come from checkedStates. When the confirm step reports a different selection, the value is
 * written back to the store, the row text is updated and debug mode is forced on. Numeric rows
 * open a shared input layout and pass its EditText, this fragment and the dialog to a per-row
 * confirm listener. Buttons load or show ads through three factory singletons, and one row sets
 * test-device settings before opening the ad inspector.
 */
package ad.settings

import actions.InputConfirmListener
import adkit.AdKitUtils
import app.util.AdSupportUtil
import addebug.AdDebugConfig
import app.splash.AdFactory.ADS_MODE_B as AdFactory
import app.splash.InterstitialFactory.INSTANCE as InterstitialFactory
import app.splash.RewardFactory.INSTANCE as RewardFactory
import android.content.Context
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.base.BaseX2cFragment
import bindingdelegate.FragmentBindingDelegates
import callbacks.AdCallbackListener
import codec.StringCodec
import com.facebook.ads.AdSettings
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import dialogs.DismissListener
import editing.InputSaveListener
import hash.HashUtil
import input.InputCommitListener
import prefs.MmkvStrings
import app.callbacks2.SettingsCheckListener
import app.callbacks2.SettingsSwitchListener
import settings.SettingsToggleListener
import toggles.BindingCheckListener
import toggles.BindingSwitchListener
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.FragmentAdSettingsBinding
import voicerecorder.audiorecorder.voice.util.DeviceInfo
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.Settings2
import widgets.BindingToggleListener
import java.util.ArrayList
import java.util.Locale
import kotlin.reflect.KProperty

/**
 * Implementing View.OnClickListener on the fragment itself lets initListeners register this one
 * object on every clickable row. The rows are then told apart only by view id inside onClick.
 */
class AdSettingsFragment : BaseX2cFragment(), View.OnClickListener {
    /**
     * The binding is built by binding the fragment's existing root view through requireView, so it
     * can only be read once the fragment's view exists; any earlier access throws.
     */
    val binding: FragmentAdSettingsBinding by FragmentBindingDelegates
        .fragmentBinding(this)
        { FragmentAdSettingsBinding.bind(it.requireView()) }

    /**
     * Fills each row from the store: the debug label, the six mode strings (which also become the
     * lateinit fields), the switch flags and the numeric texts. This must run before
     * showChoiceDialog or any callback reads the mode fields, since those fields get their first
     * value only here.
     */
    override fun initViews() {
        binding.run {
            // The label's text depends only on the current debug flag. onClick and the choice
            // callbacks later rewrite it whenever they change that flag, so it keeps matching the
            // stored state.
            val debugText = if (AdDebugConfig.isDebugMode()) {
                StringCodec.decode("", "")
            } else {
                StringCodec.decode("", "")
            }
            tvDebugModel.text = debugText + ""

            // One local reference to the store is reused for every read below, so all values come
            // from the same instance that the dialogs and callbacks write to.
            val mmkv = AdDebugConfig.mmkv
            // Each mode value is one delimited string, not a list. checkedStates splits it again
            // when a dialog opens, and a confirmed choice replaces the whole string.
            selectedAppOpenMode = MmkvStrings.getString("", "", mmkv, "")
            selectedBannerMode = MmkvStrings.getString("", "", mmkv, "")
            selectedRecordFullMode = MmkvStrings.getString("", "", mmkv, "")
            selectedRecordBannerMode = MmkvStrings.getString("", "", mmkv, "")
            selectedInternalBannerMode = MmkvStrings.getString("", "", mmkv, "")
            selectedMediationMode = MmkvStrings.getString("", "", mmkv, "")

            // Mode displays
            tvGlobalBannerAd2.text = selectedAppOpenMode
            tvQuitAd2.text = selectedBannerMode
            tvRecordFullAd2.text = selectedRecordBannerMode
            tvRecordBannerAd2.text = selectedRecordFullMode
            tvOpenAd2.text = selectedInternalBannerMode
            tvInternalBannerAd2.text = selectedMediationMode

            // decodeBool returns its second argument when the key is absent. A fresh install
            // therefore shows all eight of these switches turned on until a value is stored.
            swShowCircle.isChecked = mmkv.decodeBool(StringCodec.decode("", ""), true)
            swAllBanner.isChecked = mmkv.decodeBool(StringCodec.decode("", ""), true)
            swExit.isChecked = mmkv.decodeBool(StringCodec.decode("", ""), true)
            swGlobalLimit.isChecked = mmkv.decodeBool(StringCodec.decode("", ""), true)

            swSplashFull.isChecked = mmkv.decodeBool(StringCodec.decode("", ""), true)
            swBackFull.isChecked = mmkv.decodeBool(StringCodec.decode("", ""), true)
            swRecordFull.isChecked = mmkv.decodeBool(StringCodec.decode("", ""), true)
            swShowNative.isChecked = mmkv.decodeBool(StringCodec.decode("", ""), true)

            // These rows only display the stored numbers as text. Changing one goes through the
            // input dialog opened for that row in onClick, so the displayed text here is refreshed
            // only when this method runs again.
            tvAppOpenAdMax.text = mmkv.d(6000, StringCodec.decode("", "")).toString()
            tvBackAppAdTimeout.text = mmkv.d(14400000, StringCodec.decode("", "")).toString()
            tvBackOpenAdMax.text = mmkv.d(120000, StringCodec.decode("", "")).toString()

            tvBackAppOpenAdMax.text = mmkv.d(3000, StringCodec.decode("", "")).toString()
            tvNewUserFullAdMax.text = mmkv.d(3500, StringCodec.decode("", "")).toString()
            tvNewUserFullAdTimeout.text = mmkv.d(1800000, StringCodec.decode("", "")).toString()

            tvAllFullAdInterval.text = mmkv.d(0, StringCodec.decode("", "")).toString()
            tvRecordFullAdMax.text = mmkv.d(3600000, StringCodec.decode("", "")).toString()

            tvRecordFullAdTimeoutTime.text = mmkv.d(1800000, StringCodec.decode("", "")).toString()
        }
    }

    /**
     * The label view and the value view of a row both register this fragment, so onClick can map a
     * pair of ids to the same action, and tapping either one behaves the same.
     */
    override fun initListeners() {
        binding.run {
            tvDebugModel.setOnClickListener(this@AdSettingsFragment)
            tvGlobalBannerAd.setOnClickListener(this@AdSettingsFragment)
            tvGlobalBannerAd2.setOnClickListener(this@AdSettingsFragment)
            tvQuitAd.setOnClickListener(this@AdSettingsFragment)
            tvQuitAd2.setOnClickListener(this@AdSettingsFragment)
            tvRecordFullAd.setOnClickListener(this@AdSettingsFragment)
            tvRecordFullAd2.setOnClickListener(this@AdSettingsFragment)
            tvRecordBannerAd.setOnClickListener(this@AdSettingsFragment)
            tvRecordBannerAd2.setOnClickListener(this@AdSettingsFragment)
            tvOpenAd.setOnClickListener(this@AdSettingsFragment)
            tvOpenAd2.setOnClickListener(this@AdSettingsFragment)
            tvInternalBannerAd.setOnClickListener(this@AdSettingsFragment)
            tvInternalBannerAd2.setOnClickListener(this@AdSettingsFragment)
            tvMediation.setOnClickListener(this@AdSettingsFragment)

            tvAppOpenAdMax.setOnClickListener(this@AdSettingsFragment)
            tvAppOpenAdMaxLoadTime.setOnClickListener(this@AdSettingsFragment)
            tvBackAppAdTimeout.setOnClickListener(this@AdSettingsFragment)
            tvBackAppAdTimeoutTime.setOnClickListener(this@AdSettingsFragment)

            tvResetAppOpenAd.setOnClickListener(this@AdSettingsFragment)
            tvResetNewUserFullAd.setOnClickListener(this@AdSettingsFragment)

            btnAppOpen.setOnClickListener(this@AdSettingsFragment)
            btnBackApp.setOnClickListener(this@AdSettingsFragment)
            btnRecordFull.setOnClickListener(this@AdSettingsFragment)

            tvBackOpenAdMax.setOnClickListener(this@AdSettingsFragment)
            tvBackOpenAdMaxLoadTime.setOnClickListener(this@AdSettingsFragment)
            tvBackAppOpenAdMax.setOnClickListener(this@AdSettingsFragment)
            tvBackAppOpenAdMaxLoadTime.setOnClickListener(this@AdSettingsFragment)

            tvNewUserFullAdMax.setOnClickListener(this@AdSettingsFragment)
            tvNewUserFullAdMaxLoadTime.setOnClickListener(this@AdSettingsFragment)
            tvNewUserFullAdTimeout.setOnClickListener(this@AdSettingsFragment)
            tvNewUserFullAdTimeoutTime.setOnClickListener(this@AdSettingsFragment)
            tvAllFullAdInterval.setOnClickListener(this@AdSettingsFragment)
            tvAllFullAdIntervalTime.setOnClickListener(this@AdSettingsFragment)

            tvRecordFullAdMax.setOnClickListener(this@AdSettingsFragment)
            tvRecordFullAdInterval.setOnClickListener(this@AdSettingsFragment)
            tvRecordFullAdTimeoutTime.setOnClickListener(this@AdSettingsFragment)
            tvRecordFullAdTimeout.setOnClickListener(this@AdSettingsFragment)

            // Several listener classes are used more than once with a different integer, for
            // example AdSwitchListener with 0 for swShowCircle and 1 for swGlobalLimit. Within one
            // class, only that number tells the switches apart, so keep the class and number
            // paired when moving a switch.
            swShowCircle.setOnCheckedChangeListener(AdSwitchListener(0))
            swAllBanner.setOnCheckedChangeListener(AdToggleListener(0))
            swExit.setOnCheckedChangeListener(AdCheckListener(0))
            swRecordFull.setOnCheckedChangeListener(SettingsSwitchListener(1))
            swShowNative.setOnCheckedChangeListener(SettingsCheckListener(1))
            swGlobalLimit.setOnCheckedChangeListener(AdSwitchListener(1))
            swSplashFull.setOnCheckedChangeListener(SettingsToggleListener(1))
            swBackFull.setOnCheckedChangeListener(AdToggleListener(1))

            // For the four test switches, the stored state is applied before the listener is
            // attached. Restoring the saved value therefore does not fire the listener; reversing
            // the order would run it once during setup.
            val mmkv = AdDebugConfig.mmkv
            // These four flags default to false, unlike the switches in initViews, so the test
            // options start off until a value is stored.
            swAdTestOption.isChecked = mmkv.decodeBool(StringCodec.decode("", ""), false)
            // These listeners also receive the fragment itself, with an integer that differs
            // between classes. BindingSwitchListener gets 2 and BindingCheckListener gets 1.
            swAdTestOption.setOnCheckedChangeListener(BindingSwitchListener(this, 2))

            swAdTestFeature.isChecked = mmkv.decodeBool(StringCodec.decode("", ""), false)
            swAdTestFeature.setOnCheckedChangeListener(BindingCheckListener(this, 1))

            fakeContainer.isChecked = mmkv.decodeBool(StringCodec.decode("", ""), false)
            fakeContainer.setOnCheckedChangeListener(AdOptionListener(this))

            swAdTestMode.isChecked = mmkv.decodeBool(StringCodec.decode("", ""), false)
            swAdTestMode.setOnCheckedChangeListener(BindingToggleListener(this, 2))
        }
    }

    /**
     * Maps a variant from 0 to 5 to one options array and one lateinit mode field. Any other value
     * matches no case and does nothing. Each branch computes the ticks from the current field,
     * opens the dialog and handles the chosen string in a callback. An unchanged choice only shows
     * a toast. A changed choice turns debug mode on, updates the label, the field, the store and
     * the row text, in that order.
     */
    fun showChoiceDialog(variant: Int) {
        when (variant) {
            0 -> {
                val opts = AdDebugConfig.globalBannerModes
                // Example: if the current mode splits into the tokens [X, Z] and opts is [X, Y,
                // Z], checkedStates returns [true, false, true], so X and Z open already ticked.
                showMultiChoiceDialog(opts, checkedStates(selectedAppOpenMode, opts)) { selected ->
                    if (selectedAppOpenMode != selected) {
                        // Any real change forces debug mode on and rewrites the label to match, so
                        // a chosen mode never shows while the label still reads the other state.
                        AdDebugConfig.setDebugMode(true)
                        binding.tvDebugModel.text = StringCodec.decode("", "")
                        selectedAppOpenMode = selected
                        // The whole selection string replaces the stored value under this key, so
                        // the next initViews or dialog opening reads back exactly what was chosen.
                        AdDebugConfig.mmkv.encode(StringCodec.decode("", ""), selected)
                        binding.tvGlobalBannerAd2.text = selected
                        RecorderUtils.showToast(StringCodec.decode("", ""), 0, 0, 30, false, false)
                    } else {
                        RecorderUtils.showToast(StringCodec.decode("", ""), 0, 0, 30, false, false)
                    }
                }
            }
            1 -> {
                // Same flow as variant 0, but using the quit-ad options and the selectedBannerMode
                // field.
                val opts = AdDebugConfig.quitAdModes
                showMultiChoiceDialog(opts, checkedStates(selectedBannerMode, opts)) { selected ->
                    if (selectedBannerMode != selected) {
                        AdDebugConfig.setDebugMode(true)
                        binding.tvDebugModel.text = StringCodec.decode("", "")
                        selectedBannerMode = selected
                        AdDebugConfig.mmkv.encode(StringCodec.decode("", ""), selected)
                        binding.tvQuitAd2.text = selected
                        RecorderUtils.showToast(StringCodec.decode("", ""), 0, 0, 30, false, false)
                    } else {
                        RecorderUtils.showToast(StringCodec.decode("", ""), 0, 0, 30, false, false)
                    }
                }
            }
            2 -> {
                // Same flow, using recordBannerModes with the selectedRecordFullMode field, and
                // writing the result to tvRecordBannerAd2.
                val opts = AdDebugConfig.recordBannerModes
                showMultiChoiceDialog(opts, checkedStates(selectedRecordFullMode, opts)) { selected ->
                    if (selectedRecordFullMode != selected) {
                        AdDebugConfig.setDebugMode(true)
                        binding.tvDebugModel.text = StringCodec.decode("", "")
                        selectedRecordFullMode = selected
                        AdDebugConfig.mmkv.encode(StringCodec.decode("", ""), selected)
                        binding.tvRecordBannerAd2.text = selected
                        RecorderUtils.showToast(StringCodec.decode("", ""), 0, 0, 30, false, false)
                    } else {
                        RecorderUtils.showToast(StringCodec.decode("", ""), 0, 0, 30, false, false)
                    }
                }
            }
            3 -> {
                // Same flow, using recordFullModes with the selectedRecordBannerMode field, and
                // writing the result to tvRecordFullAd2.
                val opts = AdDebugConfig.recordFullModes
                showMultiChoiceDialog(opts, checkedStates(selectedRecordBannerMode, opts)) { selected ->
                    if (selectedRecordBannerMode != selected) {
                        AdDebugConfig.setDebugMode(true)
                        binding.tvDebugModel.text = StringCodec.decode("", "")
                        selectedRecordBannerMode = selected
                        AdDebugConfig.mmkv.encode(StringCodec.decode("", ""), selected)
                        binding.tvRecordFullAd2.text = selected
                    } else {
                        RecorderUtils.showToast(StringCodec.decode("", ""), 0, 0, 30, false, false)
                    }
                }
            }
            4 -> {
                // Same flow, using openAdModes with the selectedInternalBannerMode field, and
                // writing the result to tvOpenAd2.
                val opts = AdDebugConfig.openAdModes
                showMultiChoiceDialog(opts, checkedStates(selectedInternalBannerMode, opts)) { selected ->
                    if (selectedInternalBannerMode != selected) {
                        AdDebugConfig.setDebugMode(true)
                        binding.tvDebugModel.text = StringCodec.decode("", "")
                        selectedInternalBannerMode = selected
                        AdDebugConfig.mmkv.encode(StringCodec.decode("", ""), selected)
                        binding.tvOpenAd2.text = selected
                        RecorderUtils.showToast(StringCodec.decode("", ""), 0, 0, 30, false, false)
                    } else {
                        RecorderUtils.showToast(StringCodec.decode("", ""), 0, 0, 30, false, false)
                    }
                }
            }
            5 -> {
                // Same flow, using internalBannerModes with the selectedMediationMode field, and
                // writing the result to tvInternalBannerAd2.
                val opts = AdDebugConfig.internalBannerModes
                showMultiChoiceDialog(opts, checkedStates(selectedMediationMode, opts)) { selected ->
                    if (selectedMediationMode != selected) {
                        AdDebugConfig.setDebugMode(true)
                        binding.tvDebugModel.text = StringCodec.decode("", "")
                        selectedMediationMode = selected
                        AdDebugConfig.mmkv.encode(StringCodec.decode("", ""), selected)
                        binding.tvInternalBannerAd2.text = selected
                        RecorderUtils.showToast(StringCodec.decode("", ""), 0, 0, 30, false, false)
                    } else {
                        RecorderUtils.showToast(StringCodec.decode("", ""), 0, 0, 30, false, false)
                    }
                }
            }
        }
    }

    /**
     * Shows a multi-choice dialog over [items], with [checkedItems] holding the check states.
     * The confirm button gets the items, their states and [onChoiceSelected].
     */
    fun showMultiChoiceDialog(
        items: Array<String>,
        checkedItems: BooleanArray,
        onChoiceSelected: OnChoiceSelectedListener
    ) {
        // The dialog is built on the host activity, so the fragment must be attached when this
        // runs.
        val builder = AlertDialog.Builder(hostActivity())
        // The same checkedItems array goes both to the dialog's item list and to the state
        // listener. The confirm listener below also receives this array, so all three share one
        // set of check states.
        builder.setMultiChoiceItems(items, checkedItems, MultiChoiceStateListener(checkedItems))
        // The confirm listener receives the items, the shared states and the callback. The
        // callback runs only from this button and never on dismiss, so closing the dialog any
        // other way leaves the stored mode untouched.
        builder.setPositiveButton(2131886935, ChoiceConfirmListener(items, checkedItems, onChoiceSelected))
        builder.create().show()
    }

    /**
     * As a fun interface it can be given as a lambda, which is how every branch of
     * showChoiceDialog passes its handler.
     */
    fun interface OnChoiceSelectedListener {
        fun onChoiceSelected(selectedItem: String)
    }

    /**
     * A null view makes v?.id null, which matches no branch, so nothing happens. Ids not listed
     * are ignored in the same way.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_debug_model -> {
                // Flips the debug flag and sets the matching toast and label text. The toast after
                // the if/else runs in both cases, so each click queues two toasts.
                if (AdDebugConfig.isDebugMode()) {
                    AdDebugConfig.setDebugMode(false)
                    RecorderUtils.showToast(StringCodec.decode("", ""), 0, 0, 30, false, false)
                    binding.tvDebugModel.text = StringCodec.decode("", "")
                } else {
                    AdDebugConfig.setDebugMode(true)
                    RecorderUtils.showToast(StringCodec.decode("", ""), 0, 0, 30, false, false)
                    binding.tvDebugModel.text = StringCodec.decode("", "")
                }
                RecorderUtils.showToast(StringCodec.decode("", ""), 0, 0, 30, false, false)
            }

            // Each row's two ids lead to one variant. The numbers do not follow row order: record
            // full uses 3, record banner 2, open ad 4 and internal banner 5, matching the cases in
            // showChoiceDialog.
            R.id.tv_global_banner_ad, R.id.tv_global_banner_ad2 -> showChoiceDialog(0)
            R.id.tv_quit_ad, R.id.tv_quit_ad2 -> showChoiceDialog(1)
            R.id.tv_record_full_ad, R.id.tv_record_full_ad2 -> showChoiceDialog(3)
            R.id.tv_record_banner_ad, R.id.tv_record_banner_ad2 -> showChoiceDialog(2)
            R.id.tv_internal_banner_ad, R.id.tv_internal_banner_ad2 -> showChoiceDialog(5)
            R.id.tv_openAd, R.id.tv_openAd2 -> showChoiceDialog(4)

            // Turns on the SDK debugger, test mode and debug build in AdSettings, and adds a test
            // device there. It then registers one test device id with MobileAds and opens the ad
            // inspector. Setting the request configuration before openAdInspector means the
            // inspector runs with that test device id already in place.
            R.id.tv_mediation -> {
                AdSettings.turnOnSDKDebugger(hostActivity())
                AdSettings.setTestMode(true)
                AdSettings.setDebugBuild(true)
                AdSettings.addTestDevice(StringCodec.decode("", ""))
                val arrayList = ArrayList<String>()
                // The device id is HashUtil.digest of a Settings.Secure string read from the host
                // activity's content resolver. It is then uppercased with the default locale
                // before being added to the list.
                val deviceId = HashUtil.digest(
                    Settings.Secure.getString(
                        hostActivity().contentResolver,
                        StringCodec.decode("", "")
                    )
                )
                arrayList.add(deviceId.uppercase(Locale.getDefault()))

                val configuration = RequestConfiguration.Builder().setTestDeviceIds(arrayList).build()
                MobileAds.setRequestConfiguration(configuration)

                MobileAds.openAdInspector(hostActivity(), AdCallbackListener(6))
            }

            // Every numeric row uses the same steps. It inflates dialog_input, builds a view-only
            // AlertDialog with the loading_dialog style, shows it, and then widens the window to
            // the width given by DeviceInfo.screenWidth with wrapped height. If the window or its
            // attributes are null, the resize is skipped and the dialog keeps its default size.
            R.id.tv_app_open_ad_max, R.id.tv_app_open_ad_max_load_time -> {
                val dialog = layoutInflater.inflate(R.layout.dialog_input, null)
                val edtSaveTitle = dialog.findViewById<EditText>(R.id.edt_save_title)
                val btnCancel = dialog.findViewById<TextView>(R.id.btn_save_cancel)
                val btnCreate = dialog.findViewById<TextView>(R.id.btn_save_commit)
                val dialogBuilder = AlertDialog.Builder(hostActivity(), R.style.loading_dialog)
                dialogBuilder.setView(dialog)
                val alertDialog = dialogBuilder.create()
                alertDialog.show()
                val window = alertDialog.window
                if (window != null) {
                    val lp = window.attributes
                    if (lp != null) {
                        lp.width = DeviceInfo.screenWidth(hostActivity())
                        lp.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT
                        alertDialog.window?.attributes = lp
                    }
                }
                // The cancel listener gets the dialog, and the confirm listener gets the EditText,
                // this fragment and the dialog. Here ConfirmClickListener is given 0, while the
                // back-app-open row gives it 1, so that integer is what separates the two rows.
                btnCancel.setOnClickListener(DialogCloseListener(alertDialog, 0))
                btnCreate.setOnClickListener(ConfirmClickListener(edtSaveTitle, this, alertDialog, 0))
            }

            R.id.tv_back_app_ad_timeout, R.id.tv_back_app_ad_timeout_time -> {
                val dialog = layoutInflater.inflate(R.layout.dialog_input, null)
                val edtSaveTitle = dialog.findViewById<EditText>(R.id.edt_save_title)
                val btnCancel = dialog.findViewById<TextView>(R.id.btn_save_cancel)
                val btnCreate = dialog.findViewById<TextView>(R.id.btn_save_commit)
                val dialogBuilder = AlertDialog.Builder(hostActivity(), R.style.loading_dialog)
                dialogBuilder.setView(dialog)
                val alertDialog = dialogBuilder.create()
                alertDialog.show()
                val window = alertDialog.window
                if (window != null) {
                    val lp = window.attributes
                    if (lp != null) {
                        lp.width = DeviceInfo.screenWidth(hostActivity())
                        lp.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT
                        alertDialog.window?.attributes = lp
                    }
                }
                // This row pairs DismissListener with InputConfirmListener, each given its own
                // integer (15 and 3).
                btnCancel.setOnClickListener(DismissListener(alertDialog, 15))
                btnCreate.setOnClickListener(InputConfirmListener(edtSaveTitle, this, alertDialog, 3))
            }

            // Has three outcomes. A loaded ad is shown with a null argument. A load already in
            // progress only shows a toast, so repeated taps start no second load. Otherwise the ad
            // object is created once from AdKitUtils.adContext if it is still null, and loadAd is
            // called on it. Later taps reuse that same instance.
            R.id.btn_app_open -> {
                if (AdFactory.isLoaded()) {
                    AdFactory.show(null)
                } else if (AdFactory.isLoading()) {
                    RecorderUtils.showToast(StringCodec.decode("", ""), 0, 0, 30, false, false)
                } else {
                    val activity = hostActivity()
                    if (AdFactory.ad == null) {
                        AdFactory.ad = AdFactory.createAd(AdKitUtils.adContext(activity))
                    }
                    AdFactory.ad?.loadAd()
                }
            }

            // Same three-way check as the app-open button, applied to InterstitialFactory and its
            // ad field.
            R.id.btn_back_app -> {
                if (InterstitialFactory.isLoaded()) {
                    InterstitialFactory.show(null)
                } else if (InterstitialFactory.isLoading()) {
                    RecorderUtils.showToast(StringCodec.decode("", ""), 0, 0, 30, false, false)
                } else {
                    val activity = hostActivity()
                    if (InterstitialFactory.ad == null) {
                        InterstitialFactory.ad = InterstitialFactory.createAd(AdKitUtils.adContext(activity))
                    }
                    InterstitialFactory.ad?.loadAd()
                }
            }

            // Same loaded and loading checks, but loading goes through RewardFactory.load with a
            // callback object instead of a stored ad field.
            R.id.btn_record_full -> {
                if (RewardFactory.isLoaded()) {
                    RewardFactory.show(null)
                } else if (RewardFactory.isLoading()) {
                    RecorderUtils.showToast(StringCodec.decode("", ""), 0, 0, 30, false, false)
                } else {
                    // Both overrides in this callback object only show a toast, so any result of
                    // the load is reported to the user and nothing else here changes.
                    RewardFactory.load(hostActivity(), object : AdSupportUtil(17) {
                        override fun onMessage(code: Int, message: String) {
                            RecorderUtils.showToast(StringCodec.decode("", ""), 0, 0, 30, false, false)
                        }

                        override fun onContextReady(context: Context) {
                            RecorderUtils.showToast(StringCodec.decode("", ""), 0, 0, 30, false, false)
                        }
                    })
                }
            }

            // Overwrites the stored string for this key rather than removing it. A later read
            // therefore gets the stored value, not its default.
            R.id.tv_reset_app_open_ad -> {
                AdDebugConfig.mmkv.encode(StringCodec.decode("", ""), "")
                RecorderUtils.showToast(StringCodec.decode("", ""), 0, 0, 30, false, false)
            }

            // Clears the Settings2 flag that records whether the new-user full ad was shown. Only
            // that flag changes here; the store used elsewhere in this screen is untouched.
            R.id.tv_reset_new_user_full_ad -> {
                Settings2.newUserFullAdShown = false
                RecorderUtils.showToast(StringCodec.decode("", ""), 0, 0, 30, false, false)
            }

            R.id.tv_back_open_ad_max, R.id.tv_back_open_ad_max_load_time -> {
                val dialog = layoutInflater.inflate(R.layout.dialog_input, null)
                val edtSaveTitle = dialog.findViewById<EditText>(R.id.edt_save_title)
                val btnCancel = dialog.findViewById<TextView>(R.id.btn_save_cancel)
                val btnCreate = dialog.findViewById<TextView>(R.id.btn_save_commit)
                val dialogBuilder = AlertDialog.Builder(hostActivity(), R.style.loading_dialog)
                dialogBuilder.setView(dialog)
                val alertDialog = dialogBuilder.create()
                alertDialog.show()
                val window = alertDialog.window
                if (window != null) {
                    val lp = window.attributes
                    if (lp != null) {
                        lp.width = DeviceInfo.screenWidth(hostActivity())
                        lp.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT
                        alertDialog.window?.attributes = lp
                    }
                }
                // This row pairs CancelClickListener with CommitClickListener, both given 1. The
                // record-full timeout row uses the same two classes with 0.
                btnCancel.setOnClickListener(CancelClickListener(alertDialog, 1))
                btnCreate.setOnClickListener(CommitClickListener(edtSaveTitle, this, alertDialog, 1))
            }

            R.id.tv_back_app_open_ad_max, R.id.tv_back_app_open_ad_max_load_time -> {
                val dialog = layoutInflater.inflate(R.layout.dialog_input, null)
                val edtSaveTitle = dialog.findViewById<EditText>(R.id.edt_save_title)
                val btnCancel = dialog.findViewById<TextView>(R.id.btn_save_cancel)
                val btnCreate = dialog.findViewById<TextView>(R.id.btn_save_commit)
                val dialogBuilder = AlertDialog.Builder(hostActivity(), R.style.loading_dialog)
                dialogBuilder.setView(dialog)
                val alertDialog = dialogBuilder.create()
                alertDialog.show()
                val window = alertDialog.window
                if (window != null) {
                    val lp = window.attributes
                    if (lp != null) {
                        lp.width = DeviceInfo.screenWidth(hostActivity())
                        lp.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT
                        alertDialog.window?.attributes = lp
                    }
                }
                // Uses the same classes as the app-open max row, but given 1 instead of 0.
                btnCancel.setOnClickListener(DialogCloseListener(alertDialog, 1))
                btnCreate.setOnClickListener(ConfirmClickListener(edtSaveTitle, this, alertDialog, 1))
            }

            R.id.tv_new_user_full_ad_max, R.id.tv_new_user_full_ad_max_load_time -> {
                val dialog = layoutInflater.inflate(R.layout.dialog_input, null)
                val edtSaveTitle = dialog.findViewById<EditText>(R.id.edt_save_title)
                val btnCancel = dialog.findViewById<TextView>(R.id.btn_save_cancel)
                val btnCreate = dialog.findViewById<TextView>(R.id.btn_save_commit)
                val dialogBuilder = AlertDialog.Builder(hostActivity(), R.style.loading_dialog)
                dialogBuilder.setView(dialog)
                val alertDialog = dialogBuilder.create()
                alertDialog.show()
                val window = alertDialog.window
                if (window != null) {
                    val lp = window.attributes
                    if (lp != null) {
                        lp.width = DeviceInfo.screenWidth(hostActivity())
                        lp.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT
                        alertDialog.window?.attributes = lp
                    }
                }
                // SaveClickListener is given 0 here and 1 on the record-full max row, and
                // CloseClickListener is given 1 here and 0 on the new-user timeout row.
                btnCancel.setOnClickListener(CloseClickListener(alertDialog, 1))
                btnCreate.setOnClickListener(SaveClickListener(edtSaveTitle, this, alertDialog, 0))
            }

            R.id.tv_new_user_full_ad_timeout, R.id.tv_new_user_full_ad_timeout_time -> {
                val dialog = layoutInflater.inflate(R.layout.dialog_input, null)
                val edtSaveTitle = dialog.findViewById<EditText>(R.id.edt_save_title)
                val btnCancel = dialog.findViewById<TextView>(R.id.btn_save_cancel)
                val btnCreate = dialog.findViewById<TextView>(R.id.btn_save_commit)
                val dialogBuilder = AlertDialog.Builder(hostActivity(), R.style.loading_dialog)
                dialogBuilder.setView(dialog)
                val alertDialog = dialogBuilder.create()
                alertDialog.show()
                val window = alertDialog.window
                if (window != null) {
                    val lp = window.attributes
                    if (lp != null) {
                        lp.width = DeviceInfo.screenWidth(hostActivity())
                        lp.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT
                        alertDialog.window?.attributes = lp
                    }
                }
                // The cancel listener matches the previous row's class with a different integer.
                // The confirm step uses InputSaveListener with 3.
                btnCancel.setOnClickListener(CloseClickListener(alertDialog, 0))
                btnCreate.setOnClickListener(InputSaveListener(edtSaveTitle, this, alertDialog, 3))
            }

            R.id.tv_all_full_ad_interval, R.id.tv_all_full_ad_interval_time -> {
                val dialog = layoutInflater.inflate(R.layout.dialog_input, null)
                val edtSaveTitle = dialog.findViewById<EditText>(R.id.edt_save_title)
                val btnCancel = dialog.findViewById<TextView>(R.id.btn_save_cancel)
                val btnCreate = dialog.findViewById<TextView>(R.id.btn_save_commit)
                val dialogBuilder = AlertDialog.Builder(hostActivity(), R.style.loading_dialog)
                dialogBuilder.setView(dialog)
                val alertDialog = dialogBuilder.create()
                alertDialog.show()
                val window = alertDialog.window
                if (window != null) {
                    val lp = window.attributes
                    if (lp != null) {
                        lp.width = DeviceInfo.screenWidth(hostActivity())
                        lp.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT
                        alertDialog.window?.attributes = lp
                    }
                }
                // This row pairs DialogCancelListener with 0 and InputCommitListener with 1.
                btnCancel.setOnClickListener(DialogCancelListener(alertDialog, 0))
                btnCreate.setOnClickListener(InputCommitListener(edtSaveTitle, this, alertDialog, 1))
            }

            R.id.tv_record_full_ad_max, R.id.tv_record_full_ad_interval -> {
                val dialog = layoutInflater.inflate(R.layout.dialog_input, null)
                val edtSaveTitle = dialog.findViewById<EditText>(R.id.edt_save_title)
                val btnCancel = dialog.findViewById<TextView>(R.id.btn_save_cancel)
                val btnCreate = dialog.findViewById<TextView>(R.id.btn_save_commit)
                val dialogBuilder = AlertDialog.Builder(hostActivity(), R.style.loading_dialog)
                dialogBuilder.setView(dialog)
                val alertDialog = dialogBuilder.create()
                alertDialog.show()
                val window = alertDialog.window
                if (window != null) {
                    val lp = window.attributes
                    if (lp != null) {
                        lp.width = DeviceInfo.screenWidth(hostActivity())
                        lp.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT
                        alertDialog.window?.attributes = lp
                    }
                }
                // This row pairs CancelActionListener with 0 and SaveClickListener with 1.
                btnCancel.setOnClickListener(CancelActionListener(alertDialog, 0))
                btnCreate.setOnClickListener(SaveClickListener(edtSaveTitle, this, alertDialog, 1))
            }

            R.id.tv_record_full_ad_timeout_time, R.id.tv_record_full_ad_timeout -> {
                val dialog = layoutInflater.inflate(R.layout.dialog_input, null)
                val edtSaveTitle = dialog.findViewById<EditText>(R.id.edt_save_title)
                val btnCancel = dialog.findViewById<TextView>(R.id.btn_save_cancel)
                val btnCreate = dialog.findViewById<TextView>(R.id.btn_save_commit)
                val dialogBuilder = AlertDialog.Builder(hostActivity(), R.style.loading_dialog)
                dialogBuilder.setView(dialog)
                val alertDialog = dialogBuilder.create()
                alertDialog.show()
                val window = alertDialog.window
                if (window != null) {
                    val lp = window.attributes
                    if (lp != null) {
                        lp.width = DeviceInfo.screenWidth(hostActivity())
                        lp.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT
                        alertDialog.window?.attributes = lp
                    }
                }
                // Same two classes as the back-open max row, both given 0 instead of 1.
                btnCancel.setOnClickListener(CancelClickListener(alertDialog, 0))
                btnCreate.setOnClickListener(CommitClickListener(edtSaveTitle, this, alertDialog, 0))
            }
        }
    }


    /**
     * These fields hold the last known mode strings. initViews assigns them from the store, and
     * only a changed choice in showChoiceDialog replaces them. Reading one before initViews has
     * run throws UninitializedPropertyAccessException.
     */
    lateinit var selectedAppOpenMode: String
    lateinit var selectedBannerMode: String
    lateinit var selectedRecordFullMode: String
    lateinit var selectedRecordBannerMode: String
    lateinit var selectedInternalBannerMode: String
    lateinit var selectedMediationMode: String

    companion object {
        /**
         * A property reference to binding, exposed as a plain static field through JvmField; no
         * code here reads it.
         */
        @JvmField
        val selectedFont: Array<KProperty<Any>> = arrayOf(AdSettingsFragment::binding)

        // Marks each option that appears in the delimited mode string.
        @JvmStatic
        fun checkedStates(mode: String, options: Array<String>): BooleanArray {
            // The result has one slot per option, in the same order, and every slot starts as
            // false.
            val states = BooleanArray(options.size)
            // Options are matched against whole tokens, not substrings. Matching is exact and
            // case-sensitive, so a token with extra spaces or different case ticks nothing.
            // Repeated tokens in mode change nothing, and an option listed twice is ticked in both
            // slots.
            val positiveSelections = mode.split(StringCodec.decode("", ""))
            for (i in options.indices) {
                // Each option is looked up in the token list, so the cost is options times tokens,
                // which is small for these dialog lists.
                states[i] = positiveSelections.contains(options[i])
            }
            return states
        }
    }
}
