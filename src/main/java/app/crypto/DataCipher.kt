package app.crypto

import android.content.Context
import java.security.GeneralSecurityException

// Cipher of the server exchanges: its key is not in this build, so nothing is sealed or opened with it.
object DataCipher {
    fun encrypt(context: Context, text: String): String = throw GeneralSecurityException("no key")

    fun decrypt(context: Context, text: String?): String = throw GeneralSecurityException("no key")
}
