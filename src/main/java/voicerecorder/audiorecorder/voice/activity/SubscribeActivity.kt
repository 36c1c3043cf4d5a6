/*
 * Runs the subscription purchase screen. It inflates its layout, hosts SubscribeMonthlyFragment
 * with the ViewModel's mode, and sends purchases through startPurchase, which records the chosen
 * plan in BillingFlags.subscriptionInfo before launching billing. handlePurchaseResult sends
 * analytics events chosen by mode, period and trial state, shows a toast for the result code and
 * finishes the screen. The plan choice goes into the saved-instance bundle in onSaveInstanceState
 * and is rebuilt in onCreate, so both must keep the same field order. A back press can show a
 * retain dialog instead of leaving, and Launcher builds the intent whose auto flag initViews
 * reads.
 */
package voicerecorder.audiorecorder.voice.activity

import app.lambdas.UiActionRunner
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity
import app.callbacks2.LiveDataObserver
import app.callbacks2.SubscribeCallback
import app.callbacks2.SwitchObserver
import com.android.billingclient.api.ProductDetails
import com.solnedex.x2c.X2CFactory
import config.AppConfig
import decode.StringDecoder
import app.dialog.PurchaseFailDialog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import playlist.SubscribeMonthlyFragment
import app.lambda.RetainParams
import app.lambda.SubscribeRetainDialog
import app.splash.AdFactory
import app.splash.RewardFactory
import app.subscribe.BillingFlags
import app.subscribe.SubscribeReportUtils
import app.subscription.BillingPeriod
import app.subscription.SubscribeViewModel
import time.TimeUtils
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.ActivitySubscribeBinding
import voicerecorder.audiorecorder.voice.service.RecorderService
import voicerecorder.audiorecorder.voice.util.ConfigKeyA
import voicerecorder.audiorecorder.voice.util.ConfigKeyD
import voicerecorder.audiorecorder.voice.util.ConfigKeyE
import voicerecorder.audiorecorder.voice.util.IapRatio
import voicerecorder.audiorecorder.voice.util.LiveEventBus
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.Settings2
import voicerecorder.audiorecorder.voice.util.SettingKeyFive
import voicerecorder.audiorecorder.voice.util.SettingKeyFour
import voicerecorder.audiorecorder.voice.util.SettingKeySix
import voicerecorder.audiorecorder.voice.util.SettingKeyThree
import voicerecorder.audiorecorder.voice.util.SettingKeyTwo
import voicerecorder.audiorecorder.voice.util.TextValueA
import voicerecorder.audiorecorder.voice.util.TextValueB
import voicerecorder.audiorecorder.voice.util.TextValueC
import voicerecorder.audiorecorder.voice.util.DefaultValue
import voicerecorder.audiorecorder.voice.util.FallbackValue

/**
 * 订阅页面
 */

class SubscribeActivity : BaseActivity(){

    /**
     * Assigned in createContentView and null before that, so every use goes through a safe call.
     */
    private var binding: ActivitySubscribeBinding? = null

    /**
     * Created on the first Restore tap and reused for later taps.
     */
    var subscribeHelper: PurchaseFailDialog? = null
    // Set by RecorderService when the recording ended while this screen was open
    var recordingStopped = false

    /**
     * While true, onBackPressed skips the retain dialog and leaves through the default back
     * handling.
     */
    private var dialogShowing = false
    /**
     * Set together with dialogShowing when the retain dialog is shown; once true, onResume stops
     * reporting the subscribe action.
     */
    private var dialogDismissed = false
    /**
     * Delegates to the dialogShowing property reference and has no storage of its own, so writing
     * isPurchasing also changes whether a back press can open the retain dialog.
     */
    var isPurchasing by ::dialogShowing

    /**
     * Created on first access from the activity's ViewModelProvider; onCreate touches it early,
     * and its mode drives the fragment arguments, analytics branches, toast gravity and reports.
     */
    val config: SubscribeViewModel by lazy {
        ViewModelProvider(this)[SubscribeViewModel::class.java]
    }

    override fun initViews() {
        // The intent flag defaults to true when the extra is absent, and onResume only auto-opens
        // RecordActivity while it stays true.
        val type = StringDecoder.decode("", "")
        autoTrigger = intent.getBooleanExtra(type, true)
    }

    override fun initData() {
        val ivBack = findViewById<ImageView>(R.id.iv_header_back)
        ivBack?.setOnClickListener {
            // The header back arrow goes through onBackPressed so it gets the same retain-dialog
            // check as the system back key.
            onBackPressed()
        }
        binding?.tvRestore?.setOnClickListener{
            val helper = subscribeHelper ?: PurchaseFailDialog(this).also { subscribeHelper = it }
            helper.checkPurchase(this)
        }
    }

    override fun initListeners() {
        // Subscribes to three event-bus channels tied to this activity's lifecycle; the third one
        // closes the screen only when the user is already premium.
        LiveEventBus.get().with(StringDecoder.decode("", "")).observe(this, SwitchObserver(6, this))
        LiveEventBus.get().with(StringDecoder.decode("", "")).observe(this, LiveDataObserver(this, 5))
        LiveEventBus.get().with(StringDecoder.decode("", "")).observe(this) {
            if (Settings2.isPremium()){
                finish()
            }
        }
    }

    override fun initExtras() {

    }

    /**
     * Stores the plan choice before launching billing so onSaveInstanceState can keep it if the
     * activity is recreated while the billing flow is in front.
     */
    fun startPurchase(
        productData: ProductDetails?,
        productId: String?,
        failureReason: String?,
        usage: BillingPeriod,
    ) {
        // True whenever a productId argument is given; it fills the first PlanChoice slot, which
        // onCreate reads back as isSubscription.
        val i = productId != null
        // Monthly and yearly prices come from the first pricing phase of the matching offer,
        // lifetime from the one-time offer; YEARLY30Days and any other period fall to the yearly
        // offer, and any missing link yields a null price.
        val priceMicros = when (usage) {
            BillingPeriod.MONTHLY -> getSkuDetails().monthlyOffer?.pricingPhases?.pricingPhaseList
                ?.getOrNull(0)?.priceAmountMicros
            BillingPeriod.LIFETIME -> productData?.oneTimePurchaseOfferDetails?.priceAmountMicros
            else -> getSkuDetails().yearlyOffer?.pricingPhases?.pricingPhaseList
                ?.getOrNull(0)?.priceAmountMicros
        }
        // The default yearly case picks YEARLY_7 when the sku details report a trial and plain
        // YEARLY otherwise.
        val productIndex = when (usage) {
            BillingPeriod.MONTHLY -> BillingFlags.PlanType.MONTHLY
            BillingPeriod.LIFETIME -> BillingFlags.PlanType.LIFETIME
            BillingPeriod.YEARLY30Days -> BillingFlags.PlanType.YEARLY_30
            else -> {
                if (BillingFlags.skuDetails.hasTrial()) BillingFlags.PlanType.YEARLY_7
                else BillingFlags.PlanType.YEARLY
            }
        }
        // The productId argument lands in the offerToken slot and productData's own id in the
        // productId slot, matching the constructor order used in onCreate.
        val newInfo = BillingFlags.PlanChoice(
            i,
            productId,
            usage,
            productData?.productId,
            priceMicros,
            getSkuDetails().tag,
            productIndex.name
        )
        BillingFlags.subscriptionInfo = newInfo
        IapRatio.subscribe(failureReason, productData?.productId, usage,false)
        // Billing starts only after subscriptionInfo and the IapRatio event are recorded.
        BillingFlags.launchPurchase(this, productData, productId)
    }

    /**
     * Sends analytics in one of three branches (no period, retain-offer purchase, regular
     * purchase), then logs, shows a toast chosen by code and always finishes the activity.
     */
    fun handlePurchaseResult(
        code: Int,
        success: Boolean,
        productId: String?,
        currency: BillingPeriod?,
    ) {
        val mode = config.mode
        // True only when the purchased id equals the retain offer's offer token, meaning the
        // purchase came from the retain offer.
        val isSameProduct =
            productId != null && productId == (getSkuDetails().retainOffer?.offerToken)
        // With no period only a single event is sent and no per-mode event or server report
        // follows.
        if (currency == null) {
            val type = StringDecoder.decode("", "")
            SettingKeyTwo.track(type)
        } else if (isSameProduct) {
            val type = StringDecoder.decode("", "")

            val name = if (Settings2.isNewUser()) StringDecoder.decode("", "") else StringDecoder.decode("", "")
            SettingKeyTwo.track(type, name)
            // Modes 1 to 12 each send one event to their own tracker; any other mode sends no
            // per-mode event but still reaches the report below.
            when (mode) {
                1 -> {
                    val type = StringDecoder.decode("", "")
                    SettingKeyFour.track(type)
                }
                2 -> {
                    val type = StringDecoder.decode("", "")
                    ConfigKeyA.track(type)
                }
                3 -> {
                    val type = StringDecoder.decode("", "")
                    SettingKeyThree.track(type)
                }
                4 -> {
                    val type = StringDecoder.decode("", "")
                    ConfigKeyE.track(type)
                }
                5 -> {
                    val type = StringDecoder.decode("", "")
                    TextValueA.track(type)
                }
                6 -> {
                    val type = StringDecoder.decode("", "")
                    SettingKeyFive.track(type)
                }
                7 -> {
                    val type = StringDecoder.decode("", "")
                    DefaultValue.track(type)
                }
                8 -> {
                    val type = StringDecoder.decode("", "")
                    FallbackValue.track(type)
                }
                9 -> {
                    val type = StringDecoder.decode("", "")
                    SettingKeySix.track(type)
                }
                10 -> {
                    val type = StringDecoder.decode("", "")
                    ConfigKeyD.track(type)
                }
                11 -> {
                    val type = StringDecoder.decode("", "")
                    TextValueB.track(type)
                }
                12 -> {
                    val type = StringDecoder.decode("", "")
                    TextValueC.track(type)
                }
            }
            // A fresh IO scope not tied to the activity, so the report keeps running after
            // finish() at the end of this method.
            CoroutineScope(Dispatchers.IO).launch {
                SubscribeReportUtils.reportRetainSuccess(mode)
            }
        } else {
            // Only YEARLY and MONTHLY get their own labels; LIFETIME, YEARLY30Days and any other
            // period share the last one.
            val period = when (currency) {
                BillingPeriod.YEARLY -> {
                    val type = StringDecoder.decode("", "")
                    type
                }
                BillingPeriod.MONTHLY -> {
                    val type = StringDecoder.decode("", "")
                    type
                }
                else -> {
                    val type = StringDecoder.decode("", "")
                    type
                }
            }
            // Holds whether the sku details report a trial, and picks between the two event names
            // below.
            val oneTime = BillingFlags.skuDetails.hasTrial()
            val name = if (Settings2.isNewUser()) StringDecoder.decode("", "")
                else StringDecoder.decode("", "BMIouyoI")
            if (oneTime) {
                val type = StringDecoder.decode("", "")
                // The label joins the user-type name and the period label with an underscore.
                SettingKeyTwo.track(type, "${name}_$period")
            } else {
                val type = StringDecoder.decode("", "")
                SettingKeyTwo.track(type, "${name}_$period")
            }
            // Modes 6 and 9 label by returning-user state, 7 and 8 use a fixed Save_Regular_
            // prefix, 10 adds a time-bucket event and 11 ignores the trial flag; unlisted modes
            // send nothing here.
            when (mode) {
                1 -> {
                    if (oneTime) {
                        val name = StringDecoder.decode("", "")
                        SettingKeyFour.track(name, period)
                    } else {
                        val type = StringDecoder.decode("", "")
                        SettingKeyFour.track(type, period)
                    }
                }
                2 -> {
                    if (oneTime) {
                        val name = StringDecoder.decode("", "")
                        ConfigKeyA.track(name, period)
                    } else {
                        val type = StringDecoder.decode("", "")
                        ConfigKeyA.track(type, period)
                    }
                }
                3 -> {
                    if (oneTime) {
                        val name = StringDecoder.decode("", "")
                        SettingKeyThree.track(name, period)
                    } else {
                        val type = StringDecoder.decode("", "")
                        SettingKeyThree.track(type, period)
                    }
                }
                4 -> {
                    if (oneTime) {
                        val name = StringDecoder.decode("", "")
                        ConfigKeyE.track(name, period)
                    } else {
                        val type = StringDecoder.decode("", "")
                        ConfigKeyE.track(type, period)
                    }
                }
                5 -> {
                    if (oneTime) {
                        val name = StringDecoder.decode("", "")
                        TextValueA.track(name, period)
                    } else {
                        val type = StringDecoder.decode("", "")
                        TextValueA.track(type, period)
                    }
                }
                6 -> {
                    val name = if (Settings2.isReturningUser()) StringDecoder.decode("", "") else StringDecoder.decode("", "")
                    val type = StringDecoder.decode("", "")
                    SettingKeyFive.track(type, "${name}_$period")
                }
                7 -> {
                    val name = StringDecoder.decode("", "")
                    DefaultValue.track(name, "Save_Regular_$period")
                }
                8 -> {
                    val name = StringDecoder.decode("", "")
                    FallbackValue.track(name, "Save_Regular_$period")
                }
                9 -> {
                    val name = if (Settings2.isReturningUser()) StringDecoder.decode("", "") else StringDecoder.decode("", "")
                    val type = StringDecoder.decode("", "")
                    SettingKeySix.track(type, "${name}_$period")
                }
                10 -> {
                    val name = StringDecoder.decode("", "")
                    ConfigKeyD.track(name, period)

                    val type = StringDecoder.decode("", "")
                    // Minutes elapsed since the stored record time, reported in 10-minute buckets
                    val recordMinutes = (TimeUtils.now() - Settings2.getFirstRecordTime()) / 60000
                    // Buckets are ten minutes wide with the upper end included: 25 minutes gives
                    // (24 / 10) * 10 = 20, so "20_30"; 10 minutes gives "0_10"; 11 gives "10_20".
                    // Zero or negative elapsed time uses the fixed decoded label.
                    val s = if (recordMinutes > 0L) {
                        val range = (10 * ((recordMinutes - 1) / 10))
                        val endRangeMax = range + 10
                            "${range}_${endRangeMax}"
                    } else {
                        StringDecoder.decode("", "")
                    }

                    ConfigKeyD.track(type, s)
                }
                11 -> {
                    val name = StringDecoder.decode("", "")
                    TextValueB.track(name, period)
                }
                12 -> {
                    if (oneTime) {
                        val name = StringDecoder.decode("", "")
                        TextValueC.track(name, period)
                    } else {
                        val type = StringDecoder.decode("", "")
                        TextValueC.track(type, period)
                    }
                }
            }
            CoroutineScope(Dispatchers.IO).launch {
                SubscribeReportUtils.reportSubscribeSuccess(mode)
            }
        }

        // The success flag only changes what is logged; a mismatch between target sku and detail
        // sku is logged but does not stop the flow.
        if (success) {
            LogUtils2.log("SubscribeActivity trigger sku success ${getTargetSku()}")
            val detailSku = getSkuDetails().sku
            if (getTargetSku() != detailSku) {
                LogUtils2.log("SubscribeActivity trigger sku error targetSku=${getTargetSku()} detailSku=$detailSku")
            }
        } else {
            LogUtils2.log("SubscribeActivity trigger sku success lifetime tag = ${getTargetSku().tag} productId=${BillingFlags.productDetails?.productId}")
        }
        val amount = config.mode
        // Mode 10 shows the toast centered; every other mode shows it at the bottom.
        val gravity = if (amount == 10) {
            Gravity.CENTER
        } else {
            Gravity.BOTTOM
        }
        // Code 1 shows the purchase-success text, 2 the recording-retrieved text and 3 or 4 the
        // network text with an icon; any other code shows no toast.
        when (code) {
            1 -> {
                val type = getString(R.string.subscribe_success)
                RecorderUtils.showToast(type, 0, gravity, 12, true, false)
            }
            2 -> {
                val type = getString(R.string.recording_retrieved_toast)
                RecorderUtils.showToast(type, 0, gravity, 12, true, false)
            }
            3, 4 -> {
                val type = getString(R.string.network_unavailable)
                RecorderUtils.showToast(type, R.drawable.ic_notice_white, gravity, 4, true, false)
            }
        }
        // Reached for every code, so the screen closes whether or not a toast appeared.
        finish()
    }



    /**
     * Shows the retain dialog instead of leaving when the setting enables it or a retain offer
     * exists, and returns early so the activity stays open; once dialogShowing is true, back falls
     * through to the default handling.
     */
    override fun onBackPressed() {
        val retainEnabled = Settings2.retainDialogEnabled
        if ((retainEnabled || getSkuDetails().retainOffer != null) && !dialogShowing){
            // One mutable flag starting at true is shared by the dialog's listener and its close
            // action, so a write by either is seen by the other.
            val retainFlag = Ref.BooleanRef().also { it.element = true }
            val pricingPhases = getSkuDetails().retainOffer?.pricingPhases
            val phaseList = pricingPhases?.pricingPhaseList
            // Uses the second pricing phase of the retain offer; with fewer than two phases or no
            // offer, getOrNull gives null and the decoded fallback text is shown.
            val phase = phaseList?.getOrNull(1)
            val type = phase?.formattedPrice?:StringDecoder.decode("", "")

            val params = RetainParams(type, 2, 0)
            val mode = config.mode
            val callback = SubscribeCallback(retainFlag, this@SubscribeActivity)
            SubscribeRetainDialog().apply {
                arguments = Bundle().apply {
                    val type = StringDecoder.decode("", "")
                    putParcelable(type, params)
                    val type2 = StringDecoder.decode("", "")
                    putInt(type2, mode)
                }
                listener = callback
                onCloseAction = UiActionRunner(5,this@SubscribeActivity,retainFlag)
            }.show(
                supportFragmentManager,
                StringDecoder.decode("", "")
            )
            // Set after show() so a second back press while the dialog is up, or after it, leaves
            // through super.
            dialogShowing = true
            dialogDismissed = true
            return
        }

        super.onBackPressed()
    }

    override fun isEdgeToEdgeSupported(): Boolean {
        return false
    }

    /**
     * Inflates the layout through X2CFactory, binds it and logs how many milliseconds the
     * inflation took.
     */
    override fun createContentView(): View? {
        val tag: String = StringDecoder.decode("", "")
        val activityName: String = StringDecoder.decode("", "")

        val startTime = System.currentTimeMillis()

        binding = ActivitySubscribeBinding.bind(X2CFactory.inflate(R.layout.activity_subscribe,this))

        val endTime = System.currentTimeMillis()
        val duration = endTime - startTime
        LogUtils2.log("[$tag] $activityName finished. Time taken: $duration")
        return binding?.root
    }

    override fun getStatusBarColorRes(): Int {
        return R.color.color_101012_FFFFFF
    }

    /**
     * Rebuilds the saved plan choice and resumes the purchase check before the ViewModel, insets
     * and fragment are set up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let {
            val isSubscription = it.getBoolean(StringDecoder.decode("", ""))
            val offerToken = it.getString(StringDecoder.decode("", ""))
            // A missing or mismatched entry gives a null period instead of a cast failure.
            val period = it.getSerializable(StringDecoder.decode("", "")) as? BillingPeriod
            val productId = it.getString(StringDecoder.decode("", ""))
            // getLong returns 0 when the price entry is absent.
            val price = it.getLong(StringDecoder.decode("", ""))
            val tag = it.getString(StringDecoder.decode("", ""))
            val planName = it.getString(StringDecoder.decode("", ""))
            BillingFlags.subscriptionInfo =
                BillingFlags.PlanChoice(isSubscription, offerToken, period, productId, price, tag, planName)
            BillingFlags.restorePurchase(this)
        }
        // 提前创建 ViewModel
        config
        LogUtils2.log(StringDecoder.decode("", ""))

        binding?.root?.let {
            ViewCompat.setOnApplyWindowInsetsListener(it) { _, insets ->
                val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                // Pads only the top and bottom by the system bars and returns the insets unchanged
                // so child views still receive them.
                it.setPadding(0, bars.top, 0, bars.bottom)
                insets
            }
        }

        LogUtils2.log("SubscribeActivity trigger sku start ${getTargetSku()}")
        // Only logs when the target sku and the detail sku differ; nothing else changes.
        if (getTargetSku() != getSkuDetails().sku) {
            LogUtils2.log("SubscribeActivity trigger sku error targetSku=${getTargetSku()} detailSku=${getSkuDetails().sku}")
        }

        // 加载订阅 Fragment
        val fragment = SubscribeMonthlyFragment()
        val key = StringDecoder.decode("", "")
        val amount = config.mode
        // The fragment receives the ViewModel's mode under the decoded key.
        fragment.arguments = bundleOf(key to amount)
        // Runs on every onCreate, including recreation, so any fragment already restored in the
        // container is replaced by a new one.
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .commit()
    }

    override fun onResume() {
        super.onResume()
        // Opens RecordActivity when the recorder service has a pending recording request and this
        // screen was started with auto enabled.
        if (RecorderService.recordingRequested.get() && autoTrigger) {
            val name = StringDecoder.decode("", "")
            LogUtils2.log(name)
            RecordActivity.Launcher.startDefault(this)
        }
        // Skipped in testing builds, while either ad is showing, or once the retain dialog has
        // been shown.
        if (!AppConfig.isTesting && !AdFactory.ADS_MODE_B.isShown() && !RewardFactory.INSTANCE.isShown() && !dialogDismissed) {
            SubscribeReportUtils.reportSubscribeAction(config.mode)
        }
    }

    /**
     * Writes the plan choice only when one exists, in the field order onCreate reads it back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val info = BillingFlags.subscriptionInfo
        if (info != null) {
            BillingFlags.saveState(
                outState,
                info.isSubscription,
                info.offerToken,
                info.period,
                info.productId,
                info.price,
                info.tag,
                info.planName
            )
        }
    }

    /**
     * Starts true and is overwritten from the intent in initViews.
     */
    private var autoTrigger = true

    /**
     * The two accessors read shared state held in BillingFlags rather than anything stored in this
     * activity.
     */
    companion object {
        const val INDEX = 0
        @JvmStatic
        fun getSkuDetails() = BillingFlags.skuDetails

        @JvmStatic
        fun getTargetSku() = BillingFlags.targetSku
    }


    object Launcher {
        /**
         * Puts the int and the auto flag under decoded keys; initViews reads the auto flag back
         * with a default of true.
         */
        fun start(
            activity: FragmentActivity,
            obj: Int,
            auto: Boolean = true,
        ) {
            val intent = Intent(activity, SubscribeActivity::class.java)
            val amount = StringDecoder.decode("", "")
            intent.putExtra(amount, obj)
            val extraKey = StringDecoder.decode("", "")
            intent.putExtra(extraKey, auto)
            activity.startActivity(intent)
        }
    }

}
