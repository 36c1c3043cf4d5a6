/*
 * Binds a list of AudioEntity recordings to playlist rows, giving rows whose isDeleted flag is set
 * a separate layout whose look follows DownloadStateManager's current state code. setData rebuilds
 * an id-to-index map after every new list, getItemType picks one of two layouts per row, and
 * bindItem fills the row. Clicks are handled by one listener registered in init: in selection mode
 * a tap flips the row through the caller's callbacks, otherwise it opens PlayActivity, at most
 * once per 500 ms. The caller decides which ids are highlighted and whether selection mode is on;
 * the adapter only reads these through the constructor lambdas.
 */
package app.tasks

import androidx.core.content.ContextCompat as ServiceStarter
import app.audio.chunk.AudioEntity
import app.base.BaseRecyclerAdapter
import app.base.BaseViewHolder
import app.tag.parseTag
import app.tag.tagLabel
import android.os.SystemClock
import android.text.SpannableString
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import app.click.ClickGate
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.MainActivity
import voicerecorder.audiorecorder.voice.drive.DownloadStateManager
import voicerecorder.audiorecorder.voice.drive.DriveWorker
import voicerecorder.audiorecorder.voice.play.PlayActivity
import voicerecorder.audiorecorder.voice.util.ActivityStack
import voicerecorder.audiorecorder.voice.util.ChunkSizer
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.RecorderConfig
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.Settings2
import voicerecorder.audiorecorder.voice.util.TimeFormatUtils
import java.util.Locale

/**
 * 播放列表适配器
 * 支持编辑模式和选中状态
 */
class PlaylistAdapter(
    var items: List<SpannableString>,
    private val inSelectionMode: () -> Boolean,
    private val onItemSelected: (AudioEntity, Boolean) -> Unit,
    private val highlightPredicate: (Long) -> Boolean
) : BaseRecyclerAdapter<AudioEntity>(R.layout.listitem_playlist) {

    /**
     * Maps each item id to its index in data; it is replaced as a whole by setData and never
     * edited in place.
     */
    private var positionMap = mapOf<Long, Int>()
    /**
     * Read-only accessor; each read returns the map built by the latest setData, so a reference
     * kept across a later setData goes stale.
     */
    val positionsById get() = positionMap
    /**
     * Delegates to items, so reading or writing highlightedNames reads or writes items; when items
     * is non-empty, bindItem shows items[position] as the name, so it needs an entry at every
     * bound position.
     */
    var highlightedNames by ::items
    /**
     * Goes through the overridden setData so that positionMap is rebuilt along with the data.
     */
    fun submitAudios(list: List<AudioEntity>) = setData(list)

    companion object {
        /**
         * 视图类型常量
         */
        const val TYPE_NORMAL = -2
        // Also returned by getItemId for every deleted row, so all deleted rows share the id -5.
        const val TYPE_DELETED = -5

        /**
         * 控制上传动画的显示/隐藏
         */
        fun LottieAnimationView.setUploadingVisible(visible: Boolean) {
            // Only a change from not visible to visible starts playback, so calling this again on
            // a row that is already showing does not restart the animation.
            if (visible) {
                if (visibility != View.VISIBLE) {
                    visibility = View.VISIBLE
                    // Playback is posted to run after the visibility change, and it is skipped if
                    // the view was hidden again before the posted block runs.
                    post {
                        if (visibility == View.VISIBLE) {
                            playAnimation()
                        }
                    }
                }
            } else {
                if (visibility == View.VISIBLE) {
                    // INVISIBLE rather than GONE keeps the view's space in the layout, so the row
                    // does not shift when uploading stops.
                    visibility = View.INVISIBLE
                }
            }
        }
    }


    override fun setData(newData: List<AudioEntity>?) {
        super.setData(newData)
        // Built after super.setData so that data already holds the new list; for ids [7, 3] it
        // gives {7→0, 3→1}, and with a duplicate id the later index wins.
        positionMap = data.withIndex()
            .associate { (index, item) -> item.id to index }
    }

    /**
     * 获取条目类型
     */
    override fun getItemType(position: Int): Int {
        // A position with no item falls back to the normal type rather than failing.
        val item = getItem(position) ?: return TYPE_NORMAL
        return if (item.isDeleted) TYPE_DELETED else TYPE_NORMAL
    }

    /**
     * 获取布局ID
     */
    override fun getLayoutId(viewType: Int): Int {
        // Deleted rows get the downloading layout; every other type uses the layout passed to the
        // base constructor.
        return if (viewType == TYPE_DELETED) {
            R.layout.view_playlist_downloading
        } else {
            layoutId
        }
    }

    /**
     * Types -1, -3 and -4 return their own value as the id, so those rows keep a fixed id.
     */
    override fun getItemId(position: Int): Long {
        // 适配 Header/Footer，将位置映射到数据集合下标
        return when (getItemType(position)) {
            -1 -> -1L
            -3 -> -3L
            -4 -> -4L
            else -> {
                val item = if (getHeaderCount() > 0) getItem(position - 1) else getItem(position)
                // Deleted rows all report -5 and a missing item reports 0; any other row reports
                // its entity id.
                if (item?.isDeleted == true) -5L else item?.id ?: 0L
            }
        }
    }

    init {
        // Stable ids rely on the getItemId override above.
        setHasStableIds(true)
        
        // 在 Adapter 构造阶段注册点击监听器
        itemClickListener = object : BaseRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, view: View) {
                // Deleted rows ignore taps entirely, in both modes.
                val item = getItem(position) ?: return
                if (!item.isDeleted) {
                    if (inSelectionMode()) {
                        // The new state is the opposite of the current one: a highlighted id gives
                        // false, so the callback receives the state the row should change to.
                        val isSelected = !highlightPredicate(item.id)
                        onItemSelected(item, isSelected)
                    } else {
                        val clickTime = SystemClock.elapsedRealtime()
                        // The shared ClickGate time gates taps: with the last click at 1000 ms, a
                        // tap at 1300 ms (300 < 500) is dropped and the time stays 1000, while a
                        // tap at 1600 ms is accepted and stores 1600.
                        if (clickTime - ClickGate.lastClickTime < 500) {
                            LogUtils2.e("", "")
                            return
                        }
                        ClickGate.lastClickTime = clickTime

                        // The keyboard is hidden only when the focused view is an EditText, and
                        // that view also loses focus before the play screen opens.
                        val current = ActivityStack.getCurrentActivity()
                        // 隐藏键盘
                        current?.getCurrentFocus()?.let { v ->
                            if (v is EditText) {
                                RecorderUtils.hideKeyboard(v)
                                v.clearFocus()
                            }
                        }

                        (current as? MainActivity)?.apply {
                            keyboardWasShown = false
                            skipKeyboardCheck = true
                        }


                        PlayActivity.start(view.context, item, false, null)

                    }
                }
            }
        }
        // The base adapter receives the ids of the iv_more and iv_close child views.
        childIds = intArrayOf(R.id.iv_more, R.id.iv_close)
    }

    override fun bindItem(holder: BaseViewHolder, position: Int) {
        val item = getItem(position) ?: return
        val isDeleted = item.isDeleted

        // If any of the five views is missing, return@run skips the rest of the deleted-row
        // styling, but the log line at the end still runs.
        if (isDeleted) run {
            // 处理已删除状态的条目
            val imageView = holder.findViewCached<ImageView>(R.id.image) ?: return@run
            val tvName = holder.findViewCached<TextView>(R.id.tv_name) ?: return@run
            val tvStatus = holder.findViewCached<TextView>(R.id.tv_status) ?: return@run
            val tvDetect = holder.findViewCached<TextView>(R.id.tv_detect) ?: return@run
            val ivClose = holder.findViewCached<ImageView>(R.id.iv_close) ?: return@run

            // Colors are resolved through ContextCompat, imported here as ServiceStarter, using
            // the image view's context.
            val bgGrayColor = ServiceStarter.getColor(imageView.context, R.color.bg_gray_808495)
            val redColor = ServiceStarter.getColor(imageView.context, R.color.font_red)

            // 显示文件名称
            tvName.text = if (Settings2.currentPath().isNotEmpty()) {
                // The name comes from Settings2.currentPath(), not from item, so every deleted row
                // shows the same text, and an empty path gives an empty name.
                RecorderUtils.generateUniqueName(
                    RecorderUtils.getFileBaseName(Settings2.currentPath()),
                    RecorderUtils.stripPathPrefix(Settings2.currentPath()),
                    Settings2.getStoragePath(),
                    false
                )
            } else ""


            // 点击事件已在 Adapter 初始化处统一注册


            when (DownloadStateManager.downloadState.value.code) {
                // A state code with no branch here leaves the views exactly as an earlier bind of
                // this holder left them.
                1 -> {
                    // 下载中
                    holder.findViewOrThrow<ConstraintLayout>(R.id.rl_container)
                        .background.alpha = 255
                    imageView.setImageResource(R.drawable.ic_downloading)
                    tvName.visibility = View.VISIBLE
                    tvStatus.visibility = View.VISIBLE
                    tvDetect.visibility = View.GONE
                    ivClose.visibility = View.GONE
                    tvName.setTextColor(
                        ServiceStarter.getColor(
                            tvName.context,
                            R.color.color_FFFFFF_23242A
                        )
                    )
                    tvStatus.text = tvStatus.context.getString(2131886916)
                    tvStatus.setTextColor(bgGrayColor)
                }

                // (255 * 0.6).toInt() gives 153, so the paused, network and space-shortage rows
                // draw their background at about 60% opacity, while downloading and detecting use
                // 255.
                7 -> {
                    // 手动暂停状态
                    holder.findViewOrThrow<ConstraintLayout>(R.id.rl_container)
                        .background.alpha = (255 * 0.6).toInt()
                    imageView.setImageResource(R.drawable.ic_manual_pause)
                    tvName.visibility = View.VISIBLE
                    tvStatus.visibility = View.VISIBLE
                    tvDetect.visibility = View.GONE
                    ivClose.visibility = View.VISIBLE
                    tvName.setTextColor(bgGrayColor)
                    tvStatus.text = tvStatus.context.getString(2131886905)
                    tvStatus.setTextColor(redColor)
                }

                5 -> {
                    // 网络不可用
                    holder.findViewOrThrow<ConstraintLayout>(R.id.rl_container)
                        .background.alpha = (255 * 0.6).toInt()
                    imageView.setImageResource(R.drawable.ic_internet_unavailable)
                    tvName.visibility = View.VISIBLE
                    tvStatus.visibility = View.VISIBLE
                    tvDetect.visibility = View.GONE
                    ivClose.visibility = View.GONE
                    tvName.setTextColor(bgGrayColor)
                    tvStatus.text = tvStatus.context.getString(2131887443)
                    tvStatus.setTextColor(redColor)
                }

                // Identical to the branch for 5 except for the status text resource.
                4 -> {
                    // 网络不可用
                    holder.findViewOrThrow<ConstraintLayout>(R.id.rl_container)
                        .background.alpha = (255 * 0.6).toInt()
                    imageView.setImageResource(R.drawable.ic_internet_unavailable)
                    tvName.visibility = View.VISIBLE
                    tvStatus.visibility = View.VISIBLE
                    tvDetect.visibility = View.GONE
                    ivClose.visibility = View.GONE
                    tvName.setTextColor(bgGrayColor)
                    tvStatus.text = tvStatus.context.getString(2131886573)
                    tvStatus.setTextColor(redColor)
                }

                3 -> {
                    // 空间不足状态
                    holder.findViewOrThrow<ConstraintLayout>(R.id.rl_container)
                        .background.alpha = (255 * 0.6).toInt()
                    imageView.setImageResource(R.drawable.ic_space_insufficient)
                    tvName.visibility = View.VISIBLE
                    tvStatus.visibility = View.VISIBLE
                    tvDetect.visibility = View.GONE
                    ivClose.visibility = View.GONE
                    tvName.setTextColor(bgGrayColor)
                    tvStatus.text = tvStatus.context.getString(2131886565)
                    tvStatus.setTextColor(redColor)
                }

                // Name and status are hidden and tvDetect is shown; text colors are not set here,
                // so they keep the values from an earlier bind.
                6 -> {
                    // 检测状态
                    holder.findViewOrThrow<ConstraintLayout>(R.id.rl_container)
                        .background.alpha = 255
                    imageView.setImageResource(R.drawable.ic_detecting)
                    tvName.visibility = View.GONE
                    tvStatus.visibility = View.GONE
                    tvDetect.visibility = View.VISIBLE
                    ivClose.visibility = View.GONE
                }
            }
        } else {
            // 处理正常条目 (Non-deleted items)
            // 重置可能被下载中条目修改过的背景透明度 (View 复用导致的残留)
            holder.findViewOrThrow<RelativeLayout>(R.id.rl_container).background.alpha = 255

            // In both modes the background resource is set again, replacing the drawable whose
            // alpha was just reset.
            if (inSelectionMode()) {
                // 编辑模式
                holder.findViewOrThrow<View>(R.id.rl_container)
                    .setBackgroundResource(R.drawable.shape_bg_corner20)
                // Selection is read from the caller's predicate on each bind, so a row's colors
                // only change when that row is bound again.
                val isSelected = item.id.let { id -> highlightPredicate(id) }
                if (isSelected) {
                    holder.setBackgroundById(
                        R.id.rl_container,
                        R.color.color_722E26_F6D8D1
                    )
                } else {
                    holder.setBackgroundById(
                        R.id.rl_container,
                        R.color.color_23242A_FFFFFF
                    )
                }
                holder.setVisibilityById(R.id.iv_more, true)
            } else {
                // 非编辑模式 - 使用 ripple 水波纹效果
                holder.findViewOrThrow<View>(R.id.rl_container)
                    .setBackgroundResource(R.drawable.ripple_23242a_ffffff_corner20)
                // After the ripple background is set, the color background is set to 0 and the
                // more button is hidden outside selection mode.
                holder.setBackgroundById(R.id.rl_container, 0)
                holder.setVisibilityById(R.id.iv_more, false)
            }


            // 处理头像显示（上传中 vs 默认）
            val isUploading = item.id == DriveWorker.currentId()
            // Only the row whose id equals DriveWorker.currentId() shows the animation; every
            // other row hides it, which clears leftovers on recycled holders.
            if (isUploading) {
                // 上传 Item: 显示上传动画
                val ivHeader = holder.findViewOrThrow<LottieAnimationView>(R.id.iv_uploading)
                ivHeader.setUploadingVisible(true)
            } else {
                // 非上传 Item: 隐藏上传动画
                val ivHeader = holder.findViewOrThrow<LottieAnimationView>(R.id.iv_uploading)
                ivHeader.setUploadingVisible(false)
            }
            // The cover image is set to the default on every bind, whatever the upload state.
            holder.findViewOrThrow<ImageView>(R.id.image)
                .setImageResource(R.drawable.ic_default_cover)

            // 处理文件状态图标
            val isMarked = item.isMarked
            // The checks run in order, so a marked item never shows the lock icon: marked and
            // hidden gives the cloud-recovery icon, marked and not hidden gives the completed
            // icon, and only unmarked locked items get the local icon.
            if (isMarked && item.isHidden == true) {
                holder.setVisibilityOptional(R.id.iv_recovery, true)
                holder.setImageResourceById(R.id.iv_recovery, R.drawable.ic_cloud_recovery)
            } else if (isMarked && !item.isHidden) {
                holder.setVisibilityOptional(R.id.iv_recovery, true)
                holder.setImageResourceById(
                    R.id.iv_recovery,
                    R.drawable.ic_cloud_recovery_completed
                )
            } else if (item.isLocked) {
                holder.setVisibilityOptional(R.id.iv_recovery, true)
                holder.setImageResourceById(R.id.iv_recovery, R.drawable.ic_local_recovery)
            } else {
                holder.setVisibilityOptional(R.id.iv_recovery, false)
            }

            // 设置文件名
            holder.setTextById(
                R.id.tv_name,
                if (items.isEmpty()) item.name else this.items[position]
            )

            // 处理标签显示
            val tag = item.tag.parseTag()
            val context = holder.itemView.context
            // The label comes from the parsed tag, and its visibility follows whether the raw tag
            // string is empty.
            holder.setTextById(R.id.tv_tag, tag.tagLabel(context))
            holder.setVisibilityById(R.id.tv_tag, item.tag.isEmpty())
            // The tag width is capped at ChunkSizer.getMaxChunks().
            holder.findViewOrThrow<TextView>(R.id.tv_tag).maxWidth = ChunkSizer.getMaxChunks()

            // 设置时长
            holder.setTextById(
                R.id.tv_duration,
                RecorderUtils.formatTime(item.duration / 1000, 3, false)
            )

            // 设置创建日期
            holder.setTextById(
                R.id.tv_create_date,
                TimeFormatUtils.formatDisplayTime(holder.itemView.context, item.createTime)
            )

            // 设置文件大小
            holder.setTextById(R.id.tv_size, RecorderUtils.formatFileSize(item.size))

            // 设置文件类型
            holder.setTextById(
                R.id.tv_type,
                item.extension.uppercase(Locale.ROOT)
            )

            // 点击事件已在 Adapter 初始化处统一注册，此处无需重复
        }

        // Both hash codes are logged so that a recycled holder can be matched to the view it is
        // using.
        val hashcodes = "${holder.hashCode()}_${holder.itemView.hashCode()}"
        val name = item.name
        val logMessage = buildString {
            append("PlaylistView.convert ")
            append(hashcodes)
            append(" ")
            append(position)
            append(" ")
            append(name)
            append(" ")
            append(item.createTime)
        }
        // Runs for both deleted and normal rows, after any styling that was applied.
        LogUtils2.logInfo(logMessage)
    }
}
