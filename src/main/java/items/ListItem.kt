/*
 * Describes a list entry with an optional label.
 */
package items

interface ListItem {
    val label: Any?
}
