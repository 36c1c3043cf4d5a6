package playlist

/** A value built on first use; BindingSupplier kind 12 builds it through [createValue]. */
fun interface LazyOwner {
    fun createValue(): Any?

    companion object {
        fun createValue(owner: LazyOwner): Any? = owner.createValue()
    }
}
