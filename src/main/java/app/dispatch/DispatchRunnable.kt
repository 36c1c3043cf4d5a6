/*
 * Runs one of many unrelated small actions, chosen by an integer kind, as a no-argument function
 * that returns Any?. Each branch casts the target to the one type it expects, so a target of any
 * other type throws ClassCastException when invoked. Branches that only cause side effects return
 * Unit. The others return a built object, a resource id, a list or a number for the caller to use.
 * Kind 15 can also be reached through the secondary constructor, and any kind outside 0 to 28
 * falls through to the FreeSpaceDialog branch.
 */
package app.dispatch

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Message
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ViewModelProvider
import app.audio.chunk.AudioEntity
import app.background.BackgroundSoundViewModel
import app.base.BaseActivity
import app.base.BaseLayoutFragment
import app.callbacks2.ServiceCallback
import app.chunk.TaskDao
import app.dialog.EditWordDialog
import app.dialog.FreeSpaceDialog
import app.dialog.MergeSaveDialog
import app.edit.EditSession
import app.strings.StringDecoder
import app.subscribe.SubscribeTypeChooseFragment
import app.subscription.SubscribeViewModel
import app.support2.LiveTranscribeBannerFragment
import app.tint.ViewTint
import com.inmobi.media.Gc
import com.inmobi.media.db
import com.inmobi.media.hd_2
import com.inmobi.media.l1_2
import java.lang.ref.WeakReference
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.DriveFaqActivity
import voicerecorder.audiorecorder.voice.activity.GoogleDriveActivity
import voicerecorder.audiorecorder.voice.activity.GoogleManageActivity
import voicerecorder.audiorecorder.voice.activity.QAActivity
import voicerecorder.audiorecorder.voice.activity.SettingsActivity
import voicerecorder.audiorecorder.voice.activity.TrimActivity
import voicerecorder.audiorecorder.voice.activity.MergeActivityViewModel as UiStateHost
import voicerecorder.audiorecorder.voice.bgm.BackgroundSoundActivity
import voicerecorder.audiorecorder.voice.databinding.ActivityTranscriptionLanguageBinding
import voicerecorder.audiorecorder.voice.databinding.DialogEditWordBinding
import voicerecorder.audiorecorder.voice.dialogmanager.DialogManager
import voicerecorder.audiorecorder.voice.play.PlayViewModel
import voicerecorder.audiorecorder.voice.room.AppDataBase_Impl
import voicerecorder.audiorecorder.voice.service.RecorderPlayCallbacks
import voicerecorder.audiorecorder.voice.service.RecorderService
import voicerecorder.audiorecorder.voice.util.EventLogger2
import voicerecorder.audiorecorder.voice.util.EventTracker
import voicerecorder.audiorecorder.voice.util.PlaybackHelper
import voicerecorder.audiorecorder.voice.util.RecorderConfig
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.ShortMessages
import voicerecorder.audiorecorder.voice.util.VolumeUtil
import voicerecorder.audiorecorder.voice.view.WaveViewV3

/**
 * Shared lambda body: [kind] selects which block runs against [target].
 */
class DispatchRunnable(val target: Any?, val kind: Int) : () -> Any? {

    /**
     * Stores the intent as the target with the kind fixed to 15, so invoke runs the intent-extra
     * check.
     */
    constructor(intent: Intent, service: RecorderService) : this(intent, 15)

    /**
     * The whole body is one when expression, so each branch's last expression is its result; that
     * is why the side-effect branches end in Unit.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> { 
            // ViewModelProvider on the host activity returns the activity-scoped instance, so
            // kinds 0 and 1 hand back the same PlayViewModel whenever their hosts resolve to the
            // same activity.
            val owner = (target as WaveformAdapter).hostActivity()
            ViewModelProvider(owner).get(PlayViewModel::class.java)
        }
        
        1 -> { 
            val owner = (target as PlayScreenHelper).hostActivity()
            ViewModelProvider(owner).get(PlayViewModel::class.java)
        }
        
        2 -> { 
            (target as EditSession).editing = false
            Unit
        }
        
        3 -> { 
            // Builds a new TaskDao over the given database on every call; nothing is cached here.
            TaskDao(target as AppDataBase_Impl)
        }
        
        4 -> { 
            val context: Context = target as DriveFaqActivity
            // Returns the three troubleshooting strings in this fixed order, resolved in the
            // activity's current locale.
            listOf(
                context.getString(R.string.troubleshoot_sign_in),
                context.getString(R.string.troubleshoot_wrong_email_password),
                context.getString(R.string.troubleshoot_google_account_mismatch))
        }
        
        5 -> { 
            val event = StringDecoder.decode("", "")
            val value = StringDecoder.decode("", "")
            val activity = target as GoogleDriveActivity
            // The event is logged before the FAQ screen is launched, and the intent starts from
            // the activity's current context.
            EventLogger2.logEvent(activity, event, value)
            activity.startActivity(Intent(activity.currentContext(), DriveFaqActivity::class.java))
            Unit
        }
        
        6 -> { 
            val activity = target as GoogleManageActivity
            // Clears the logout-dialog flag first, then logs the event.
            activity.logoutDialogShown = false
            EventLogger2.logEvent(
                activity,
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""))
            Unit
        }
        
        7 -> { 
            // The unsaved-merge message is shown only when saving never started; otherwise nothing
            // happens.
            if (!(target as MergeSaveDialog).saveStarted) ShortMessages.show(ShortMessages.mergeUnsavedMessage)
            Unit
        }
        
        8 -> { 
            (target as UiStateHost).pushUiState()
            Unit
        }
        
        9 -> { 
            // Returns a drawable resource id, picking the mirrored icon for right-to-left layouts.
            if (RecorderUtils.isRtlLayout(target as QAActivity)) R.drawable.ic_qa_listitem_rtl_2 else R.drawable.ic_qa_listitem2
        }
        
        10 -> { 
            EventTracker.instance.track(StringDecoder.decode("", ""))
            val context = (target as android.view.View).context
            // Opens settings from the clicked view's own context, passing the int extra 11.
            context.startActivity(Intent(context, SettingsActivity::class.java).putExtra(StringDecoder.decode("", ""), 11))
            Unit
        }
        
        11 -> { 
            BaseActivity.stopRecordingService()
            Unit
        }
        
        12 -> { 
            val binding = target as ActivityTranscriptionLanguageBinding
            val drugView = binding.drugView
            StringDecoder.decode("", "")
            // Binds the drag view to the scroll view, with null as the second argument.
            drugView.bindScrollView(binding.scrollView, null)
            Unit
        }
        
        13 -> { 
            val activity = target as TrimActivity
            // adShown is reset even when the activity is no longer alive; only the logging depends
            // on the liveness check.
            activity.adShown = false
            if (RecorderUtils.isActivityAlive(activity)) {
                EventLogger2.logAppEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                val binding = activity.binding
                // A null binding falls through to the else event, the same as an unchanged trim
                // view.
                if (binding != null && !binding.trimRecordView.isUnchanged()) EventLogger2.logAppEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                else EventLogger2.logAppEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            Unit
        }
        
        14 -> { 
            val service = target as RecorderService
            // Cancels any pending mask job, posts an event and turns the speakerphone on before
            // any playback branch runs.
            service.maskJob?.cancel(null)
            val message = StringDecoder.decode("", "")
            RecorderService.postEvent(0, message)
            VolumeUtil.getAudioManager().isSpeakerphoneOn = true
            val pipeline = service.pipeline
            if (pipeline == null) {
                // Example: a buffer of size 10 with frame count 4 gives (10 − 4) × 80 = 480. With
                // 0 or 1 frames the offset is 1.
                RecorderService.pausedOffset = if (RecorderService.getFrameCount() > 1) (RecorderService.audioBuffer.size() - RecorderService.getFrameCount()) * 80 else 1
                // The pipeline is created only when a recorder exists. Without one it stays null,
                // so the next call takes this branch again.
                if (service.recorder != null) {
                    val date = RecorderConfig.currentDateText()
                    val recorder = service.recorder!!
                    val name = StringDecoder.decode("", "")
                    val entity = AudioEntity(name = name, path = service.primaryFilePath).also { it.date = date }
                    service.pipeline = PlaybackHelper(service, entity, RecorderService.pausedOffset, RecorderPlayCallbacks(service))
                }
            } else if (pipeline.isPlaying) {
                // Stops the pipeline that is playing and resets the offset to 0, so repeated calls
                // toggle between play and stop.
                service.pipeline?.let { PlaybackHelper.stop(it) }
                RecorderService.pausedOffset = 0
            } else {
                // Offset only applies once more than two frames exist and the buffer has moved on
                val offset = if (RecorderService.getFrameCount() > 2 && RecorderService.audioBuffer.size() != RecorderService.getFrameCount()) (RecorderService.audioBuffer.size() - RecorderService.getFrameCount()) * 80 else 0
                // Example: size 10 with count 3 gives (10 − 3) × 80 = 560. When size equals count
                // the offset is 0.
                RecorderService.pausedOffset = offset
                service.pipeline?.seekToAndPlay(offset)
            }
            Unit
        }
        
        15 -> { 
            // Posts the event only when the boolean extra is true; a missing extra counts as
            // false.
            if ((target as Intent).getBooleanExtra(StringDecoder.decode("", ""), false)) RecorderService.postEvent("", StringDecoder.decode("", ""))
            Unit
        }
        
        // Returns null when the fragment is not attached to an activity.
        16 -> { 
            (target as SubscribeTypeChooseFragment).activity?.let { ViewModelProvider(it).get(SubscribeViewModel::class.java) }
        }
        
        17 -> { 
            // Defers the work to the main thread through the handler, so this returns before that
            // work runs.
            App.mainHandler.post(DispatchRunnable3(target as ServiceCallback, 9))
            Unit
        }
        
        18 -> { 
            // Kinds 18 to 21 each pass the target to a static method of its own type and return
            // that method's result.
            Gc.b(target as Gc)
        }
        
        19 -> { 
            db.a(target as db)
        }
        
        20 -> { 
            hd_2.a(target as hd_2)
        }
        
        21 -> { 
            l1_2.d(target as l1_2)
        }
        
        22 -> { 
            (target as LiveTranscribeBannerFragment).context?.let {
                // Returns null when the fragment has no context; otherwise it returns a new image
                // view with the tinted drawable applied.
                AppCompatImageView(it, null).apply { ViewTint.setTintedDrawable(this, it, R.drawable.ic_unfold_right, R.color.color_FFFFFF_808495) }
            }
        }
        
        23 -> { 
            // The weak reference keeps the dialog manager from holding the activity alive.
            DialogManager(WeakReference(target as BaseActivity))
        }
        
        // requireActivity throws IllegalStateException when the fragment is not attached.
        24 -> { 
            (target as BaseLayoutFragment).requireActivity()
        }
        
        25 -> { 
            val owner = target as BackgroundSoundActivity
            ViewModelProvider(owner).get(BackgroundSoundViewModel::class.java)
        }
        
        26 -> { 
            // Returns the dp_2 dimension as a float, resolved against the target context.
            RecorderUtils.getDimensionFloat(R.dimen.dp_2, target as Context)
        }
        
        27 -> { 
            val waveView = target as WaveViewV3
            // The loop runs exactly twice, so waveViews and animatorSets must each hold at least
            // two slots. A null view still gets an empty set stored.
            for (i in 0 until 2) {
                val set = AnimatorSet()
                val v = waveView.waveViews[i]
                if (v != null) {
                    // A repeat count of −1 is ValueAnimator.INFINITE. All three animators share
                    // the 2400 ms duration and play together with linear timing.
                    val animator1 = ObjectAnimator.ofFloat(v, StringDecoder.decode("", ""), 1.15F, 2.0F).apply { this.setDuration(2400); this.setRepeatCount(-1) }
                    val animator2 = ObjectAnimator.ofFloat(v, StringDecoder.decode("", ""), 1.15F, 2.0F).apply { this.setDuration(2400); this.setRepeatCount(-1) }
                    val animator3 = ObjectAnimator.ofFloat(v, StringDecoder.decode("", ""), 1.0F, 0.0F).apply { this.setDuration(2400); this.setRepeatCount(-1) }
                    set.play(animator1).with(animator2).with(animator3)
                    set.interpolator = LinearInterpolator()
                }
                waveView.animatorSets[i] = set
            }
            
            for (i in waveView.waveViews.indices) {
                Message.obtain().also { msg ->
                    msg.obj = i
                    // Each message carries its index, and index 1 is sent after 1200 ms, half the
                    // 2400 ms animator duration; index 0 is sent at once.
                    waveView.messageHandler.sendMessageDelayed(msg, i * 1200L)
                }
            }
            Unit
        }
        
        28 -> { 
            // requireView throws if the dialog's view has not been created; the binding wraps that
            // existing view.
            DialogEditWordBinding.bind((target as EditWordDialog).requireView())
        }
        
        else -> { 
            val arguments = (target as FreeSpaceDialog).arguments
            // Null arguments give 0L, and Bundle.getLong also returns 0L for a missing key.
            arguments?.getLong(StringDecoder.decode("", "")) ?: 0L
        }
        
    }
}
