package app.random

import java.util.Random

abstract class RandomProviderBase {
    abstract fun getRandom(): Random
}

class RandomThreadLocal : ThreadLocal<Random>() {
    override fun initialValue() = Random()
}

class XorShiftRandom : kotlin.random.Random() {
    var x = 0
    var y = 0
    var z = 0
    var w = 0
    var v = 0
    var addend = 0

    override fun nextInt(): Int {
        var t = x
        t = t xor (t ushr 2)
        x = y
        y = z
        z = w
        val v0 = v
        w = v0
        t = (t xor (t shl 1)) xor v0 xor (v0 shl 4)
        v = t
        addend += 362437
        return t + addend
    }

    override fun nextBits(bitCount: Int) = (nextInt() ushr (32 - bitCount)) and (-bitCount shr 31)
}
