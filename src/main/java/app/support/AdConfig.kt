/*
 * An empty class with no members or behavior of its own.
 */
package app.support

class AdConfig
