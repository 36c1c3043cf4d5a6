/*
 * States for a supported-app screen: Loading, then a loaded list of SupportedApp entries, each
 * pairing a name with an optional icon.
 */
package app.recorder.viewmodel

import android.graphics.drawable.Drawable
import cd.MviState

sealed interface SupportedAppListState: MviState {
    object Loading: SupportedAppListState
    data class SupportedAppListLoaded(
        val supportedAppList: List<SupportedApp>
    ): SupportedAppListState

    data class SupportedApp(
        val appName: String = "",
        val appIcon: Drawable? = null
    )
}
