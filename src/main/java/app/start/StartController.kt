/*
 * Something that begins its work through a single start() call.
 */
package app.start

interface StartController {
    fun start()
}
