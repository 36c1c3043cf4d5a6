package viewbinding

/** Inflate methods found per binding class. */
object BindingCache {
    @JvmField val cache = HashMap<Class<*>, Any>()
}
