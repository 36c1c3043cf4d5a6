/*
 * Holds a guide's width, top offset and content text as one value.
 */
package app.dispatch

data class ShowGuideState(val width: Int, val top: Int, val content: String)
