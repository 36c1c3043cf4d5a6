/*
 * Routes view clicks by kind to one of several screens: choosing a compression quality, tapping a
 * merge list row, naming a merge in a save dialog, selecting a tag, and refreshing the audio
 * picker. Kind 3 and the default kind share ClickGuard.lastClickTime, so an accepted click of
 * either blocks both for 500 ms. The save and refresh paths reject a click early on the debounce
 * and on a failed name check or a refresh already in progress, and each does its work only after
 * passing these checks.
 */
package app.callbacks2

import android.os.SystemClock
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import app.click.ClickGuard
import app.dialog.MergeSaveDialog
import app.support.Support
import app.text.TextConcat
import com.inmobi.media.Bj
import com.inmobi.media.ads.network.inmobiJson.model.Image
import kotlinx.coroutines.launch
import voicerecorder.audiorecorder.voice.activity.CompressActivity
import voicerecorder.audiorecorder.voice.activity.MergeAdapter
import voicerecorder.audiorecorder.voice.databinding.ActivityAudioPickerBinding
import voicerecorder.audiorecorder.voice.databinding.ActivityCompressBinding
import voicerecorder.audiorecorder.voice.databinding.DialogMergeSaveBinding
import voicerecorder.audiorecorder.voice.picker.AudioPickerActivity
import voicerecorder.audiorecorder.voice.tag.Tag
import voicerecorder.audiorecorder.voice.tag.header.TagSelectAction
import voicerecorder.audiorecorder.voice.util.AnalyticsEvents
import voicerecorder.audiorecorder.voice.util.AppLog
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.TrackEvents

class ClickActionListener(
    private val kind: Int,
    private val outer: Any?,
    private val payload: Any?
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val activity = outer as CompressActivity
                // The clicked view's id becomes the selected quality, and the options are redrawn
                // only when it changes, so tapping the current option again skips
                // updateQualitySelection.
                if (activity.selectedQuality != view.id) {
                    activity.selectedQuality = view.id
                    activity.updateQualitySelection()
                }
                val binding = payload as ActivityCompressBinding
                // Logging runs on every click, repeats included, and depends on which quality
                // row's root view was clicked.
                if (view == binding.qualityHigh.root) {
                    AnalyticsEvents.log(AnalyticsEvents.compressScreen, Support.decode("", ""))
                } else if (view == binding.qualityMedium.root) {
                    AnalyticsEvents.log(AnalyticsEvents.compressScreen, Support.decode("", ""))
                } else if (view == binding.qualityLow.root) {
                    AnalyticsEvents.log(AnalyticsEvents.compressScreen, Support.decode("", ""))
                } else if (view == binding.qualityWhatsapp.root) {
                    AnalyticsEvents.log(AnalyticsEvents.compressScreen, Support.decode("", ""))
                } else if (view == binding.qualityGmail.root) {
                    AnalyticsEvents.log(AnalyticsEvents.compressScreen, Support.decode("", ""))
                }
            }
            1 -> {
                val position = (outer as MergeAdapter.ItemViewHolder).bindingAdapterPosition
                // A holder that no longer has an adapter position reports -1
                // (RecyclerView.NO_POSITION), and such clicks are dropped.
                if (position != -1) {
                    (payload as MergeAdapter).onItemClick.invoke(position)
                }
            }
            2 -> Bj.a(outer as Bj, payload as Image, view)
            3 -> {
                // ignores clicks within 500 ms of the previous one
                val now = SystemClock.elapsedRealtime()
                if (now - ClickGuard.lastClickTime < 500L) {
                    // A rejected click is only logged and does not move the timestamp.
                    TextConcat.logJoined("", "", AppLog.marker)
                } else {
                    // Only accepted clicks update the timestamp, so taps 400 ms apart at 0, 400
                    // and 800 ms are accepted, rejected and accepted.
                    ClickGuard.lastClickTime = now
                    val binding = outer as DialogMergeSaveBinding
                    // Trimming happens before the replacements, so "a\r\nb\tc" becomes "abc" and
                    // "a\nb" becomes "a b".
                    val name = java.lang.String.valueOf(binding.edtTitle.text).trim().toString()
                        .replace("\r\n", "")
                        .replace("\r", "")
                        .replace("\t", "")
                        .replace("\n", " ")
                    val dialog = payload as MergeSaveDialog
                    // An empty name or one starting with the listed prefix skips the save and
                    // falls through to the error below.
                    if (name.isNotEmpty() && !name.startsWith(Support.decode("", ""))) {
                        val forbidden = arrayOf(
                            Support.decode("", ""), Support.decode("", ""),
                            Support.decode("", ""), Support.decode("", ""),
                            Support.decode("", ""), Support.decode("", ""),
                            Support.decode("", ""), Support.decode("", ""),
                            Support.decode("", "")
                        )
                        // rejects names containing any listed string or a surrogate character
                        if (forbidden.none { name.contains(it) } &&
                            name.none { Character.getType(it) == Character.SURROGATE.toInt() }
                        ) {
                            // Disabling Save before the coroutine starts stops further taps from
                            // launching a second save, and the return skips the error message.
                            binding.btnSave.isEnabled = false
                            Support.scopeOf(dialog).launch { dialog.saveMerge(binding, name) }
                            return
                        }
                    }
                    // Reached for any name that fails the prefix, forbidden-string or surrogate
                    // check.
                    val message = dialog.getString(2131887317)
                    dialog.showError(message)
                }
            }
            // The clicked view is not used; only the bound Tag is passed on.
            4 -> (outer as TagSelectAction).invoke(payload as Tag)
            else -> {
                val now = SystemClock.elapsedRealtime()
                if (now - ClickGuard.lastClickTime < 500L) {
                    TextConcat.logJoined("", "", AppLog.marker)
                } else {
                    ClickGuard.lastClickTime = now
                    val pickerBinding = outer as ActivityAudioPickerBinding
                    // A spinning refresh icon or an active pull-to-refresh counts as a refresh in
                    // progress, so the click does nothing.
                    if (pickerBinding.ivRefresh.animation == null && !pickerBinding.pullRefreshLayout.isRefreshing) {
                        TrackEvents.track(TrackEvents.pickerRefresh)
                        val activity = payload as AudioPickerActivity
                        activity.binding?.let { RecorderUtils.hideKeyboard(it.edtSearch) }
                        activity.resetSearch()
                        activity.binding?.let {
                            val icon = it.ivRefresh
                            if (icon.animation == null) {
                                // Spins the icon about its own centre once every 1.5 s at constant
                                // speed; repeatCount -1 is Animation.INFINITE.
                                val animation: Animation = RotateAnimation(
                                    0.0f, 360.0f,
                                    Animation.RELATIVE_TO_SELF, 0.5f,
                                    Animation.RELATIVE_TO_SELF, 0.5f
                                )
                                animation.duration = 1500L
                                animation.interpolator = LinearInterpolator()
                                animation.repeatCount = -1
                                icon.startAnimation(animation)
                            }
                        }
                        // Runs even when binding is null, after the keyboard is hidden and the
                        // search is reset.
                        activity.loadAudios()
                    }
                }
            }
        }
    }
}
