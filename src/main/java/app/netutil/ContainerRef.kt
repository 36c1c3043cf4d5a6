package app.netutil

/** Hands out the object it holds. */
fun interface ContainerRef {
    fun get(): Any?
}
