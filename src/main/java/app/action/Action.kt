/*
 * A single-method interface whose implementers can be called like functions.
 */
package app.action

interface Action {
    operator fun invoke()
}
