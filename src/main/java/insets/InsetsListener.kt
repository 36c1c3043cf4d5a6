/*
 * Alternate name for OnApplyWindowInsetsListener.
 */
package insets

typealias InsetsListener = androidx.core.view.OnApplyWindowInsetsListener
