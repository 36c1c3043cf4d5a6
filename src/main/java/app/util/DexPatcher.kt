/*
 * Interface with a file filter and a step that adds dex paths to a class loader.
 */
package app.util

import java.io.File

interface DexPatcher {
    fun accept(file: File): Boolean

    fun addDexPaths(loader: ClassLoader, set: HashSet<*>)
}
