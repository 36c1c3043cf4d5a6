/*
 * Reports a player's state as an integer code.
 */
package app.player

interface PlayerState {
    fun getState(): Int
}
