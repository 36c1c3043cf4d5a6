package app.tasks

import androidx.viewbinding.ViewBinding

/** A page's content and its loading placeholder; DispatchRunnable(0) shows the content once loaded. */
class AppSettings2(val contentBinding: ViewBinding, val placeholderBinding: ViewBinding)
