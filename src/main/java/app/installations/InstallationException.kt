/*
 * An Exception subclass with no message or cause of its own.
 */
package app.installations

class InstallationException : Exception()
