package app.tags

import android.content.Context

/** The add-tag sheet asks its view model to add [tag]. */
class AddTagEvent(val context: Context, val tag: String)
