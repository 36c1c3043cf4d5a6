/*
 * An empty marker interface with no methods.
 */
package events

interface Listener
