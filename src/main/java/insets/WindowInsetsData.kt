/*
 * Alternate name for WindowInsetsCompat.
 */
package insets

typealias WindowInsetsData = androidx.core.view.WindowInsetsCompat
