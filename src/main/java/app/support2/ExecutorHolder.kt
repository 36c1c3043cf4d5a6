/*
 * Keeps the module's install state in a StateFlow that installStateListener feeds, so collectors
 * see each new state. isModuleInstalled instead asks the installer directly whether the module is
 * present.
 */
package app.support2

import kotlinx.coroutines.flow.MutableStateFlow
import splitinstall.SplitInstallManager

/** The live-transcribe feature module, its installer and install state (0: not requested). */
object ExecutorHolder {
    const val moduleName = "livetranscribe"
    val splitInstallManager = SplitInstallManager()
    val moduleStateFlow = MutableStateFlow(0)
    val currentModuleState get() = moduleStateFlow.value
    val installStateListener: (Int) -> Unit = { updateModuleState(it) }

    fun updateModuleState(state: Int) {
        moduleStateFlow.value = state
    }

    fun isModuleInstalled() = splitInstallManager.installedModules.contains(moduleName)
}
