/*
 * A startup unit whose nested Callback runs work through execute().
 */
package app.startup

interface StartupTask {
    interface Callback {
        fun execute()
    }
}
