/*
 * Shows a bottom sheet where the user picks one list tag for the recordings passed in the
 * arguments, then writes that tag to them. onViewCreated reads the recordings, sets the title and
 * list height, and a coroutine waits for the manager to finish loading before filling TagAdapter
 * with per-tag counts and highlighting the tag the recordings already share. TagClickListener
 * moves the shared selectedIndex, redraws the old and new rows, and enables Save only for a
 * different tag. Save updates the database and the manager's in-memory list in batches off the
 * main thread, reports through onResult, then dismisses.
 */
package app.dialog

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseBottomSheetDialog
import app.base.BaseRecyclerAdapter
import app.base.BaseViewHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.audio.chunk.AudioEntity
import strings.StringDecoder
import app.util.AdSupportUtil.Companion.parseTag
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.DialogChooseTagBinding
import voicerecorder.audiorecorder.voice.room.AppDataBase
import voicerecorder.audiorecorder.voice.service.AudioEntityManagerService
import voicerecorder.audiorecorder.voice.tag.PresetTag
import voicerecorder.audiorecorder.voice.tag.Tag
import voicerecorder.audiorecorder.voice.tag.TagStateManager.AudioCountByTag
import voicerecorder.audiorecorder.voice.util.DeviceInfo
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.RecorderUtils

class ChooseTagDialog : BaseBottomSheetDialog(null) {

    /**
     * The click listener gets both the dialog and this adapter so it can change selectedIndex and
     * redraw rows.
     */
    val adapter by lazy(LazyThreadSafetyMode.NONE) {
        TagAdapter().apply {
            setOnItemClickListener(TagClickListener(this@ChooseTagDialog, this))
        }
    }

    var tags: ArrayList<AudioEntity>? = null
    /**
     * bindItem compares every row position with this. After loading it can be -1 when no tag
     * matches, and then no row is highlighted.
     */
    var selectedIndex: Int = 0
    /**
     * Set only when all recordings share one tag, and null otherwise. The click listener compares
     * clicked rows with it.
     */
    var selectedTag: Tag? = null

    inner class TagAdapter : BaseRecyclerAdapter<AudioCountByTag>(R.layout.listitem_choose_tag) {
        override fun bindItem(holder: BaseViewHolder, position: Int) {
            val item = getItem(position) ?: return
            val context = holder.itemView.context
            val tagName = item.tag.getDisplayName(context)
            val subtitle = "$tagName(${item.count})"
            holder.setTextById(R.id.tv_name, subtitle)

            // Both branches set the image and the colour because holders are reused, so a row that
            // was highlighted must be reset.
            val hide = selectedIndex != position
            if (hide) {
                holder.setVisibilityOptional(R.id.image, false)
                holder.setTextColorById(
                    R.id.tv_name,
                    ContextCompat.getColor(context, R.color.color_FFFFFF_23242A)
                )
            } else {
                holder.setVisibilityOptional(R.id.image, true)
                holder.setTextColorById(
                    R.id.tv_name,
                    ContextCompat.getColor(context, R.color.font_red)
                )
            }
        }
    }

    /**
     * Assigned only when the arguments hold a non-empty list. Coroutines reach it through the
     * dialog with ?. and skip UI work when it is null.
     */
    @JvmField
    var binding: DialogChooseTagBinding? = null


    var onResult: (Boolean) -> Unit = {}
    /**
     * Both aliases delegate to onResult, so assigning either one replaces the same function.
     */
    var callback by this::onResult
    var tagListener by ::onResult


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_choose_tag, container, false)
    }

    val manager = lazy(LazyThreadSafetyMode.NONE) {
        AudioEntityManagerService.instance
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val data: ArrayList<AudioEntity>? = arguments?.let { args ->
            val key = StringDecoder.decode("", "")
            // A failing read is logged and treated as no data, so the method returns early and no
            // listeners are set.
            runCatching {
                if (Build.VERSION.SDK_INT >= 33) {
                    args.getParcelableArrayList(key, AudioEntity::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    args.getParcelableArrayList<AudioEntity>(key)
                }
            }.onFailure {
                LogUtils2.error("getParcelableArrayListExtraProvider error: $it")
            }.getOrNull()
        }
        tags = data
        if (data == null || data.isEmpty()) return
        val binding = DialogChooseTagBinding.bind(requireView())
        this.binding = binding

        // For example, tags "a","a" give parseTag("a"), while "a","b" give null.
        selectedTag = if (data.size == 1 || !data.any { it.tag != data[0].tag }) {
            parseTag(data[0].tag)
        } else null

        val title = if (data.size == 1 && data[0].tag.isEmpty()) {
            view.context.getString(R.string.add_to_list)
        } else {
            view.context.getString(R.string.move_to_list)
        }
        binding.tvTitle.text = title
        // Save starts disabled. The loading coroutine or a row click enables it.
        binding.btnSave.isEnabled = false

        binding.recyclerView.let { rv ->
            val maxHeight = DeviceInfo.getScreenHeight(rv.context)
            // For example, a screen height of 2000 px gives 1500 minus the pixel size of dp_138.
            rv.maxHeight = (
                (maxHeight * 0.75f).toInt() - RecorderUtils.getDimensionPixels(R.dimen.dp_138, rv.context)
            )
            rv.layoutManager = LinearLayoutManager(rv.context)
            rv.adapter = this@ChooseTagDialog.adapter
        }
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        binding.btnCancel.setOnClickListener {
            dismiss()
        }
        binding.btnSave.setOnClickListener {
            lifecycleScope.launch {
                // If no row exists at selectedIndex, nothing is saved and the buttons keep their
                // state.
                val obj = adapter.getItem(selectedIndex) ?: return@launch
                // Both buttons are disabled and the loading animation shows, so Save cannot be
                // tapped again during the write.
                this@ChooseTagDialog.binding?.let { b ->
                    b.btnSave.text = ""
                    b.ivLoading.apply {
                        visibility = View.VISIBLE
                        playAnimation()
                    }
                    b.btnCancel.isEnabled = false
                    b.btnSave.isEnabled = false
                }
                // The ids of every recording passed in are included, even ones that already carry
                // the chosen tag.
                val listIds = data.map { it.id }.toLongArray()
                // The tag is stored as the description string, the same form the loading coroutine
                // matches against.
                val tag = obj.tag.getDescription(binding.btnSave.context)

                withContext(Dispatchers.IO) {
                    val manager = AudioEntityManagerService.instance
                    // Update the ids in batches of 500
                    for (start in 0 until listIds.size step 500) {
                        // For example, 1200 ids give the slices 0–499, 500–999 and 1000–1199.
                        val ids = listIds.sliceArray(start until minOf(start + 500, listIds.size))
                        // Reading audioList and emitting the new list happen together with respect
                        // to other blocks synchronized on the same manager.
                        synchronized(manager) {
                            val set = ids.toSet()
                            AppDataBase.instance.getFirstDao().setTagForIds(tag, ids)
                            // Only entities whose id is in this batch get the new tag, and the
                            // rest pass through unchanged.
                            manager.emitAudioList(manager.audioList.value.items.map { audioEntity ->
                                if (set.contains(audioEntity.id)) {
                                    audioEntity.copy().also {
                                        it.tag = tag
                                    }
                                } else {
                                    audioEntity
                                }
                            })
                        }
                    }
                }
                RecorderUtils.showToast(binding.btnSave.context.getString(R.string.save_successfully))
                // This path only ever reports true.
                onResult(true)
                this@ChooseTagDialog.binding?.let { b ->
                    b.btnSave.text = getString(R.string.save)
                    b.ivLoading.apply {
                        cancelAnimation()
                        visibility = View.INVISIBLE
                    }
                    b.btnCancel.isEnabled = true
                    b.btnSave.isEnabled = true
                }
                dismiss()
            }
        }
        lifecycleScope.launch {
            val manager = AudioEntityManagerService.instance
            // Wait until the tag counts are loaded
            manager.isLoaded.first { it }
            // The default tag is removed so it cannot be offered as a choice.
            val list = manager.getTags()
                .filter { it.tag != PresetTag.DefaultTag.instance }
            // When the recordings share a tag, Save stays disabled and that tag's row is looked
            // up. When they are mixed, Save is enabled at once and an empty description is used.
            val selectedByTag = if (data.size == 1 || data.isEmpty() || data.all { it.tag == data[0].tag }) {
                this@ChooseTagDialog.binding?.btnSave?.isEnabled = false
                data[0].tag
            } else {
                this@ChooseTagDialog.binding?.btnSave?.isEnabled = true
                ""
            }
            // Rows are matched by the description of their tag, and indexOfFirst gives -1 when
            // none matches.
            val index = list.indexOfFirst { it.tag.getDescription(view.context) == selectedByTag }
            selectedIndex = index
            adapter.setData(list.toList())
            this@ChooseTagDialog.binding?.recyclerView?.scrollToPosition(selectedIndex)
        }
    }


    class TagClickListener(
        private val dialog: ChooseTagDialog,
        private val adapter: TagAdapter
    ) : BaseRecyclerAdapter.OnItemClickListener {
        override fun onItemClick(position: Int, view: View) {
            val old = dialog.selectedIndex
            dialog.selectedIndex = position
            // Both the old and the new position are redrawn so the highlight moves from one row to
            // the other.
            adapter.notifyDataItemChanged(old)
            adapter.notifyDataItemChanged(dialog.selectedIndex)

            dialog.binding?.apply {
                // For example, if every recording is tagged "a", clicking "a" again disables Save
                // and clicking "b" enables it.
                btnSave.isEnabled =
                    adapter.getItem(position)?.tag != dialog.selectedTag
            }
        }
    }
}
