/*
 * Runs one of several click actions, chosen by the integer kind given at construction, on the
 * stored target, which each branch casts to the type that action expects. Most branches dismiss a
 * dialog or popup and report through its callback. Others open a subscription screen, show a
 * word-editing dialog, post a test notification or list choices in an alert dialog. Kind and
 * target must be paired correctly, since a mismatch throws ClassCastException on click. Any kind
 * outside 0 to 11 goes to the tag header edit-mode toggle.
 */
package app.dialog

import android.app.NotificationChannel
import android.app.NotificationManager
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import ad.settings.DevNotificationFragment
import ad.settings.FoundationFragment
import ad.settings.RestoreDebugFragment
import ad.settings.SettingsItemListener
import app.base.BaseActivity
import app.compat.ApiHelperApi31
import app.popup.ChangeLocationPopup
import app.popup.MultiChooseMorePopup
import app.service.PlayServiceManager
import app.dispatch.UiCallbackLambda
import playlist.PlaylistView
import stringlookup.StringDecoder
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.DiscountSubscribeActivity
import voicerecorder.audiorecorder.voice.activity.SubscribeActivity
import voicerecorder.audiorecorder.voice.service.PlayService
import voicerecorder.audiorecorder.voice.tag.header.MainTagHeaderFragment
import voicerecorder.audiorecorder.voice.util.DeviceInfo
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.Settings2
import voicerecorder.audiorecorder.voice.util.ToastMessagesE

/**
 * The target is untyped so that one listener class can serve every screen listed in the branches
 * below.
 */
class ClickActionListener(private val target: Any, private val kind: Int) : View.OnClickListener {

        override fun onClick(view: View) {
        when (kind) {
            // Dismisses first and then calls the callback with true, so the callback runs after
            // the dismiss request.
            0 -> { val fragment = target as PhonePermissionDialogFragment; fragment.dismiss(); fragment.callback(true) }
            1 -> {
                val dialog = target as RecordMoreDialog
                var activity = dialog.context as? BaseActivity
                // The context is kept only if it is a BaseActivity that RecorderUtils reports
                // alive; otherwise activity becomes null and the apply block is skipped, so
                // nothing launches.
                activity = if (activity != null && RecorderUtils.isActivityAlive(activity)) activity else null
                activity?.apply {
                    // Pause playback before opening the subscription screen
                    if (PlayService.playRequested) {
                        LogUtils2.log("PlayServiceManager -> pausePlaying, removeNotification = true, startRecordAfterPause = false")
                        // Pausing needs both a requested play and a bound manager; the arguments
                        // true, false match the logged removeNotification and
                        // startRecordAfterPause values.
                        if (PlayServiceManager.isBound)
                            PlayServiceManager.service?.startPlaybackJob(true, false)
                    }
                    // Both paths pass the code 9; the premium path also passes true.
                    if (Settings2.isPremium()) SubscribeActivity.Launcher.start(this, 9, true)
                    else DiscountSubscribeActivity.start(this, 9)
                }
            }
            2 -> (target as RenameMarkDialog).dismiss()
            3 -> { val dialog = target as RequestRateDialog; dialog.dismiss(); dialog.onRate(false) }
            4 -> (target as GuideDialog).dismiss()
            5 -> (target as TranscribePressGuideDialog).dismiss()
            // The dismiss-animation flag is set before dismiss is called, then the callback
            // reports false.
            6 -> { val popup = target as ChangeLocationPopup; popup.isDismissAnimation = true; popup.dismiss(); popup.callback(false) }
            7 -> {
                val popup2 = target as MultiChooseMorePopup
                // message9 is shown only for exactly one selected item with an empty tag; any
                // other selection, including none, gets message10. The size check guards the index
                // 0 access.
                if (popup2.selectedItems.size == 1 && popup2.selectedItems[0].tag.isEmpty()) ToastMessagesE.showToast(ToastMessagesE.message9)
                else ToastMessagesE.showToast(ToastMessagesE.message10)
                popup2.dismiss(); popup2.options()
            }
            8 -> (target as PlaylistView).showSignInDialog(false)
            9 -> {
                val fragment = target as FoundationFragment
                // The callback object is built with the number 18 and cast to a String handler,
                // then attached as the dialog's text-change handler before the dialog is shown on
                // the activity's fragment manager.
                val callback = UiCallbackLambda(fragment, 18)
                val dialog = EditWordDialog()
                dialog.arguments = bundleOf(StringDecoder.decode("", "") to "")
                dialog.onTextChanged = callback as (String) -> Unit
                dialog.show(fragment.requireActivity().supportFragmentManager, "")
            }
            10 -> {
                val fragment3 = target as DevNotificationFragment
                (fragment3.requireActivity().getSystemService(StringDecoder.decode("", "")) as NotificationManager).apply {
                    fragment3.requireActivity().getString(R.string.notification_category_developer_test).apply {
                        val channel = NotificationManagerCompat.from(fragment3.requireActivity()).getNotificationChannel(StringDecoder.decode("", ""))
                        // The channel is created only when NotificationManagerCompat returns none,
                        // so later clicks reuse the existing channel.
                        if (channel == null) {

                            // The channel is silent, with no sound, lights, vibration or badge;
                            // bubbles are also turned off on devices that DeviceInfo reports as
                            // Android 10 or later.
                            NotificationChannel(StringDecoder.decode("", ""), this, NotificationManager.IMPORTANCE_DEFAULT).apply {
                                setSound(null, null)
                                enableLights(false)
                                enableVibration(false)
                                setShowBadge(false)
                                if (DeviceInfo.isAndroid10OrLater())
                                    ApiHelperApi31.disableBubbles(this)
                                createNotificationChannel(this)
                            }

                        }

                        // Builds an ongoing, high-priority notification with a fixed progress bar
                        // at 5 of 10.
                        NotificationCompat.Builder(fragment3.requireActivity(), StringDecoder.decode("", "")).apply {
                            setSmallIcon(R.drawable.ic_notification)
                            setColor(ContextCompat.getColor(fragment3.requireActivity(), R.color.bg_red))
                            setContentTitle(fragment3.requireActivity().getString(R.string.notification_testing_content, StringDecoder.decode("", ""), StringDecoder.decode("", "")))
                            setPriority(NotificationCompat.PRIORITY_HIGH)
                            setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
                            setProgress(10, 5, false)
                            setOngoing(true)
                            setShowWhen(false)
                            setCategory(StringDecoder.decode("", ""))

                            // notify resolves to the NotificationManager from the outer apply, and
                            // the fixed id 90000 makes each click replace the earlier notification
                            // rather than add another.
                            notify(90_000, build())
                        }
                    }
                }
            }
            11 -> {
                val fragment4 = target as RestoreDebugFragment
                RecorderUtils.showToast(StringDecoder.decode("", ""), 0, 0, 30, false, false)
                val items = arrayOf<CharSequence>(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""))

                AlertDialog.Builder(fragment4.requireActivity()).apply {
                    // Seven entries with none preselected (-1); SettingsItemListener receives the
                    // chosen index.
                    setSingleChoiceItems(items, -1, SettingsItemListener())
                }.create().show()
            }

            else -> MainTagHeaderFragment.toggleEditMode(target as MainTagHeaderFragment, view)
        }
    }

}
