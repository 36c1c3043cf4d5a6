package playlist

import androidx.recyclerview.widget.RecyclerView

/** Scroll-state predicates the tag pager waits on: a scroll has started / the pager is idle again. */
class ScrollStartedCondition(arity: Int, completion: Any?) : suspend (Int) -> Boolean {
    override suspend fun invoke(state: Int) = state != RecyclerView.SCROLL_STATE_IDLE
}

class ScrollIdleCondition(arity: Int, completion: Any?) : suspend (Int) -> Boolean {
    override suspend fun invoke(state: Int) = state == RecyclerView.SCROLL_STATE_IDLE
}
