/*
 * Observes LiveData for several activities, with caseIndex choosing both the activity that target
 * is cast to and the reaction. The cases cover purchase failures and warnings on the discount
 * screen, sync and drive status refreshes, and merge playback progress. They also cover drive
 * upload after a save, pending purchase results, the trash item's play or pause icon, and
 * voice-change playback errors. Some cases ignore the value and always act, while others act only
 * on specific values.
 */
package app.callbacks2

import android.widget.ImageView
import androidx.lifecycle.Observer
import app.audio.chunk.AudioEntity
import app.base.BaseActivity
import app.common.CommonHelper
import app.dialog.PurchaseFailDialog
import app.strings.EncodedStrings
import app.subscribe.BillingFlags
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.DiscountSubscribeActivity
import voicerecorder.audiorecorder.voice.activity.GoogleDriveActivity
import voicerecorder.audiorecorder.voice.activity.GoogleManageActivity
import voicerecorder.audiorecorder.voice.activity.MergeResultActivity
import voicerecorder.audiorecorder.voice.activity.RecordSaveActivity
import voicerecorder.audiorecorder.voice.activity.SettingsActivity
import voicerecorder.audiorecorder.voice.activity.SubscribeActivity
import voicerecorder.audiorecorder.voice.activity.TrashActivity
import voicerecorder.audiorecorder.voice.activity.VoiceChangeActivity
import voicerecorder.audiorecorder.voice.drive.DriveSync
import voicerecorder.audiorecorder.voice.util.DefaultSetting
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.RecorderUtils

class SwitchObserver(private val caseIndex: Int, private val target: BaseActivity) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (caseIndex) {
            0 -> {
        // Value 2 shows a purchase-failure dialog, first dismissing any that is still showing so
        // that layoutBinding tracks only one; value 3 shows a warning toast, and other values do
        // nothing.
        if (value == 2) {
            val context = (target as DiscountSubscribeActivity).layoutBinding
            if (context != null && context.isDialogShowing()) {
                target.layoutBinding?.dismissSafely()
            }
            val dialog = PurchaseFailDialog()
            target.layoutBinding = dialog
            val childFragmentManager = target.supportFragmentManager
            dialog.show(
                childFragmentManager,
                CommonHelper.fragmentTag("", "", childFragmentManager, "", "")
            )
        } else if (value == 3) {
            RecorderUtils.showToast(
                (target as DiscountSubscribeActivity).getString(R.string.purchase_warning),
                R.drawable.ic_notice_white,
                0,
                22,
                false,
                false
            )
        }
    }
            1 -> {
        val context = target as GoogleDriveActivity
        context.startRotation()
        context.showSyncStatus(false)
    }
            2 -> {
        (target as GoogleManageActivity).updateDriveStatus()
    }
            3 -> {
        // The label receives progress divided by 1000, so 65,400 gives 65 before formatting, while
        // the bar takes the raw value.
        val progress = value as? Int
        if (progress != null) {
            val context = (target as MergeResultActivity).binding
            context?.playerProgressbar?.setProgress(progress)
            context?.tvProgress?.setText(RecorderUtils.formatTime(progress / 1000, 3, false).toString())
        }
    }
            4 -> {
        val source = value as? AudioEntity
        val context = target as RecordSaveActivity
        // A null or non-AudioEntity value falls back to the activity's record; the report is sent
        // even when neither exists, but an upload needs an entity.
        val entity = source ?: context.record
        DefaultSetting.instance.report(EncodedStrings.decode("", ""))
        if (entity != null) {
            DriveSync.upload(entity, context)
        }
    }
            5 -> {
        (target as SettingsActivity).updateDriveStatus()
    }
            6 -> {
        val purchaseData = BillingFlags.pendingPurchase
        // Nothing happens without a pending purchase in BillingFlags, and a value that is not an
        // Int is passed as 1.
        if (purchaseData != null) {
            (target as SubscribeActivity).handlePurchaseResult(
                (value as? Int) ?: 1,
                purchaseData.isActive,
                purchaseData.skuId,
                purchaseData.period
            )
        }
    }
            7 -> {
        val context = target as TrashActivity
        // True sets the pause icon and false sets the play icon on the selected item's image; null
        // or any other value changes nothing, and exceptions raised while updating are swallowed.
        if (value == true) {
            try {
                context.adapter.selectedItemView?.findViewById<ImageView>(R.id.image)
                    ?.setImageResource(R.drawable.ic_pause_noise)
            } catch (_: Exception) {
                // ignore
            }
        } else if (value == false) {
            try {
                context.adapter.selectedItemView?.findViewById<ImageView>(R.id.image)
                    ?.setImageResource(R.drawable.ic_trash_play)
            } catch (_: Exception) {
                // ignore
            }
        }
    }
            else -> {
        RecorderUtils.showToast(
            (target as VoiceChangeActivity).getString(R.string.error_item_select),
            0,
            0,
            30,
            false,
            false
        )
        LogUtils2.log("onPlayError: $value")
    }
        }
    }
}
