/*
 * Something that exposes a nullable source value to whoever reads it.
 */
package app.source

interface SourceClickHandler {
    val source: Any?
}
