/*
 * Empty marker interface with no members.
 */
package app.banner

interface AdListener
