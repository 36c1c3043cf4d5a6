/*
 * An enum with one constant, Inherit, so a when over it needs one branch.
 */
package theme

enum class ThemeMode { Inherit }
