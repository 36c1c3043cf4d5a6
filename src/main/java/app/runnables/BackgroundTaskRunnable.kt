package app.runnables

import android.text.TextUtils
import app.debuglog.DebugLog
import app.bluetooth.BannerAdManager
import app.bluetooth.BluetoothUtil
import app.dispatch.TaskDispatcher
import app.progress.ProgressTracker
import app.subscribe.BillingFlags
import app.subscribe.PlanType
import app.subscribe.PurchaseQueryTask
import app.tag.management.TagManageUiState
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.activity.TrashActivity
import voicerecorder.audiorecorder.voice.record.internal.AudioRecordManager
import voicerecorder.audiorecorder.voice.tag.management.TagManageActivity
import voicerecorder.audiorecorder.voice.util.AppSettings
import kotlin.jvm.internal.Ref

// Background work by kind (trash progress, purchase state check, tag list refresh). The media3/ad-SDK/Firebase
// lambdas R8 merged in here had no project caller and are dropped (the served libraries keep their own).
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
            1 -> {
                val tracker = owner as ProgressTracker
                tracker.setActive(true)
                App.handler.post(TaskDispatcher(5, argument as TrashActivity, extraArgument as TrashActivity.TrashAdapter))
            }

            2 -> {
                val runIt = argument as () -> Unit
                val checkFailure = extraArgument as (Int) -> Unit
                val purchases = owner as ArrayList<Purchase>

                val flag = if (purchases.isNotEmpty() && purchases.any { it != null && it.b() == 1 }) {
                    true
                } else {
                    AppSettings.lastPremiumState
                }

                BillingFlags.premiumState.value = flag

                val settings = AppSettings
                if (settings.isSubscriptionCheckEnabled()) {
                    if (BillingFlags.isSubscribed() == true) {
                        AppSettings.everSubscribed = true
                        if (!BluetoothUtil.isBluetoothConnected()) {
                            if (settings.isBluetoothMicEnabled()) {
                                settings.setBluetoothMicEnabled(false)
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

                if (BillingFlags.isSubscribed() != true) {
                    BillingFlags.planType = PlanType.FREE
                    checkFailure.invoke(2)
                    return
                }

                var resultPurchase: Purchase? = null
                outer@ for (p in purchases) {
                    val skus = p.a()
                    DebugLog.log("", "")
                    for (id in skus) {
                        if (id == BillingFlags.currentProduct.productId) {
                            resultPurchase = p
                            break@outer
                        }
                    }
                }

                if (resultPurchase == null) {
                    BillingFlags.planType = PlanType.PAID
                }

                if (resultPurchase != null && !TextUtils.isEmpty(BillingFlags.currentProduct.productId)) {
                    for (p in purchases) {
                        if (p.a().any { it == BillingFlags.currentProduct.productId } && p.b() == 1) {
                            MainScope().launch(block = PurchaseQueryTask(resultPurchase, null))
                            break
                        }
                    }
                }

                BillingFlags.notifyChanged(BillingFlags)
                runIt.invoke()
            }

            6 -> {
                val intRef = owner as Ref.IntRef
                val uiState = argument as TagManageUiState
                if (intRef.element < uiState.tags.size) {
                    val activity = extraArgument as TagManageActivity
                    val binding = activity.binding
                    if (binding != null) {
                        binding.recycler.post(TaskDispatcher(13, activity, uiState))
                    }
                }
                intRef.element = uiState.tags.size
            }

        }
    }
}
