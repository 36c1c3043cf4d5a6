package dex

import java.io.File

/** Secondary dex install: this host loads every class from its class path, so none is added. */
object MultiDexInstaller {
    @JvmStatic
    fun install(loader: ClassLoader, file: File, secondFile: File, flag: Boolean, filter: Any, path: String, decoder: Any): Boolean = false
}
