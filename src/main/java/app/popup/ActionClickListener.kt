/*
 * Routes one click handler to many screens: each instance holds a target object and an action
 * code, and onClick casts the target to the type that code expects and runs that screen's step.
 * Codes 0 to 3 close guide popups or open the playlist search page. Code 4 requeues the selected
 * download tasks, saves both queues and then signals or starts the download worker. Codes 5 to 7
 * and the else branch drive settings screens: a timed button handler, a test notification, an
 * input dialog and an in-app notice. The action code must match the target's type, or the cast
 * throws ClassCastException.
 */
package app.popup

import app.StringDecoder
import android.app.NotificationChannel
import android.app.NotificationManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import playlist.PlaylistView
import app.drive.task.DownloadState
import ad.settings.FoundationFragment
import ad.settings.DevNotificationFragment
import ad.settings.RestoreDebugFragment as DevInputFragment
import ad.settings.UpgradeFragment as DevNoticeFragment
import app.compat.ApiHelperApi31
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.drive.DriveDownloadWorker
import voicerecorder.audiorecorder.voice.drive.DriveTransferBus
import voicerecorder.audiorecorder.voice.fragment.RestorableFragment
import voicerecorder.audiorecorder.voice.fragment.RestoreMultiChooseFragment
import voicerecorder.audiorecorder.voice.util.Settings2
import voicerecorder.audiorecorder.voice.util.DeviceInfo
import voicerecorder.audiorecorder.voice.util.DriveSyncUtils
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.RecorderUtils

/**
 * Target and action are fixed at construction, so a given listener runs the same branch on every
 * click.
 */
class ActionClickListener(
    val target: Any,
    val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> (target as PlayGuidePopup2).dismiss()
            1 -> {
                (target as RecordGuidePopup2).apply {
                    isOk = true
                    dismiss()
                    callback.invoke()
                }
            }
            2 -> (target as TrimGuide2Popup).dismiss()
            3 -> (target as PlaylistView).showSearchPage()
            4 -> {
                (target as RestoreMultiChooseFragment).apply {
                    // All queueing happens only when checkDownloadAllowed passes for the hosting
                    // activity; otherwise the click has no effect.
                    if (RestorableFragment.RestorableAdapter.checkDownloadAllowed(requireActivity())) {
                        // Only selected rows in INIT or PAUSE_MANUAL are taken. Example: three
                        // selected rows in INIT, PAUSE_MANUAL and PENDING give a list of two.
                        val failedList = getAdapter().items.filter {
                            it.isSelected
                        }.filter {
                            it.state == DownloadState.INIT || it.state == DownloadState.PAUSE_MANUAL
                        }
                        LogUtils2.log(StringDecoder.decode("", ""), false)
                        for (task in failedList) {
                            val state = task.state
                            // INIT tasks are new to the worker, so they are marked PENDING and
                            // appended to the queue.
                            if (state == DownloadState.INIT) {
                                task.changeState(DownloadState.PENDING)
                                DriveDownloadWorker.queue.add(task)
                            } else if (state == DownloadState.PAUSE_MANUAL) {
                                // A manually paused task is first removed from the queue so it is
                                // not listed twice, then appended at the end, and finally removed
                                // from pausedQueue so it belongs to only one queue.
                                task.changeState(DownloadState.PENDING)
                                val queue = DriveDownloadWorker.queue
                                DriveSyncUtils.removeTask(queue, task)
                                queue.add(task)
                                DriveSyncUtils.removeTask(DriveDownloadWorker.pausedQueue, task)
                            }
                        }
                        // Both queues are saved as joined file ids after the changes. Finished
                        // tasks are left out of the download queue, and a task without a file
                        // contributes an empty id.
                        Settings2.saveDownloadQueue(
                            DriveDownloadWorker.queue.filter { !it.isDone }
                                .joinToString(StringDecoder.decode("", "")) { it.file?.id.orEmpty() })
                        Settings2.savePausedQueue(
                            DriveDownloadWorker.pausedQueue
                                .joinToString(StringDecoder.decode("", "")) { it.file?.id.orEmpty() })
                        // A running worker is signalled through the bus to pick up the new
                        // entries; otherwise a new run is started.
                        if (DriveDownloadWorker.isRunning) {
                            DriveTransferBus.post(DriveTransferBus.Signal(1))
                        } else {
                            DriveDownloadWorker.start()
                        }

                        // The first queued task's file id is handed to the fragment, or null when
                        // no row qualified.
                        val failed = failedList.firstOrNull()

                        onDownloadQueued(failed?.file?.id)
                    }
                }
            }

            5 -> (target as FoundationFragment).apply {
                // The time is captured before launching, so the handler receives the moment of the
                // tap rather than when the coroutine starts. The coroutine is tied to the
                // fragment's lifecycle and is cancelled with it.
                val currentTimeMillis = System.currentTimeMillis()
                lifecycleScope.launch {
                    FoundationFragment.handleNewButtonClick(currentTimeMillis)
                }
            }

            6 -> (target as DevNotificationFragment).apply {
                val notificationManager =
                    requireActivity()
                        .getSystemService(StringDecoder.decode("", "")) as NotificationManager

                val channelName = requireActivity().getString(R.string.app_name)

                // The channel is created only when it does not exist yet, so repeated clicks reuse
                // it. It has no sound, lights, vibration or badge, and gets extra configuration on
                // Android 12 and later.
                if (NotificationManagerCompat.from(requireActivity()).getNotificationChannel(
                        StringDecoder.decode("", "")) == null
                ) notificationManager.createNotificationChannel(
                    NotificationChannel(
                        StringDecoder.decode("", ""), channelName, NotificationManager.IMPORTANCE_DEFAULT
                    ).apply {
                        setSound(null, null)
                        enableLights(false)
                        enableVibration(false)
                        setShowBadge(false)
                        if (DeviceInfo.isAtLeastS()) {
                            ApiHelperApi31.configureChannel(this)
                        }
                    })

                val builder =
                    NotificationCompat.Builder(
                        requireActivity(), StringDecoder.decode("", "")
                    ).apply {
                        setSmallIcon(R.drawable.ic_notification)
                        setColor(ContextCompat.getColor(requireActivity(), R.color.bg_red))
                        setContentTitle(
                            requireActivity().getString(
                                R.string.selection_share_notice,
                                StringDecoder.decode("", ""),
                                StringDecoder.decode("", "")))
                        setPriority(NotificationCompat.PRIORITY_HIGH)
                        setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
                        // A determinate bar is shown at a fixed 5 of 10, and setOngoing keeps the
                        // user from swiping the notification away.
                        setProgress(10, 5, false)
                        setOngoing(true)
                        setShowWhen(false)
                        setChannelId(StringDecoder.decode("", ""))
                    }

                val notification =
                    builder.build()

                // Because the id is the constant 40000, each click replaces the previous
                // notification instead of adding another.
                notificationManager.notify(40000, notification)
            }
            7 -> (target as DevInputFragment).apply {
                // The layout is inflated with a null parent, so its root layout params take effect
                // only once the dialog gives it a window.
                val view = layoutInflater.inflate(R.layout.dialog_input, null)
                val etTitle = view.findViewById<EditText>(R.id.edt_save_title)
                val btnCancel = view.findViewById<TextView>(R.id.btn_save_cancel)
                val btnCommit = view.findViewById<TextView>(R.id.btn_save_commit)

                etTitle.hint = StringDecoder.decode("", "")

                val dialogBuilder =
                    AlertDialog.Builder(
                        requireActivity(),
                        R.style.loading_dialog)
                dialogBuilder.setView(view)
                val dialog = dialogBuilder.create()

                // Window attributes are changed after show(), once the window exists. The dialog
                // is stretched to the full screen width, with its height fitted to the content.
                dialog.show()
                dialog.window?.let {
                    val p = it.attributes
                    p?.apply {
                        width = DeviceInfo.getScreenWidth(requireActivity())
                        height = ViewGroup.LayoutParams.WRAP_CONTENT
                        dialog.window?.attributes = p
                    }
                }

                btnCancel.setOnClickListener {
                    dialog.dismiss()
                }

                // An empty title keeps the dialog open. Any other text just closes it, and the
                // text is not used further.
                btnCommit.setOnClickListener {
                    val finalTitle = etTitle.text.toString()
                    if (finalTitle.isEmpty()) {
                        return@setOnClickListener
                    }

                    dialog.dismiss()
                }
            }
            else -> (target as DevNoticeFragment).apply {
                // Every action code not matched above lands here, including negatives and values
                // above 7. It shows a notice with the already_favorite text.
                val s = requireActivity().getString(R.string.already_favorite)
                val type = 0
                RecorderUtils.showNotice(
                    s,
                    R.drawable.ic_notice_white,
                    type,
                    20,
                    true,
                    false
                )
            }
        }
    }
}
