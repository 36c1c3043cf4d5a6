/*
 * Alternate name for WindowInsetsCompat.
 */
package insets

typealias InsetsCompat = androidx.core.view.WindowInsetsCompat
