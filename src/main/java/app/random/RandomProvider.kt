/*
 * Returns the Random stored in its RandomThreadLocal holder on each getRandom call.
 */
package app.random

import java.util.Random

class RandomProvider: RandomProviderBase() {
    @JvmField
    val randomHolder = RandomThreadLocal()
    override fun getRandom(): Random = randomHolder.get()
}
