/*
 * Holds an index together with a list of items, both read-only.
 */
package app.media2

class PagedList<T>(val index: Int, val items: List<T>)
