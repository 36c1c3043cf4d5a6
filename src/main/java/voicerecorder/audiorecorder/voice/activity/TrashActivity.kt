/*
 * Shows the recordings held in the trash, lets the user play one inline, restore or delete them,
 * and switch into a multi-select mode. initData builds two header controls: a multi-choice icon
 * and a select-all text. TrashAdapter renders each AudioFile from activity state (inSelectionMode,
 * selectedIds) and from its own selectedPosition. The nested listener classes change that shared
 * state, then call updateSelectionCount or notify the adapter. Playback starts PlayService as a
 * foreground service bound through a shared connection, while pause, resume and seek go through
 * PlayServiceManager. createContentView must set binding, and initData must assign selectIcon and
 * selectText, before any selection-mode method runs.
 */
package voicerecorder.audiorecorder.voice.activity

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.os.SystemClock
import android.provider.MediaStore
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.documentfile.provider.DocumentFile
import app.base.BaseActivity
import app.base.BaseRecyclerAdapter
import app.base.BaseViewHolder
import app.dispatch.ActionDispatcher as ActivityCallback
import app.dispatch.ClickHandler2 as ActivityClickListener
import app.callbacks2.LiveDataObserver as ActivityDataObserver
import app.dispatch.UiEventObserver as ActivityEventObserver
import app.dispatch.BranchObserver as ActivityStateObserver
import app.dispatch.StartupInvoker as IndexedAction
import app.dispatch.ActionClickListener
import clicks.ClickGuard
import common.CommonUtils
import dialogs.RecordActionHandler
import dimension.DimensionHelper
import files.FileUtils
import fonts.FontCache
import app.dispatch.ObserverHandler as ActivityListObserver
import app.callbacks2.SwitchObserver as IndexedEventObserver
import handlers.ParcelableCompat
import app.callbacks2.TrashClickListener
import helpers.LogHelper
import helpers.TagHelper
import integrity.SignatureCheck
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.util.Arrays
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import menu.RecordMenuDialog
import model.AudioFile
import voicerecorder.audiorecorder.voice.ad.ad_native_banner.BottomNativeBannerLifeCycle as ContainerLifecycleObserver
import playservice.PlayConnection as PlayServiceConnection
import app.service.PlayServiceManager
import app.lambda.LambdaDispatcher as ActivityLazyProvider
import records.RecordIntentHandler
import state.AppState
import app.util.AdSupportUtil
import app.tasks.DispatchRunnable as ActivityTask
import verification.SignatureVerifier
import views.ViewExtensions
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.ActivityTrashBinding
import voicerecorder.audiorecorder.voice.room.AppDataBase
import voicerecorder.audiorecorder.voice.service.PlayService
import voicerecorder.audiorecorder.voice.service.RecorderService
import voicerecorder.audiorecorder.voice.service.ServiceConnections
import voicerecorder.audiorecorder.voice.util.Analytics
import voicerecorder.audiorecorder.voice.util.AppExecutors
import voicerecorder.audiorecorder.voice.util.AppSettings
import voicerecorder.audiorecorder.voice.util.AppUtils
import voicerecorder.audiorecorder.voice.util.EventBus
import voicerecorder.audiorecorder.voice.util.LayoutUtils
import voicerecorder.audiorecorder.voice.util.LogUtils
import voicerecorder.audiorecorder.voice.util.MediaUtils
import voicerecorder.audiorecorder.voice.util.SdkUtils
import voicerecorder.audiorecorder.voice.util.StorageUtils
import voicerecorder.audiorecorder.voice.util.TimeUtils
import voicerecorder.audiorecorder.voice.util.UriUtils
import voicerecorder.audiorecorder.voice.view.TagSeekBar

class TrashActivity : BaseActivity() {

    /**
     * Only read by its own declaration; kept as a plain flag alongside the other state below.
     */
    var isPendingAction = false
    /**
     * Set to true once a row's more-menu dialog is shown; onResume checks it first when choosing
     * which event to log.
     */
    var isPlaying = false
    var isDialogOpen = false
    /**
     * Null until createContentView inflates the layout; every use goes through a null check, so
     * earlier calls simply do nothing.
     */
    var binding: ActivityTrashBinding? = null
    /**
     * Assigned at the end of initData; reading it, or selectText, before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var selectIcon: ImageView
    lateinit var selectText: TextView
    /**
     * Must be assigned before updateSelectionCount runs, because that method compares the
     * selection size with items.size.
     */
    lateinit var items: List<AudioFile>
    /**
     * Filled from the launching intent in initExtras and stays null when the extra is absent.
     */
    var pendingRecord: AudioFile? = null
    var inSelectionMode = false
    /**
     * Delegates to the property reference, so reads and writes share storage with inSelectionMode.
     */
    var isSelectionMode by ::inSelectionMode
    var eventLogged = false
    /**
     * Defaults to -1 for no row, and is replaced on restore by the value saved from
     * adapter.selectedPosition.
     */
    var savedPosition: Int = -1
    /**
     * Holds AudioFile ids of checked rows. Being a set, adding an id twice keeps one entry, and
     * iteration follows the order of selection.
     */
    val selectedIds = LinkedHashSet<Long>()

    /**
     * The adapter is built on the first read through the provider. The getter below casts the
     * result, so it must yield a TrashAdapter or a ClassCastException follows.
     */
    val adapterLazy = lazy(ActivityLazyProvider(this, 13))

    val adapter: TrashAdapter
        get() = adapterLazy.value as TrashAdapter
    fun getAudioAdapter() = adapter
    fun trashAdapter() = adapter
    var loading = false
    /**
     * Hides the loading view only when loading is false; otherwise it leaves it on screen.
     */
    fun updateViews() {
        if (!loading) hideLoading()
    }
    val deleteSureCb get() = selectIcon
    val unRecoverCb get() = selectText
    var highlightIndex by ::savedPosition
    val highlightItem get() = pendingRecord

    /**
     * Does nothing unless PlayService reports playback and the manager is bound. Both false
     * arguments match the logged removeNotification and startRecordAfterPause values.
     */
    fun pausePlaying() {
        if (PlayService.isPlaying) {
            LogUtils.log(
                "PlayServiceManager -> pausePlaying, removeNotification = " + false +
                    ", startRecordAfterPause = false"
            )
            if (PlayServiceManager.isBound) {
                PlayServiceManager.controller?.pausePlaying(false, false)
            }
        }
    }

    /**
     * On Android T and later the typed compat lookup is used, and on older versions the older
     * getParcelableExtra call. A missing extra yields null, which is still passed to the handler.
     */
    override fun initExtras() {
        val key = CommonUtils.decode("", "")
        pendingRecord = (if (SdkUtils.isAtLeastT()) ParcelableCompat.getParcelableExtra(intent, key)
        else intent.getParcelableExtra(key)) as AudioFile?
        RecordIntentHandler.handle(pendingRecord, this)
    }

    override fun initListeners() {
        // Restore and delete buttons get separate listener objects; neither does anything if
        // binding is still null.
        binding?.let { it.btnRestore.setOnClickListener(ActivityClickListener(this, 11)) }
        binding?.let { it.btnDelete.setOnClickListener(TrashClickListener(this, 0)) }
    }

    override fun initViews() {
        val binding = binding ?: return
        // The ad container observer follows this activity's lifecycle.
        lifecycle.addObserver(ContainerLifecycleObserver(this, binding.layoutAd))
        val eventBus = EventBus.instance
        // All five bus channels are observed with the activity as lifecycle owner, so their
        // callbacks stop when it is destroyed.
        eventBus.get(CommonUtils.decode("", "")).observe(this, ActivityEventObserver(this, 6))
        eventBus.get(CommonUtils.decode("", "")).observe(this, IndexedEventObserver(7, this))
        eventBus.get(CommonUtils.decode("", "")).observe(this, ActivityListObserver(this, 6))
        eventBus.get(CommonUtils.decode("", "")).observe(this, ActivityStateObserver(this, 5))
        eventBus.get(CommonUtils.decode("", "")).observe(this, ActivityDataObserver(this, 6))
    }

    override fun initData() {
        val binding = binding ?: return
        val headerTextView = binding.tvEmptyMessage

        // Integrity check: compares a slice of the signature with the expected bytes and aborts on mismatch.
        try {
            // substring throws if the signature text is shorter than 1295 characters. That
            // exception lands in the catch below and also calls fail.
            val signature = SignatureCheck.getSignature(this).substring(1264, 1295)
            val bytes = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            // On even millisecond timestamps only a random-length prefix is compared; otherwise
            // the full arrays must be equal.
            if (System.currentTimeMillis() % 2 == 0L) {
                // nextInt(bytes.size / 2) returns 0 to size/2 - 1, and the loop compares indices 0
                // through end inclusive. The slice here is 31 characters, so end is 0 to 14 and at
                // most 15 bytes are checked.
                val end = SignatureCheck.random.nextInt(bytes.size / 2)
                var i = 0
                var result: Int
                while (true) {
                    if (i > end) {
                        // The loop ends with 134217728, which equals 0x8000000, when every
                        // compared byte matched. It ends with 16 at the first mismatch. The xor
                        // below is zero only in the first case: 16 xor 0x8000000 is 0x8000010,
                        // non-zero, so fail runs.
                        result = 134217728
                        break
                    }
                    if (bytes[i] != expected[i]) {
                        result = 16
                        break
                    }
                    i++
                }
                if ((result xor 0x8000000) != 0) {
                    SignatureCheck.fail()
                }
            } else if (!Arrays.equals(expected, bytes)) {
                SignatureCheck.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureCheck.fail()
        }

        // Second integrity check over another slice of the signature.
        try {
            // Same scheme as the block above, over a 31-character slice at another offset. A short
            // signature again ends in the catch and fail.
            val signature = SignatureVerifier.getSignature(this).substring(2422, 2453)
            val bytes = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                val end = SignatureVerifier.random.nextInt(bytes.size / 2)
                var i = 0
                var result: Int
                while (true) {
                    if (i > end) {
                        result = 134217728
                        break
                    }
                    if (bytes[i] != expected[i]) {
                        result = 16
                        break
                    }
                    i++
                }
                if ((result xor 0x8000000) != 0) {
                    SignatureVerifier.fail()
                }
            } else if (!Arrays.equals(expected, bytes)) {
                SignatureVerifier.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureVerifier.fail()
        }

        // Sets the back action and the normal, non-selection title; exitSelectionMode restores the
        // same title string.
        setNavigationAction(IndexedAction(17))
        setHeaderTitle(getString(2131887074))

        // Multi-choice icon pinned to the header's end and centred vertically. Its end margin and
        // horizontal padding come from the same dimension.
        val icon = ImageView(getActivityContext())
        val iconMargin = AppUtils.getDimenPx(R.dimen.dp_10, this)
        val iconParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        iconParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        iconParams.marginEnd = iconMargin
        iconParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        iconParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        icon.layoutParams = iconParams
        ViewExtensions.setTintedImage(icon, getActivityContext(), R.drawable.ic_multiple_choice, R.color.color_FFFFFF_23242A)
        icon.setPadding(iconMargin, 0, iconMargin, 0)
        AppUtils.setClickEffect(icon, true)
        // Listener index 1 on this icon is separate from index 0 used on the delete button.
        icon.setOnClickListener(TrashClickListener(this, 1))
        selectIcon = icon

        // Select-all label that fills the header height, so the CENTER gravity also centres it
        // vertically.
        val text = TextView(getActivityContext())
        val textMargin = AppUtils.getDimenPx(R.dimen.dp_10, this)
        val textParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        )
        textParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        textParams.marginEnd = textMargin
        text.layoutParams = textParams
        text.setText(2131886384)
        text.setTextColor(ContextCompat.getColor(getActivityContext(), R.color.color_FFFFFF_23242A))
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.getDimen(R.dimen.sp_16, this))
        text.typeface = FontCache.getFont(R.font.lato_bold, App.getAppContext())
        text.gravity = Gravity.CENTER
        // setCompoundDrawables draws a drawable with the bounds it already has, so the bounds must
        // be set to the intrinsic size first. Without them the checkbox would not show.
        val drawable = ContextCompat.getDrawable(text.context, R.drawable.selector_checkbox_audio)
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
        val context = text.context
        text.compoundDrawablePadding = DimensionHelper.getPixelSize("", "", context, context, R.dimen.dp_4)
        // The checkbox drawable sits on the end side, which is the left in RTL layouts.
        if (AppUtils.isRtl(text.context)) {
            text.setCompoundDrawables(drawable, null, null, null)
        } else {
            text.setCompoundDrawables(null, null, drawable, null)
        }
        text.setPadding(textMargin, 0, textMargin, 0)
        // The click handler receives the label itself, not just the activity.
        text.setOnClickListener(ActionClickListener(4, text, this))
        selectText = text

        // Requires ll_header to exist, or !! throws, and its first child to be a ConstraintLayout,
        // or the cast throws.
        val header = findViewById<LinearLayout>(R.id.ll_header)!!.getChildAt(0) as ConstraintLayout
        header.addView(selectIcon)
        header.addView(selectText)
        // Both controls start hidden. exitSelectionMode shows the icon, and entering selection
        // shows the text.
        selectIcon.visibility = View.GONE
        selectText.visibility = View.GONE
        headerTextView.text = getString(2131887403, CommonUtils.decode("", ""))
    }

    override fun hasHeader(): Boolean = true

    /**
     * Swaps the header controls and shows the count. It also clears the playing row by setting
     * rangeStart and selectedPosition to -1, then rebinds every row so each hides its play image
     * and more button.
     */
    fun enterSelectionMode() {
        Analytics.logEvent(CommonUtils.decode("", ""), CommonUtils.decode("", ""))
        selectIcon.visibility = View.GONE
        selectText.visibility = View.VISIBLE
        // Runs before inSelectionMode is set; it only depends on selectedIds and items, so the
        // order does not change its result.
        updateSelectionCount()
        val adapter = adapter
        inSelectionMode = true
        adapter.rangeStart = -1
        adapter.selectedPosition = -1
        adapter.notifyDataSetChanged()
        BaseActivity.hideLoadingView()
    }

    fun updateSelectionUi() = exitSelectionMode()

    /**
     * Clears selectedIds before the full rebind, so every row returns to the unselected
     * background. It also unchecks select-all and hides the bottom multi-choose bar.
     */
    fun exitSelectionMode() {
        selectIcon.visibility = View.VISIBLE
        selectText.visibility = View.GONE
        selectText.isSelected = false
        binding?.let { it.llMultiChoose.visibility = View.GONE }
        selectedIds.clear()
        val adapter = adapter
        inSelectionMode = false
        adapter.rangeStart = -1
        adapter.selectedPosition = -1
        adapter.notifyDataSetChanged()
        setHeaderTitle(getString(2131887074))
    }

    /**
     * Copies a trashed recording into the save location and returns the new base name, or "" on
     * any failure. It picks one of three routes: a document tree for content URIs, a MediaStore
     * insert on Android Q and later, or a plain file copy. The source file is not removed here.
     * getUniqueFileName picks a non-clashing name; for example, name "memo" with suffix "m4a"
     * becomes "memo.m4a" if that name is free.
     */
    fun moveFileToStorage(record: AudioFile): String {
        try {
            val filePath = record.filePath()
            val suffix = record.suffix
            LogUtils.log("move $filePath to storage")
            val parentPath = AppSettings.getSavePath()
            val name = AppUtils.getUniqueFileName(record.name, suffix, parentPath, false)
            val fileName = "$name.$suffix"
            if (UriUtils.isContentUri(parentPath)) {
                // fromTreeUri returning null makes !! throw, and the outer catch shows a toast and
                // returns "". A null from createFile returns "" without a toast.
                val file = DocumentFile.fromTreeUri(this, Uri.parse(parentPath))!!
                    .createFile(AppUtils.getMimeType(fileName), fileName) ?: return ""
                val output = contentResolver.openOutputStream(file.uri) ?: return ""
                val input: InputStream = FileInputStream(record.filePath())
                input.copyTo(output)
                input.close()
                output.close()
                // The record is marked as no longer trashed only after the bytes are copied.
                record.markTrashed(false)
                return name
            }
            if (SdkUtils.isAtLeastQ()) {
                // target is non-null only when no file exists at that path; only in that case is
                // the media record for the path removed before the insert.
                val target = File(parentPath, fileName).takeUnless { it.exists() }
                if (target != null) {
                    MediaUtils.removeMediaRecord(this, target.absolutePath)
                }
                val values = ContentValues()
                values.put(CommonUtils.decode("", ""), fileName)
                values.put(CommonUtils.decode("", ""), fileName)
                values.put(CommonUtils.decode("", ""), CommonUtils.decode("", ""))
                values.put(CommonUtils.decode("", ""), CommonUtils.decode("", ""))
                values.put(CommonUtils.decode("", ""), AppUtils.getMimeType(fileName))
                // Stores the folder relative to the storage root. For example, root
                // "/storage/emulated/0" and save path "/storage/emulated/0/Recordings" give
                // "Recordings".
                values.put(CommonUtils.decode("", ""), parentPath.replace(StorageUtils.getRootPath() + "/", ""))
                // This integer field is inserted as 1 and updated to 0 once the copy below
                // finishes.
                values.put(CommonUtils.decode("", ""), 1)
                val uri = contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values)
                // A failed insert shows a toast, logs every value that was sent, and gives up.
                if (uri == null) {
                    AppUtils.showToast(2131887223, 26)
                    val entries = values.valueSet()
                    LogUtils.log(
                        "contentResolver.insert function uri return null, " +
                            entries.joinToString { it.key + "=" + it.value }
                    )
                    return ""
                }
                val sourcePath = record.filePath()
                // A copy error is only logged here. Success is then decided by whether the file
                // exists at the target path.
                try {
                    val output = contentResolver.openOutputStream(uri)
                    if (output != null) {
                        val input = FileInputStream(File(sourcePath))
                        input.copyTo(output)
                        input.close()
                        output.close()
                    }
                    values.clear()
                    values.put(CommonUtils.decode("", ""), 0)
                    contentResolver.update(uri, values, null, null)
                    LogUtils.log("MediaStore add media success: $sourcePath")
                } catch (e: Exception) {
                    LogUtils.log("MediaStore add media failure:$sourcePath -> $e")
                }
                // If the file is not found there, control falls through to return "" with the
                // record still marked as trashed.
                if (File(parentPath, fileName).exists()) {
                    record.markTrashed(false)
                    return name
                }
            } else {
                // Before Android Q the file is copied directly. The result counts as success only
                // if the target file exists afterwards.
                val sourceFile = File(record.filePath())
                val targetFile = File(parentPath, fileName)
                FileUtils.copyFile(sourceFile, targetFile)
                if (targetFile.exists()) {
                    record.markTrashed(false)
                    return name
                }
            }
            return ""
        } catch (e: Exception) {
            AppUtils.showToast(2131887223, 30)
            LogUtils.log("moveFileToStorage fail: $e, ${e.message}")
            return ""
        }
    }

    /**
     * Sets the title to the selected count and keeps the select-all check in step with it. For
     * example, with 3 items, selecting the 3rd checks it and deselecting one unchecks it. With an
     * empty list and nothing selected, 0 == 0 checks it. The bottom bar shows only when at least
     * one row is selected.
     */
    fun updateSelectionCount() {
        val count = selectedIds.size
        val title = getString(2131886308, "" + count)
        setHeaderTitle(title)
        if (count == items.size && !selectText.isSelected) {
            selectText.isSelected = true
        } else if (count < items.size && selectText.isSelected) {
            selectText.isSelected = false
        }
        binding?.let { it.llMultiChoose.visibility = if (count <= 0) View.GONE else View.VISIBLE }
    }

    /**
     * The loading view is shown first, and the reload task then runs on the IO executor.
     */
    fun reloadTrash() {
        showLoading(0)
        AppExecutors.io.execute(ActivityTask(this, 3))
    }

    override fun onBackPressed() {
        // While the loading view is visible, back presses are swallowed.
        if (isLoadingVisible()) return
        // A back press in selection mode only leaves that mode; a second press is needed to close
        // the screen.
        if (inSelectionMode) {
            exitSelectionMode()
            Analytics.logEvent(CommonUtils.decode("", ""), CommonUtils.decode("", ""))
            return
        }
        BaseActivity.clearCallbacks()
        BaseActivity.hideLoadingView()
        super.onBackPressed()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Falls back to -1 when the key was not saved.
        savedPosition = savedInstanceState.getInt(CommonUtils.decode("", ""), -1)
    }

    override fun onResume() {
        super.onResume()
        // When resume handling is suppressed, neither the event below is logged nor the recording
        // check made.
        if (AppState.isResumeSuppressed) return

        // Exactly one event is logged, chosen in this priority order: menu shown, dialog open,
        // selection mode, then the default.
        if (isPlaying) {
            Analytics.logEvent(CommonUtils.decode("", ""), CommonUtils.decode("", ""))
        } else if (isDialogOpen) {
            Analytics.logEvent(CommonUtils.decode("", ""), CommonUtils.decode("", ""))
        } else if (inSelectionMode) {
            Analytics.logEvent(CommonUtils.decode("", ""), CommonUtils.decode("", ""))
        } else {
            Analytics.logEvent(CommonUtils.decode("", ""), CommonUtils.decode("", ""))
        }

        // An ongoing recording takes the user straight to RecordActivity.
        if (RecorderService.isRecording.get()) {
            LogUtils.log(CommonUtils.decode("", ""))
            RecordActivity.start(this)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        try {
            // Saves the adapter's playing row, which onRestoreInstanceState reads back into
            // savedPosition. Any exception is only printed, so saving state does not fail because
            // of it.
            outState.putInt(CommonUtils.decode("", ""), adapter.selectedPosition)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun createContentView(): View {
        // Stores the binding that initListeners, initViews and initData read.
        val binding = ActivityTrashBinding.inflate(layoutInflater, null, false)
        this.binding = binding
        return binding.root
    }

    /**
     * selectedPosition is the row showing playback controls, and rangeStart is the row selected
     * before it, used to size the refresh range. Both use -1 for none. The delegated aliases share
     * storage with these two fields.
     */
    inner class TrashAdapter : BaseRecyclerAdapter<AudioFile>(R.layout.listitem_trash) {
        var selectedItemView: View? = null
        var rangeStart = -1
        var selectedPosition = -1
        var selectionStart by ::rangeStart
        /**
         * Builds a new list without that index; a position outside the list leaves the data
         * unchanged.
         */
        fun removeItem(position: Int) = setData(data.filterIndexed { i, _ -> i != position })
        var selectionEnd by ::selectedPosition
        var selectedIndex by ::selectedPosition
        fun setItems(items: List<AudioFile>) = setData(items)
        val outer get() = this@TrashActivity

        override fun bindItem(holder: BaseViewHolder, position: Int) {
            val item = getItem(position) ?: return
            val activity = this@TrashActivity
            // In selection mode every row hides its play image and more button.
            holder.setGoneById(R.id.fl_image, activity.inSelectionMode)
            holder.setGoneById(R.id.iv_more, activity.inSelectionMode)
            // The row background follows membership in selectedIds, so a full rebind repaints the
            // selection.
            holder.setBackgroundById(
                R.id.rl_container,
                if (activity.selectedIds.contains(item.id)) R.color.color_722E26_F6D8D1
                else R.color.color_23242A_FFFFFF
            )
            holder.setTextById(R.id.tv_name, item.name)
            holder.setTextById(R.id.tv_tag, AdSupportUtil.tagLabel(AdSupportUtil.parseTag(item.tags), activity.getActivityContext()))
            // The tag label is hidden when the tags string is empty.
            holder.setGoneById(R.id.tv_tag, item.tags.length == 0)
            (holder.getViewById(R.id.tv_tag) as TextView).maxWidth = LayoutUtils.getTagMaxWidth()
            // Duration is divided by 1000 before formatting; for example, 65000 becomes 65.
            holder.setTextById(R.id.tv_duration, AppUtils.formatDuration(item.duration / 1000, 3, false))
            holder.setTextById(R.id.tv_create_date, TimeUtils.formatDate(activity, item.createTime))
            holder.setTextById(R.id.tv_size, AppUtils.formatFileSize(item.size))
            holder.setTextById(R.id.tv_type, item.suffix.uppercase())

            val seekBar = holder.getViewById(R.id.seekBar) as TagSeekBar
            // Rows are recycled, so progress is reset on each bind before the selected-row branch
            // shows the bar.
            seekBar.progress = 0
            // Only the selected row shows the seek bar and a play or pause icon matching
            // PlayService.isPlaying. Its tag markers are parsed on the IO dispatcher and applied
            // back in the activity's lifecycle scope. A null parse result becomes an empty list.
            if (position == selectedPosition) {
                if (PlayService.isPlaying) {
                    holder.setImageResourceById(R.id.image, R.drawable.ic_pause_noise)
                } else {
                    holder.setImageResourceById(R.id.image, R.drawable.ic_trash_play)
                }
                seekBar.visibility = View.VISIBLE
                selectedItemView = holder.itemView
                CommonUtils.lifecycleScope(activity).launch {
                    val tags = withContext(Dispatchers.IO) {
                        item.parseChunks() ?: arrayListOf()
                    }
                    seekBar.setTagList(tags.map { it.time })
                }
            } else {
                // Other rows hide the bar and drop any listener, so a recycled view does not keep
                // reporting seeks.
                holder.setImageResourceById(R.id.image, R.drawable.ic_trash_play)
                seekBar.visibility = View.GONE
                seekBar.setOnSeekBarChangeListener(null)
            }

            // The remaining-days label is shown only on the first item of each group with the same value.
            if (position > 0) {
                val previous = getItem(position - 1)
                if (previous != null) {
                    if (item.remainDays == previous.remainDays) {
                        holder.setGoneById(R.id.tv_remain_days, true)
                    } else {
                        holder.setVisibleById(R.id.tv_remain_days, true)
                    }
                } else {
                    // A missing previous item also hides the label.
                    holder.setGoneById(R.id.tv_remain_days, true)
                }
            } else {
                holder.setVisibleById(R.id.tv_remain_days, true)
            }

            val daysType = item.remainDays
            // 0 uses its own string in red. 1 uses a string with a fixed argument. Every other
            // value, negatives included, formats the number into a third string.
            when (daysType) {
                0 -> {
                    holder.setTextById(R.id.tv_remain_days, activity.getString(2131887404))
                    holder.setTextColorById(
                        R.id.tv_remain_days,
                        ContextCompat.getColor(activity.getActivityContext(), R.color.font_red)
                    )
                }

                1 -> {
                    holder.setTextById(
                        R.id.tv_remain_days,
                        activity.getString(2131887444, CommonUtils.decode("", ""))
                    )
                    holder.setTextColorById(
                        R.id.tv_remain_days,
                        ContextCompat.getColor(activity.getActivityContext(), R.color.color_FFFFFF_23242A)
                    )
                }

                else -> {
                    holder.setTextById(
                        R.id.tv_remain_days,
                        activity.getString(2131887445, daysType.toString())
                    )
                    holder.setTextColorById(
                        R.id.tv_remain_days,
                        ContextCompat.getColor(activity.getActivityContext(), R.color.color_FFFFFF_23242A)
                    )
                }
            }
        }
    }

    /**
     * Records progress only from user drags. On touch start it swaps the thumb, notes whether
     * playback was running and pauses. On release it restores the thumb and seeks to the last
     * dragged progress, passing wasPlaying along.
     */
    class SeekListener(private val activity: TrashActivity) : SeekBar.OnSeekBarChangeListener {
        var progress = 0
        var wasPlaying = false

        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            if (fromUser) {
                this.progress = progress
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            LogUtils.log("SeekBar.onStartTrackingTouch, progress = " + seekBar.progress)
            seekBar.thumb = ContextCompat.getDrawable(activity.getActivityContext(), R.drawable.shape_thumb3)
            progress = seekBar.progress
            wasPlaying = PlayService.isPlaying
            activity.pausePlaying()
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            LogUtils.log("SeekBar.onStopTrackingTouch, progress = " + seekBar.progress)
            seekBar.thumb = ContextCompat.getDrawable(activity.getActivityContext(), R.drawable.shape_thumb)
            PlayServiceManager.seekTo(progress, 4, wasPlaying)
        }
    }

    /**
     * Acts only in selection mode. It toggles the tapped row's id and paints that row's container
     * directly instead of rebinding. The new colour is chosen from the state before the toggle.
     */
    class ItemClickListener(
        private val adapter: TrashAdapter,
        private val activity: TrashActivity
    ) : BaseRecyclerAdapter.OnItemClickListener {
        override fun onItemClick(position: Int, view: View) {
            if (activity.inSelectionMode) {
                val item = adapter.getItem(position)
                if (item != null) {
                    val ids = activity.selectedIds
                    val selected = ids.contains(item.id)
                    if (selected) {
                        ids.remove(item.id)
                    } else {
                        ids.add(item.id)
                    }
                    val bgColor = if (!selected) R.color.color_722E26_F6D8D1 else R.color.color_23242A_FFFFFF
                    // Every list row must contain rl_container, or !! throws.
                    val container = view.findViewById<View>(R.id.rl_container)!!
                    ViewExtensions.setBackgroundColorRes(bgColor, container)
                }
                // Runs even when the item lookup returned null, so the title and bar still
                // refresh.
                activity.updateSelectionCount()
            }
        }
    }

    class ItemChildClickListener(
        private val adapter: TrashAdapter,
        private val activity: TrashActivity
    ) : BaseRecyclerAdapter.OnItemChildClickListener {
        /**
         * Tapping the play image on the current row toggles pause and resume. Tapping it on
         * another row moves the selection and starts playback of that item. The more button opens
         * the record menu.
         */
        override fun onItemChildClick(view: View?, viewId: Int, position: Int) {
            val currentClickTime = SystemClock.elapsedRealtime()
            // Ignore clicks that follow the previous one within 500 ms.
            if (currentClickTime - ClickGuard.lastClickTime < 500L) {
                LogHelper.log("", "", LogUtils)
                return
            }
            ClickGuard.lastClickTime = currentClickTime
            val adapter = adapter
            if (viewId == R.id.image) {
                val current = adapter.selectedPosition
                if (position == current) {
                    if (PlayService.isPlaying) {
                        Analytics.logEvent(CommonUtils.decode("", ""), CommonUtils.decode("", ""))
                        activity.pausePlaying()
                    } else {
                        Analytics.logEvent(CommonUtils.decode("", ""), CommonUtils.decode("", ""))
                        if (!PlayService.isPlaying) {
                            LogUtils.log("PlayServiceManager -> resumePlaying, time = -1")
                            if (PlayServiceManager.isBound) {
                                PlayServiceManager.controller?.resumePlaying(-1)
                            }
                        }
                    }
                } else {
                    // The old row goes into rangeStart so one range refresh covers both rows. For
                    // example, old 2 and new 5 give min 2 and count 4, refreshing rows 2 to 5
                    // after the header offset. With no previous row (-1) only the new row is
                    // refreshed and nothing is paused.
                    adapter.rangeStart = current
                    adapter.selectedPosition = position
                    if (current == -1) {
                        adapter.notifyDataItemChanged(position)
                    } else {
                        activity.pausePlaying()
                        val min = Math.min(adapter.rangeStart, adapter.selectedPosition)
                        val count = Math.abs(adapter.rangeStart - adapter.selectedPosition) + 1
                        adapter.notifyItemRangeChanged(adapter.getHeaderCount() + min, count)
                    }
                    // The service is started in the foreground with the newly selected item, then
                    // bound from the app context. The shared connection object is created once and
                    // reused on later taps.
                    val intent = Intent(activity, PlayService::class.java)
                    intent.action = CommonUtils.decode("", "")
                    intent.putExtra(CommonUtils.decode("", ""), adapter.getItem(adapter.selectedPosition) as Parcelable?)
                    intent.putExtra(CommonUtils.decode("", ""), true)
                    intent.putExtra(CommonUtils.decode("", ""), CommonUtils.decode("", ""))
                    ContextCompat.startForegroundService(activity, intent)
                    val context = App.getAppContext()
                    if (ServiceConnections.playConnection == null) {
                        ServiceConnections.playConnection = PlayServiceConnection()
                    }
                    val connection = ServiceConnections.playConnection!!
                    context.bindService(intent, connection, Context.BIND_AUTO_CREATE)
                    Analytics.logEvent(CommonUtils.decode("", ""), CommonUtils.decode("", ""))
                }
            } else if (viewId == R.id.iv_more) {
                val item = adapter.getItem(position) ?: return
                val name = item.name
                // The handler receives the adapter so a menu action can update the list.
                val actionHandler = RecordActionHandler(activity, item, adapter, 1)
                val dialog = RecordMenuDialog()
                dialog.arguments = bundleOf(CommonUtils.decode("", "") to name)
                dialog.onAction = actionHandler
                dialog.onDismiss = ActivityCallback(activity, 14)
                val fragmentManager = activity.supportFragmentManager
                dialog.showSafely(fragmentManager, TagHelper.buildTag("", "", fragmentManager, "", ""))
                Analytics.logEvent(CommonUtils.decode("", ""), CommonUtils.decode("", ""))
                // Marks the menu as shown, which steers onResume's event choice. Nothing in this
                // class sets it back to false.
                activity.isPlaying = true
            }
        }
    }

    class ItemLongClickListener(
        private val adapter: TrashAdapter,
        private val activity: TrashActivity
    ) : BaseRecyclerAdapter.OnItemLongClickListener {
        /**
         * Does nothing and returns false when already in selection mode. Otherwise the pressed
         * row's id is added before entering the mode, so the first selection shows at once.
         * updateSelectionCount runs here and again inside enterSelectionMode.
         */
        override fun onItemLongClick(position: Int, view: View?): Boolean {
            if (activity.inSelectionMode) return false

            activity.selectIcon.visibility = View.GONE
            activity.selectText.visibility = View.VISIBLE

            val item = adapter.getItem(position)
            if (item != null) {
                activity.selectedIds.add(item.id)
            }

            activity.updateSelectionCount()
            activity.enterSelectionMode()

            return true
        }
    }

    /**
     * Orders ascending by remainDays. Any element that is not an AudioFile makes the cast throw
     * ClassCastException.
     */
    class RemainDaysComparator<T> : Comparator<T> {
        override fun compare(first: T, second: T): Int {
            return compareValues((first as AudioFile).remainDays, (second as AudioFile).remainDays)
        }
    }

    companion object {
        @JvmField
        val sRunning = AtomicBoolean(false)
        val isRunning get() = sRunning
        val processing get() = sRunning

        fun pausePlaybackIfPlaying(activity: TrashActivity) = activity.pausePlaying()
    }
}
