/*
 * Monthly subscription screen built on the shared setup of SubscribeBaseFragment. onPreInit posts
 * a StatListener holding the screen's containers and this fragment, then adds the feature and
 * plan-choice child fragments. initData queries "subs" and "inapp" products through BillingFlags.
 * initListeners relabels the subscribe button from the activity-scoped SubscribeViewModel state
 * and routes its clicks through ClickDispatcher.
 */
package playlist

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.subscribe.BillingFlags
import app.subscribe.SubscribeFeatureFragment
import app.subscribe.SubscribeTypeChooseFragment
import app.subscription.BillingPeriod
import app.subscription.SubscribeInfoState
import app.ui.click.ClickDispatcher
import app.subscription.SubscribeViewModel
import com.airbnb.lottie.LottieAnimationView
import kotlinx.coroutines.launch
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.view.MaxHeightLinearLayout

class SubscribeMonthlyFragment : SubscribeBaseFragment() {

    private var subscribeText: AppCompatTextView? = null
    private var subscribeButton: LottieAnimationView? = null

    var cancelText: AppCompatTextView? = null

    /**
     * Scoped to the activity, so fragments of that activity share one instance. Being lazy, the
     * first access fixes the value, and it is null if no activity is attached at that moment.
     */
    private val subscribeModel: SubscribeViewModel? by lazy {
        activity?.let { ViewModelProvider(it)[SubscribeViewModel::class.java] }
    }
    val subscribeViewModel get() = subscribeModel

    override fun getLayoutResId(): Int {
        return R.layout.fragment_subscribe_monthly
    }

    override fun onPreInit() {
        // Runs first so the shared views, including btn_subscribe and tv_desc, are prepared before
        // they are looked up here.
        super.onPreInit()
        subscribeText = rootView?.findViewById(R.id.tv_subscribe)
        subscribeButton = rootView?.findViewById(R.id.btn_subscribe)
        val stat_container = rootView?.findViewById<View>(R.id.container2)

        cancelText = rootView?.findViewById(R.id.tv_cancel)
        val root = rootView
        val feature_container = root?.findViewById<View>(R.id.feature_container)
        val cl_container1 = rootView?.findViewById<MaxHeightLinearLayout>(R.id.container1)
        val bottom_action_container = rootView?.findViewById<View>(R.id.bottom_action_container)
        val tv_desc = rootView?.findViewById<AppCompatTextView>(R.id.tv_desc)
        // StatListener runs only when all of its required views exist; feature_container may be
        // null. post queues it on the UI thread, after this setup pass.
        if (stat_container != null && root != null && bottom_action_container != null && cl_container1 != null && tv_desc != null) {
            stat_container.post(
                StatListener(
                    root,
                    bottom_action_container,
                    stat_container,
                    tv_desc,
                    cl_container1,
                    feature_container,
                    this
                )
            )
        }
        val featureFragment = SubscribeFeatureFragment()
        // allowStateLoss lets the commit proceed even after state was saved, though the
        // transaction is then lost on restore.
        childFragmentManager.commit(allowStateLoss = true) {
            add(R.id.feature_container, featureFragment, B6.A_2.p("", ""))
            add(R.id.container2, SubscribeTypeChooseFragment(), B6.A_2.p("", ""))
        }
    }

    override fun initData() {
        BillingFlags.queryProducts(hostActivity(), "subs", {}, {})
        // Both callbacks of the inapp query replace tv_desc's text, which drops the link spans
        // built in onPreInit.
        BillingFlags.queryProducts(hostActivity(), "inapp", {
            rootView?.findViewById<TextView>(R.id.tv_desc)?.text = getString(
                R.string.vr_subscribe_hint,
                "","", "",""
            )
        }, {
            rootView?.findViewById<TextView>(R.id.tv_desc)?.text = getString(
                R.string.vr_subscribe_hint,
                "","", "",""
            )
        })

    }

    override fun initListeners() {
        lifecycleScope.launch {
            // flowWithLifecycle pauses collection below STARTED and resumes it when the lifecycle
            // returns.
            subscribeModel?.stateFlow?.flowWithLifecycle(lifecycle)
                ?.collect { state ->
                    state as SubscribeInfoState
                    // The cast above throws on any other state type. MONTHLY and YEARLY share one
                    // label, and LIFETIME leaves the text unchanged.
                    when (state.subscribeType) {
                        BillingPeriod.MONTHLY, BillingPeriod.YEARLY -> {
                            subscribeText?.text = getString(R.string.subscribe_type_month)
                        }
                        BillingPeriod.YEARLY30Days -> {
                            subscribeText?.text = getString(R.string.subscribe_type_30free)
                        }
                        BillingPeriod.LIFETIME -> {
                        }
                    }
                }
        }
        // The early return only skips the click listener; the collection above is already
        // launched.
        val subscribeViewModel = subscribeModel ?: return
        subscribeButton?.setOnClickListener(ClickDispatcher(5, subscribeViewModel, this))
    }

    override fun initViews() {
        // Views are set up in onPreInit.
    }
}
