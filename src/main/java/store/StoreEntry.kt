/*
 * Marker interface with no members, for the values that Store can hold.
 */
package store

interface StoreEntry
