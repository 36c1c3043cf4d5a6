/*
 * Collects levels in the order added; add returns the builder for chaining.
 */
package app.recorder.state

class RecorderStateBuilder {
    val levels = ArrayList<RecorderStateLevel>()

    fun add(level: RecorderStateLevel) = apply { levels.add(level) }
}
