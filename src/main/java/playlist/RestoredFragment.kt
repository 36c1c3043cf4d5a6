/*
 * Lists restored recordings as AudioEntity rows. initViews collects
 * DownloadStateManager.downloadState for as long as the fragment's lifecycle lasts, and each state
 * hands a MultiTask to the background executor. RestoredListUpdater applies a given list to the
 * screen: the empty-state layout, the adapter data and the header count. RestoredAdapter binds
 * each row's name, size, type, duration and date.
 */
package playlist

import android.view.View
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.audio.chunk.AudioEntity
import app.base.BaseLayoutFragment
import app.base.BaseRecyclerAdapter
import app.base.BaseViewHolder
import app.drive.task.MultiTask
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.FragmentRestoredBinding
import voicerecorder.audiorecorder.voice.drive.DownloadStateManager
import voicerecorder.audiorecorder.voice.util.BackgroundExecutors
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.TimeFormatUtils
import java.util.Locale

class RestoredFragment : BaseLayoutFragment() {

    private var binding: FragmentRestoredBinding? = null

    /**
     * The adapter is built on first access, from initData or from RestoredListUpdater.update.
     */
    private val adapterLazy = lazy { RestoredAdapter() }
    private val adapter by adapterLazy

    override fun getLayoutResId() = R.layout.fragment_restored

    override fun onPreInit() {
        rootView?.let { binding = FragmentRestoredBinding.bind(it) }
        binding?.apply {
            viewHeader.apply {
                ivSearch.visibility = View.GONE
                ivMultiChoose.visibility = View.GONE
                ivRefresh.visibility = View.GONE
            }
        }
    }

    override fun initViews() {
        lifecycle.coroutineScope.launch {
            DownloadStateManager.downloadState.collectLatest { state ->
                LogUtils2.d("RestoredFragment download state collectLatest ${(state as DownloadStateManager.DownloadState).code}")
                // The block never suspends, so collectLatest cancels nothing here and every
                // collected state submits one task.
                BackgroundExecutors.backgroundExecutor.execute(MultiTask(this@RestoredFragment, 2))
            }
        }
    }

    /**
     * Without a binding the RecyclerView gets neither layout manager nor adapter.
     */
    override fun initData() = binding?.let {
        it.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@RestoredFragment.adapter
        }
        Unit
    } ?: Unit

    override fun initListeners() = Unit

    inner class RestoredListUpdater(private val data: ArrayList<AudioEntity>) {
        fun update() {
            // An empty list shows the layout and a list of 3 hides it; the adapter gets the list
            // either way.
            binding?.layout?.visibility = if (data.isNotEmpty()) View.GONE else View.VISIBLE
            adapter.setData(data)
            // The count is written only while a context is attached, e.g. "3" for three items.
            context?.let {
                binding?.viewHeader?.tvRecordingsNum?.text = it.getString(2131887336, data.size.toString())
            }
        }
    }

    inner class RestoredAdapter : BaseRecyclerAdapter<AudioEntity>(R.layout.listitem_playlist) {
        override fun bindItem(holder: BaseViewHolder, position: Int) {
            // true goes to iv_more and tv_tag on every row, and to tv_duration only when duration
            // is 0.
            holder.setVisibilityById(R.id.iv_more, true)
            holder.setVisibilityById(R.id.tv_tag, true)
            // If getItem returns null, only the visibility calls above run for that row.
            getItem(position)?.let {
                holder.setTextById(R.id.tv_name, it.name)
                holder.setTextById(R.id.tv_size, RecorderUtils.formatFileSize(it.size))
                holder.setTextById(R.id.tv_type, it.extension.uppercase(Locale.ROOT))
                val duration = it.duration
                // Integer division, so 125_499 becomes 125 before formatting.
                holder.setTextById(R.id.tv_duration, RecorderUtils.formatDurationParts(duration / 1000, 3, false))
                holder.setVisibilityById(R.id.tv_duration, duration == 0)
                val createTime = it.createTime
                // A createTime of 0 clears the date text instead of formatting it.
                if (createTime == 0L) {
                    holder.setTextById(R.id.tv_create_date, "")
                } else {
                    holder.setTextById(R.id.tv_create_date, TimeFormatUtils.formatDisplayTime(requireActivity(), createTime))
                }
            }
        }
    }
}
