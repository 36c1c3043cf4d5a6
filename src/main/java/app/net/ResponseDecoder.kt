/*
 * Decrypts a text with DataCipher, using the given context.
 */
package app.net

import android.content.Context
import app.crypto.DataCipher

object ResponseDecoder {
    fun decode(context: Context, text: String) = DataCipher.decrypt(context, text)
}
