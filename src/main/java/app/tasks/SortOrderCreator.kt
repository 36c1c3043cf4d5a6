package app.tasks

import app.audio.chunk.AudioEntity

// Name, descending
class SortOrderCreator(val kind: Int) : () -> Any? {
    override fun invoke(): Any? = SortOrder(true) { it: AudioEntity -> it.name }
}

// Size, descending
class SortOrderBuilder(val kind: Int) : () -> Any? {
    override fun invoke(): Any? = SortOrder(true) { it: AudioEntity -> it.size }
}
