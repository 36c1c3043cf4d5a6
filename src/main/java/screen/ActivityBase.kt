/*
 * Alias that gives FragmentActivity the name ActivityBase within this package.
 */
package screen

typealias ActivityBase = androidx.fragment.app.FragmentActivity
