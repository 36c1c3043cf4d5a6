/*
 * A single Runnable that picks one of several unrelated jobs by kind and casts owner, payload and
 * extra to the types that job expects. The jobs include forwarding a media downstream-format
 * event, flagging a trashed audio entity as removed, reconciling billing purchases with premium
 * and plan state, completing a TaskCompletionSource from a queried task, scheduling tag-list
 * updates and starting the Pangle SDK. The caller must pass arguments whose runtime types match
 * the kind, or run throws ClassCastException. Any kind outside 0 to 7, negatives included, falls
 * to the Pangle branch.
 */
package app.runnables

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Pair
import android.view.ViewGroup
import app.update.ForwardingCallback
import logging.DebugLog
import app.bluetooth.BannerAdManager
import app.bluetooth.BluetoothUtil
import app.dispatch.TaskDispatcher
import androidx.media3.exoplayer.source.MediaLoadData as MediaData
import androidx.media3.exoplayer.source.MediaSource
import app.pangle.PangleAdapter
import app.pangle.PangleLoadListener
import app.audio.chunk.AudioEntity as ProgressTracker
import app.chunk.QueryCallable
import app.subscribe.BillingFlags
import app.subscribe.PlanType
import app.subscribe.PurchaseQueryTask
import app.tag.management.TagManageUiState
import W7.K0_2 as TargetAdRequest
import W7.N1_2 as TargetAdSection
import com.android.billingclient.api.Purchase
import com.bytedance.sdk.openadsdk.api.init.PAGConfig
import com.bytedance.sdk.openadsdk.api.init.PAGSdk
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.inmobi.media.A3_2
import com.inmobi.media.Ao
import com.inmobi.media.gi
import com.inmobi.media.la
import com.my.target.X_2
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.activity.TrashActivity
import voicerecorder.audiorecorder.voice.record.internal.AudioRecordManager
import voicerecorder.audiorecorder.voice.tag.management.TagManageActivity
import voicerecorder.audiorecorder.voice.util.AppSettings
import java.util.concurrent.Executor
import kotlin.jvm.internal.Ref

class BackgroundTaskRunnable(
    @JvmField val owner: Any?,
    @JvmField val payload: Any?,
    @JvmField val extra: Any?,
    @JvmField val kind: Int
) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        val argument = payload
        val extraArgument = extra

        when (kind) {
            0 -> {
                val adapter = owner as EventSourceList.ForwardingListener
                val outer = adapter.outer
                // The pair supplies the period index and the period id, which go to the outer
                // list's listener together with the media load data.
                val adBinder = outer.eventListener
                val pair = argument as Pair<Int, MediaSource.MediaPeriodId>
                val listener = extraArgument as MediaData
                adBinder.onDownstreamFormatChanged(pair.first, pair.second, listener)
            }

            1 -> {
                val tracker = owner as ProgressTracker
                tracker.setRemoved(true)
                // The entity is flagged as removed first, then the activity and its adapter go to
                // a TaskDispatcher posted on the app handler, so that work runs later on the
                // handler's thread.
                App.handler.post(TaskDispatcher(5, argument as TrashActivity, extraArgument as TrashActivity.TrashAdapter))
            }

            2 -> {
                val runIt = argument as () -> Unit
                val checkFailure = extraArgument as (Int) -> Unit
                val purchases = owner as ArrayList<Purchase>

                // Premium is true when any non-null purchase reports b() equal to 1. Otherwise the
                // last stored premium state is used, so an empty list keeps the stored value.
                val flag = if (purchases.isNotEmpty() && purchases.any { it != null && it.b() == 1 }) {
                    true
                } else {
                    AppSettings.lastPremiumState
                }

                BillingFlags.premiumState.value = flag

                val settings = AppSettings
                // With subscription checks on, a subscribed user is recorded as ever subscribed.
                // If no Bluetooth device is connected, the Bluetooth recording setting and
                // preference are switched off and banner ads are refreshed. With checks off, only
                // the ever-subscribed flag is recorded.
                if (settings.isSubscriptionCheckEnabled()) {
                    if (BillingFlags.isSubscribed() == true) {
                        AppSettings.everSubscribed = true
                        if (!BluetoothUtil.isBluetoothConnected()) {
                            if (settings.isBluetoothEnabled()) {
                                settings.setBluetoothRecordingEnabled(false)
                            }
                            if (AudioRecordManager.bluetoothConfig.preferBluetooth) {
                                AudioRecordManager.updateBluetoothConfig(
                                    AudioRecordManager.bluetoothConfig.copy(preferBluetooth = false)
                                )
                            }
                            BannerAdManager.refresh()
                        }
                    }
                } else {
                    if (BillingFlags.isSubscribed() == true) {
                        AppSettings.everSubscribed = true
                    }
                }

                // When not subscribed, the plan becomes FREE and checkFailure gets 2. runIt is
                // then never called and listeners are not notified.
                if (BillingFlags.isSubscribed() != true) {
                    BillingFlags.planType = PlanType.FREE
                    checkFailure.invoke(2)
                    return
                }

                var resultPurchase: Purchase? = null
                // The labeled break leaves both loops at the first purchase whose a() list
                // contains the current product id. If productDetails is null, no non-null id can
                // match.
                outer@ for (p in purchases) {
                    val skus = p.a()
                    DebugLog.log("", "")
                    for (id in skus) {
                        if (id == BillingFlags.productDetails?.productId) {
                            resultPurchase = p
                            break@outer
                        }
                    }
                }

                // The plan is set to PAID only when no purchase matches; a match leaves planType
                // as it was.
                if (resultPurchase == null) {
                    BillingFlags.planType = PlanType.PAID
                }

                if (resultPurchase != null && !TextUtils.isEmpty(BillingFlags.productDetails?.productId)) {
                    for (p in purchases) {
                        // The query is started only if some purchase with the product id also
                        // reports b() equal to 1. It always receives the first matching purchase
                        // found above, which may differ from p.
                        if (p.a().any { it == BillingFlags.productDetails?.productId } && p.b() == 1) {
                            MainScope().launch(block = PurchaseQueryTask(resultPurchase, null))
                            break
                        }
                    }
                }

                // Listeners are notified before runIt, and only on the subscribed path.
                BillingFlags.notifyChanged(BillingFlags)
                runIt.invoke()
            }

            3 -> {
                A3_2.a(owner as A3_2, argument as ViewGroup, extraArgument as Ao)
            }

            4 -> {
                la.a(owner as la, argument as gi, extraArgument as Context)
            }

            5 -> {
                val listTask = owner as QueryCallable
                val executor = argument as Executor
                val tcs = extraArgument as TaskCompletionSource<Any?>
                // Both a throwing call() and a failing cast end up on tcs through setException, so
                // the waiting task still completes.
                try {
                    (listTask.call() as Task<Any?>).continueWith(executor, ForwardingCallback(tcs, 7) as com.google.android.gms.tasks.Continuation<Any?, Any?>)
                } catch (e: Exception) {
                    tcs.setException(e)
                }
            }

            6 -> {
                val intRef = owner as Ref.IntRef
                val uiState = argument as TagManageUiState
                // intRef holds the tag count from the previous run, and UI work is posted only
                // when the count has grown. Example: previous 3 and now 5 posts the work, now 2
                // does not. The count is updated either way.
                if (intRef.element < uiState.tags.size) {
                    val activity = extraArgument as TagManageActivity
                    val binding = activity.binding
                    if (binding != null) {
                        binding.recycler.post(TaskDispatcher(13, activity, uiState))
                    }
                }
                intRef.element = uiState.tags.size
            }

            7 -> {
                val manager = owner as X_2
                val service = manager.d
                // d is cleared after one use, so running this again does nothing until d is set
                // again.
                if (service != null) {
                    service.k(argument as TargetAdSection, extraArgument as TargetAdRequest)
                    manager.d = null
                }
            }

            else -> {
                val activity = owner as Activity
                val appContext = activity.applicationContext
                // The SDK gets the application context, while the callback keeps the activity and
                // the load listener.
                val adapter = PangleAdapter.InitCallback(extraArgument as PangleLoadListener, activity)
                PAGSdk.init(appContext, argument as PAGConfig, adapter)
            }
        }
    }
}
