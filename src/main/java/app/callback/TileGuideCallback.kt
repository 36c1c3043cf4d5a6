/*
 * A callback with no arguments that returns any value or null.
 */
package app.callback

typealias TileGuideCallback = () -> Any?
