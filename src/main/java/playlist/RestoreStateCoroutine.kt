/*
 * Watches StateHolder.state and reacts to restore states on the playlist screen.
 * RestoreStateCoroutine ties the flow to the activity lifecycle and feeds each value to
 * RestoreStateCollector. The collector hands a RestoreStateHandler to AppUtils.launchCoroutine
 * along with the lifecycle and its coroutineScope. All three share one Ref<Job?>, and the handler
 * cancels the job in it after an Enabled state.
 */
package playlist

import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import app.base.BaseActivity
import app.dialog.SignInGoogleDialog
import permission.FlowExtensions as FlowUtils
import helpers.LogHelper
import helpers.StringHelper
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import strings.StringDecoder
import app.tasks.StateHolder
import app.media2.AppUtils
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.util.EventLogger2
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.Settings2

// Collects restore state changes while the activity's lifecycle allows it.
class RestoreStateCoroutine(
    val fragment: PlaylistView,
    val resultHolder: Ref.ObjectRef<Job?>
) : suspend (CoroutineScope) -> Unit {

    /**
     * flowWithLifecycle uses the activity's lifecycle, so collection stops when the activity falls
     * below STARTED, the default minimum, and restarts when it returns.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        LogHelper.logEncoded("", "", LogUtils2)
        val stateFlow = (StateHolder.state as kotlinx.coroutines.flow.Flow<StateHolder.State>).flowWithLifecycle(fragment.activity.lifecycle)
        val collector = RestoreStateCollector(fragment, resultHolder)
        FlowUtils.collectFlow(stateFlow, collector)
    }

    class RestoreStateCollector(
        val owner: PlaylistView,
        val resultHolder: Ref.ObjectRef<Job?>
    ) : suspend (StateHolder.State) -> Unit {

        /**
         * Each state value gets a new handler, so the collector keeps no state of its own between
         * values.
         */
        override suspend fun invoke(state: StateHolder.State) {
            LogUtils2.logD("MainActivity, RestoreAudioManager state changed by collect $state")
            val lifecycle = owner.activity.lifecycle
            val lifecycleScope = lifecycle.coroutineScope
            val block = RestoreStateHandler(state, owner, resultHolder)
            AppUtils.launchCoroutine(lifecycle, lifecycleScope, block)
        }

        class RestoreStateHandler(
            val state: StateHolder.State,
            val owner: PlaylistView,
            val resultHolder: Ref.ObjectRef<Job?>
        ) : suspend (CoroutineScope) -> Unit {

            override suspend fun invoke(scope: CoroutineScope) {
                // Idle and any state not matched here do nothing, and none of them cancels the
                // job.
                when (state) {
                    is StateHolder.Loaded -> {
                        // Loaded hides the empty view, shows a loading dialog and clears the
                        // no-permission view.
                        owner.hideEmptyView()
                        BaseActivity.showLoadingDialog(owner.activity, 0, null, 10)
                        owner.updateNoPermissionView(false)
                    }
                    is StateHolder.Idle -> {
                    }
                    is StateHolder.Enabled -> {
                        val isEnabled = (state as StateHolder.Enabled).value
                        owner.closeDialog()
                        // The prompt path runs when the flag is true or the list holds items. For
                        // example, false with 3 items still goes on, while false with 0 items logs
                        // a message and shows the empty view.
                        if (isEnabled || PlaylistView.getMainViewModel(owner).itemCount() != 0) {
                            // All three checks must hold: the prompt was not shown before, tab 1
                            // is current and no dialog is showing.
                            if (!Settings2.hasSignInPromptShown() &&
                                owner.activity.currentTab == 1 &&
                                !owner.activity.isDialogShowing
                            ) {
                                owner.setShowSignInGoogleDialog(true)
                                // Settings2.signInGoogleShown is set before the dialog is created
                                // or shown.
                                Settings2.signInGoogleShown = true
                                val eventName = StringDecoder.decode("", "")
                                val eventParams = StringDecoder.decode("", "")
                                EventLogger2.logEvent(App.instance, eventName, eventParams)
                                val dialog = SignInGoogleDialog()
                                // On dismissal the dialog calls a ResultHolder built with owner
                                // and kind 3.
                                dialog.onDismissListener = ResultHolder(owner, 3)
                                val activity = owner.activity
                                val fragmentManager = activity.supportFragmentManager
                                dialog.show(
                                    fragmentManager,
                                    StringHelper.buildAndPrefix("", "", fragmentManager, "", "")
                                )
                            }
                        } else {
                            val str = StringDecoder.decode("", "")
                            LogUtils2.log(str)
                            owner.showEmptyView()
                        }
                        // Stop listening once a restore result has been handled
                        val job = resultHolder.element
                        // This is the same Ref passed down from RestoreStateCoroutine. If its
                        // element is still null, nothing is cancelled and later states keep
                        // arriving.
                        if (job != null) {
                            job.cancel(null)
                        }
                    }
                }
            }
        }
    }
}
