package app.recorder.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** The apps whose audio can be recorded internally; loaded once by AppListInitCoroutine. */
class SelectionViewModel(app: Application) : AndroidViewModel(app) {
    @JvmField
    val mutableStateFlow: Lazy<MutableStateFlow<SupportedAppListState>> = lazy {
        MutableStateFlow<SupportedAppListState>(SupportedAppListState.Loading).also {
            @Suppress("UNCHECKED_CAST")
            viewModelScope.launch(block = AppListInitCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
        }
    }

    fun supportedAppsState(): StateFlow<SupportedAppListState> = mutableStateFlow.value

    companion object {
        // Apps the screen names on its own (none known here); they are left out of the list
        @JvmField
        val supportedNames = HashSet<String?>()
    }
}
