package app.support

import com.un4seen.bass.BASS
import voicechanger.basseffect.AudioSource

/** A BASS decoding stream read from a file path. */
class NativeLoaderHelper(private val path: String) : AudioSource<String> {
    override fun createChannel() = BASS.BASS_StreamCreateFile(path, 0, 0, BASS.BASS_STREAM_DECODE)

    override fun release() {}

    private var consumer: app.billing.PurchaseConsumeListener? = null

    /** Also the answer to a purchase consume request (the two classes were merged): a failure reaches the consume listener. */
    constructor(consumer: app.billing.PurchaseConsumeListener) : this("") { this.consumer = consumer }

    fun onResult(result: com.android.billingclient.api.a_2) {
        if (result.a != 0) consumer?.callback?.onConsumeFailed(result.b)
    }
}
