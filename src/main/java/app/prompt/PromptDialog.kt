/*
 * Declares a dialog contract whose only required operation is closing it.
 */
package app.prompt

interface PromptDialog {
    fun close()
}
