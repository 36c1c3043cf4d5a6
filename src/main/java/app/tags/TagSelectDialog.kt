/*
 * A tag picker's context, items, save callback, and button and dismiss hooks.
 */
package app.tags

import android.content.Context

interface TagSelectDialog {
    val context: Context?
    val items: List<Any?>
    val tag: Int
    val onSave: (String, String) -> Unit
    fun resetButtons()
    fun onDismissRequested()
}
