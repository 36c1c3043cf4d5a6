/*
 * Pairs a playlist view with an integer kind and has no behaviour.
 */
package playlist

class ActionHolder(val owner: PlaylistView, val kind: Int)
