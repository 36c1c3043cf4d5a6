/*
 * Shows discounted subscription prices and starts purchases through SubscribeViewModel. initData
 * asks BillingFlags for the store's subscription products, passing a callback that takes a Boolean
 * and one that takes nothing. updatePrices sends an Event to the view model, then copies the
 * monthly price info from its state into the two price labels. updatePlan maps a plan number to a
 * billing period and starts the subscription. handleAction closes the screen once a restore leaves
 * the user premium. Clicks and bus events are routed through dispatcher objects that take this
 * activity and a numeric selector.
 */
package voicerecorder.audiorecorder.voice.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity
import app.callbacks.CallbackDispatcher
import app.callbacks2.SwitchObserver
import app.clicks.ClickDispatcher as PolicyClickListener
import app.dialog.PurchaseFailDialog
import app.dispatch.BranchedLambda
import app.dispatch.ClickDispatcher
import app.dispatch.ClickHandler
import app.dispatch.ClickHandler2
import app.dispatch.ObserverHandler
import app.feedback.click.ViewClickDispatcher
import app.lambda.LambdaDispatcher
import app.subscribe.BillingFlags
import app.subscription.Event
import app.subscription.SubscribeInfoState
import app.subscription.SubscribeViewModel
import app.subscription.BillingPeriod
import strings.StringDecoder
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.ActivityDiscountSubscribleBinding
import voicerecorder.audiorecorder.voice.util.LiveEventBus
import voicerecorder.audiorecorder.voice.util.Settings2

/** The discounted subscription offer; prices and purchase go through SubscribeViewModel. */
class DiscountSubscribeActivity : BaseActivity() {
    /**
     * Set in createContentView. initListeners reaches the policy and terms rows through safe
     * calls, so a null binding skips only those two listeners.
     */
    var binding: ActivityDiscountSubscribleBinding? = null

    /** The purchase-fail dialog on screen, if any. */
    var layoutBinding: PurchaseFailDialog? = null

    /**
     * Created on first access and scoped to this activity by ViewModelProvider, so the same
     * instance survives configuration changes.
     */
    val viewModel: SubscribeViewModel by lazy { ViewModelProvider(this)[SubscribeViewModel::class.java] }

    /**
     * The JvmName gives the delegated property's getter a JVM name apart from getSkuType() below.
     */
    @get:JvmName("skuTypeLazy")
    private val skuType by lazy(LambdaDispatcher(this, 4))

    /**
     * The lazy value is cast to Int, and the cast throws if the LambdaDispatcher initializer
     * yields another type.
     */
    fun getSkuType() = skuType as Int

    override fun createContentView(): View =
        ActivityDiscountSubscribleBinding.inflate(layoutInflater, null, false).also { binding = it }.root

    override fun initViews() {}

    // The store's offers are asked for; the prices are shown when it answers, or as they stand when it can't.
    override fun initData() {
        // "subs" asks for subscription products. The Boolean callback and the no-argument callback
        // are dispatchers on this activity, with selectors 2 and 3.
        BillingFlags.queryProducts(this, "subs", BranchedLambda(this, 2) as (Boolean) -> Unit, CallbackDispatcher(this, 3) as () -> Unit)
    }

    override fun initListeners() {
        findViewById<View>(R.id.btn_subscribe).setOnClickListener(ClickHandler2(this, 6))
        findViewById<View>(R.id.tv_restore).setOnClickListener(ClickHandler(this, 6))
        findViewById<View>(R.id.iv_header_back).setOnClickListener(ClickDispatcher(this, 9))
        binding?.layoutPolicy?.setOnClickListener(PolicyClickListener(this, 6))
        binding?.layoutTerms?.setOnClickListener(ViewClickDispatcher(this, 4))
        val bus = LiveEventBus.get()
        // Both observers are bound to this activity's lifecycle, so they stop receiving bus events
        // once it is destroyed.
        bus.with(StringDecoder.decode("", "")).observe(this, SwitchObserver(0, this))
        bus.with(StringDecoder.decode("", "")).observe(this, ObserverHandler(this, 1))
    }

    /**
     * Alias of updatePrices.
     */
    fun loadPrices() = updatePrices()

    fun updatePrices() {
        // The state is read straight after the Event is handed over. The cast throws
        // ClassCastException if the view model holds a different state type.
        viewModel.handleAction(Event())
        val price = (viewModel.state as SubscribeInfoState).monthlyPriceInfo
        // Both labels come from the monthly price info: the year label gets its subtitle price and
        // the month label its average price.
        findViewById<TextView>(R.id.tv_year_price).text = price.subtitlePrice
        findViewById<TextView>(R.id.tv_month_price).text = price.avgPrice
    }

    fun updatePlan(plan: Int) {
        // Only plan 1 buys yearly; any other value, including 0 or a negative, buys monthly.
        viewModel.subscribe(if (plan == 1) BillingPeriod.YEARLY else BillingPeriod.MONTHLY)
    }

    /** 2: the store answered the restore; a premium user has nothing left to buy here. */
    fun handleAction(action: Int) {
        // Any other action number, or a user who is still not premium, leaves the screen open.
        if (action == 2 && Settings2.isPremium()) finish()
    }

    object Launcher {
        fun start(context: Context, source: Int) {
            // source travels as an int extra that the opened screen can read back under the same
            // key.
            context.startActivity(Intent(context, DiscountSubscribeActivity::class.java).putExtra(StringDecoder.decode("", ""), source))
        }
    }

    companion object {
        const val INITIAL_STATE = 0

        /**
         * Same as Launcher.start; a shorter entry point for callers.
         */
        fun start(context: Context, source: Int) = Launcher.start(context, source)
    }
}
