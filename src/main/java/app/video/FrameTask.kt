/*
 * Interface with one execute method that takes no arguments and returns nothing.
 */
package app.video

interface FrameTask {
    fun execute()
}
