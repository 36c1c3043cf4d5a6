// Stand-in for Play Feature Delivery's split installer (under the names the code uses): no feature
// module is installed and none can be downloaded here; each install request fails.
package splitinstall

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class SplitInstallRequest private constructor(val moduleNames: List<String>) {
    class Builder {
        private val names = ArrayList<String>()
        fun addModule(name: String) = apply { names.add(name) }
        fun build() = SplitInstallRequest(names)
    }

    companion object {
        @JvmStatic fun newBuilder() = Builder()
    }
}

class SplitInstallManager {
    val installedModules: Set<String> = emptySet()

    fun startInstall(request: SplitInstallRequest): Task<Int> =
        Tasks.forException(UnsupportedOperationException("feature modules are not served"))
}
