/*
 * Reacts to observed value changes by routing each update to a screen refresh chosen by the
 * integer kind fixed at construction. Each branch casts target to the type it expects, interprets
 * the untyped value itself or ignores it, and then updates views or adapters on that screen.
 * Several branches fall back to a default when the value has an unexpected type: plan id 1, trash
 * count 0, or speed 1f. For the record list, a missing path means the whole list is refreshed. A
 * target of the wrong type throws ClassCastException when the observer fires.
 */
package app.dispatch

import androidx.lifecycle.Observer
import androidx.core.content.ContextCompat as AppUtils
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.DiscountSubscribeActivity
import voicerecorder.audiorecorder.voice.activity.GoogleManageActivity
import voicerecorder.audiorecorder.voice.activity.MainActivity
import voicerecorder.audiorecorder.voice.activity.MergeResultActivity
import voicerecorder.audiorecorder.voice.activity.SettingsActivity
import voicerecorder.audiorecorder.voice.activity.TrashActivity
import voicerecorder.audiorecorder.voice.activity.TrashActivity.SeekListener
import voicerecorder.audiorecorder.voice.activity.VoiceChangeActivity
import voicerecorder.audiorecorder.voice.fragment.RestorableFragment
import voicerecorder.audiorecorder.voice.util.OptionLists
import voicerecorder.audiorecorder.voice.util.RestoreAudioUtil
import voicerecorder.audiorecorder.voice.view.TagSeekBar

class ObserverHandler(val target: Any, val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                target as WaveformAdapter
                // Each frame takes 80 units of width. For example, 50 frames give maxWidth 4000: a
                // window of 3000 caps the width to 3000, while a window of 5000 leaves it at 4000.
                val maxWidth = target.getWaveView().frames.count() * 80
                val windowSize = target.getWaveView().maxContentWidth()
                // A window of 0 or 1 is treated as not yet measured, so the full frame width is
                // used.
                if (windowSize > 1) {
                    target.getWaveView().setContentWidth(windowSize.coerceAtMost(maxWidth))
                } else {
                    target.getWaveView().setContentWidth(maxWidth)
                }
            }

            1 -> {
                // A value that is not an Int falls back to plan id 1.
                val id = if (value is Int) value else 1
                target as DiscountSubscribeActivity
                target.updatePlan(id)
            }

            2 -> {
                target as GoogleManageActivity
                target.updateDriveStatus()
            }

            3 -> {
                target as MainActivity
                // The loading indicator stays visible while a restore is still running.
                if (!RestoreAudioUtil.restoreRunning.get()) {
                    target.hideLoading()
                }
            }

            4 -> {
                target as MergeResultActivity
                target.binding?.let {
                    // Only true or false change the icon. Null or any other value leaves it
                    // unchanged.
                    if (value == true) {
                        it.ivPlay.setImageResource(R.drawable.ic_pause_simple)
                    } else if (value == false) {
                        it.ivPlay.setImageResource(R.drawable.ic_play_simple)
                    }
                }
            }

            5 -> {
                target as SettingsActivity
                target.refreshOptions()
            }

            6 -> {
                target as TrashActivity
                val count = (value as? Int) ?: 0
                // Any failure while finding or configuring the seek bar is swallowed, so the
                // header simply keeps its old state.
                try {
                    val header =
                        target.adapter.headerView
                    header?.findViewById<TagSeekBar>(R.id.seekBar)?.let { seekBar ->
                        seekBar.setTrashMax(count)
                        seekBar.setOnSeekBarChangeListener(SeekListener(target))
                    }
                } catch (e: Exception) {
                }
            }

            7 -> {
                // A value that is not a Float falls back to normal speed 1f.
                val value = value as? Float ?: 1f

                // The match uses exact float equality. A value that equals no listed speed leaves
                // the label and its color unchanged.
                val option = OptionLists.playbackSpeeds.firstOrNull {
                    it.value == value
                }
                option?.let {
                    target as VoiceChangeActivity
                    target.viewBinding?.let { binding ->
                        val view = binding.tvSpeed
                        view.tag = it.value
                        view.text = it.label
                        // Normal speed 1f gets the neutral color, and any other listed speed is
                        // highlighted in red.
                        if (it.value == 1f) {
                            view.setTextColor(
                                AppUtils.getColor(
                                    target.getActivityContext(),
                                    R.color.color_FFFFFF_23242A
                                )
                            )
                        } else {
                            view.setTextColor(
                                AppUtils.getColor(
                                    target.getActivityContext(),
                                    R.color.font_red
                                )
                            )
                        }

                    }
                }
            }

            else -> {
                // A String path refreshes only the row whose record id equals it. A null or
                // non-String value refreshes the whole list.
                val path = value as? String
                target as RestorableFragment
                if (path != null) {
                    val index = target.getRecordAdapter().items.indexOfFirst { it.record.getId() == path }
                    // When no row matches the path, nothing is refreshed.
                    if (index != -1) {
                        target.getRecordAdapter().refreshItem(index)
                    }
                } else {
                    target.getRecordAdapter().notifyDataSetChanged()
                }
            }
        }
    }
}
