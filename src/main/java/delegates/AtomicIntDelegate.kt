package delegates

import java.util.concurrent.atomic.AtomicInteger
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * An Int property kept in an AtomicInteger, starting at 0, so the recorder thread and the main
 * thread see each other's writes. [mask] is the callers' default-arguments marker; it holds no value.
 */
class AtomicIntDelegate(@Suppress("UNUSED_PARAMETER") mask: Int) : ReadWriteProperty<Any?, Int> {
    private val value = AtomicInteger(0)

    override fun getValue(thisRef: Any?, property: KProperty<*>): Int = value.get()

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Int) = this.value.set(value)
}
