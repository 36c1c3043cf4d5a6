/*
 * Declares what the settings screen handles: marker interfaces, classes that carry one value and
 * stateless objects, plus a sealed state hierarchy and a task that updates state.
 * SettingOption.Gain extends the sealed class, so ChunkState, through Gain, is one of its cases
 * alongside Auto and Default.
 */
package app.settings

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

interface ScreenAction

interface StartRecordingAction : ScreenAction

abstract class SettingEvent : ScreenAction

class FormatChangeAction(val format: Int) : ScreenAction

class SetVisibilityAction(val visible: Boolean) : ScreenAction

class SetFlagAction(val flag: Boolean) : ScreenAction

class SetFormatAction(val formatIndex: Int) : ScreenAction

object ToggleAction : ScreenAction

object ResetAction : ScreenAction

object DismissAction : ScreenAction

typealias SettingViewState = SettingActivityViewState

sealed class ChunkRecordListStateManagerV2 {
    object Auto : ChunkRecordListStateManagerV2()
    object Default : ChunkRecordListStateManagerV2()
    class ChunkState(screenWidthFraction: Int) : SettingOption.Gain(screenWidthFraction)
}

object SettingOption {
    open class Gain(val screenWidthFraction: Int) : ChunkRecordListStateManagerV2()
}

// Started with the view model: brings its state up to the stored scene config.
class MergeTask(private val viewModel: SettingActivityViewModel, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A state that is not a SettingActivityViewState is returned as it stands, so the update
        // leaves it unchanged.
        viewModel.updateState { (this as? SettingActivityViewState)?.let(SettingActivityViewModel::withCurrentConfig) ?: this }
    }
}
