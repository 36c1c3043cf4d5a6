/*
 * Names the type of no-argument functions returning a non-null value.
 */
package app.functional

typealias Action = () -> Any
