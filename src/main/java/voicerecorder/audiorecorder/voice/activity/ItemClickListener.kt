/*
 * Handles taps on effect rows in the voice change list by selecting an effect or showing and
 * hiding its parameter row. The adapter's data mixes effect items with at most one EffectOverride
 * entry, which is inserted just after the selected effect. Selecting a new effect updates
 * EffectStore's current effect and override map, then sends the effect and its parameters to the
 * service controller. Every handled tap ends by refreshing the adapter and posting a view update.
 */
package voicerecorder.audiorecorder.voice.activity

import android.os.SystemClock
import android.view.View
import app.base.BaseRecyclerAdapter
import click.ClickThrottle
import common.LogHelper
import effect.EffectParams as EffectOverride
import formatting.StringFormatter
import voicerecorder.audiorecorder.voice.service.VoiceChangeServiceManager
import strings.StringDecoder
import voicechange.VoiceEffects as AudioSource
import voicechange.VoiceChangeState as EffectStore
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.TertiaryStringKey

class ItemClickListener(
    private val adapter: VoiceChangeActivity.VoiceChangeAdapter,
    private val activity: VoiceChangeActivity
) : BaseRecyclerAdapter.OnItemChildClickListener {

    override fun onItemChildClick(view: View?, childPosition: Int, position: Int) {

        // ignore repeated clicks within 500 ms
        val currentTime = SystemClock.elapsedRealtime()
        // The last click time is shared through ClickThrottle, so a tap less than 500 ms after any
        // recorded click is ignored.
        if (currentTime - ClickThrottle.lastClick < 500) {
            LogHelper.logDecoded("", "", LogUtils2)
            return
        }
        ClickThrottle.lastClick = currentTime
        val presets = adapter.getItem(position) ?: return
        if (presets !is AudioSource.Effect) {
            return
        }

        val format = StringDecoder.decode("", "")
        TertiaryStringKey.instance.track(
            StringFormatter.format(arrayOf<Any?>(presets.name), 1, format, "", "")
        )
        val selectedIndex = adapter.findSelectedIndex()
        // Tapping the effect that is already selected only toggles its parameter row: it is
        // inserted when absent (index -1) and removed when present.
        if (activity.selectedIndex == position) {
            if (selectedIndex == -1) {
                val addPosition = adapter.insertPosition(activity.selectedIndex, adapter.data.size)
                (adapter.data as MutableList<Any>).add(addPosition, EffectStore.currentOverride())
            } else {
                (adapter.data as MutableList<Any>).removeAt(selectedIndex)
            }
        } else {
            // An existing parameter row above the tapped item shifts it down by one, and that row
            // is removed below, so the index is corrected. For example, with the row at 2 and a
            // tap at 5, the new selected index is 4. With the row at 6 and a tap at 5, it stays 5.
            activity.selectedIndex = if (selectedIndex == -1 || selectedIndex >= position) {
                position
            } else {
                position - 1
            }
            EffectStore.currentEffect = presets
            // The first selection of an effect seeds its override from the effect's own pitch and
            // speed ratio. Later selections reuse whatever the seek bars stored.
            val effectOverride = EffectStore.overrides.getOrPut(presets) {
                EffectOverride(presets.data.pitch, presets.data.speedRatio)
            }
            if (selectedIndex != -1) {
                (adapter.data as MutableList<Any>).removeAt(selectedIndex)
            }
            val addPosition = adapter.insertPosition(activity.selectedIndex, adapter.data.size)
            (adapter.data as MutableList<Any>).add(addPosition, effectOverride)
            activity.updateEffectList()
            VoiceChangeServiceManager.controller?.setEffect(presets, true, true)
            val currentOverride = EffectStore.currentOverride()
            LogUtils2.log("updateOverrideEffect: ${currentOverride.pitch}  ${currentOverride.speedRatio}")
            // The effect is set first and the stored override is applied second, so user-adjusted
            // pitch and speed win over the preset's defaults.
            VoiceChangeServiceManager.controller?.applyPreset(currentOverride, false)
        }
        adapter.notifyDataSetChanged()
        // The view update is posted so it runs after the adapter change is queued, not in the
        // middle of the click handling.
        activity.binding?.let { binding ->
            binding.root.post { activity.updateViews(binding) }
        }
    }

}
