/*
 * Binds one page per tag group, each page holding its own vertical list of recordings, and keeps
 * those pages in step with a grouped snapshot. submitData turns the snapshot into AudioItem rows
 * and hands them to the Differ, and it rebuilds tags from the same map keys so that row position
 * and tag position line up. A full bind fills the inner list, highlights search matches, picks the
 * tag-empty or search-empty layout and rewires the feedback and import clicks. A bind with a tag
 * payload only refreshes the named recordings inside the inner list.
 */
package app.tasks

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.audio.chunk.AudioEntity
import app.clicks.ClickRouter as ImportActionHandler
import app.clicks.ClickRouter as ImportClickHandler
import app.diff.Differ
import app.dispatch.ActionFunction
import app.dispatch.DispatchFunction2
import app.dispatch.ClickHandler2 as FeedbackClickHandler
import app.dispatch.ClickDispatcher as FeedbackTextClickHandler
import app.dispatch.TaskRunner as HolderRunnable
import app.media2.AudioListState
import app.strings.StringDecoder
import app.text.Formats
import app.update.MultiCallbackAdapter
import app.update.UpdateCallbackAdapter
import com.solnedex.x2c.X2CFactory
import java.lang.ref.WeakReference
import java.util.Locale
import playlist.ActivityStateCallback
import playlist.ActionHolder
import playlist.ResultHolder
import playlist.DetailDialogCallback
import playlist.PlaylistView
import playlist.RingtoneDialogCallback
import playlist.TagGroup
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.PageAudioListBinding
import voicerecorder.audiorecorder.voice.tag.Tag
import voicerecorder.audiorecorder.voice.util.LogUtils2

class AudioListAdapter(val updateCallback: UpdateCallbackAdapter, val multiCallback: MultiCallbackAdapter, val searchCallback: RingtoneDialogCallback, val clickRouter: ResultHolder<Any?>, val activityState: ActivityStateCallback, val clickDispatcher: ActionHolder, val detailDialog: DetailDialogCallback, val dispatchFunction: DispatchFunction2, val action: ActionFunction, val pageVisibleCallback: ResultHolder<Boolean>) : RecyclerView.Adapter<AudioListViewHolder>() {
    companion object {
        /**
         * Key that marks a payload Pair as carrying a set of recording ids to refresh; the partial
         * bind compares every payload key against it.
         */
        val PAYLOAD_TAG = StringDecoder.decode("", "")
    }

    var tags: List<Tag> = emptyList()

    val differ: Differ<AudioItem> = Differ(this, AudioItemDiffCallback())

    var maskHidden = false

    var selectionMode = false

    /**
     * Version of the last snapshot accepted by submitData; a later snapshot with the same version
     * is treated as unchanged.
     */
    var dataVersion = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AudioListViewHolder {
        val logTag = StringDecoder.decode("", "")
        val logStep = StringDecoder.decode("", "")
        val startLogTime = System.currentTimeMillis()
        val viewBinding = PageAudioListBinding.bind(X2CFactory.inflate(R.layout.page_audio_list, parent.context, parent))
        val adapterLayout = LinearLayoutManager(parent.context)
        viewBinding.recyclerView.layoutManager = adapterLayout
        // The inner list gets a linear layout and no item animator before the holder is built, and
        // the time taken to inflate and set up is logged.
        viewBinding.recyclerView.itemAnimator = null
        val holder = AudioListViewHolder(viewBinding, this)
        val endLogTime = System.currentTimeMillis()
        "[$logTag] $logStep finished. Time taken: ${endLogTime - startLogTime}".let { LogUtils2.logInfo(it) }
        return holder
    }

    /**
     * Empty payloads fall back to the full bind. Otherwise, each Pair keyed by PAYLOAD_TAG with a
     * Set value is walked, and each element is read as a Number, widened to Long and used to
     * refresh the matching inner row. Ids with no known position are skipped, and other payloads
     * are ignored.
     */
    override fun onBindViewHolder(holder: AudioListViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            this.onBindViewHolder(holder, position)
            return
        }
        payloads.forEach { payload ->
            if (payload is Pair<*, *>) {
                val (key, value) = payload
                if (key == PAYLOAD_TAG && value is Set<*>) {
                    value.forEach { entityId ->
                        val id = (entityId as Number).toLong()
                        val pos = holder.adapter.positionsById[id] ?: -1
                        if (pos >= 0) {
                            holder.adapter.notifyItemChanged(pos)
                        }
                    }
                }
            }
        }
    }

    override fun onBindViewHolder(holder: AudioListViewHolder, position: Int) {
        // A position past the differ's current list returns without binding anything.
        val item: AudioItem = this.differ.current.getOrNull(position) ?: return
        // When the page reports itself visible, HolderRunnable(holder, 2) is posted to the frame
        // container, so it runs after this bind rather than inside it.
        if (this.pageVisibleCallback.invoke() as Boolean) {
            holder.binding.frameContainer.post(HolderRunnable(holder, 2))
        }
        // tags and the differ rows both come from the same map keys in submitData; a row with no
        // matching tag gets no content at all.
        if (this.tags.isNotEmpty() && position < this.tags.size) {
            val tar: Tag = this.tags[position]
            "AudioListAdapter onBind $tar".let { LogUtils2.logInfo(it) }
            val audios = item.audios
            val owner = holder.owner
            if (audios.isEmpty()) {
                val context: Context = holder.emptyBinding.root.context
                val localizedLength = PlaylistView.queryText(owner.searchCallback()).length
                // An empty query means the group itself has no recordings, so the tag-empty layout
                // with the tag name coloured is shown; a non-empty query shows the search-empty
                // layout instead.
                if (localizedLength == 0) {
                    holder.emptyBinding.layoutSearchEmpty.visibility = View.GONE
                    holder.emptyBinding.layoutTagEmpty.visibility = View.VISIBLE
                    val fulltext: String = context.getString(2131886784)
                    val idx: Int = fulltext.indexOf(Formats.formatWith("", "", fulltext, "", ""))
                    if (idx != -1) {
                        val tagText = tar.getName(context)
                        val titleText = SpannableString(Formats.formatArray(arrayOf(), 1, fulltext, "", ""))
                        // The span starts at the index found in the raw string and covers the tag
                        // name's length. For example, idx 5 with the tag name Work colours
                        // characters 5 up to 9.
                        titleText.setSpan(
                            ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_FFFFFF_23242A)),
                            idx,
                            (idx + tagText.length),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        holder.emptyBinding.layoutTagEmptyTitleText.text = titleText
                    }
                } else {
                    holder.emptyBinding.layoutSearchEmpty.visibility = View.VISIBLE
                    holder.emptyBinding.layoutTagEmpty.visibility = View.GONE
                }
            }
            val context: Context = holder.binding.frameContainer.context
            val searchText = PlaylistView.queryText(owner.searchCallback())
            val convertedResult = ArrayList<SpannableString>()
            // Matching ignores case by lowering both sides with Locale.ROOT. For the name Meeting
            // Notes and the query note, the match starts at 8, so characters 8 to 12 turn red. The
            // length check keeps the span inside the name if lowering changes the length. An empty
            // query leaves the list empty.
            if (searchText.isNotEmpty()) {
                for (audio in audios) {
                    val highlighted = SpannableString(audio.name)
                    val highlightSpanner = ForegroundColorSpan(ContextCompat.getColor(context, R.color.font_red))
                    val t1 = audio.name.lowercase(Locale.ROOT)
                    val t2 = searchText.lowercase(Locale.ROOT)
                    val startIndex2 = t1.indexOf(t2)
                    if (startIndex2 >= 0 && searchText.length + startIndex2 <= highlighted.length) {
                        highlighted.setSpan(
                            highlightSpanner,
                            startIndex2,
                            (startIndex2 + searchText.length),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    convertedResult.add(highlighted)
                }
            }
            // Highlights are set before the recordings are submitted, so the inner adapter already
            // has them when it binds its rows.
            holder.adapter.highlightedNames = convertedResult
            holder.adapter.submitAudios(audios.toList())
            val feedbackText = holder.feedbackBinding.tvFeedback
            val ssb = SpannableString(feedbackText.text.toString())
            // Underlines the whole feedback text; that underlined text is then copied into the
            // empty-state feedback view.
            ssb.setSpan(UnderlineSpan(), 0, ssb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            feedbackText.text = ssb
            holder.feedbackBinding.layoutImport.setOnClickListener(ImportClickHandler(holder, 1))
            feedbackText.setOnClickListener(FeedbackClickHandler(holder, 2))
            val ssb2 = SpannableString(feedbackText.text.toString())
            ssb2.setSpan(UnderlineSpan(), 0, ssb2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            holder.emptyFeedbackBinding.tvFeedback.text = ssb2
            holder.emptyFeedbackBinding.layoutImport.setOnClickListener(ImportActionHandler(holder, 1))
            holder.emptyFeedbackBinding.tvFeedback.setOnClickListener(FeedbackTextClickHandler(holder, 1))
            // Only the latest layout listener stays attached. The previous one, held weakly by the
            // holder, is removed before a new one bound to this group is added, so rebinding a
            // recycled holder does not stack listeners.
            val oldListener: View.OnLayoutChangeListener? = holder.layoutChangeListener.get()
            holder.binding.frameContainer.removeOnLayoutChangeListener(oldListener)
            val newListener = LayoutChangeListener(holder, audios)
            holder.layoutChangeListener = WeakReference<View.OnLayoutChangeListener>(newListener)
            holder.binding.frameContainer.addOnLayoutChangeListener(newListener)
            AudioListViewHolder.updateEmptyState(holder, audios)
        }
    }

    /**
     * When the version matches the last accepted one, this invokes callback at once and returns
     * false. Otherwise it records the version, rebuilds tags and rows from the map in insertion
     * order, passes callback through SubmitCallback to the differ and returns true.
     */
    fun submitData(data: AudioListState<Tag, TagGroup>, callback: () -> Any?): Boolean {
        if (dataVersion == data.version) {
            callback.invoke()
            return false
        }
        dataVersion = data.version
        val groupedAudios: LinkedHashMap<Tag, TagGroup> = data.groups
        tags = groupedAudios.keys.toList()
        val itemList = ArrayList<AudioItem>(groupedAudios.size)
        // Row ids are map positions: groups A, B and C become rows 0, 1 and 2, so a tag that moves
        // to another position gets a new id.
        var idCounter: Long = 0

        groupedAudios.forEach { keyItem ->
            itemList.add(AudioItem(
                idCounter,
                keyItem.key,
                data.version,
                keyItem.value.audios,
                keyItem.value.collapsed
            ))
            idCounter += 1
        }
        differ.submit(itemList, SubmitCallback(callback, 0))
        return true
    }

    override fun getItemCount(): Int {
        // Counts the list the differ currently holds, not the tags list.
        return this.differ.current.size
    }

    class AudioItem(val rowId: Long?, val tag: Tag, val version: Int, val audios: ArrayList<AudioEntity>, collapsed: Boolean)
}
