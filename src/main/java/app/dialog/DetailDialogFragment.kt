/*
 * Shows a bottom sheet that lists an audio's properties as title and value rows, with the file
 * path as the only tappable row. onViewCreated reads the AudioEntity from the arguments that
 * newInstance set and builds ten label and value pairs in a fixed order. It hands them to
 * DetailAdapter, which underlines and enables only the last row. Tapping that row pauses playback,
 * opens the path through filePickerLauncher and logs an event. onStart closes the sheet once the
 * stored audio reports it is not intact.
 */
package app.dialog

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.audio.chunk.AudioEntity
import app.base.BaseBottomSheetDialog
import app.base.BaseRecyclerAdapter
import app.base.BaseViewHolder
import compat.getParcelableCompat
import app.service.PlayServiceManager
import app.binding.viewBinding
import java.util.Locale
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.MainActivity
import voicerecorder.audiorecorder.voice.databinding.DialogDetailBinding
import voicerecorder.audiorecorder.voice.util.DefaultStringKey2
import voicerecorder.audiorecorder.voice.util.DeviceInfo
import voicerecorder.audiorecorder.voice.util.ExtendedKeyHolder
import voicerecorder.audiorecorder.voice.util.GetContentContract
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.MainPageEvents
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.Settings2
import voicerecorder.audiorecorder.voice.util.TimeFormatUtils

class DetailDialogFragment : BaseBottomSheetDialog() {
    private val binding by viewBinding(DetailBinder())
    /**
     * Filled from the arguments in onViewCreated and checked again in onStart.
     */
    var audio: AudioEntity? = null

    private class DetailBinder : (Fragment) -> DialogDetailBinding {
        override fun invoke(fragment: Fragment): DialogDetailBinding {
            return DialogDetailBinding.bind(fragment.requireView())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.dialog_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            btnOk.setOnClickListener { dismissDialog() }
        }

        // With no audio the method returns before any adapter is set, so the list stays empty and
        // only the OK button works.
        audio = arguments?.getParcelableCompat(B6.A_2.p("", "")) as AudioEntity?
        val current = audio ?: return
        // The order sets the row order, and the path must stay last, because DetailAdapter styles
        // and enables the final position.
        val detailList = ArrayList<Pair<String, String>>().apply {
            add(getString(R.string.name) to audio!!.name)
            add(getString(R.string.tag) to audio!!.tag.ifEmpty { getString(R.string.none) })
            // Integer division turns the duration into whole seconds, so 125500 becomes 125 and
            // the remainder is dropped.
            add(
                getString(R.string.duration) to RecorderUtils.formatTimeSeconds(
                    audio!!.duration / 1000,
                    2,
                    false
                )
            )
            add(getString(R.string.size) to RecorderUtils.formatFileSize(audio!!.size))
            add(getString(R.string.format) to audio!!.extension.uppercase(Locale.ROOT))
            add(
                getString(R.string.create_time) to TimeFormatUtils.formatCreateTime(
                    context,
                    audio!!.createTime
                )
            )
            // Falls back to the application instance when the fragment has no context.
            add(
                getString(R.string.channel) to Settings2.formatChannel(
                    audio!!.channel, context ?: App.getInstance()
                )
            )
            add(getString(R.string.bit_rate) to Settings2.formatBitRate(audio!!.bitRate))
            add(getString(R.string.sample_rate) to Settings2.formatSampleRate(audio!!.sampleRate))
            add(getString(R.string.path) to LogUtils2.formatPath(context, audio!!.path))
        }

        val adapter = DetailAdapter(detailList)
        adapter.childIds = intArrayOf(R.id.tv_content)
        // The click ignores which row was tapped and always opens current.path. The other content
        // views are disabled by the adapter.
        adapter.setOnItemChildClickListener { _, _, _ ->
            PlayServiceManager.pausePlaying(true, false)
            GetContentContract.PathOpener.openPath(filePickerLauncher, current.path)
            ExtendedKeyHolder.logger.log(B6.A_2.p("", ""))

            val activity = context
            if (activity is MainActivity) {
                MainPageEvents.onEvent(MainPageEvents.TRACT_ID_FILE_ERROR)
            } else {
                DefaultStringKey2.logger.log(B6.A_2.p("", ""))
            }
        }

        // Caps the list height. For example, a 2000 px screen gives 1500 px minus the dp_138
        // dimension in pixels.
        binding.recyclerView.maxHeight =
            (DeviceInfo.getScreenHeight(view.context) * 0.75f).toInt() - RecorderUtils.dimen(R.dimen.dp_138, view.context)
        binding.recyclerView.adapter = adapter
    }

    override fun onStart() {
        super.onStart()
        // dismissAllowingStateLoss does not throw if the state has already been saved, so the
        // sheet can close even late in the lifecycle.
        if (audio != null && !audio!!.isIntact()) {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Registered as a property initializer, so registration happens while the fragment is being
     * constructed, before it is created, as registerForActivityResult requires. The result
     * callback does nothing.
     */
    private val filePickerLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(GetContentContract()) { }

    private class DetailAdapter(private val items: ArrayList<Pair<String, String>>) :
        BaseRecyclerAdapter<Pair<String, String>>(
            R.layout.listitem_detail, items
        ) {
        override fun bindItem(holder: BaseViewHolder, position: Int) {
            val pair = getItem(position)
            if (pair != null) {
                holder.setTextById(R.id.tv_title, pair.first)
                val textView = holder.findViewOrThrow(R.id.tv_content) as TextView
                // Decides the style by position: only the last pair, the path, is underlined and
                // clickable.
                if (position == items.size - 1) {
                    val text = SpannableString(pair.second)
                    text.setSpan(UnderlineSpan(), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    textView.text = text
                    textView.isEnabled = true
                    RecorderUtils.runOnNextLayout(textView, TextFitTask(textView, 0))
                } else {
                    textView.text = pair.second
                    textView.isEnabled = false
                }
            }
        }
    }

    companion object Factory {
        fun newInstance(audio: AudioEntity): DetailDialogFragment {
            return DetailDialogFragment().apply {
                arguments = bundleOf(B6.A_2.p("", "") to audio)
            }
        }
    }
}
