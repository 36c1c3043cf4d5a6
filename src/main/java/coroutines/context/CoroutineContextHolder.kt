package coroutines.context

import kotlinx.coroutines.CoroutineScope

interface CoroutineContextHolder : CoroutineScope
