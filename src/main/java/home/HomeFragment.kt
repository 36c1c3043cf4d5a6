/*
 * Holds a process-wide pendingMode value that starts as null.
 */
package home

object HomeFragment {
    @JvmField var pendingMode: Any? = null
}
