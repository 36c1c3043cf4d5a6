/*
 * A contract for installing a dex file into a class loader, returning whether it worked.
 */
package dex

import java.io.File

interface DexInstallable {
    fun installDex(loader: ClassLoader, file: File, secondFile: File, flag: Boolean): Boolean
}
