package app.tag.management

import android.content.Context
import android.widget.PopupWindow

/** The tag screen's operation popup (rename/delete), dismissed by its actions. */
class DismissableDialog(context: Context) : PopupWindow(context)
