/*
 * Binds home-screen mode cards for a pager-style RecyclerView that appears endless, because every
 * position folds onto one of HomeView.pageCount entries. bindItem fills text and icons from a
 * HomeItem. It then adjusts layout constraints, the type 6 internal-audio controls, the Bluetooth
 * and custom-mode views, and sizes for small, low-density and large screens. It reads global state
 * from Settings2, RecordingGate and BannerAdManager. The adapter-wide isRecording flag shapes
 * every card, while each bind rewrites the battery flags. The wave view is bound through
 * waveViewBinder during bind, and again through WaveAttachListener each time it reattaches to a
 * window.
 */
package app.home

import app.base.BaseRecyclerAdapter
import app.base.BaseViewHolder
import app.bluetooth.BannerAdManager
import app.dispatch.Click1
import app.dispatch.Click2
import app.dispatch.DispatchFunction2
import app.media2.AppUtils
import app.recording.model.HomeItem
import app.tasks.StartupSupplier
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import playlist.HomeCallback
import playlist.HomeView
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.util.AudioSource
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.RecordMode
import voicerecorder.audiorecorder.voice.util.RecorderConfig
import voicerecorder.audiorecorder.voice.util.RecordingGate
import voicerecorder.audiorecorder.voice.util.Settings2
import voicerecorder.audiorecorder.voice.view.WaveViewV3

class HomeAdapter(val callback: HomeCallback) : BaseRecyclerAdapter<HomeItem>(R.layout.listitem_home_v2) {

    private var isRecording: Boolean = false
    var isPending: Boolean = false
    private var showBatteryWarning: Boolean = false
    private var isBatteryLow: Boolean = false
    private var isBatteryHidden: Boolean = false
    private var isActive: Boolean = true
    var enabled = true
    var refreshOnPageChange = false
    var pageChanged = false
    var lastActive = false
    var ignoreSnapshot = true
    var activeSnapshot = false


    /**
     * Reports an effectively unbounded count so scrolling never reaches an end; getItem maps each
     * position back onto the real data.
     */
    override fun getItemCount(): Int = Int.MAX_VALUE

    override fun getItem(position: Int): HomeItem? {
        // Position 7 with pageCount 3 gives index 1; an index past the end of data (fewer items
        // than pages) returns null, and bindItem then leaves that card untouched.
        val realPosition = position % HomeView.pageCount
        return if (realPosition in data.indices) data[realPosition] else null
    }

    /**
     * Evaluated once on first access and reused for every later bind.
     */
    private val isSmallScreen by lazy { StartupSupplier(18).invoke() as Boolean }

    /**
     * Shared with WaveAttachListener, so a reattached wave view is bound the same way as during
     * bindItem.
     */
    val waveViewBinder = DispatchFunction2(this, 1)

    override fun bindItem(holder: BaseViewHolder, position: Int) {
        val item = getItem(position)



        item?.let {
            holder.setImageResourceById(R.id.iv_poster,it.iconRes)
            holder.setTextById(R.id.tv_title, it.title)
            holder.setTextById(R.id.tv_desc, it.subtitle)
            holder.setTextById(R.id.tv_format, it.tag)

            // While Bluetooth is connected the channel label comes from Settings2.channelText(1)
            // instead of the item's badge.
            holder.setTextById(R.id.tv_audio_channel, if (Settings2.isBluetoothConnected()) Settings2.channelText(1) else it.badge)
            holder.setTextById(R.id.tv_sample_rate, it.label)
            holder.setTextById(R.id.tv_bit_rate, it.extra)


            val ivBatteryLow: View = holder.findViewOrThrow(R.id.iv_battery_low)
            // This visibility follows the adapter's isRecording flag, not the battery flags
            // computed further down.
            if (isRecording) {
                ivBatteryLow.visibility = View.VISIBLE
            } else {
                ivBatteryLow.visibility = View.GONE
            }


            val ivRecordContainer: AppCompatImageView = holder.findViewOrThrow(R.id.iv_record_container)
            if (isRecording) {
                ivRecordContainer.setImageResource(R.drawable.ic_recording_disable)
            } else {
                ivRecordContainer.setImageResource(R.drawable.ic_record_home)
            }

            val subtitleView: TextView = holder.findViewOrThrow(R.id.tv_desc)
            val tagView: TextView = holder.findViewOrThrow(R.id.tv_format)
            // With a subtitle the vertical stack is title, desc, format; without one, format moves
            // directly under the title and desc, hidden later in this bind, hangs below format.
            if (it.subtitle.isNotEmpty()) {
                val params = subtitleView.layoutParams as ConstraintLayout.LayoutParams
                params.topToBottom = R.id.tv_title


                val params2 = tagView.layoutParams as ConstraintLayout.LayoutParams
                params2.topToBottom = R.id.tv_desc
            } else {
                val params2 = tagView.layoutParams as ConstraintLayout.LayoutParams
                params2.topToBottom = R.id.tv_title


                val params = subtitleView.layoutParams as ConstraintLayout.LayoutParams
                params.topToBottom = R.id.tv_format
            }





            // Type 6 is the code that also drives the internal-audio and microphone controls
            // below.
            holder.setVisibilityOptional(R.id.iv_note, it.type == 6)

            // RecordingGate is consulted only when forced recording is enabled; otherwise the
            // marker is hidden.
            val forcibly = if (Settings2.isForceRecordEnabled()) !RecordingGate.isAllowed(holder.itemView.context) else false
            holder.setVisibilityOptional(R.id.iv_forcibly, forcibly)


            if (it.type == 6) {

                // Falls back to defaults when actionType is not an InternalExtra, so the
                // microphone switch then reflects the current audio source setting.
                val p = it.actionType as? InternalExtra ?: InternalExtra()
                holder.setVisibilityOptional(R.id.ll_internal_audio_and_microphone, true)


                val microphoneSwitch = holder.findViewCached<AppCompatCheckBox>(R.id.microphone_switch)
                microphoneSwitch?.isChecked = p.enableMicrophone

                val internalPermissionText = holder.findViewCached<AppCompatTextView>(R.id.internal_permission_text)
                if (internalPermissionText != null) {
                    // Assigning flags replaces the paint's whole flag set with the underline flag.
                    internalPermissionText.paint?.flags = Paint.UNDERLINE_TEXT_FLAG
                }

                // A new click listener is set on every bind, replacing the one left by the
                // holder's previous item.
                holder.findViewCached<AppCompatTextView>(R.id.internal_permission_text)
                    ?.setOnClickListener(Click2(this@HomeAdapter, 19))

                val permissionDenied = p.permissionDenied
                holder.setVisibilityById(R.id.internal_permission_text, !permissionDenied)

                // These flags belong to the adapter, not the card, so after scrolling they hold
                // whatever the most recently bound type 6 card computed.
                if (permissionDenied) {
                    holder.setVisibilityById(R.id.bluetooth_battery_text, true)
                    showBatteryWarning = false
                    isBatteryHidden = true
                } else {
                    val notValid = BannerAdManager.shouldShowBatteryWarning()
                    if (notValid) {
                        holder.setVisibilityById(R.id.bluetooth_battery_text, false)
                        showBatteryWarning = true
                        isBatteryHidden = false
                    } else {
                        holder.setVisibilityById(R.id.bluetooth_battery_text, true)
                        showBatteryWarning = false
                        isBatteryHidden = false
                    }
                }

                // Replaces any checked-change listener left from the holder's earlier binding.
                microphoneSwitch?.setOnCheckedChangeListener(MicorCheckListener(this@HomeAdapter, 0))
            } else {
                holder.setVisibilityById(R.id.ll_internal_audio_and_microphone, true)


                holder.setVisibilityById(R.id.internal_permission_text, true)
                val notValid = BannerAdManager.shouldShowBatteryWarning()
                if (notValid) {
                    holder.setVisibilityById(R.id.bluetooth_battery_text, false)
                    // isBatteryLow is written only for non-type-6 cards, which never touch
                    // showBatteryWarning or isBatteryHidden.
                    isBatteryLow = true
                } else {
                    holder.setVisibilityById(R.id.bluetooth_battery_text, true)
                    isBatteryLow = false
                }
            }

            val subtitleTextView: AppCompatTextView? =
                holder.findViewCached<AppCompatTextView>(R.id.tv_desc)
            // Must run before the small-screen block, which sets the desc top margin only when
            // this step leaves the view visible.
            subtitleTextView?.visibility = if (it.subtitle.isNotEmpty()) View.VISIBLE else View.GONE

            val mode: RecordMode? = RecorderConfig.findModeByCode(it.type)
            // In custom-only config the mode group shows only when the type code maps to
            // RecordMode.Custom; an unknown code gives null and hides it.
            if (Settings2.isCustomModeOnlyConfig()) {
                val customGroup = holder.findViewCached<View>(R.id.audio_mode_config_group)
                customGroup?.visibility = if (mode == RecordMode.Custom) View.VISIBLE else View.GONE
            } else {
                val customGroup = holder.findViewCached<View>(R.id.audio_mode_config_group)
                customGroup?.visibility = View.VISIBLE
            }



            val ivBluetooth = holder.findViewOrThrow<ImageView>(R.id.iv_bluetooth)
            ivBluetooth.visibility = if (Settings2.isBluetoothConnected()) View.VISIBLE else View.GONE
            ivBluetooth.setOnClickListener(Click1(ivBluetooth, 20))

            // Removes the listener stored in the view tag by an earlier bind, so recycled holders
            // do not accumulate listeners tied to stale items.
            holder.findViewCached<WaveViewV3>(R.id.wave_view)?.let { v -> v.removeOnAttachStateChangeListener(v.getTag(R.id.wave_view) as? WaveAttachListener) }
            // Binds right away, because a view that is already attached gets no attach callback.
            holder.findViewCached<WaveViewV3>(R.id.wave_view)?.let{ waveView  ->
                waveViewBinder.invoke(it,waveView)
            }

            // Stores the new listener under the same tag so the next bind can find and remove it.
            holder.findViewCached<WaveViewV3>(R.id.wave_view)?.let { waveView ->
                WaveAttachListener(this@HomeAdapter, it).also { l -> waveView.addOnAttachStateChangeListener(l); waveView.setTag(R.id.wave_view, l) }
            }

            // The tag marks a container that has already been resized for small screens
            val rl = holder.findViewCached<ConstraintLayout>(R.id.container)
            // The tag makes the resizing run once per container even though holders are rebound
            // many times; the sizes set below are absolute, not relative to current values.
            if (isSmallScreen && (rl == null || rl.getTag(R.id.container) != true)) {
                rl?.setTag(R.id.container, true)

                val ll: ConstraintLayout = holder.findViewOrThrow(R.id.container)
                val padding = ll.context.resources.getDimensionPixelSize(R.dimen.dp_9)
                // Only the horizontal padding changes; top and bottom keep their current values.
                ll.setPadding(padding, ll.paddingTop,padding , ll.paddingBottom)

                val ivPoster: ImageView = holder.findViewOrThrow(R.id.iv_poster)
                val layoutParams = ivPoster.layoutParams
                if (layoutParams != null) {
                    val newWidth = ivPoster.context.resources.getDimensionPixelSize(R.dimen.dp_95)
                    val newInt = ivPoster.context.resources.getDimensionPixelSize(R.dimen.dp_72)

                    layoutParams.width = newWidth
                    layoutParams.height = newInt

                    ivPoster.layoutParams = layoutParams
                }
                val sub: TextView = holder.findViewOrThrow(R.id.tv_desc)
                // Depends on the visibility set earlier in this bind, so an empty subtitle skips
                // this margin.
                if (sub.visibility == View.VISIBLE) {
                    val params = sub.layoutParams as? ViewGroup.MarginLayoutParams
                    if (params != null) {
                        params.topMargin = sub.context.resources.getDimensionPixelSize(R.dimen.dp_2)
                        sub.layoutParams = params
                    }
                }
                val tag: TextView = holder.findViewOrThrow(R.id.tv_format)
                val params = tag.layoutParams as? ViewGroup.MarginLayoutParams
                if (params != null) {
                    params.topMargin = tag.context.resources.getDimensionPixelSize(R.dimen.dp_9)
                    tag.layoutParams = params
                }


                val ivRecordBg: ImageView = holder.findViewOrThrow(R.id.iv_record_container)
                val layoutParams2 = ivRecordBg.layoutParams as? ViewGroup.MarginLayoutParams

                if (layoutParams2 != null) {
                    val newWidth = ivRecordBg.context.resources.getDimensionPixelSize(R.dimen.dp_60)
                    val newInt = ivRecordBg.context.resources.getDimensionPixelSize(R.dimen.dp_60)

                    layoutParams2.width = newWidth
                    layoutParams2.height = newInt

                    ivRecordBg.layoutParams = layoutParams2
                }


                val waveView = holder.findViewOrThrow<View>(R.id.wave_view)
                LogUtils2.log("HomeAdapter waveView adjust size for small height device ${it.type}")

                val layoutParams3 = waveView.layoutParams as? ViewGroup.MarginLayoutParams

                // Width and height both take the dp_94 size, making the wave view square.
                if (layoutParams3 != null) {
                    val bigSize = waveView.context.resources.getDimensionPixelSize(R.dimen.dp_94)
                    layoutParams3.width = bigSize
                    layoutParams3.height = bigSize

                    waveView.layoutParams = layoutParams3
                }
            }

            // Tighter text padding on low-density screens
            val metrics = holder.itemView.context.resources.displayMetrics.densityDpi
            // At 240 dpi the padding applies and at 320 it does not; unlike the small-screen block
            // this runs on every bind, which gives the same result each time because the values
            // are fixed.
            if (metrics <= 240) {
                val paddingDp = holder.itemView.context.resources.getDimensionPixelSize(R.dimen.dp_3)
                listOf(R.id.tv_format,R.id.tv_audio_channel, R.id.tv_sample_rate, R.id.tv_bit_rate).forEach { id ->
                    val paddedView = holder.findViewOrThrow<TextView>(id)
                    paddedView.setPadding(paddingDp, paddingDp, paddingDp, paddingDp)
                }
            }
            if (AppUtils.isLargeScreen()) {
                val constraintLayout = holder.findViewCached<ConstraintLayout>(R.id.container)
                if (constraintLayout != null) {
                    // This uses its own tag, separate from the small-screen marker, so each
                    // adjustment runs once; when both apply on the same bind, this later dp_22
                    // horizontal padding overrides the dp_9 one.
                    if (constraintLayout.getTag(R.id.container1) != true) {
                        LogUtils2.log("")
                        constraintLayout.setTag(R.id.container1, true)
                        val padding = constraintLayout.context.resources.getDimensionPixelSize(R.dimen.dp_22)
                        constraintLayout.setPadding(padding, constraintLayout.paddingTop, padding, constraintLayout.paddingBottom)
                    }
                }
            }
        }
    }


    /**
     * The default enableMicrophone is read from Settings2 each time an instance is created, so the
     * fallback in bindItem follows the current audio source.
     */
    data class InternalExtra(val enableMicrophone: Boolean = (Settings2.audioSource() ==AudioSource.InternalAudioWithMicrophone), val permissionDenied: Boolean = false)


}
