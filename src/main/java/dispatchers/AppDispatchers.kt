/*
 * Names Dispatchers.IO as the app's background dispatcher.
 */
package dispatchers

import kotlinx.coroutines.Dispatchers

object AppDispatchers {
    val background = Dispatchers.IO
}
