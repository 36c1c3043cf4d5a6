/*
 * A list entry with a typed value, its title text and an optional subtitle.
 */
package app.recording.model

interface TypedItem<T> {
    val type: T
    val text: String
    val subtitle: String?
}
