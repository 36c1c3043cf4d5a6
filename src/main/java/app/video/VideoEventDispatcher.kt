/*
 * Nested interfaces lead from listener to owner to analytics, which receives a decoder's name when
 * it is released.
 */
package app.video

interface VideoEventDispatcher {
    interface Analytics {
        fun onDecoderReleased(name: String)
    }

    interface Owner {
        val analytics: Analytics
    }

    interface Listener {
        val owner: Owner
    }

    val listener: Listener
}
