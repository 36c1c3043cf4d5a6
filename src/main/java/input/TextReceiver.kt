/*
 * Callback interface that receives entered text.
 */
package input

interface TextReceiver {
    fun onText(text: String)
}
