// Stand-in for an EmojiCompat internal (androidx.emoji2, obfuscated name): the font-request metadata loader that
// the dispatcher's last branch runs. No font provider is reachable here: the fetch fails and the callback hears it.
package androidx.emoji2.text

import android.content.Context
import androidx.core.provider.FontsContractCompat
import app.emojimetadata.EmojiMetadata

class e_2 {
    interface Callback {
        fun b(metadata: EmojiMetadata)
        fun a(throwable: Throwable)
    }

    class b_2(@JvmField val a: Context, @JvmField var h: Callback?) {
        @JvmField val d = Any()

        fun c(): FontsContractCompat.FontInfo = throw IllegalStateException("no font provider")

        fun b() {
            h = null
        }
    }
}
