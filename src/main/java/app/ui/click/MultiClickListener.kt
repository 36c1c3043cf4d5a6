/*
 * Routes one View click to one of several unrelated actions, chosen by the integer type given at
 * construction. Inside each branch, target and extra are cast to the classes that branch expects,
 * so a type that does not match the objects passed in fails with a ClassCastException at click
 * time. Types 1, 6 and the fallback branch share the static ClickGate.lastClickTime as one
 * debounce clock across every listener instance, not one clock per view. The actions include
 * camera capture behind a runtime permission check, starting and binding the playback service, an
 * upload confirmation gated on network state, and opening the audio picker's search field.
 */
package app.ui.click

import app.adapter.DispatchAdapter

import A2.StringFormats

import B6.StringCodec

import app.util.AdLogger

import androidx.core.app.ActivityCompat as PermissionRequester

import compat.ServiceStarter

import app.color.TaggedCallbacks

import app.service.LoggingServiceConnection
import app.service.PlayServiceManager

import app.subscribe.BillingFlags

import Z7.AdChoicesListener
import Z7.AdChoicesOption

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.FeedbackView

import com.my.target.D_2

import app.dialog.DeleteConfirmDialogFragment

import java.util.ArrayList
import java.util.Arrays

import app.drive.task.NetworkStateReceiver

import s2.ClickGate

import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.CompressResultActivity
import voicerecorder.audiorecorder.voice.activity.MergeAdapter
import voicerecorder.audiorecorder.voice.activity.MergeResultActivity
import voicerecorder.audiorecorder.voice.activity.QAActivity
import voicerecorder.audiorecorder.voice.activity.RecordSaveActivity
import voicerecorder.audiorecorder.voice.activity.SubscribeActivity
import voicerecorder.audiorecorder.voice.databinding.ActivityAudioPickerBinding
import voicerecorder.audiorecorder.voice.databinding.ActivityCompressResultBinding
import voicerecorder.audiorecorder.voice.picker.AudioPickerActivity
import voicerecorder.audiorecorder.voice.service.PlayService
import voicerecorder.audiorecorder.voice.service.PlayServiceConnector as ManagerHolder
import voicerecorder.audiorecorder.voice.tag.TagPopup
import voicerecorder.audiorecorder.voice.util.EventLogger2
import voicerecorder.audiorecorder.voice.util.DriveSyncUtils
import voicerecorder.audiorecorder.voice.util.ExtendedKeyHolder
import voicerecorder.audiorecorder.voice.util.AppLogger
import voicerecorder.audiorecorder.voice.util.ToastMessagesA
import voicerecorder.audiorecorder.voice.util.ToastMessagesB
import voicerecorder.audiorecorder.voice.util.ToastMessagesE
import voicerecorder.audiorecorder.voice.util.AppLog
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.ScreenEvents

/**
 * Click listener shared by several screens; [type] selects the action, which works on
 * [target] and [extra].
 */
class MultiClickListener(
    val type: Int,
    val target: Any,
    val extra: Any
) : View.OnClickListener {

    /**
     * The casts of target and extra happen only after the branch is chosen by type. Any type other
     * than 0 to 6 falls to the else branch, so an unexpected value opens the picker search instead
     * of doing nothing.
     */
    override fun onClick(view: View) {
        @Suppress("DEPRECATION")
        when (type) {
            0 -> {  // take a photo, asking for the camera permission first when the app declares it
                val sheet = extra as com.google.android.material.bottomsheet.BottomSheetDialog
                val holder = target as TaggedCallbacks
                val act = holder.outerContext as Activity
                val feedbackView = holder.text as FeedbackView

                try {
                    // Reads the app's own declared manifest permissions to decide whether CAMERA
                    // has to be granted at runtime.
                    val pm = feedbackView.context.packageManager
                    val info = pm.getPackageInfo(
                        feedbackView.context.packageName,
                        PackageManager.GET_PERMISSIONS
                    )
                    // needsCamera is true only when the declared permission list is non-null,
                    // non-empty and contains CAMERA. If the app never declares CAMERA, the runtime
                    // check is skipped and capture runs directly.
                    val needsCamera = info != null &&
                            info.requestedPermissions != null &&
                            info.requestedPermissions.size > 0 &&
                            Arrays.asList(*info.requestedPermissions).contains(Manifest.permission.CAMERA)

                    // checkSelfPermission returns 0 (PERMISSION_GRANTED) when the permission is
                    // held, so capture proceeds at once. Otherwise a request with code 1001 is
                    // issued and no photo is taken on this click.
                    if (!needsCamera || ServiceStarter.checkSelfPermission(
                            feedbackView.context,
                            Manifest.permission.CAMERA
                        ) == 0
                    ) {
                        feedbackView.capturePhoto(act)
                        sheet.dismiss()
                    } else {
                        PermissionRequester.requestPermissions(act, arrayOf(Manifest.permission.CAMERA), 1001)
                        // The bottom sheet is dismissed on every path, whether the photo is
                        // captured or permission is requested.
                        sheet.dismiss()
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    // If the package lookup throws, capture is attempted without any permission
                    // check.
                    e.printStackTrace()
                    feedbackView.capturePhoto(act)
                    sheet.dismiss()
                }
            }

            1 -> {  // play or pause the compressed recording
                // Debounce example: with the last accepted click at 10,000 ms, a click at 10,300
                // ms gives 300 < 500 and is dropped without moving the timestamp. A click at
                // 10,600 ms is then accepted, because only accepted clicks update
                // ClickGate.lastClickTime.
                val now = android.os.SystemClock.elapsedRealtime()
                val elapsed = now - ClickGate.lastClickTime
                if (elapsed < 500L) {
                    DispatchAdapter.copyResolvedText("", "", AppLogger.lock)
                } else {
                    ClickGate.lastClickTime = now
                    val act = target as CompressResultActivity
                    // There are three states. If play was requested and is playing, it pauses. If
                    // play was requested but is not playing, it resumes through the bound service.
                    // If play was never requested, the service is started.
                    if (PlayService.playRequested) {
                        if (PlayService.isPlaying) {
                            CompressResultActivity.pausePlaying(false)
                            ScreenEvents.logEvent(
                                ScreenEvents.screenNameG
                            )
                        } else {
                            if (!PlayService.isPlaying) {
                                AppLogger.log("PlayServiceManager -> resumePlaying, time = -1")
                                // The resume call reaches the service only while
                                // PlayServiceManager is bound. When unbound, this click only
                                // writes the log line and the ScreenEvents event.
                                if (PlayServiceManager.bound) {
                                    val svc = PlayServiceManager.service
                                    svc?.seekTo(-1)
                                }
                            }
                            ScreenEvents.logEvent(
                                ScreenEvents.screenNameF
                            )
                        }
                    } else {
                        ScreenEvents.logEvent(
                            ScreenEvents.screenNameF
                        )
                        // The intent carries the compressed record and the progress bar's current
                        // value, both read at click time.
                        val playServiceIntent = Intent(
                            act,
                            PlayService::class.java
                        )
                        playServiceIntent.action = StringCodec.decode("", "")
                        playServiceIntent.putExtra(
                            StringCodec.decode("", ""),
                            act.compressedRecord
                        )
                        playServiceIntent.putExtra(StringCodec.decode("", ""), true)
                        playServiceIntent.putExtra(
                            StringCodec.decode("", ""),
                            StringCodec.decode("", "")
                        )
                        playServiceIntent.putExtra(
                            StringCodec.decode("", ""),
                            (extra as ActivityCompressResultBinding).playerProgressbar.progress
                        )
                        // The service is first started in the foreground, then bound with the same
                        // intent using flag 1 (Context.BIND_AUTO_CREATE).
                        ServiceStarter.startForegroundService(act, playServiceIntent)
                        val context = App.appContext()
                        // The connection is created lazily once and kept in ManagerHolder, so
                        // later binds reuse the same object.
                        if (ManagerHolder.connection == null) {
                            ManagerHolder.connection = LoggingServiceConnection()
                        }
                        val connection = ManagerHolder.connection!!
                        // Binding goes through the application context rather than the activity,
                        // so the binding is not tied to this activity's lifetime.
                        context.bindService(
                            playServiceIntent,
                            connection,
                            1
                        )
                    }
                }
            }

            2 -> {  // report the clicked item's position
                val adapter = extra as MergeAdapter
                val holder = target as MergeAdapter.ItemViewHolder
                // bindingAdapterPosition is -1 (RecyclerView.NO_POSITION) when the holder is no
                // longer bound to an adapter item, for example while it is being removed. Such
                // clicks are ignored.
                val pos = holder.bindingAdapterPosition
                if (pos != -1) {
                    adapter.listener.invoke(pos)
                }
            }

            3 -> {
                // The adapter's activity supplies the context both for the event log and for
                // launching the subscription screen.
                val adapter = target as QAActivity.QAListAdapter
                EventLogger2.logEvent(
                    adapter.activity,
                    StringCodec.decode("", ""),
                    StringCodec.decode("", "")
                )
                // Subscribers get a toast built from a string resource. Everyone else is sent to
                // the subscription screen with the arguments 12 and true.
                if (BillingFlags.isSubscribed()) {
                    val textView = extra as TextView
                    RecorderUtils.showToast(
                        textView.context.getString(2131886142),
                        0, 0, 30, false, false
                    )
                } else {
                    SubscribeActivity.Launcher.start(adapter.activity, 12, true)
                }
            }

            4 -> {
                (target as TagPopup).dismiss()
                // The popup is dismissed before the callback runs, so the callback always runs
                // after the popup is closed.
                val callback = extra as () -> Unit
                callback.invoke()
            }

            5 -> {
                val options = target as D_2
                // When get() yields null, the click is only logged and no action is dispatched.
                val listener = options.f.get() as AdChoicesListener?
                if (listener != null) {
                    listener.onActionClick(extra as AdChoicesOption)
                } else {
                    AdLogger.log(
                        null,
                        "AdChoicesOptionsView: listener is null, can't call on action click."
                    )
                }
            }

            6 -> {  // needs a network connection
                val now = android.os.SystemClock.elapsedRealtime()
                val elapsed = now - ClickGate.lastClickTime
                // This branch shares the 500 ms gate with type 1 and the else branch. An accepted
                // click on any of them blocks a click on another within that window.
                if (elapsed < 500L) {
                    DispatchAdapter.copyResolvedText("", "", AppLogger.lock)
                } else {
                    ClickGate.lastClickTime = now
                    val fragment = target as DeleteConfirmDialogFragment
                    // When the network is not ready, a notice toast is shown and the dialog stays
                    // open. Nothing is queued and onConfirm is not called.
                    if (!NetworkStateReceiver.isNetworkReady()) {
                        RecorderUtils.showToast(
                            fragment.getString(2131886777),
                            R.drawable.ic_notice_white, 0, 22, false, false
                        )
                    } else {
                        // The event logged depends on the dialog's host activity, checked in
                        // order. Hosts other than the three named activities fall back to
                        // pendingDelete, and then to ExtendedKeyHolder tracking.
                        if (fragment.context is RecordSaveActivity) {
                            AppLog.log(
                                AppLog.textO,
                                fragment.resultText,
                                StringCodec.decode("", "")
                            )
                        } else if (fragment.context is CompressResultActivity) {
                            ScreenEvents.logEvent(
                                ScreenEvents.screenNameR,
                                fragment.resultText,
                                StringCodec.decode("", "")
                            )
                        } else if (fragment.context is MergeResultActivity) {
                            // For a MergeResultActivity host, pendingMerge picks which of two
                            // messages is shown.
                            if (DeleteConfirmDialogFragment.pendingMerge) {
                                ToastMessagesA.showToast(
                                    ToastMessagesA.message26,
                                    fragment.resultText,
                                    StringCodec.decode("", "")
                                )
                            } else {
                                ToastMessagesA.showToast(
                                    ToastMessagesA.message28,
                                    fragment.resultText,
                                    StringCodec.decode("", "")
                                )
                            }
                        } else if (DeleteConfirmDialogFragment.pendingDelete) {
                            ToastMessagesE.showToast(
                                ToastMessagesE.message14,
                                fragment.resultText,
                                StringCodec.decode("", "")
                            )
                        } else {
                            val format = StringCodec.decode("", "")
                            ExtendedKeyHolder.DEFAULT.track(
                                StringFormats.format(arrayOf(), 2, format, "", "")
                            )
                        }
                        // After the host-specific logging, these steps run in this order: the
                        // dialog is dismissed, the AudioEntity list passed as extra is queued for
                        // upload, and onConfirm is called with (true, true).
                        fragment.dismissDialog()
                        DriveSyncUtils.queueUpload(extra as ArrayList<app.audio.chunk.AudioEntity>)
                        fragment.onConfirm.invoke(true, true)
                    }
                }
            }

            else -> {  // open the search field of the audio picker
                val now = android.os.SystemClock.elapsedRealtime()
                val elapsed = now - ClickGate.lastClickTime
                if (elapsed < 500L) {
                    DispatchAdapter.copyResolvedText("", "", AppLogger.lock)
                } else {
                    // This is the same shared gate. Only accepted clicks refresh the timestamp.
                    ClickGate.lastClickTime = now
                    ToastMessagesB.showToast(ToastMessagesB.message10)
                    val binding = target as ActivityAudioPickerBinding
                    // 8 is View.GONE and 0 is View.VISIBLE. The header title and search icon are
                    // hidden, and a cleared search field takes their place with the keyboard
                    // raised on it. After that, the picker's player is paused.
                    binding.tvHeaderTitle.setVisibility(8)
                    binding.ivSearch.setVisibility(8)
                    binding.edtSearch.setVisibility(0)
                    binding.edtSearch.setText("")
                    RecorderUtils.showKeyboard(binding.edtSearch)
                    (extra as AudioPickerActivity).player.pause()
                }
            }
        }
    }
}
