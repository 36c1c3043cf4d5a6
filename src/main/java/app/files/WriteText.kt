/*
 * Replaces the file's contents with text, encoded as UTF-8.
 */
package app.files

import java.io.File

fun writeText(file: File, text: String) = file.writeText(text)
