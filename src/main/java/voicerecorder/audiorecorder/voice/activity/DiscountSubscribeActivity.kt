package voicerecorder.audiorecorder.voice.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity
import app.dialog.PurchaseFailDialog
import app.subscription.Event
import app.subscription.SubscribeViewModel
import app.subscription.BillingPeriod
import strings.StringDecoder
import voicerecorder.audiorecorder.voice.databinding.ActivityDiscountSubscribleBinding
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.Settings2

/** The discounted subscription offer; prices and purchase go through SubscribeViewModel. */
class DiscountSubscribeActivity : BaseActivity() {
    var binding: ActivityDiscountSubscribleBinding? = null

    /** The purchase-fail dialog on screen, if any. */
    var layoutBinding: PurchaseFailDialog? = null

    val viewModel: SubscribeViewModel by lazy { ViewModelProvider(this)[SubscribeViewModel::class.java] }

    @get:JvmName("skuTypeLazy")
    private val skuType by lazy { intent.getIntExtra(StringDecoder.decode("", ""), 1) }

    fun getSkuType() = skuType

    override fun createContentView(): View =
        ActivityDiscountSubscribleBinding.inflate(layoutInflater, null, false).also { binding = it }.root

    override fun initViews() {}

    override fun initData() {
        loadPrices()
    }

    override fun initListeners() {
        binding?.layoutPolicy?.setOnClickListener { RecorderUtils.openPrivacyPolicy(this) }
        binding?.layoutTerms?.setOnClickListener { RecorderUtils.startTermsOfServiceActivity(this) }
    }

    fun loadPrices() = updatePrices()

    fun updatePrices() {
        viewModel.handleAction(Event())
    }

    fun updatePlan(plan: Int) {
        viewModel.subscribe(if (plan == 1) BillingPeriod.YEARLY else BillingPeriod.MONTHLY)
    }

    /** 2: the offer was answered; a premium user has nothing left to buy here. */
    fun handleAction(action: Int) {
        if (action == 2 && Settings2.isPremium()) finish()
    }

    object Launcher {
        fun start(context: Context, source: Int) {
            context.startActivity(Intent(context, DiscountSubscribeActivity::class.java).putExtra(StringDecoder.decode("", ""), source))
        }
    }

    companion object {
        const val INITIAL_STATE = 0

        fun start(context: Context, source: Int) = Launcher.start(context, source)
    }
}
