/*
 * Applies a choice made in a settings dialog. For kind 0 the handler acts only when the chosen id
 * differs from the stored one. It stores the id, updates the label, marks the config updated,
 * flags and destroys all four exporters, and then maps the id to a recorder mode. Every other kind
 * forwards the item to the view model.
 */
package app.callbacks2

import app.settings.SourceKeyAlt
import app.ads.ExporterA as PrimaryExporter
import app.ads.ExporterE as SecondaryExporter
import app.ads.ExporterC as TertiaryExporter
import config.AppConfig
import app.ads.exit.ExporterX as ExitExporter
import app.recording.model.DialogData
import theme.Recorder
import voicerecorder.audiorecorder.voice.activity.SettingsActivity
import voicerecorder.audiorecorder.voice.util.Settings2

class SettingsUpdateCallback(
    private val activity: SettingsActivity,
    private val kind: Int
) : (Any) -> Unit {
    override fun invoke(arg: Any) {
        // The cast runs before the `when`, so every kind requires a DialogData argument.
        val item = arg as DialogData
        when (kind) {
            0 -> {
                // Choosing the value that is already stored changes nothing and leaves the
                // exporters intact.
                if (Settings2.currentValue != item.itemId) {
                    Settings2.currentValue = item.itemId
                    activity.binding?.tvSubtitleTheme?.text = item.content
                    AppConfig.updated = true

                    val primary = PrimaryExporter.instance.also { it.refreshPending = true }
                    val secondary = SecondaryExporter.instance.also { it.refreshPending = true }
                    val tertiary = TertiaryExporter.instance.also { it.refreshPending = true }
                    val exit = ExitExporter.instance.also { it.refreshPending = true }
                    // Every exporter is flagged for refresh first, then its current state is destroyed
                    primary.destroy(); secondary.destroy(); tertiary.destroy(); exit.destroy()
                    // The ids map as 1 → 2, 2 → 1 and 3 → -1. Any other id is still stored and the
                    // exporters are still reset, but the mode is left unchanged.
                    when (item.itemId) {
                        1 -> Recorder.setMode(2)
                        2 -> Recorder.setMode(1)
                        3 -> Recorder.setMode(-1)
                    }
                }
            }

            else -> {
                activity.viewModel.dispatch(SourceKeyAlt(item))
            }
        }
    }
}
