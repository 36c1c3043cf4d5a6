/*
 * Holds only a Callback interface that receives one int.
 */
package app.color

class AudioModule {
    interface Callback {
        fun onResult(value: Int)
    }
}
