package app.clicks

import android.widget.EditText

/** A password field whose show/hide toggle ClickHandler2 flips. */
interface PasswordFieldHolder {
    val editText: EditText?
    fun refreshIconState()
}
