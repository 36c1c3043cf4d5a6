/*
 * Receives a log source's active flag; ViewVisibilityTracker calls it whenever visibility flips.
 */
package app.view

interface ElementObserver {
    fun setActive(source: LogSource, active: Boolean)
}
