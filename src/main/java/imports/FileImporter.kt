/*
 * Declares a suspending import of a file given by path.
 */
package imports

interface FileImporter {
    suspend fun importFile(path: String)
}
