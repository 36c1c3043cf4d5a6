/*
 * Returns a copy of the given extra with only enableMicrophone replaced by the value captured at
 * construction.
 */
package playlist

import app.home.HomeAdapter

class ModeCopyFunction(private val enableMicrophone: Boolean) : Function1<HomeAdapter.InternalExtra, HomeAdapter.InternalExtra> {
    override fun invoke(extra: HomeAdapter.InternalExtra): HomeAdapter.InternalExtra {
        return extra.copy(
            enableMicrophone = enableMicrophone
        )
    }

}
