/*
 * Something that can be told to refresh, with no result returned.
 */
package app.installations

interface InstallationsStore {
    fun refresh()
}
