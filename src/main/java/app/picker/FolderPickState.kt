/*
 * A single global flag, false at start, readable from Java as a field.
 */
package app.picker

object FolderPickState {
    @JvmField var isPicking = false
}
