/*
 * Shows one recording's details, lets the user pick a compression quality and an output format,
 * and reacts to the results of compressing and saving. initViews works out a bitrate for each
 * quality option from the source audio, stores it in viewModel.bitrates keyed by the option's view
 * id, and shows the two size-capped sharing options only when they would help. selectedQuality and
 * selectedFormat hold the chosen view ids. They survive recreation through the saved Bundle, and
 * they drive both the highlighting and CompressTask, which checks free space before calling
 * viewModel.compress. Two shared FeatureGate state flows are collected while the screen is
 * started, and each terminal state is reset to Idle after it is handled.
 */
package voicerecorder.audiorecorder.voice.activity

import app.dispatch.ActionClickListener
import app.dispatch.ActionDispatcher
import app.dispatch.StartupInvoker
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import app.base.BaseActivity
import compress.CompressViewModel
import app.compress.FeatureGate
import app.dialog.CompressLoadingDialog
import app.dialog.FreeSpaceDialog
import app.callbacks2.ClickActionListener
import app.feedback.click.ViewClickDispatcher
import app.inflater.CachingInflater
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.audio.chunk.AudioEntity
import records.RecordsState
import strings.StringLookup
import ext.ViewStyle
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.ActivityCompressBinding
import voicerecorder.audiorecorder.voice.databinding.ViewHeaderNoBackgroundBinding
import voicerecorder.audiorecorder.voice.databinding.ViewCompressItem1Binding
import voicerecorder.audiorecorder.voice.databinding.ViewCompressItem2Binding
import voicerecorder.audiorecorder.voice.util.ActivityStack
import voicerecorder.audiorecorder.voice.util.AnalyticsEvents
import voicerecorder.audiorecorder.voice.util.BitrateHelper
import voicerecorder.audiorecorder.voice.util.CenteredImageSpan
import voicerecorder.audiorecorder.voice.util.LocaleUtils
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.RecorderConfig
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.Settings2
import voicerecorder.audiorecorder.voice.util.SettingsKeyGroup

class CompressActivity : BaseActivity() {
    private var binding: ActivityCompressBinding? = null
    private var headerBinding: ViewHeaderNoBackgroundBinding? = null
    /**
     * Created lazily on first access, so the view model is not touched until initView or initViews
     * reads audioEntity.
     */
    val viewModel by lazy { ViewModelProvider(this)[CompressViewModel::class.java] }
    /**
     * Holds the view id of the chosen quality card, which is compared with each option's root id.
     * It is written back by onSaveInstanceState and read again in onCreate.
     */
    var selectedQuality = R.id.quality_medium
    /**
     * Holds the view id of the chosen format card, either R.id.format_m4a or R.id.format_mp3. It
     * is checked against format_m4a when the output format is picked.
     */
    var selectedFormat = R.id.format_m4a
    /**
     * Delegates to selectedQuality, so reads and writes through selectedId go to the same field.
     */
    var selectedId by this::selectedQuality
    fun updateQuality() = updateQualitySelection()
    private var progressDialog: CompressLoadingDialog? = null
    /**
     * Set only when onCreate receives a saved Bundle. It stops initViews from replacing the
     * restored format with the default.
     */
    private var restored = false
    /**
     * Set when a save succeeds and the result screen opens. onResume then logs eventNameE once and
     * clears it.
     */
    private var resultPending = false

    override fun createContentView(): View? {
        // The binding is inflated without a parent. The header binding is then bound to the
        // ll_header view inside that root, so both bindings point into one hierarchy.
        binding = ActivityCompressBinding.inflate(CachingInflater.from(this), null, false)
        return binding?.root?.also {
            headerBinding = ViewHeaderNoBackgroundBinding.bind(it.findViewById(R.id.ll_header))
        }
    }

    override fun initView() {
        setHeaderTitle(getString(R.string.a_text_355))
        setBackClickListener(StartupInvoker(17))
        headerBinding?.let {
            it.saveProLayout.visibility = View.VISIBLE
            ViewStyle.tint(
                it.ivProSave,
                this,
                R.color.bg_red
            )
            it.saveProLayout.setOnClickListener(ViewClickDispatcher(this, 3))
        }
        // The note text is filled in first. It is hidden for sources whose format is 1, the same
        // case that gets the fixed bitrate table in initViews.
        binding?.tvNote2?.text = getString(R.string.a_text_346, StringLookup.resolve("", ""))
        binding?.let {
            it.tvNote2.visibility = if (viewModel.audioEntity?.format == 1) View.GONE else View.VISIBLE
        }
    }

    override fun initViews() {
        // Every option's text and bitrate are filled only when audioEntity is present. Selection
        // painting and click listeners are set up either way.
        binding?.let { b ->
            val audio = viewModel.audioEntity
            val opt1 = b.qualityHigh
            val opt2 = b.qualityMedium
            val opt3 = b.qualityLow
            val opt4 = b.qualityWhatsapp
            val opt5 = b.qualityGmail
            val cardFormat1 = b.formatM4a
            val cardFormat2 = b.formatMp3
            if (audio != null) {
                b.tvName.text = audio.name
                // Duration is in milliseconds and is truncated to whole seconds, so 65,900 ms
                // shows as 65 s.
                val seconds = (audio.duration / 1000).toInt()
                b.tvDuration.text = RecorderUtils.formatTime(seconds, 3, false)
                b.tvSize.text = RecorderUtils.formatFileSize(audio.size)
                b.tvFormat.text = audio.extension.uppercase()
                b.tvBitRate.text =
                    Settings2.formatBitrate(audio.bitRate)

                val bitrateHigh: Int
                val bitrateMedium: Int
                val bitrateLow: Int
                // Format 1 sources get fixed targets by sample rate. For example, 16000 Hz falls
                // in the ≤22050 band and gets 128000/96000/32000 bps, while 44100 Hz gets
                // 192000/128000/64000.
                if (audio.format == 1) {
                    // Fixed bitrates chosen by sample rate
                    val isLowQuality = audio.sampleRate <= 11025
                    val isMediumQuality = audio.sampleRate <= 22050
                    if (isLowQuality) {
                        bitrateHigh = 64000
                        bitrateMedium = 32000
                        bitrateLow = 32000
                    } else if (isMediumQuality) {
                        bitrateHigh = 128000
                        bitrateMedium = 96000
                        bitrateLow = 32000
                    } else {
                        bitrateHigh = 192000
                        bitrateMedium = 128000
                        bitrateLow = 64000
                    }
                } else {
                    // Measured bitrate in bits per second is bytes × 8 / (ms / 1000). For example,
                    // 1,000,000 bytes over 100,000 ms gives 80,000 bps. BitrateHelper's result is
                    // then scaled by 0.8, 0.5 and 0.3 and snapped with closestBitrate.
                    val bitrateS = (8000 * audio.size / audio.duration).toInt()
                    val fix = BitrateHelper.getBitrateFor(bitrateS);
                    bitrateHigh = closestBitrate((fix * 0.8F).toInt())
                    bitrateMedium = closestBitrate((fix * 0.5F).toInt())
                    bitrateLow = closestBitrate((fix * 0.3F).toInt())
                }
                // CompressTask looks up the selected card's root id in this map. A card whose
                // entry is never written here cannot start a compression.
                viewModel.bitrates[opt1.root.id] = bitrateHigh
                viewModel.bitrates[opt2.root.id] = bitrateMedium
                viewModel.bitrates[opt3.root.id] = bitrateLow
                LogUtils2.log("compress high quality: $bitrateHigh")
                LogUtils2.log("compress medium quality: $bitrateMedium")
                LogUtils2.log("compress low quality: $bitrateLow")
                // The estimated output size in bytes is bitrate × duration ms / 8000. For example,
                // 128000 bps over 60,000 ms gives 960,000 bytes.
                opt1.tvSubtitle1.text = "${
                    RecorderUtils.formatFileSize(
                        bitrateHigh * audio.duration.toLong() / 8000
                    )
                }"
                opt1.tvTitle.text = getString(R.string.a_text_62)
                opt2.tvSubtitle1.text = "${
                    RecorderUtils.formatFileSize(
                        bitrateMedium * audio.duration.toLong() / 8000
                    )
                }"
                opt2.tvTitle.text = getString(R.string.a_text_251)
                opt3.tvSubtitle1.text = "${
                    RecorderUtils.formatFileSize(
                        bitrateLow * audio.duration.toLong() / 8000
                    )
                }"
                opt3.tvTitle.text = getString(R.string.a_text_455)

                val imageSize = RecorderUtils.getDimensionPixels(R.dimen.dp_22, this)
                // Estimated size at 32 kbps, the lowest target
                val sizeWhatsapp = audio.duration.toLong() * 32000L / 8000
                // whatsapp
                val viewFormat1 = opt4.root
                // The first sharing card appears only if the source is above 16 MiB (16×1024×1024
                // bytes) and a 32 kbps copy would fit below it. For a 10-minute recording the
                // estimate is 600,000 × 4 = 2,400,000 bytes. INVISIBLE rather than GONE keeps its
                // layout slot.
                if (sizeWhatsapp < 16777216L && audio.size > 16777216L) {
                    viewFormat1.visibility = View.VISIBLE
                    opt4.tvSubtitle.text = StringLookup.resolve("", "")
                    opt4.tvTitle.maxLines = 1
                    // A random UUID is a marker that cannot clash with translated text, so indexOf
                    // finds exactly where the format argument landed. The span then swaps that
                    // marker for the icon. The space goes after or before the marker depending on
                    // isSpaceSeparatedLanguage.
                    val uuid = UUID.randomUUID().toString()
                    val split = if (isSpaceSeparatedLanguage()) "$uuid " else " $uuid"
                    val text = getString(R.string.a_text_347, split)
                    val spannableString = SpannableString(text)
                    val drawable = ContextCompat.getDrawable(this, R.drawable.ic_whats)
                    drawable?.setBounds(0, 0, imageSize, imageSize)
                    // The span covers only the UUID characters. SPAN_EXCLUSIVE_EXCLUSIVE keeps it
                    // from growing if text is inserted at its edges.
                    val imageSpan = CenteredImageSpan(drawable!!)
                    val startIndex = text.indexOf(uuid)
                    val endIndex = startIndex + uuid.length
                    spannableString.setSpan(
                        imageSpan,
                        startIndex,
                        endIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    opt4.tvTitle.text = spannableString

                    // This scales the source bitrate so the output lands near 16 MiB. For example,
                    // 128000 bps on a 32 MiB file gives 64000, which closestBitrate then snaps to
                    // an allowed value.
                    val bitrate =
                        (audio.bitRate * 16.0F * 1024 * 1024 / audio.size).toInt()
                    val bitrateWhatsapp = closestBitrate(bitrate)
                    viewModel.bitrates[viewFormat1.id] = bitrateWhatsapp
                    LogUtils2.log("compress whatsapp quality: $bitrateWhatsapp")
                } else viewFormat1.visibility = View.INVISIBLE

                // gmail
                val imageRes = listOf(
                    R.drawable.ic_messenger,
                    R.drawable.ic_gmail
                )
                val viewFormat2 = opt5.root
                // Same test as the first sharing card, but against 25 MiB (25×1024×1024 bytes). It
                // reuses the 32 kbps estimate sizeWhatsapp.
                if (sizeWhatsapp < 26214400L && audio.size > 26214400L) {
                    viewFormat2.visibility = View.VISIBLE
                    opt5.tvSubtitle.text = StringLookup.resolve("", "")
                    opt5.tvTitle.maxLines = 1
                    // Placeholders later replaced by the icons
                    val list = (0 until 2).map { index ->
                        "###ICON_PLACEHOLDER_$index###"
                    }
                    val isSpaceSeparated = isSpaceSeparatedLanguage()
                    // With two placeholders this yields "P0 P1 " when isSpaceSeparatedLanguage
                    // returns true and " P0 P1" otherwise. Each placeholder is then replaced by a
                    // span of the drawable at the same index in imageRes.
                    val replacement = if (isSpaceSeparated) list.joinToString(" ", "", " ")
                    else list.joinToString(" ", " ")
                    val template = getString(R.string.a_text_347, replacement)
                    val spannableString = SpannableString(template)
                    list.forEachIndexed { index, s ->
                        val start = template.indexOf(s)
                        val end = start + s.length
                        val drawable = ContextCompat.getDrawable(this, imageRes[index])
                        drawable?.setBounds(0, 0, imageSize, imageSize)
                        val imageSpan = CenteredImageSpan(drawable!!)
                        spannableString.setSpan(
                            imageSpan,
                            start,
                            end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    opt5.tvTitle.text = spannableString

                    // This scales the source bitrate toward a 25 MiB output, the same way as the
                    // 16 MiB case above.
                    val bitrate =
                        (audio.bitRate * 25.0F * 1024 * 1024 / audio.size).toInt()
                    val bitrateGmail = closestBitrate(bitrate)
                    viewModel.bitrates[viewFormat2.id] = bitrateGmail
                    LogUtils2.log("compress gmail quality: $bitrateGmail")
                } else viewFormat2.visibility = View.INVISIBLE

                // If neither sharing card qualified, both collapse to GONE, so their row takes no
                // space.
                if (viewFormat1.visibility != View.VISIBLE && viewFormat2.visibility != View.VISIBLE) {
                    viewFormat1.visibility = View.GONE
                    viewFormat2.visibility = View.GONE
                }
                // Only format2 shown: move it to the start
                if (viewFormat1.visibility != View.VISIBLE && viewFormat2.visibility == View.VISIBLE) {
                    // The card is re-anchored from the parent's start to centerLine, with a dp_6
                    // end margin. The lone visible card then occupies the start half instead of
                    // sitting on the end side.
                    val layoutParams =
                        viewFormat2.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    layoutParams.startToEnd = ConstraintLayout.LayoutParams.UNSET
                    layoutParams.endToEnd = ConstraintLayout.LayoutParams.UNSET
                    layoutParams.endToStart = b.centerLine.id
                    layoutParams.marginStart = 0
                    layoutParams.marginEnd = RecorderUtils.getDimensionPixels(R.dimen.dp_6, this)
                    viewFormat2.layoutParams = layoutParams
                }


                // These analytics events fire on every initViews pass in which the card is
                // visible.
                if (viewFormat1.visibility == View.VISIBLE) {
                    AnalyticsEvents.logEvent(AnalyticsEvents.eventNameF)
                }
                if (viewFormat2.visibility == View.VISIBLE) {
                    AnalyticsEvents.logEvent(AnalyticsEvents.eventNameG)
                }
                cardFormat1.tvSubtitle.text = getString(R.string.a_text_325)
                cardFormat1.tvTitle.text = StringLookup.resolve("", "")
                cardFormat2.tvSubtitle.text = getString(R.string.a_text_395)
                cardFormat2.tvTitle.text = StringLookup.resolve("", "")
            }
            // Paints the initial highlight from selectedQuality, which is quality_medium unless it
            // was restored from a Bundle.
            updateQualitySelection()
            listOf(opt1, opt2, opt3, opt4, opt5).forEach { option ->
                option.root.setOnClickListener(ClickActionListener(0, this, b))
            }

            // The default format depends on the source. Format 2 defaults to M4A and anything else
            // to MP3. A restored choice is kept as it is.
            if(!restored) {
                selectedFormat = if (viewModel.audioEntity?.format == 2) {
                    AnalyticsEvents.logEvent(AnalyticsEvents.eventNameS, StringLookup.resolve("", ""))
                    R.id.format_m4a
                } else {
                    AnalyticsEvents.logEvent(AnalyticsEvents.eventNameS, StringLookup.resolve("", ""))
                    R.id.format_mp3
                }
            }
            updateFormatSelection()
            listOf(cardFormat1, cardFormat2).forEach { card ->
                card.root.setOnClickListener(ActionClickListener(3, this, b))
            }
        }
    }


    override fun initData() {

    }

    override fun initObserver() {
        // flowWithLifecycle collects only while the activity is at least started. collectLatest
        // cancels an unfinished handler when a newer state arrives.
        StringLookup.scopeOf(this).launch {
            FeatureGate.fStateFlow.flowWithLifecycle(lifecycle).distinctUntilChanged().collectLatest { state ->
                LogUtils2.log("Compress state collectLatest: " + state.javaClass.simpleName)
                when (state) {
                    is FeatureGate.CompressState.Idle -> {}
                    is FeatureGate.CompressState.Loading -> showLoadingDialog()
                    is FeatureGate.CompressState.Failed -> {
                        // The dialog is dismissed only when it is actually showing, so a Failed
                        // state without a prior Loading is harmless.
                        if (progressDialog?.isShowing() == true) {
                            progressDialog?.dismiss()
                        }
                        val error = state.error
                        LogUtils2.log("compress error: $error")
                        // The toast is skipped when the error message equals the string from
                        // StringLookup.resolve. Any other message, including null, shows it.
                        if (error.message != StringLookup.resolve("", "")) {
                            RecorderUtils.showToast(getString(2131886299), R.drawable.ic_notice_white)
                        }
                        // Resetting to Idle means a Failed value is not handled again when
                        // collection restarts after the activity returns to the foreground.
                        FeatureGate.fStateFlow.value = FeatureGate.CompressState.Idle
                    }
                    else -> {
                        LogUtils2.log(StringLookup.resolve("", ""))
                        // Any state other than Idle, Loading or Failed is only logged and then
                        // reset to Idle.
                        FeatureGate.fStateFlow.value = FeatureGate.CompressState.Idle
                    }
                }
            }
        }
        StringLookup.scopeOf(this).launch {
            FeatureGate.gStateFlow.flowWithLifecycle(lifecycle).distinctUntilChanged().collectLatest { state ->
                LogUtils2.log("Compress saveState collectLatest: " + state.javaClass.simpleName)
                when (state) {
                    is FeatureGate.SaveState.Idle -> {}
                    is FeatureGate.SaveState.Loading -> showLoadingDialog()
                    is FeatureGate.SaveState.Success -> {
                        if (progressDialog?.isShowing() == true) {
                            progressDialog?.dismiss()
                        }
                        val saved = state.audio
                        // The saved item's id is published through RecordsState. The result screen
                        // opens only if the source entity is still available.
                        RecordsState.lastSavedId = saved.id
                        val source = viewModel.audioEntity
                        if (source != null) {
                            resultPending = true
                            val intent = Intent(this@CompressActivity, CompressResultActivity::class.java)
                                .putExtra(StringLookup.resolve("", ""), source)
                                .putExtra(StringLookup.resolve("", ""), saved)
                            startActivity(intent)
                        }
                        // The flow is cleared after navigating, so coming back to this screen does
                        // not reopen the result screen.
                        FeatureGate.gStateFlow.value = FeatureGate.SaveState.Idle
                    }
                    is FeatureGate.SaveState.Failed -> {
                        if (progressDialog?.isShowing() == true) {
                            progressDialog?.dismiss()
                        }
                        RecorderUtils.showToast(getString(2131886299), R.drawable.ic_notice_white)
                        FeatureGate.gStateFlow.value = FeatureGate.SaveState.Idle
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // These fields are assigned before super.onCreate, so anything that base call runs already
        // sees the restored ids. Each key falls back to the field's current default.
        if (savedInstanceState != null) {
            selectedQuality = savedInstanceState.getInt(StringLookup.resolve("", ""), selectedQuality)
            selectedFormat = savedInstanceState.getInt(StringLookup.resolve("", ""), selectedFormat)
            restored = true
        } else {
            // On a fresh start both shared flows are forced to Idle. Otherwise a StateFlow would
            // hand a leftover Success or Failed value from an earlier screen to the new
            // collectors.
            FeatureGate.fStateFlow.value = FeatureGate.CompressState.Idle
            FeatureGate.gStateFlow.value = FeatureGate.SaveState.Idle
        }
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        SettingsKeyGroup.record(StringLookup.resolve("", ""))
        AnalyticsEvents.logEvent(AnalyticsEvents.eventNameB)
        // Coming back from the result screen logs eventNameE once, in addition to the eventNameB
        // logged on every resume.
        if (resultPending) {
            AnalyticsEvents.logEvent(AnalyticsEvents.eventNameE)
            resultPending = false
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written under the same keys that onCreate reads.
        outState.putInt(StringLookup.resolve("", ""), selectedQuality)
        outState.putInt(StringLookup.resolve("", ""), selectedFormat)
    }

    override fun getStatusBarColorRes(): Int {
        return R.color.color_4D23242A_FFFFFF
    }

    override fun onBackPressed() {
        AnalyticsEvents.logEvent(AnalyticsEvents.eventNameH)
        // Logs eventNameH first. When isEdgeToEdgeSupported returns true, it routes to the main
        // screen through ActivityStack instead of the default back handling.
        if(isEdgeToEdgeSupported()) {
            ActivityStack.openMainWithDefault(this)
        } else super.onBackPressed()
    }
    //<editor-fold desc="Common">

    private fun showLoadingDialog() {
        // This guard means repeated Loading states reuse one dialog instead of stacking several.
        if (progressDialog?.isShowing() != true) {
            val dialog = CompressLoadingDialog()
            // The dialog's destroy callback runs ActionDispatcher(this, 4).
            dialog.onDestroyAction = { ActionDispatcher(this, 4)() }
            dialog.show(supportFragmentManager, StringLookup.resolve("", ""))
            progressDialog = dialog
        }
    }

    /**
     * Returns the first entry, in list order, that does not exceed kbps, or the last entry if none
     * does. In a list ordered high to low such as 128000, 64000, 32000, an input of 80000 gives
     * 64000 and 20000 falls back to 32000.
     */
    private fun closestBitrate(kbps: Int): Int {
        return RecorderConfig.EMPTY_INTEGER_LIST.firstOrNull { it <= kbps }
            ?: RecorderConfig.EMPTY_INTEGER_LIST.last()
    }
    /**
     * The card whose root id equals selectedQuality gets the selected background and a red
     * tv_model label. Every other card is reset, so calling this after any change repaints all
     * five consistently.
     */
    fun updateQualitySelection() {
        binding?.let { b ->
            listOf(
                b.qualityHigh,
                b.qualityMedium,
                b.qualityLow,
                b.qualityWhatsapp,
                b.qualityGmail
            ).forEach { option ->
                if (option.root.id == selectedQuality) {
                    option.root.setBackgroundResource(R.drawable.shape_compress_item_select)
                    option.root.findViewById<TextView>(R.id.tv_model)
                        .setTextColor(ContextCompat.getColor(this, R.color.font_red))
                } else {
                    option.root.setBackgroundResource(R.drawable.shape_compress_item_unselect)
                    option.root.findViewById<TextView>(R.id.tv_model)
                        .setTextColor(ContextCompat.getColor(this, R.color.color_FFFFFF_23242A))
                }
            }
        }
    }

    /**
     * Applies the same highlight rule to the two format cards, keyed on selectedFormat and using
     * the binding's tvModel through the tvTitle alias.
     */
    fun updateFormatSelection() {
        binding?.let { b ->
            listOf(
                b.formatM4a,
                b.formatMp3
            ).forEach { option ->
                if (option.root.id == selectedFormat) {
                    option.root.setBackgroundResource(R.drawable.shape_compress_item_select)
                    option.tvTitle.setTextColor(ContextCompat.getColor(this, R.color.font_red))
                } else {
                    option.root.setBackgroundResource(R.drawable.shape_compress_item_unselect)
                    option.tvTitle.setTextColor(ContextCompat.getColor(this, R.color.color_FFFFFF_23242A))
                }
            }
        }
    }



    //</editor-fold>

    /** The compress start: with room for the output, the chosen quality and format go to the view model. */
    class CompressTask(
        private val audio: AudioEntity,
        private val activity: CompressActivity,
        private val unused: Any?,
    ) : suspend (CoroutineScope) -> Unit {
        /**
         * Runs inside the activity's scope so it can use its fields and fragment manager directly.
         */
        override suspend fun invoke(scope: CoroutineScope) {
            with(activity) {
                // The free-space check runs on the IO dispatcher. Its result is used back in the
                // caller's context, where dialogs can be shown.
                val notEnoughSpace = withContext(Dispatchers.IO) {
                    !FeatureGate.hasEnoughSpace(audio.size)
                }
                if (notEnoughSpace) {
                    // Without enough space for the source's size, a non-closable FreeSpaceDialog
                    // is shown and no compression is requested.
                    val dialog = FreeSpaceDialog.newInstance(8, 2, audio.size)
                    dialog.closable = false
                    dialog.show(supportFragmentManager, StringLookup.resolve("", ""))
                    return
                }
                // If the selected card has no entry in bitrates, or audioEntity is null, the task
                // ends silently.
                val bitrate = viewModel.bitrates[selectedQuality]
                if (bitrate != null) {
                    val source = viewModel.audioEntity
                    if (source != null) {
                        val sampleRate = source.sampleRate
                        val format = if (selectedFormat == R.id.format_m4a) {
                            FeatureGate.OutputFormat.M4A
                        } else {
                            FeatureGate.OutputFormat.MP3
                        }
                        // Passes the source's sample rate unchanged, together with the chosen
                        // bitrate, the output format and a string resource.
                        viewModel.compress(format, sampleRate, bitrate, getString(2131886859))
                    }
                }
            }
        }
    }

    object Launcher {
        /**
         * Puts the audio entity and the isWav flag into the intent under keys from StringLookup
         * before starting the activity.
         */
        fun start(context: Context, audio: AudioEntity, isWav: Boolean) {
            val intent = Intent(context, CompressActivity::class.java).apply {
                putExtra(StringLookup.resolve("", ""), audio)
                putExtra(StringLookup.resolve("", ""), isWav)
            }
            context.startActivity(intent)
        }
    }
    private fun isSpaceSeparatedLanguage(): Boolean {
        val spaceSeparatedLanguages = listOf(
            StringLookup.resolve("", ""), StringLookup.resolve("", ""),
            StringLookup.resolve("", ""), StringLookup.resolve("", ""),
            StringLookup.resolve("", ""), StringLookup.resolve("", ""),
            StringLookup.resolve("", ""), StringLookup.resolve("", "")
        )
        // Language index 0 uses the device locale. Any other index picks the matching LocaleUtils
        // entry. The code is lowercased before it is compared with the list.
        val currentLanguageCode = if (Settings2.getLanguageIndex() == 0) {
            resources.configuration.locale.language.lowercase()
        } else {
            LocaleUtils.localeEntries[Settings2.getLanguageIndex()].locale.language.lowercase()
        }
        return spaceSeparatedLanguages.contains(currentLanguageCode)
    }
}

/**
 * These aliases let the card code use generic title and subtitle names on both item bindings,
 * while they map to tvModel and tvOutputSize.
 */
private val ViewCompressItem1Binding.tvTitle get() = tvModel
private val ViewCompressItem1Binding.tvSubtitle1 get() = tvOutputSize
private val ViewCompressItem2Binding.tvTitle get() = tvModel
private val ViewCompressItem2Binding.tvSubtitle get() = tvOutputSize
