package app.clicks

import android.widget.EditText

// A search box holder: the clear button empties its text and tells it so.
interface AudioModule {
    val editText: EditText?

    fun onTextCleared()
}
