/*
 * Holds two MergeActivity actions behind one zero-argument function, chosen by mode. Mode 0
 * creates or fetches the activity's MergeActivityViewModel from its ViewModelStore using the
 * activity's default factory and creation extras. Any other mode releases the merge player
 * controller and opens the main screen.
 */
package app.callbacks2

import ce.PlaylistControllerRegistry
import androidx.lifecycle.ViewModelProvider
import voicerecorder.audiorecorder.voice.activity.MergeActivity
import voicerecorder.audiorecorder.voice.activity.MergeActivityViewModel
import voicerecorder.audiorecorder.voice.util.ActivityStack

class MergeActivityAction(val activity: MergeActivity, val mode: Int) : () -> Any {
    override fun invoke(): Any {
        val activity = activity
        when (mode) {
            0 -> {
                MergeActivity.Companion
                val viewModelStore = activity.viewModelStore
                val defaultViewModelProviderFactory = activity.defaultViewModelProviderFactory
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                val provider = ViewModelProvider(
                    viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras
                )
                val modelClass = MergeActivityViewModel::class
                // Local and anonymous classes have no qualified name, so they are rejected with
                // IllegalArgumentException before any lookup.
                val qualifiedName = modelClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                // The key uses the same "DefaultKey:" prefix that ViewModelProvider uses for its
                // default key, so this lookup returns the same instance as other default-key
                // lookups of this class in the store.
                return provider.get(
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName,
                    modelClass.java
                ) as MergeActivityViewModel
            }

            else -> {
                MergeActivity.Companion
                activity.viewModel
                // The controller stored under the merge player key is removed and released; when
                // none is registered the release is skipped.
                PlaylistControllerRegistry.controllers.remove(MergeActivityViewModel.playerKey)?.release()
                ActivityStack.openMainWithDefault(activity, 0, 2)
                return Unit
            }
        }
    }
}
