/*
 * Routes a click to one of many actions, chosen by the integer `kind` given at construction, and
 * casts `target` to the type that branch expects. A wrong pairing of kind and target fails with
 * ClassCastException only when the click happens. Several branches share a debounce through
 * `ClickGate.lastClickTime`: a click less than 500 ms after the last accepted one is logged and
 * dropped, otherwise its time becomes the new reference. Most branches dismiss a dialog or popup
 * and then report the outcome through that object's callback. Any kind other than 0 to 18 falls to
 * the last branch, which expects an `UpgradeFragment`.
 */
package app.dialog

import android.os.SystemClock
import android.view.View
import androidx.lifecycle.lifecycleScope
import waveform.RecordingStateCache
import codec.StringCodec
import core.AppLogger
import core.DialogTags
import java.io.File
import kotlinx.coroutines.launch
import app.drive.task.DriveLinkWrapper
import app.audio.chunk.AudioEntity
import motion.SpringConfig
import motion.SpringMotion
import app.popup.HomePopup as ChoicePopup
import app.popup.HomePopup
import app.popup.RecordGuidePopup
import app.popup.SaveTrimPopup
import app.popup.TileGuidePopup
import action.PendingAction
import compat.ActivityInstance
import ad.settings.FoundationFragment
import screens.ShareLinkFragment
import ad.settings.ToastFragment
import ad.settings.UpgradeFragment
import shared.FilePatterns
import throttle.ClickGate
import upgrade.UpgradeNotifier
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.GoogleRestoreActivity
import voicerecorder.audiorecorder.voice.drive.DriveSync
import voicerecorder.audiorecorder.voice.fragment.RestoreSearchFragment
import voicerecorder.audiorecorder.voice.tag.TagStateManager
import voicerecorder.audiorecorder.voice.util.AppSettings
import voicerecorder.audiorecorder.voice.util.DebugLog
import voicerecorder.audiorecorder.voice.util.EventLogger2
import voicerecorder.audiorecorder.voice.util.GuideSettings
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.RecorderConfig
import voicerecorder.audiorecorder.voice.util.SettingsRepository
import voicerecorder.audiorecorder.voice.util.ShortMessages
import voicerecorder.audiorecorder.voice.util.RecorderUtils.addFileToStorage
import voicerecorder.audiorecorder.voice.util.dpToPx
import voicerecorder.audiorecorder.voice.util.RecorderUtils.getAudioDuration
import voicerecorder.audiorecorder.voice.util.RecorderUtils.getFileBaseName
import voicerecorder.audiorecorder.voice.util.RecorderUtils.hasPermission
import voicerecorder.audiorecorder.voice.util.isAndroid13OrLater
import voicerecorder.audiorecorder.voice.util.RecorderUtils.requestPermission
import voicerecorder.audiorecorder.voice.util.RecorderUtils.showMessage

class ClickDispatcher(
    val target: Any,
    val kind: Int
) : View.OnClickListener {
    /**
     * The clicked view `v` is never read; the action depends only on `kind` and `target`.
     */
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                ShortMessages.post(ShortMessages.MERGE_FAILED_CLOSE)
                (target as MergeFailedDialog).dismissDialog()
            }
            1 -> {
                (target as MergeSaveDialog).dismissDialog(false, false)
            }
            2 -> {
                val activity = App.getInstance()
                EventLogger2.logEvent(activity, StringCodec.decode("", ""), StringCodec.decode("", ""))
                val dialog = target as NetworkPreferenceDialog
                dialog.dismissDialog()
                // The dialog is dismissed first, and the switch state is then reported as off
                // through `onCheckedChanged`.
                dialog.onCheckedChanged.invoke(false)
            }

            3 -> {
                val d = target as QuitAdDialog
                // With no context the click returns before the debounce, so it does not update the
                // shared click time.
                if (d.context == null) return
                val nowClick = SystemClock.elapsedRealtime()
                // Debounce example: if the last accepted click was at 10,000 ms, a click at 10,300
                // ms gives 300 < 500 and is dropped, while one at 10,600 ms passes. Because the
                // time is shared, an accepted click in any gated branch also blocks the other
                // gated branches for 500 ms.
                if (nowClick - ClickGate.lastClickTime < 500L) {
                    AppLogger.log("", "", LogUtils2)
                    return
                }
                ClickGate.lastClickTime = nowClick
                // The result callback receives false before the dialog is dismissed.
                d.resultCallback.invoke(false)
                d.safeDismiss()
            }

            4 -> {
                val d = target as SampleRateBitRateDialog
                d.dismissDialog()
                // The selections are read from the two list adapters after `dismissDialog()`, so
                // the lists must still hold their adapters at this point.
                val sampleRate =
                    (d.sampleRateList.value.adapter as SampleRateBitRateDialog.RateAdapter).selectedValue
                val bitRate =
                    (d.bitRateList.value.adapter as SampleRateBitRateDialog.RateAdapter).selectedValue
                d.onSelected.invoke(sampleRate, bitRate)
            }

            5 -> {
                val nowClick = SystemClock.elapsedRealtime()
                if (nowClick - ClickGate.lastClickTime < 500L) {
                    AppLogger.log("", "", LogUtils2)
                    return
                }
                ClickGate.lastClickTime = nowClick
                val dialog = target as SaveRecordDialog
                // The click time is already stored, so if the binding is gone, a retry within 500
                // ms is dropped too.
                val binding = dialog.binding ?: return
                // The name is trimmed first, then CR and tab are removed and each remaining LF
                // becomes a space. For example, "a\r\nb\tc\n d" becomes "ab\tc\n d", then "abc\n
                // d", then "abc  d".
                val tagName = binding.edtTagName.text
                    .toString()
                    .trim()
                    .replace("\r\n", "")
                    .replace("\r", "")
                    .replace("\t", "")
                    .replace("\n", " ")
                val context = binding.root.context
                // A name for which `isSelectedTag` is true is rejected. The text is selected for
                // editing, the warning is shown and animated, and nothing is saved.
                if (TagStateManager.isSelectedTag(context, tagName)) {
                    binding.edtTagName.selectAll()
                    StringCodec.decode("", "")
                    val warningView = binding.tvTagWarning
                    warningView.apply {
                        visibility = View.VISIBLE
                        // Shift left, then let the spring bring the warning back into place
                        translationX = (-10).dpToPx()
                    }
                    // Damping and stiffness are applied to the config before it is attached to the
                    // animation and started.
                    val spring = SpringConfig()
                    spring.applyDamping()
                    spring.applyStiffness()
                    val animation = SpringMotion(warningView)
                    animation.spring = spring
                    animation.start()
                    return
                } else {
                    // Saving runs in the dialog's lifecycle scope, so the coroutine is cancelled
                    // if that lifecycle is destroyed first.
                    dialog.lifecycleScope.launch {
                        dialog.saveWithTag(tagName, binding)
                    }
                }
            }

            6 -> {
                val nowClick = SystemClock.elapsedRealtime()
                if (nowClick - ClickGate.lastClickTime < 500L) {
                    AppLogger.log("", "", LogUtils2)
                    return
                }
                ClickGate.lastClickTime = nowClick
                SettingsRepository.setAskBeforeDelete(StringCodec.decode("", ""))
                val dialog = target as SecondaryStringKey
                // `confirmed` is cleared before dismissing, so the close is recorded as not
                // confirmed before `onClosed` runs.
                dialog.confirmed = false
                dialog.dismissDialog()
                dialog.onClosed.invoke()
            }

            7 -> {
                (target as ThanksRate5Dialog).dismissDialog()
            }
            8 -> {
                AppSettings.setApp(StringCodec.decode("", ""))
                (target as HomePopup).dismiss()
            }
            9 -> {
                val p = target as ChoicePopup
                p.dismiss()
                // The option event is recorded before the callback receives 0.
                DebugLog.record(DebugLog.OPTION_EVENT)
                p.callback.invoke(0)
            }
            10 -> {
                val p = target as RecordGuidePopup
                // The flag is set before `dismiss()`, so it already holds when the popup closes.
                p.isOk = true
                p.dismiss()
            }
            11 -> {
                val nowClick = SystemClock.elapsedRealtime()
                if (nowClick - ClickGate.lastClickTime < 500L) {
                    AppLogger.log("", "", LogUtils2)
                    return
                }
                ClickGate.lastClickTime = nowClick
                GuideSettings.setIsTileGuideSeen(StringCodec.decode("", ""))
                val p = target as TileGuidePopup
                // `closedByUser` is set before `dismiss()`, so the popup is marked as closed by
                // the user when it goes away.
                p.closedByUser = true
                p.dismiss()
            }
            12 -> {
                val p = target as SaveTrimPopup
                p.dismiss()
                // After the popup is dismissed, `onResult` receives false.
                p.onResult.invoke(false)
            }
            13 -> {
                (target as PendingAction).invoke()
            }
            14 -> {
                // The fragment's host activity must be a `GoogleRestoreActivity`, or the cast
                // fails.
                val activity = (target as RestoreSearchFragment).activity
                (activity as GoogleRestoreActivity).popSearchFragment(null)
            }
            15 -> {
                (target as androidx.fragment.app.DialogFragment).dismiss()
            }
            16 -> {
                // `listFiles()` returns null when the path is not a directory or cannot be read.
                // In that case `foundFile` stays null and the not-found message is shown.
                val listFile = File(StringCodec.decode("", "")).listFiles()
                var foundFile: File? = null
                if (listFile != null) {

                    for (file in listFile) {

                        val path = file.absolutePath

                        // `ignoreCase` is false, so the suffix must match with exact case.
                        if (path.endsWith(
                                FilePatterns.patternFor(
                                    "",
                                    "",
                                    path,
                                    "",
                                    ""
                                ),
                                false
                            )
                        ) {

                            // The first matching file seeds the choice, and a larger match
                            // replaces it. With sizes 100, 300 and 300, the first 300-byte file is
                            // kept, because ties do not replace.
                            if (foundFile == null) {
                                foundFile = file
                            }

                            if (file.length() > foundFile.length()) {
                                foundFile = file
                            }
                        }
                    }
                }

                if (foundFile == null) {
                    val message = StringCodec.decode("", "")
                    showMessage(message, 0, 0, 30, false, false)
                } else {

                    val message = StringCodec.decode("", "")
                    showMessage(message, 0, 0, 30, false, false)

                    val path = foundFile.absolutePath
                    val name = getFileBaseName(path)
                    val now = System.currentTimeMillis()
                    val length = foundFile.length()
                    val folder = StringCodec.decode("", "")
                    val duration = getAudioDuration(foundFile.absolutePath)
                    val source = StringCodec.decode("", "")

                    // The entity gets the fixed id 98765L, the current time, the file size and the
                    // duration read from the chosen file, and its state is set to 1.
                    val audioEntity = AudioEntity(
                        98765L,
                        name,
                        now,
                        length,
                        folder,
                        duration,
                    ).apply { state = 1 }
                    // Only the entity's name and a fixed "1.wav" path under the recording
                    // directory are passed here. The chosen file's own path only supplied the name
                    // and duration.
                    addFileToStorage(
                        App.instance,
                        audioEntity.name,
                        RecorderConfig.recordingDir() + "1.wav"
                    )

                    RecordingStateCache.kv.putString(
                        StringCodec.decode("", ""),
                        StringCodec.decode("", "")
                    )
                }
            }

            17 -> {
                val mockAudio = AudioEntity(name = StringCodec.decode("", ""))

                // Fill the shared list with four sample links
                DriveSync.links.apply {
                    // Clearing first means the shared list holds exactly four entries. Only the
                    // first entry gets a link string; the other three get null.
                    clear()
                    add(DriveLinkWrapper(mockAudio, StringCodec.decode("", ""), false, false))
                    add(DriveLinkWrapper(mockAudio, null, false, false))
                    add(DriveLinkWrapper(mockAudio, null, false, false))
                    add(DriveLinkWrapper(mockAudio, null, false, false))
                }
                val dialog = ShareLinkSignInDialog()
                // An empty dismiss action means closing the dialog triggers nothing further.
                dialog.onDismissAction = { }
                // The fragment's activity must be an `ActivityInstance` to provide the fragment
                // manager used to show the dialog.
                val activity = (target as ShareLinkFragment).activity as ActivityInstance
                val supportFragmentManager = activity.supportFragmentManager
                dialog.showDialog(
                    supportFragmentManager,
                    DialogTags.tagFor("", "", supportFragmentManager, "", "")
                )
                showMessage(
                    StringCodec.decode("", ""),
                    0, 0, 30, false, false
                )
            }

            18 -> {
                val fragment = target as ToastFragment
                // The lifetime-VIP string is shown as a message, using 26 where the other branches
                // pass 30.
                showMessage(
                    fragment.getString(R.string.vip_lifetime), 0, 0, 26, false, false
                )
            }

            else -> {
                val isAndroid13 = isAndroid13OrLater()
                val fragment = target as UpgradeFragment
                // On Android 13 or later without the permission, the permission is requested with
                // request code 202. On older versions, or once it is granted, the upgrade
                // notification is shown directly.
                if (isAndroid13 &&
                    !hasPermission(fragment.requireActivity(), StringCodec.decode("", ""))
                ) {
                    requestPermission(
                        fragment.requireActivity(),
                        StringCodec.decode("", ""),
                        202
                    )
                } else {
                    UpgradeNotifier.showUpgradeNotification(
                        fragment.requireActivity()
                    )
                }
            }
        }
    }
}
