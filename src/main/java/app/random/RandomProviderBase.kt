/*
 * A contract for a Random source, and a ThreadLocal that gives each thread its own Random.
 */
package app.random

import java.util.Random

abstract class RandomProviderBase {
    abstract fun getRandom(): Random
}

class RandomThreadLocal : ThreadLocal<Random>() {
    override fun initialValue() = Random()
}
