/*
 * Single-method callback that receives a result as a string.
 */
package callback

interface Callback {
    fun onResult(result: String)
}
