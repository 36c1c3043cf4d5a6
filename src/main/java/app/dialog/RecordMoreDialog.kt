/*
 * A bottom sheet of actions for one AudioEntity, read from the fragment arguments, whose taps go
 * to a host-supplied RecordMoreListener along with analytics events. onViewCreated binds the
 * layout, fills in the title, tag, path and compress state, wires every row to onClick and starts
 * two lifecycleScope collectors for the download and Drive sync states. onResume redraws the
 * continue-recording and trim rows each time the sheet comes back, and onStart closes the sheet
 * when the record no longer passes isIntact(). State shared between these steps is held in record,
 * binding and compressMode, plus the compress row's tag, where false marks compress as disabled.
 * onClick drops taps that come less than 500 ms after the last accepted one, using a timestamp
 * kept in ClickGate.
 */
package app.dialog

import app.adapter.DispatchAdapter
import android.os.Bundle
import android.os.SystemClock
import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.audio.chunk.AudioEntity
import app.base.BaseBottomSheetDialog
import bluetooth.BluetoothHelper
import app.callbacks2.MultiActionTask
import click.ClickGate
import com.solnedex.x2c.X2CFactory
import compat.getParcelableCompat
import denoise.DownloadStateHolder
import permission.FlowExtensions
import app.compress.FeatureGate
import kotlinx.coroutines.launch
import listeners.RestoreClickGuard
import app.drive.task.NetworkStateReceiver
import search.SearchClickListener
import app.service.PlayServiceManager
import strings.StringDecoder
import app.subscribe.BillingFlags
import tags.TagResolver
import app.tasks.ActionRunnable
import app.tasks.DispatchRunnable
import app.view.LogSource
import app.view.ViewVisibilityTracker
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.MainActivity
import voicerecorder.audiorecorder.voice.databinding.DialogRecordMoreBinding
import voicerecorder.audiorecorder.voice.drive.DriveSync
import voicerecorder.audiorecorder.voice.play.PlayActivity
import voicerecorder.audiorecorder.voice.util.AnalyticsEvents
import voicerecorder.audiorecorder.voice.util.AudioFormatUtil
import voicerecorder.audiorecorder.voice.util.ChunkSizer
import voicerecorder.audiorecorder.voice.util.DefaultStringKey2
import voicerecorder.audiorecorder.voice.util.DeviceInfo
import voicerecorder.audiorecorder.voice.util.ErrorLogger
import voicerecorder.audiorecorder.voice.util.EventLogger2
import voicerecorder.audiorecorder.voice.util.ExtendedKeyHolder
import voicerecorder.audiorecorder.voice.util.GetContentContract
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.SettingKeyOne
import voicerecorder.audiorecorder.voice.util.Settings2
import voicerecorder.audiorecorder.voice.util.TraceElement

class RecordMoreDialog : BaseBottomSheetDialog(null), View.OnClickListener {


    companion object {
        /**
         * Set to true once a tap passes the debounce in onClick and set back to false when onClick
         * reaches its last line.
         */
        var isClicking: Boolean = false
        /**
         * Delegates to isClicking through a property reference, so reading or writing either name
         * touches the same field.
         */
        var isClickingA by this::isClicking
    }
    /**
     * Registered as a property initializer, so registration happens while the fragment is being
     * constructed. The result callback is empty; the tv_path branch uses this launcher only to
     * open the record's path.
     */
    private val pickLauncher: ActivityResultLauncher<String> = registerForActivityResult(GetContentContract()) {
    }

    /**
     * Stays null until onViewCreated binds the view, so the binding?. calls in onResume and in the
     * collectors do nothing before then.
     */
    private var binding: DialogRecordMoreBinding? = null

    /**
     * Filled from the arguments in onViewCreated; while it is null, onResume, onStart and most
     * click branches return early.
     */
    private var record: AudioEntity? = null

    /**
     * Re-reads the inherited observer on each access; used as the key when binding the visibility
     * tracker.
     */
    private val trackingKey get() = observer

    var listener: RecordMoreListener? = null

    /**
     * Compress state chosen in onViewCreated and read only when ll_compress is tapped: 0 =
     * compress allowed, 1 = file under 1 MiB, 2 = too few bits per unit of duration.
     */
    private var compressMode = 0



    /**
     * Inflates through X2CFactory rather than the supplied inflater and logs how many milliseconds
     * the inflation took.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val Tag = StringDecoder.decode("", "")
        val Method = StringDecoder.decode("", "")
        val startTime = System.currentTimeMillis()
        val view = X2CFactory.inflate(R.layout.dialog_record_more, requireContext(), container)
        val endTime = System.currentTimeMillis()
        val timeTaken = endTime - startTime
        LogUtils2.log("[$Tag] $Method finished. Time taken: $timeTaken")
        return view
    }

    override fun onResume() {
        super.onResume()
        // Without a record there is nothing to evaluate, so the whole refresh is skipped.
        val record = record ?: return
        val context = context ?: return
        binding?.let {
            // Continuing the recording is not possible for any of these records
            val isValidOffline = record.isLocked || record.isHidden || record.isWithinLimit() || record.isBackedUp || record.isTrimmed ||
                    record.state == 1 || record.extraPath.contains(StringDecoder.decode("", ""))
                    || record.extraPath.contains(StringDecoder.decode("", ""))
                    || record.extraPath.contains(StringDecoder.decode("", ""))
            // Views of the continue-recording row. They are recolored and get a new click listener
            // on every resume, so the row follows the record's current state.
            val restore = it.continueRecordText
            val iconRestore = it.continueRecordIcon
            val restoreLayout = it.continueRecordLayout
            val restoreHint = it.continueRecordRestoredText
            val proLocked = it.proAnimation


            // The first matching reason decides the hint text, so a record that is both locked and
            // trimmed shows the locked message. The order here is not the order used in
            // isValidOffline.
            if (isValidOffline) {
                restoreHint.visibility = View.VISIBLE
                val text = when {
                    record.isLocked -> getString(R.string.not_allow_locked_restore)
                    record.isHidden -> getString(R.string.not_allow_hidden_restore)
                    record.isWithinLimit() -> getString(R.string.record_restore_hint_quite_short)
                    record.isBackedUp -> getString(R.string.not_allow_backup_restore)
                    record.state == 1 -> getString(R.string.not_allow_missing_restore)
                    record.extraPath.contains(StringDecoder.decode("", "")) -> getString(R.string.not_allow_failed_restore)
                    record.extraPath.contains(StringDecoder.decode("", "")) -> getString(R.string.not_allow_file_restore)
                    record.isTrimmed -> getString(R.string.not_allow_trim_restore)
                    record.extraPath.contains(StringDecoder.decode("", "")) -> getString(R.string.not_allow_drive_restore)
                    else -> getString(R.string.disable_restore_hint)
                }
                restoreHint.text = text
                iconRestore.setImageResource(R.drawable.ic_continue_record_with_bg_unable)
                restore.setTextColor(ContextCompat.getColor(context, R.color.bg_gray_808495_alpha50))
                // In the disabled case the row gets a SearchClickListener instead of the
                // RestoreClickGuard used in the enabled branch.
                restoreLayout.setOnClickListener(SearchClickListener(0))
            } else {
                iconRestore.setImageResource(R.drawable.ic_continue_record_with_bg)
                restore.setTextColor(ContextCompat.getColor(context, R.color.color_FFFFFF_23242A))

                // canDelete() decides between offering the restore directly and showing the pro
                // hint with a lock animation.
                val entitlementFlag = record.canDelete()
                if (entitlementFlag) {
                    restoreHint.visibility = View.GONE

                    proLocked.visibility = View.GONE

                    restoreLayout.setOnClickListener(RestoreClickGuard(this, 24))
                } else {

                    restoreHint.visibility = View.VISIBLE
                    restoreHint.text = getString(R.string.pro_and_very_important_restored)
                    restoreHint.setTextColor(ContextCompat.getColor(context, R.color.color_FFFFFF_23242A))

                    proLocked.visibility = View.VISIBLE
                    // Chooses the animation asset by layout direction. playAnimation then starts
                    // it on each resume in which this branch runs.
                    if (RecorderUtils.isRtlLayout(context)) {
                        proLocked.setAnimation(StringDecoder.decode("", ""))
                    } else {
                        proLocked.setAnimation(StringDecoder.decode("", ""))
                    }
                    proLocked.playAnimation()
                    restoreLayout.setOnClickListener(ClickActionListener(this, 1))
                }
            }
        }

        // Adjust trim icon/text based on selection status
        context?.let { ctx ->
            if (record.isSelectedForExport()) {
                // Greyed out while the record is selected for export. The ll_trim branch of
                // onClick ignores taps in the same case.
                binding?.trimIcon?.setImageResource(R.drawable.ic_clip_with_bg_unable)
                binding?.trimText?.setTextColor(ContextCompat.getColor(ctx, R.color.bg_gray_808495_alpha50))
            } else {
                binding?.trimIcon?.setImageResource(R.drawable.ic_clip_with_bg)
                binding?.trimText?.setTextColor(ContextCompat.getColor(ctx, R.color.color_FFFFFF_23242A))
            }
        }
    }

    /**
     * Runs each time the sheet becomes visible. A record that fails isIntact() closes the sheet
     * before the user can act on it.
     */
    override fun onStart() {
        super.onStart()
        val record = record ?: return
        if (!record.isIntact()) {
            dismissDialog()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = DialogRecordMoreBinding.bind(view)
        // Parcelable lookup under a key built at runtime. A missing or mistyped argument leaves
        // record null.
        val record = arguments?.getParcelableCompat(StringDecoder.decode("", "")) as AudioEntity?
        this.record = record
        // Returning here skips the click wiring and both collectors, so the sheet shows an unbound
        // layout with no working rows.
        if (record == null) return

        binding?.apply {
            val recordName = record.name
            titleText.run {
                text = recordName
                // The title view and the record are handed to MultiActionTask, which runs through
                // RecorderUtils.runOnNextLayout instead of immediately.
                RecorderUtils.runOnNextLayout(this, MultiActionTask(7, this@apply, record))
            }
            val tagObj = TagResolver.resolve(record.tag)
            val tag: String = tagObj.getDescription(view.context)
            // An empty tag description hides the tag label completely instead of showing an empty
            // chip.
            if (tag.isNotEmpty()) {
                tagText.run {
                    text = tag
                    maxWidth = ChunkSizer.getMaxChunks()
                }
            } else {
                tagText.visibility = View.GONE
            }

            val path = SpannableString(AudioFormatUtil.formatPath(context, record.path))
            // Underlines the whole path, from 0 to its length. SPAN_EXCLUSIVE_EXCLUSIVE keeps text
            // added at either end from taking the underline. The path is also a click target
            // (tv_path).
            path.setSpan(UnderlineSpan(), 0, path.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            pathText.text = path

            val ctxCompress = context
            if (ctxCompress != null) {
                binding?.apply {
                    val format = record.format
                    // Format 4 hides the compress row, and later in this method it also hides the
                    // background-sound row.
                    if (format == 4) {
                        compressLayout.visibility = View.GONE
                    } else {
                        val size = record.size
                        val compressIcon = compressIcon
                        val compressText = compressText
                        val compressErrorText = compressErrorText

                        // 1048576 bytes is 1 MiB. For example, an 800,000-byte file takes this
                        // branch: compress is greyed out, mode 1, and tag is false so onClick will
                        // not call onCompress.
                        if (size < 1048576L) {
                            compressLayout.visibility = View.VISIBLE
                            compressIcon.setImageResource(R.drawable.ic_more_compress_unable)
                            compressText.setTextColor(ContextCompat.getColor(ctxCompress, R.color.bg_gray_808495_alpha50))
                            compressErrorText.visibility = View.VISIBLE
                            compressErrorText.text = getString(R.string.compress_unable1, StringDecoder.decode("", ""))
                            compressLayout.tag = false
                            compressMode = 1
                        } else {
                            val duration = record.duration
                            // Bits per duration unit; a duration below 1 counts as 1
                            val rate = size * 8 / (if (duration < 1) 1 else duration)
                            // Example: 2,000,000 bytes over a duration of 60,000 gives 16,000,000
                            // / 60,000 = 266, above 33, so compress is enabled. The same size over
                            // 600,000 gives 26, which leads to mode 2. The tag is not set in the
                            // enabled branch, and the null default counts as enabled because
                            // onClick checks only != false.
                            if (rate > 33L) {
                                compressLayout.visibility = View.VISIBLE
                                compressIcon.setImageResource(R.drawable.ic_more_compress)
                                compressText.setTextColor(ContextCompat.getColor(ctxCompress, R.color.color_FFFFFF_23242A))
                                compressErrorText.visibility = View.GONE
                                compressMode = 0
                            } else {
                                compressLayout.visibility = View.VISIBLE
                                compressIcon.setImageResource(R.drawable.ic_more_compress_unable)
                                compressText.setTextColor(ContextCompat.getColor(ctxCompress, R.color.bg_gray_808495_alpha50))
                                compressErrorText.visibility = View.VISIBLE
                                compressErrorText.text = getString(R.string.compress_unable2, StringDecoder.decode("", ""))
                                compressLayout.tag = false
                                compressMode = 2
                            }
                        }
                    }
                }
            }

            // post() queues ActionRunnable on the view's message queue, so it runs after this
            // setup pass finishes rather than inline.
            reductionText.post(ActionRunnable(this, 22))

            // Caps the scroll area at 75% of the screen height minus dp_102. For example, a 2000
            // px screen gives 1500, and with dp_102 = 306 px the maximum becomes 1194 px.
            val screenHeight = DeviceInfo.getScreenHeight(view.context) * 75 / 100
            val closeMargin = RecorderUtils.getDimensionPixels(R.dimen.dp_102, view.context)
            val maxHeight = screenHeight - closeMargin
            scrollView.setMaxHeight(maxHeight)

            // Every row, icon and label goes to the single onClick below, so all of them share its
            // 500 ms debounce.
            shareIcon.setOnClickListener(this@RecordMoreDialog)
            pathText.setOnClickListener(this@RecordMoreDialog)
            renameIcon.setOnClickListener(this@RecordMoreDialog)
            renameText.setOnClickListener(this@RecordMoreDialog)
            chooseTagIcon.setOnClickListener(this@RecordMoreDialog)
            chooseTagText.setOnClickListener(this@RecordMoreDialog)
            shareLinkIcon.setOnClickListener(this@RecordMoreDialog)
            shareLinkText.setOnClickListener(this@RecordMoreDialog)
            linkNotesIcon.setOnClickListener(this@RecordMoreDialog)
            lottieLayout.setOnClickListener(this@RecordMoreDialog)
            detailIcon.setOnClickListener(this@RecordMoreDialog)
            detailText.setOnClickListener(this@RecordMoreDialog)
            backupIcon.setOnClickListener(this@RecordMoreDialog)
            backupText.setOnClickListener(this@RecordMoreDialog)
            deleteIcon.setOnClickListener(this@RecordMoreDialog)
            deleteText.setOnClickListener(this@RecordMoreDialog)
            compressLayout.setOnClickListener(this@RecordMoreDialog)
            voiceChangeLayout.setOnClickListener(this@RecordMoreDialog)
            reductionLayout.setOnClickListener(this@RecordMoreDialog)
            trimLayout.setOnClickListener(this@RecordMoreDialog)
            backgroundSoundLayout.setOnClickListener(this@RecordMoreDialog)
            ringtoneLayout.setOnClickListener(this@RecordMoreDialog)

            val isEmpty = record.tag.isEmpty()
            // With no tag the label offers to choose one; with a tag it offers to change it.
            val textId = if (isEmpty) {
                R.string.choose_tag
            } else {
                R.string.change_tag
            }
            chooseTagText.text = view.context.getString(textId)

            // Noise reduction and voice change are shown only when BluetoothHelper reports a state
            // other than -1.
            val hasBt = BluetoothHelper.getConnectionState() != -1

            if (hasBt) {
                reductionLayout.visibility = View.VISIBLE
                voiceChangeLayout.visibility = View.VISIBLE
            } else {
                reductionLayout.visibility = View.GONE
                voiceChangeLayout.visibility = View.GONE
                val compressVisibility = compressLayout.visibility
                // If compress is also hidden, the second action line would be empty, so the whole
                // line is hidden.
                if (compressVisibility == View.GONE) {
                    secondLine.visibility = View.GONE
                }
            }

            backgroundSoundLayout.visibility = if (record.format != 4) View.VISIBLE else View.GONE
            // The newLayout row is shown only in display mode 1.
            newLayout.visibility = if (Settings2.getDisplayMode() == 1) View.VISIBLE else View.GONE

            val iconViews = arrayOf(renameText, chooseTagText, shareLinkText, detailText, backupText, deleteText)
            // Posts one DispatchRunnable for each of the six labels in iconViews; the loop bound
            // matches the array length.
            for (i in 0 until 6) {
                iconViews[i].post(DispatchRunnable(iconViews[i], 25))
            }
        }

        // Redraws the noise-reduction download indicator on every emission. Idle and Failed show
        // the download button, Downloading shows the spinner, FailedNoNetwork shows the network
        // icon and any other state hides all three. The branch is chosen from the flow's current
        // .value, not from the emitted item.
        lifecycleScope.launch {
            val flowWrapper = DownloadStateHolder.getStateFlow()
            FlowExtensions.collectWith(flowWrapper) {
                binding?.apply {
                    when (DownloadStateHolder.getStateFlow().value) {
                        DownloadStateHolder.DownloadState.Idle,
                        DownloadStateHolder.DownloadState.Failed -> {
                            reductionDownloadLayout.visibility = View.VISIBLE
                            reductionLoadingAnimation.visibility = View.GONE
                            reductionNetworkIcon.visibility = View.GONE
                        }

                        DownloadStateHolder.DownloadState.Downloading -> {
                            reductionDownloadLayout.visibility = View.GONE
                            reductionLoadingAnimation.visibility = View.VISIBLE
                            reductionNetworkIcon.visibility = View.GONE
                        }

                        DownloadStateHolder.DownloadState.FailedNoNetwork -> {
                            reductionDownloadLayout.visibility = View.GONE
                            reductionLoadingAnimation.visibility = View.GONE
                            reductionNetworkIcon.visibility = View.VISIBLE
                        }

                        else -> {
                            reductionDownloadLayout.visibility = View.GONE
                            reductionLoadingAnimation.visibility = View.GONE
                            reductionNetworkIcon.visibility = View.GONE
                        }
                    }
                }
            }
        }

        // The Drive row (lottieLayout) is hidden while the record counts as syncable and shown
        // otherwise. It is recomputed on each sync-state emission and skipped once record is null.
        lifecycleScope.launch {
            val syncState = DriveSync.syncState
            FlowExtensions.collectWith(syncState) {
                val currentRecord = this@RecordMoreDialog.record ?: return@collectWith
                binding?.let {
                    it.lottieLayout.visibility = if (DriveSync.isSyncable(currentRecord)) View.GONE else View.VISIBLE
                }
            }
        }

        // Logs one event each time the sheet's view is created.
        EventLogger2.logEvent(App.getInstance(), StringDecoder.decode("", ""), StringDecoder.decode("", ""))

        // Only valid, unlocked records get a visibility tracker, which asks RecordLimitChecker for
        // the data to log.
        if (record.isValidRecord() && !record.isLocked) {
            ViewVisibilityTracker.bind(view, trackingKey, RecordLimitChecker())
        }
    }

    /**
     * Accepts a tap only when 500 ms or more have passed since the last accepted one. A rejected
     * tap does not move the timestamp. Example: taps at 1000, 1300 and 1550 ms give 300 (dropped)
     * and then 550 (accepted). ClickGate is a shared object, so the window holds across dialogs.
     */
    override fun onClick(v: View?) {
        val current = SystemClock.elapsedRealtime()
        if (current - ClickGate.lastClickTime < 500L) {
            DispatchAdapter.copyResolvedText("", "", LogUtils2)
            return
        } else {
            ClickGate.lastClickTime = current
            isClicking = true
        }
        // A null view gives a null id, which matches no branch, so nothing happens beyond the flag
        // reset.
        val recordHandle = if (v != null) v.id else null

        when (recordHandle) {
            // Closes the sheet first, then lets FeatureGate decide between delivering the share
            // and reporting it as failed.
            R.id.iv_share -> {
                dismissDialog()
                val record = record ?: return
                val shareResult = FeatureGate.ShareOption.SHARE


                if (FeatureGate.isAllowed(record, shareResult)) {
                    listener?.onShareResult(shareResult)
                } else {
                    listener?.onShareFailed()
                }

                EventLogger2.logEvent(context, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }

            // The sheet stays open here. If the play service is bound, playback is paused first,
            // and then the record's path is opened through pickLauncher. The analytics call
            // depends on the host activity type.
            R.id.tv_path -> {
                val record = this.record ?: return
                LogUtils2.log("PlayServiceManager -> pausePlaying, removeNotification = true, startRecordAfterPause = false")
                if (PlayServiceManager.bound) {
                    PlayServiceManager.service?.startPlaybackJob(true, false)
                }
                GetContentContract.PathOpener.openPath(pickLauncher, record.path)

                ExtendedKeyHolder.DEFAULT.track(StringDecoder.decode("", ""))
                if (context is MainActivity) {
                    ErrorLogger.logWarning(ErrorLogger.pathClick)
                } else {
                    DefaultStringKey2.track(StringDecoder.decode("", ""))
                }
            }

            R.id.iv_rename,
            R.id.tv_rename -> {
                dismissDialog()
                listener?.onRename()
                EventLogger2.logEvent(context, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }

            R.id.iv_choose_tag,
            R.id.tv_choose_tag -> {
                dismissDialog()
                listener?.onChooseTag()
            }

            R.id.iv_share_link,
            R.id.tv_share_link -> {
                // Sync is queued before the check. If the record is not yet syncable, the sheet
                // stays open and only an event is tracked. Otherwise the sheet closes and
                // FeatureGate decides whether the link share goes through.
                val record = record ?: return
                ExtendedKeyHolder.DEFAULT.track(StringDecoder.decode("", ""))
                if (context is PlayActivity) {
                    DefaultStringKey2.track(StringDecoder.decode("", ""))
                } else {
                    ErrorLogger.logWarning(ErrorLogger.shareLinkClick)
                }
                DriveSync.enqueueSync(record)
                if (!DriveSync.isSyncable(record)) {
                    SettingKeyOne.track(StringDecoder.decode("", ""))
                } else {
                    dismissDialog()
                    val shareType = FeatureGate.ShareOption.SHARE_LINK

                    if (FeatureGate.isAllowed(record, shareType)) {
                        listener?.onShareResult(shareType)
                    } else {
                        listener?.onShareLinkFailed()
                    }
                }
            }

            R.id.iv_link_notes -> {
                dismissDialog()
                ExtendedKeyHolder.DEFAULT.track(StringDecoder.decode("", ""))
                listener?.onLinkNotes()
            }

            R.id.layout_lottie -> {
            }

            R.id.iv_detail,
            R.id.tv_detail -> {
                dismissDialog()
                listener?.onDetail()
                EventLogger2.logEvent(context, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }

            R.id.iv_backup,
            R.id.tv_backup -> {
                // dismissDialog runs before the null check, so the sheet closes even when there is
                // no record to back up.
                dismissDialog()
                val record = record ?: return
                ExtendedKeyHolder.DEFAULT.track(StringDecoder.decode("", ""))

                val fileUploadType = FeatureGate.ShareOption.BACKUP
                if (FeatureGate.isAllowed(record, fileUploadType)) {
                    listener?.onShareResult(fileUploadType)
                } else {
                    listener?.onBackupFailed()
                }

                if (context is MainActivity) {
                    EventLogger2.logEvent(context, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                } else if (context is PlayActivity) {
                    DefaultStringKey2.track(StringDecoder.decode("", ""))
                }
            }

            R.id.iv_delete,
            R.id.tv_delete -> {
                dismissDialog()
                listener?.onDelete()
                EventLogger2.logEvent(context, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }

            // A tag of false (set in onViewCreated for modes 1 and 2) keeps the sheet open and
            // skips onCompress, but the tap is still logged together with its reason.
            R.id.ll_compress -> {
                if (binding?.compressLayout?.tag != false) {
                    dismissDialog()
                    listener?.onCompress()
                }
                val tracker0 = ExtendedKeyHolder.DEFAULT
                tracker0.track(StringDecoder.decode("", ""))
                if (context is MainActivity) {
                    ErrorLogger.logWarning(ErrorLogger.compressClick)
                } else {
                    DefaultStringKey2.track(StringDecoder.decode("", ""))
                }

                // Mode 1 logs the file-too-small reason and mode 2 the low-bitrate reason; mode 0
                // logs neither.
                if (compressMode == 1) {
                    tracker0.track(StringDecoder.decode("", ""))
                    if (context is MainActivity) {
                        ErrorLogger.logWarning(ErrorLogger.compressTooSmall)
                    } else {
                        DefaultStringKey2.track(StringDecoder.decode("", ""))
                    }
                } else if (compressMode == 2) {
                    tracker0.track(StringDecoder.decode("", ""))
                    if (context is MainActivity) {
                        ErrorLogger.logWarning(ErrorLogger.compressLowBitrate)
                    } else {
                        DefaultStringKey2.track(StringDecoder.decode("", ""))
                    }
                }

                // The compress-start event is logged only when compress was actually offered,
                // mirroring the check above.
                if (binding?.compressLayout?.tag != false) {
                    AnalyticsEvents.logEvent(AnalyticsEvents.compressStart)
                }
            }

            R.id.ll_voice_change -> {
                EventLogger2.logEvent(context, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                if (context is MainActivity) {
                    EventLogger2.logEvent(context, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                } else {
                    EventLogger2.logEvent(context, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                }
                dismissDialog()
                listener?.onVoiceChange()
            }

            R.id.ll_reduction -> {
                if (context is MainActivity) {
                    EventLogger2.logEvent(context, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                }
                EventLogger2.logEvent(context, StringDecoder.decode("", ""), StringDecoder.decode("", ""))

                // If awaitReady returns true, the sheet closes and onRecordUnlocked fires.
                // Otherwise resumeDeferred is called and the no-network notice appears only when
                // NetworkStateReceiver reports the network as not ready. If the network is ready,
                // the coroutine ends without a notice.
                lifecycleScope.launch {
                    val obtained = DownloadStateHolder.awaitReady()
                    if (obtained) {
                        dismissDialog()
                        listener?.onRecordUnlocked()
                    } else {
                        DownloadStateHolder.resumeDeferred()
                        val noNetwork = !NetworkStateReceiver.isNetworkReady()
                        if (!noNetwork) return@launch
                        RecorderUtils.showNotice(getString(R.string.playback_without_network), R.drawable.ic_notice_white, 0, 22, false, false)
                    }
                }
            }

            R.id.ll_trim -> {
                // Records selected for export cannot be trimmed, which matches the greyed trim row
                // drawn in onResume.
                if (record?.isSelectedForExport() == true) return
                dismissDialog()
                listener?.onTrim()
                EventLogger2.logEvent(context, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }

            R.id.ll_background_sound -> {
                dismissDialog()
                listener?.onBackgroundSound()
                ExtendedKeyHolder.DEFAULT.track(StringDecoder.decode("", ""))
                if (context is MainActivity) {
                    ErrorLogger.logWarning(ErrorLogger.backgroundSoundClick)
                } else {
                    DefaultStringKey2.track(StringDecoder.decode("", ""))
                }
            }

            R.id.ll_ringtone -> {
                dismissDialog()
                listener?.onRingtone()
                EventLogger2.logEvent(context, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
        }

        // Reached only when onClick gets this far. The record ?: return exits in the branches
        // above leave the flag at true.
        isClicking = false
    }

    /**
     * Callbacks the host implements to carry out the actions. Most branches close the sheet before
     * calling one of these.
     */
    interface RecordMoreListener {
        fun onShareResult(shareType: FeatureGate.ShareOption)
        fun onShareFailed()
        fun onBackupFailed()
        fun onShareLinkFailed()
        fun onVoiceChange()
        fun onCompress()
        fun onRename()
        fun onChooseTag()
        fun onLinkNotes()
        fun onDetail()
        fun onDelete()

        fun onTrim()
        fun onBackgroundSound()
        fun onRingtone()
        fun onRecordUnlocked()

        fun onStateUpdated()
    }

    /**
     * Supplies the tracker's log data for non-purchasers. Trial with quota exceeded comes first;
     * then, outside trial, a current time earlier than the stored trial start; then, outside
     * trial, quota exceeded. The first match wins, and null means nothing is logged.
     */
    class RecordLimitChecker : LogSource {
        override fun getLogData(): LogSource.LogData? {
            // A purchase short-circuits to null before any trial or quota settings are read.
            if (BillingFlags.isPurchased() == true) return null
            return when {
                Settings2.isInTrial() && Settings2.hasExceededQuota() -> TraceElement(StringDecoder.decode("", ""), StringDecoder.decode("", "")).toLogData()

                !Settings2.isInTrial() && (BluetoothHelper.getCurrentTime() - Settings2.getTrialStartTime() < 0) -> TraceElement(StringDecoder.decode("", ""), StringDecoder.decode("", "")).toLogData()

                !Settings2.isInTrial() && Settings2.hasExceededQuota() -> TraceElement(StringDecoder.decode("", ""), StringDecoder.decode("", "")).toLogData()
                else -> null
            }
        }

    }
}
