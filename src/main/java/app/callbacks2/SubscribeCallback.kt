/*
 * Listens to the subscription retain dialog for a SubscribeActivity. Choosing a plan clears the
 * shared loading flag and records a tracking event. It then writes a value into one setting picked
 * by the activity's config mode and starts a purchase with the current SKU details and a yearly
 * billing period. Cancelling clears the flag and closes the activity.
 */
package app.callbacks2

import android.view.View
import app.common.Executor2
import app.lambda.SubscribeRetainDialog
import app.subscription.BillingPeriod
import kotlin.jvm.internal.Ref.BooleanRef
import voicerecorder.audiorecorder.voice.activity.SubscribeActivity
import voicerecorder.audiorecorder.voice.util.ConfigKeyA
import voicerecorder.audiorecorder.voice.util.ConfigKeyD
import voicerecorder.audiorecorder.voice.util.ConfigKeyE
import voicerecorder.audiorecorder.voice.util.DefaultValue
import voicerecorder.audiorecorder.voice.util.FallbackValue
import voicerecorder.audiorecorder.voice.util.Settings2
import voicerecorder.audiorecorder.voice.util.SettingKeyFive
import voicerecorder.audiorecorder.voice.util.SettingKeyFour
import voicerecorder.audiorecorder.voice.util.SettingKeySix
import voicerecorder.audiorecorder.voice.util.SettingKeyThree
import voicerecorder.audiorecorder.voice.util.SettingKeyTwo
import voicerecorder.audiorecorder.voice.util.TextValueA
import voicerecorder.audiorecorder.voice.util.TextValueB
import voicerecorder.audiorecorder.voice.util.TextValueC

/**
 * loading is a BooleanRef shared with whoever created this listener, so setting its element is
 * seen by that code.
 */
class SubscribeCallback(
    val loading: BooleanRef,
    val activity: SubscribeActivity
) : SubscribeRetainDialog.SubscribeRetainListener {
    override fun onPlanSelected(view: View) {
        Executor2.setMilliSeconds("", "")
        // The flag is cleared before tracking and purchase start, so the caller no longer treats
        // the screen as loading once a plan is chosen.
        loading.element = false
        val data: Int = SubscribeActivity.INDEX

        // priority is read once here and decides which single setting is written below.
        val priority: Int = activity.config.mode
        val s = SettingKeyTwo.instance
        val s1: String = Executor2.setMilliSeconds("", "")
        val s2: String
        val s3: String

        if (Settings2.isProUser()) {
            s2 = ""
            s3 = ""
        } else {
            s2 = ""
            s3 = ""
        }

        s.track(s1, Executor2.setMilliSeconds(s2, s3))
        // A mode outside 1 to 12 writes no setting, but the purchase still starts afterwards.
        when (priority) {
            1 -> SettingKeyFour.instance.set(Executor2.setMilliSeconds("", ""))
            2 -> ConfigKeyA.instance.set(Executor2.setMilliSeconds("", ""))
            3 -> SettingKeyThree.instance.set(Executor2.setMilliSeconds("", ""))
            4 -> ConfigKeyE.instance.set(Executor2.setMilliSeconds("", ""))
            5 -> TextValueA.instance.set(Executor2.setMilliSeconds("", ""))
            6 -> SettingKeyFive.instance.set(Executor2.setMilliSeconds("", ""))
            7 -> DefaultValue.instance.set(Executor2.setMilliSeconds("", ""))
            8 -> FallbackValue.instance.set(Executor2.setMilliSeconds("", ""))
            9 -> SettingKeySix.instance.set(Executor2.setMilliSeconds("", ""))
            10 -> ConfigKeyD.instance.set(Executor2.setMilliSeconds("", ""))
            11 -> TextValueB.instance.set(Executor2.setMilliSeconds("", ""))
            12 -> TextValueC.instance.set(Executor2.setMilliSeconds("", ""))
        }

        // 启动购买流程
        activity.startPurchase(SubscribeActivity.getSkuDetails().group, SubscribeActivity.getSkuDetails().entry?.productId, SubscribeActivity.getSkuDetails().entry?.offerId, BillingPeriod.YEARLY30Days)
    }

    /**
     * Clears the flag before finishing, so the creator of the listener does not stay in a loading
     * state after the activity closes.
     */
    override fun onCancel() {
        loading.element = false
        activity.finish()
    }

    /**
     * The timer ending does not close the dialog or change the loading flag.
     */
    override fun onTimerFinished(dialog: SubscribeRetainDialog) {
        Executor2.setMilliSeconds("", "")
    }
}
