/*
 * Single-method callback interface: onLayout takes no arguments and returns nothing.
 */
package app.ui.view

interface LayoutListener {
    fun onLayout()
}
