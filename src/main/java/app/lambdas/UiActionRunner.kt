/*
 * Bundles many small UI and service callbacks into one no-argument function: kind chooses a
 * branch, and first and second are cast to the types that branch needs, so callers must pair them
 * correctly or get a ClassCastException. Any unlisted kind falls to the last branch, which resets
 * the audio picker's arrow rotation and clears its popup. Branches ending in Unit act only by side
 * effect, while kinds 0, 7, 8, 10 and 11 return the value of the expression they call.
 */
package app.lambdas

import StringLookup.StringDecoder
import android.content.Context
import android.content.Intent
import android.text.SpannableString
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.audio.chunk.MarkBean
import app.dialog.ChooseTagDialog
import app.tag.management.AudioCountByTagWithReference
import app.tag.management.TagManageAdapter
import com.inmobi.ads.InMobiBanner
import com.inmobi.media.Kl
import com.inmobi.media.xn
import com.inmobi.media.yn
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import org.xmlpull.v1.XmlPullParser
import playlist.PlaylistView
import playlist.TagSelectCallback
import text.Strings
import ui.ViewHelper
import voicerecorder.audiorecorder.voice.activity.RecordSaveActivity
import voicerecorder.audiorecorder.voice.activity.SubscribeActivity
import voicerecorder.audiorecorder.voice.databinding.ActivityAudioPickerBinding
import voicerecorder.audiorecorder.voice.databinding.ActivityCompressResultBinding
import voicerecorder.audiorecorder.voice.databinding.ActivityMergeResultBinding
import voicerecorder.audiorecorder.voice.databinding.ActivityNoiseReductionBinding
import voicerecorder.audiorecorder.voice.picker.AudioPickerActivity
import voicerecorder.audiorecorder.voice.service.RecorderService
import voicerecorder.audiorecorder.voice.tag.PresetTag
import voicerecorder.audiorecorder.voice.tag.Tag
import voicerecorder.audiorecorder.voice.util.DeviceInfo
import voicerecorder.audiorecorder.voice.util.LiveEventBus
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.view.TrimRecordView

/** Grouped callbacks; [kind] selects the action that [invoke] runs. */
class UiActionRunner(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {

        0 -> InMobiBanner.a(
            (first as InMobiBanner), (second as ByteArray))

        // Progress bar marks come from each MarkBean's time. Kinds 2 and 4 do the same for other
        // screens, while kind 3 passes its Int list as given.
        1 -> {
            (first as ActivityCompressResultBinding).playerProgressbar.setTagList(
                (second as ArrayList<MarkBean>).map { it.time })
            Unit
        }

        2 -> {
            (first as ActivityMergeResultBinding).playerProgressbar.setTagList(
                (second as ArrayList<MarkBean>).map { it.time })
            Unit
        }

        3 -> {
            (first as ActivityNoiseReductionBinding).viewAiEffect.playerProgressbar.setTagList(
                (second as ArrayList<Int>))
            Unit
        }

        4 -> {
            (first as RecordSaveActivity).binding.playerProgressbar.setTagList(
                (second as ArrayList<MarkBean>).map { it.time })
            Unit
        }

        5 -> {
            val activity = first as SubscribeActivity
            activity.isPurchasing = false
            // The loading view is hidden only when the shared flag is set, but isPurchasing is
            // cleared in every case.
            if ((second as Ref.BooleanRef).element) {
                activity.loadingView?.let { ViewHelper.hide(it) }
            }
            Unit
        }

        6 -> {
            val intent = second as Intent
            var extra: Boolean? = null
            // extra stays null when the intent lacks the key, which keeps an absent extra distinct
            // from false.
            if (intent.hasExtra(StringDecoder.decode("", ""))) {
                extra = intent.getBooleanExtra(StringDecoder.decode("", ""), false)
            }
            val service = first as RecorderService
            service.extraFlag = extra
            // A single timestamp feeds both startTime and fileName, so the file name matches the
            // recorded start.
            val now = System.currentTimeMillis()
            service.startTime = now
            service.fileName = service.buildFileName(now)
            service.tagName = service.currentAudio?.tag ?: ""
            service.isStarted = true
            // An enabled tag preference overrides the tag taken from the current audio. That tag
            // already falls back to an empty string when there is no current audio.
            if (service.tagPreference?.isEnabled() == true) {
                service.tagName = PresetTag.Default.label(service)
            }
            // Publishes the file name, format and tag as one bundle on the event bus.
            // recordSettings must be non-null here, or the !! throws.
            LiveEventBus.Holder.instance.with(StringDecoder.decode("", "")).value = bundleOf(
                StringDecoder.decode("", "") to service.fileName,
                StringDecoder.decode("", "") to service.recordSettings!!.format,
                StringDecoder.decode("", "") to service.tagName,
            )
            Unit
        }

        7 -> Kl.g(
            (first as XmlPullParser), (second as Kl))

        8 -> yn.a(
            (first as View), (second as xn))

        9 -> {
            (first as TagManageAdapter).actions.invoke((second as AudioCountByTagWithReference))
            Unit
        }

        // Returns the first match, or null when the pattern does not occur in the text.
        10 -> (first as Regex).find((second as SpannableString))

        // Screen width minus the drag view's width. For example, a screen of 1080 and a view of
        // 120 yield 960.0f.
        11 -> (DeviceInfo.getScreenWidth((first as Context)) -
                (second as TrimRecordView).drugView.width).toFloat()

        12 -> {
            // The dialog's arguments get a copy of tags, while the callback keeps the original
            // list, so adding or removing items in one list does not change the other.
            val list = ArrayList<Tag>()
            val tags = first as ArrayList<Tag>
            tags.toCollection(list)
            val playlist = second as PlaylistView
            val callback = TagSelectCallback(tags, playlist)
            val dialog = ChooseTagDialog()
            dialog.arguments = bundleOf(StringDecoder.decode("", "") to list)
            dialog.callback = callback
            val fragmentManager = playlist.activity.supportFragmentManager
            dialog.show(fragmentManager, Strings.concat("", "", fragmentManager, "", ""))
            Unit
        }

        13 -> {
            val playlist = first as PlaylistView
            val shown = second as Ref.BooleanRef
            val audios = playlist.mainViewModel.currentAudios()
            // The header gets the audio count, and the locked flag is read from the first audio
            // only. An empty list gives false.
            playlist.updateHeader(audios.size, audios.getOrNull(0)?.isLocked == true)
            PlaylistView.updateEmptyView(playlist)
            playlist.activity.lifecycleScope.launch { playlist.refreshTags() }
            // Logged once per load, only while the view model is not loaded yet
            if (!playlist.mainViewModel.isLoaded && !shown.element) {
                // The shared ref is set before onFirstLoad, so later calls that use the same ref
                // skip this block.
                shown.element = true
                LogUtils2.log(StringDecoder.decode("", ""))
                playlist.onFirstLoad()
            }
            // The selected value is cast to Tag?, so a null selection is passed through as null.
            playlist.applyTag(playlist.mainViewModel.selectedTag.value as Tag?)
            Unit
        }

        else -> {
            (first as ActivityAudioPickerBinding).ivArrow.animate().rotation(0.0f).start()
            (second as AudioPickerActivity).popupWindow = null
            Unit
        }
    }
}
