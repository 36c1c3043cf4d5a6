/*
 * CoroutineContextHolder is another name for the kotlinx CoroutineScope.
 */
package coroutines.context

import kotlinx.coroutines.CoroutineScope

typealias CoroutineContextHolder = CoroutineScope
