/*
 * Builds an ad settings screen that fills checkboxes and text views from AdConfig.store, then
 * turns taps into toggles, pickers and input dialogs that write values back. loadSettings copies
 * four stored ad values into the lateinit fields, and pickAdValue reads those fields to preselect
 * its options and to tell whether a pick changed anything. So loadSettings has to run before any
 * ad row is tapped. Otherwise reading a field throws UninitializedPropertyAccessException.
 * Checkbox changes go to the listener objects attached in bindListeners, and each dialog hands its
 * own input to the listener it was given.
 */
package voicerecorder.audiorecorder.voice.activity

import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView

import com.googlecode.mp4parser.authoring.builder.a_2

import ie.AppLinks
import ie.AppConfig
import ie.FileHelper
import ie.PreferenceHelper

import rd.AdConfig

import db.SignatureVerifier
import kb.ChecksumVerifier

import xd.AppOpenAds
import sd.BackAppAds

import ga.MaxDialogCancelListener
import ba.AppOpenDialogCancelListener
import qd.BackAppDialogCancelListener
import qd.MaxSaveListener
import qd.AppOpenSaveListener
import qd.BackAppSaveListener
import qd.CheckedItemsListener
import qd.MultiChoiceSaveListener
import qd.NativeCheckListener
import qd.AdSwitchListener
import qd.BannerSwitchListener
import qd.QuitSwitchListener
import qd.ChooseModeSwitchListener
import qd.AppOpenSwitchListener
import qd.BackAppSwitchListener

import zd.BaseActivity

import voicerecorder.audiorecorder.voice.R

/**
 * One onClick serves every clickable view registered in bindListeners, which is why the activity
 * implements View.OnClickListener itself.
 */
class AdSettingsActivity : BaseActivity(), View.OnClickListener {
    override fun getLayoutId(): Int {
        return R.layout.activity_ad_settings
    }

    /**
     * The two verifier calls run before setup() and before any view is touched, so a mismatch ends
     * the work before the screen is filled.
     */
    override fun setupAndVerify() {
        // Integrity checks; each aborts on a mismatch
        SignatureVerifier.verify(this)

        ChecksumVerifier.verify(this)

        setup()
        setToolbarTitle(a_2.d("lrnL5eOKgIXj59qugr/B5vO5", "testflag"))
        val cbCacheForceNativeAd = findViewById<AppCompatCheckBox>(R.id.cb_force_native_ad)
        // If the key is absent the box starts unchecked. The listener is attached only after
        // isChecked is set, so this first assignment does not fire NativeCheckListener.
        cbCacheForceNativeAd.isChecked = AdConfig.store.decodeBool(a_2.d("NU8mQzdfOkghVzhOJ1QmViJfcEQ=", "testflag"), false)
        cbCacheForceNativeAd.setOnCheckedChangeListener(
            NativeCheckListener(
                this@AdSettingsActivity
            )
        )
    }

    override fun loadSettings() {
        // The prefix is chosen from the current debug state and the fixed suffix is appended. The
        // onClick and pickAdValue branches later replace this label with their own strings.
        findViewById<AppCompatTextView>(R.id.tv_debug_model).setText(a_2.d(if (AdConfig.isDebug()) "loXH6eWt" else "lYnn5c6A", "testflag") + "Debug模式")

        // decodeParcelable is simply AdConfig.store, reused for every read below.
        val decodeParcelable = AdConfig.store
        // Each of the four text fields is filled by a_2.e from a key, the store and an empty last
        // argument. The results go into the fields that pickAdValue later compares and preselects.
        fullAdText = android.support.v4.media.a_2.e("EmQydR5s", "testflag", decodeParcelable, "")
        bannerAdText = android.support.v4.media.a_2.e("EmQ2YRxuDHI=", "testflag", decodeParcelable, "")
        quitAdText = android.support.v4.media.a_2.e("EmQldRt0", "testflag", decodeParcelable, "")
        chooseModeAdText = android.support.v4.media.a_2.e("EmQ3aB1vGmUjbwNl", "testflag", decodeParcelable, "")
        findViewById<AppCompatTextView>(R.id.tv_full_ad2).setText(fullAdText)
        findViewById<AppCompatTextView>(R.id.tv_banner_ad2).setText(bannerAdText)
        findViewById<AppCompatTextView>(R.id.tv_quit_ad2).setText(quitAdText)
        findViewById<AppCompatTextView>(R.id.tv_choose_mode_ad2).setText(chooseModeAdText)

        // The general, app-open and back-app switches default to checked when their keys are
        // absent. The banner, quit and choose-mode switches default to unchecked.
        findViewById<AppCompatCheckBox>(R.id.ch_switch_ad).isChecked =
            decodeParcelable.decodeBool(a_2.d("EmQrcwVpHWNo", "testflag"), true)

        findViewById<AppCompatCheckBox>(R.id.ch_switch_banner_ad).isChecked =
            decodeParcelable.decodeBool(a_2.d("EWEabhdyNmEKXxR3D3QMaA==", "testflag"), false)

        findViewById<AppCompatCheckBox>(R.id.ch_switch_quit_ad).isChecked =
            decodeParcelable.decodeBool(a_2.d("AnUddC1hDV8ddw50BWg=", "testflag"), false)

        findViewById<AppCompatCheckBox>(R.id.ch_switch_choose_mode_ad).isChecked =
            decodeParcelable.decodeBool(a_2.d("EGgbbwFlNm0BZAJfB2QwcxBpRWNo", "testflag"), false)

        findViewById<AppCompatCheckBox>(R.id.ch_switch_app_open_ad).isChecked =
            decodeParcelable.decodeBool(a_2.d("EnAEXx1wDG4xYQNfFXcGdARo", "testflag"), true)

        findViewById<AppCompatCheckBox>(R.id.ch_switch_back_app_ad).isChecked =
            decodeParcelable.decodeBool(a_2.d("EWEXay1hGXAxYQNfFXcGdARo", "testflag"), true)

        // The stored numbers are shown as plain integers. If absent they default to 5000, 6000 and
        // 4*60*60*1000 = 14,400,000, which is four hours counted in milliseconds.
        findViewById<AppCompatTextView>(R.id.tv_choose_mode_ad_max).text = decodeParcelable.decodeInt(a_2.d("EGgbbwFlNm0BZAJfB2QwbQZ4bmxdYTtfAGkIZQ==", "testflag"),5000).toString()

        findViewById<AppCompatTextView>(R.id.tv_app_open_ad_max).text = decodeParcelable.decodeInt(a_2.d("EnAEXx1wDG4xYQNfC2EXXwtvUGRtdDZtZQ==", "testflag"),6000).toString()

        findViewById<AppCompatTextView>(R.id.tv_back_app_ad_timeout).text = decodeParcelable.decodeInt(a_2.d("EWEXay1hGXAxYQNfEmkCZQh1dA==", "testflag"),4*60*60*1000).toString()
    }

    /**
     * These fields hold the current stored value for each of the four ad slots. Each is replaced
     * in pickAdValue only when a saved pick differs from it, so the field, the store and the value
     * view stay equal.
     */
    lateinit var fullAdText: String
    lateinit var bannerAdText: String
    lateinit var quitAdText: String
    lateinit var chooseModeAdText: String

    /**
     * Each ad slot has a label view and a value view, and both lead to the same onClick branch.
     * The checkbox listeners are used without being constructed, so one shared instance serves
     * each switch.
     */
    override fun bindListeners() {
        findViewById<AppCompatTextView>(R.id.tv_full_ad).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.tv_full_ad2).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.tv_banner_ad).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.tv_banner_ad2).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.tv_quit_ad).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.tv_quit_ad2).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.tv_choose_mode_ad).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.tv_choose_mode_ad2).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.tv_debug_model).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.tv_mediation).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.tv_reset_choose_mode).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.tv_choose_mode_ad_max).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.tv_choose_mode_ad_max_load_time).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.tv_app_open_ad_max).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.tv_app_open_ad_max_load_time).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.tv_back_app_ad_timeout).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.tv_back_app_ad_timeout_time).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.tv_reset_app_open_ad).setOnClickListener(this)
        findViewById<AppCompatButton>(R.id.btn_app_open).setOnClickListener(this)
        findViewById<AppCompatButton>(R.id.btn_back_app).setOnClickListener(this)

        // Attaching these after loadSettings has set the boxes keeps the initial fill from
        // reaching the listeners, if the base class calls loadSettings first.
        findViewById<AppCompatCheckBox>(R.id.ch_switch_ad).setOnCheckedChangeListener(
            AdSwitchListener
        )

        findViewById<AppCompatCheckBox>(R.id.ch_switch_banner_ad).setOnCheckedChangeListener(
            BannerSwitchListener
        )
        findViewById<AppCompatCheckBox>(R.id.ch_switch_quit_ad).setOnCheckedChangeListener(
            QuitSwitchListener
        )
        findViewById<AppCompatCheckBox>(R.id.ch_switch_choose_mode_ad).setOnCheckedChangeListener(
            ChooseModeSwitchListener
        )

        findViewById<AppCompatCheckBox>(R.id.ch_switch_app_open_ad).setOnCheckedChangeListener(
            AppOpenSwitchListener
        )

        findViewById<AppCompatCheckBox>(R.id.ch_switch_back_app_ad).setOnCheckedChangeListener(
            BackAppSwitchListener
        )
    }

    /**
     * A null view gives a null id, which matches no branch, so nothing happens.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // The values 0 to 3 select which field and store key pickAdValue works on: full,
            // banner, quit and choose-mode.
            R.id.tv_full_ad, R.id.tv_full_ad2 -> {
                pickAdValue(0)
            }

            R.id.tv_banner_ad, R.id.tv_banner_ad2 -> {
                pickAdValue(1)
            }

            R.id.tv_quit_ad, R.id.tv_quit_ad2 -> {
                pickAdValue(2)
            }

            R.id.tv_choose_mode_ad, R.id.tv_choose_mode_ad2 -> {
                pickAdValue(3)
            }

            // The debug flag is flipped, and the toast and label follow the new state. The second
            // toast below is shown in both cases, after the first one.
            R.id.tv_debug_model -> {
                if (AdConfig.isDebug()) {
                    AdConfig.setDebug(false)
                    FileHelper.showToast(a_2.d("loXH6eWtj4j+5e2f", "testflag"))
                    findViewById<AppCompatTextView>(R.id.tv_debug_model).setText(a_2.d("lYnn5c6ALWUMdQDmzqGKvI8=", "testflag"))
                } else {
                    AdConfig.setDebug(true)
                    FileHelper.showToast(a_2.d("lYnn5c6Aj4j+5e2f", "testflag"))
                    findViewById<AppCompatTextView>(R.id.tv_debug_model).setText(a_2.d("loXH6eWtLWUMdQDmzqGKvI8=", "testflag"))
                }
                FileHelper.showToast(a_2.d("m6/D5u+Aj63V58+Lg7rg5Nyl17i36cakk7z25d6Ym7z/5fKNlLXi6MGV", "testflag"))
            }

            // This writes false to AppConfig.store, not AdConfig.store, so the reset does not
            // touch any value that loadSettings reads.
            R.id.tv_reset_choose_mode -> {
                AppConfig.store.putBoolean(a_2.d("AGgbdy1jAW8BcwJfC28LZThkWGFeb2c=", "testflag"), false)
                FileHelper.showToast(a_2.d("mof558+uj4j+5e2f", "testflag"))
            }

            // These three dialog branches share one shape and differ only in their cancel
            // listener, the integer passed to it (1, 2 or 0) and their save listener. Reading the
            // EditText and storing the value happen inside the save listener.
            R.id.tv_choose_mode_ad_max, R.id.tv_choose_mode_ad_max_load_time -> {
                val volume =
                    layoutInflater.inflate(R.layout.dialog_input, null)
                val time = volume.findViewById<EditText>(R.id.edt_save_title)
                val cancelBtn = volume.findViewById<Button>(R.id.btn_save_cancel)
                val okBtn = volume.findViewById<Button>(R.id.btn_save_commit)
                val adOverBuilder = AlertDialog.Builder(
                    hostContext(),
                    R.style.loading_dialog
                ).setView(volume)
                val overdialog = adOverBuilder.create()
                overdialog.show()

                // The window may be null, so the attributes are read and written back only when
                // present. Setting them after show() lets the screen-width width override the size
                // the dialog window gets on showing.
                val lp: WindowManager.LayoutParams? = overdialog.window?.attributes
                lp?.width = PreferenceHelper.screenWidth(this)
                lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
                if (lp != null) overdialog.window?.attributes = lp


                // The cancel listener gets only the dialog and a fixed integer. It never sees the
                // EditText, so cancelling stores nothing from it.
                cancelBtn.setOnClickListener(
                    MaxDialogCancelListener(
                        overdialog,
                        1
                    )
                )
                // The save listener gets the input field, the activity and the dialog, so it can
                // read the typed text and close the dialog itself.
                okBtn.setOnClickListener(
                    MaxSaveListener(
                        time,
                        this,
                        overdialog
                    )
                )
            }


            // This has the same flow as the branch above, but uses the app-open listeners with the
            // integer 2.
            R.id.tv_app_open_ad_max, R.id.tv_app_open_ad_max_load_time -> {
                val volume =
                    layoutInflater.inflate(R.layout.dialog_input, null)
                val time = volume.findViewById<EditText>(R.id.edt_save_title)
                val cancelBtn = volume.findViewById<Button>(R.id.btn_save_cancel)
                val okBtn = volume.findViewById<Button>(R.id.btn_save_commit)
                val adOverBuilder = AlertDialog.Builder(
                    hostContext(),
                    R.style.loading_dialog
                ).setView(volume)
                val overdialog = adOverBuilder.create()
                overdialog.show()

                val lp: WindowManager.LayoutParams? = overdialog.window?.attributes
                lp?.width = PreferenceHelper.screenWidth(this)
                lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
                if (lp != null) overdialog.window?.attributes = lp


                cancelBtn.setOnClickListener(
                    AppOpenDialogCancelListener(
                        overdialog,
                        2
                    )
                )
                okBtn.setOnClickListener(
                    AppOpenSaveListener(
                        time,
                        this,
                        overdialog
                    )
                )
            }

            // This has the same flow again, with the back-app listeners and the integer 0. Its
            // value is the one shown with the four-hour default.
            R.id.tv_back_app_ad_timeout, R.id.tv_back_app_ad_timeout_time -> {
                val volume =
                    layoutInflater.inflate(R.layout.dialog_input, null)
                val time = volume.findViewById<EditText>(R.id.edt_save_title)
                val cancelBtn = volume.findViewById<Button>(R.id.btn_save_cancel)
                val okBtn = volume.findViewById<Button>(R.id.btn_save_commit)
                val adOverBuilder = AlertDialog.Builder(
                    hostContext(),
                    R.style.loading_dialog
                ).setView(volume)
                val overdialog = adOverBuilder.create()
                overdialog.show()

                val lp: WindowManager.LayoutParams? = overdialog.window?.attributes
                lp?.width = PreferenceHelper.screenWidth(this)
                lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
                if (lp != null) overdialog.window?.attributes = lp


                cancelBtn.setOnClickListener(
                    BackAppDialogCancelListener(
                        overdialog,
                        0
                    )
                )
                okBtn.setOnClickListener(
                    BackAppSaveListener(
                        time,
                        this,
                        overdialog
                    )
                )
            }

            // An app-open ad is shown only if one is already loaded. Otherwise
            // AppLinks.opener.open is called with a fixed string instead, so this button never
            // starts a load itself.
            R.id.btn_app_open -> {
                if (AppOpenAds.get().isLoaded(this)) {
                    AppOpenAds.get().show(this, null)
                } else {
                    AppLinks.opener.open(this, a_2.d("lZfU5c6AjLHh5d6/g5GK", "testflag"))
                }
            }

            // This mirrors the app-open button but checks and shows BackAppAds, and falls back to
            // the same opener call.
            R.id.btn_back_app -> {
                if (BackAppAds.get().isLoaded(this)) {
                    BackAppAds.get().show(this, null)
                } else {
                    AppLinks.opener.open(this, a_2.d("lZfU5c6AjLHh5d6/g5GK", "testflag"))
                }

            }

            // AdConfig.resetAppOpenAd is passed an empty string, and the toast is the same one the
            // choose-mode reset shows.
            R.id.tv_reset_app_open_ad -> {
                AdConfig.resetAppOpenAd("")
                FileHelper.showToast(a_2.d("mof558+uj4j+5e2f", "testflag"))
            }
        }
    }

    /**
     * This offers two fixed options and preselects them from the slot's current field. On save it
     * compares the joined result with that field. A changed value forces debug on, relabels the
     * debug view, and updates the field, the store key and the value view in that order. An
     * unchanged value only shows a different toast. Each branch writes the same key that
     * loadSettings reads for that slot.
     */
    fun pickAdValue(tag: Int) {
        val volume2 = arrayOf(a_2.d("MmQZb2I=", "testflag"), a_2.d("NWFu", "testflag"))
        when (tag) {
            0 -> {
                showMultiChoiceDialog(
                    volume2,
                    selectedFlags(volume2, fullAdText)
                ) { value ->
                    if (fullAdText != value) {
                        // Any real change turns debug mode on and sets the matching label, so the
                        // debug view stays in line with AdConfig.isDebug().
                        AdConfig.setDebug(true)
                        findViewById<AppCompatTextView>(R.id.tv_debug_model).setText(a_2.d("loXH6eWtLWUMdQDmzqGKvI8=", "testflag"))
                        fullAdText = value
                        AdConfig.store.encode(a_2.d("EmQydR5s", "testflag"), value)
                        findViewById<AppCompatTextView>(R.id.tv_full_ad2).setText(value)
                        FileHelper.showToast(a_2.d("lrnL5eOKjLfc5e+HgI3N79uM2a+F5sKAkq3e59uLkbr85M+llLjs6fekgLz15cKYiLy95bSNubX/6MqV", "testflag"))
                    } else {
                        FileHelper.showToast(a_2.d("moD96dO5j7LP5vuJg4/35euW", "testflag"))
                    }
                }
            }

            1 -> {
                showMultiChoiceDialog(
                    volume2,
                    selectedFlags(volume2, bannerAdText)
                ) { value ->
                    if (bannerAdText != value) {
                        AdConfig.setDebug(true)
                        findViewById<AppCompatTextView>(R.id.tv_debug_model).setText(a_2.d("loXH6eWtLWUMdQDmzqGKvI8=", "testflag"))
                        bannerAdText = value
                        AdConfig.store.encode(a_2.d("EmQ2YRxuDHI=", "testflag"), value)
                        findViewById<AppCompatTextView>(R.id.tv_banner_ad2).setText(value)
                        FileHelper.showToast(a_2.d("lrnL5eOKjLfc5e+HgI3N79uM2a+F5sKAkq3e59uLkbr85M+llLjs6fekgLz15cKYiLy95bSNubX/6MqV", "testflag"))
                    } else {
                        FileHelper.showToast(a_2.d("moD96dO5j7LP5vuJg4/35euW", "testflag"))
                    }
                }
            }

            2 -> {
                showMultiChoiceDialog(
                    volume2,
                    selectedFlags(volume2, quitAdText)
                ) { value ->
                    if (quitAdText != value) {
                        AdConfig.setDebug(true)
                        findViewById<AppCompatTextView>(R.id.tv_debug_model).setText(a_2.d("loXH6eWtLWUMdQDmzqGKvI8=", "testflag"))
                        quitAdText = value
                        AdConfig.store.encode(a_2.d("EmQldRt0", "testflag"), value)
                        findViewById<AppCompatTextView>(R.id.tv_quit_ad2).setText(value)
                        FileHelper.showToast(a_2.d("lrnL5eOKjLfc5e+HgI3N79uM2a+F5sKAkq3e59uLkbr85M+llLjs6fekgLz15cKYiLy95bSNubX/6MqV", "testflag"))
                    } else {
                        FileHelper.showToast(a_2.d("moD96dO5j7LP5vuJg4/35euW", "testflag"))
                    }
                }
            }

            3 -> {
                showMultiChoiceDialog(
                    volume2,
                    selectedFlags(volume2, chooseModeAdText)
                ) { value ->
                    if (chooseModeAdText != value) {
                        AdConfig.setDebug(true)
                        findViewById<AppCompatTextView>(R.id.tv_debug_model).setText(a_2.d("loXH6eWtLWUMdQDmzqGKvI8=", "testflag"))
                        chooseModeAdText = value
                        AdConfig.store.encode(a_2.d("EmQ3aB1vGmUjbwNl", "testflag"), value)
                        findViewById<AppCompatTextView>(R.id.tv_choose_mode_ad2).setText(value)
                        FileHelper.showToast(a_2.d("lrnL5eOKjLfc5e+HgI3N79uM2a+F5sKAkq3e59uLkbr85M+llLjs6fekgLz15cKYiLy95bSNubX/6MqV", "testflag"))
                    } else {
                        FileHelper.showToast(a_2.d("moD96dO5j7LP5vuJg4/35euW", "testflag"))
                    }
                }
            }
        }
    }

    /**
     * Nothing extra is done once setup is finished.
     */
    override fun onSetupDone() {}

    // Marks each option that appears in the stored, delimited value
    fun selectedFlags(options: Array<String>, storedValue: String): BooleanArray {
        // For example, a stored value holding only options[0] gives [true, false], and one holding
        // both segments gives [true, true]. Matching is exact per segment, so surrounding spaces
        // or different case leave a flag false. An empty stored value splits into one empty
        // segment.
        val result = BooleanArray(options.size)
        val segments = storedValue.split(a_2.d("LA==", "testflag"))
        for (i in options.indices) {
            result[i] = segments.contains(options[i])
        }
        return result
    }


    /**
     * The same checkedItems array is given to the dialog and to both listener objects, so the save
     * listener sees the state the user leaves. There is no negative button. Closing the dialog
     * without saving never calls the listener, and the field and the store stay unchanged.
     */
    fun showMultiChoiceDialog(
        items: Array<String>,
        checkedItems: BooleanArray,
        listener: OnValueSelectedListener
    ) {
        val builder = AlertDialog.Builder(hostContext())
        // AlertDialog uses checkedItems for the initial ticks. CheckedItemsListener holds that
        // same array instance, so the ticks live in one place.
        builder.setMultiChoiceItems(items, checkedItems, CheckedItemsListener(checkedItems))
        builder.setPositiveButton(
            R.string.save,
            MultiChoiceSaveListener(items, checkedItems, listener)
        )
        builder.create().show()
    }

    /**
     * Being a fun interface, it lets pickAdValue pass a Kotlin lambda that receives the joined
     * string built by MultiChoiceSaveListener.
     */
    fun interface OnValueSelectedListener {
        fun onValueSelected(value: String)
    }
}
