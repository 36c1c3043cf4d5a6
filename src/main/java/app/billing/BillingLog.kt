package app.billing

import android.content.Context
import voicerecorder.audiorecorder.voice.util.LogUtils2

// The billing client holder. No billing service is reachable here: every request ends with
// "init billing client return null", so nothing is ever paid.
class BillingLog private constructor() {

    // Unpaid: there is never a purchase to consume.
    fun consume(context: Context, listener: Any) = report(context, "consume: no billing client")

    companion object {
        private val instance = BillingLog()

        @JvmStatic
        fun getInstance(): BillingLog = instance

        @JvmStatic
        fun log(tag: Any?, message: String) = LogUtils2.log("$tag $message")

        @JvmStatic
        fun report(context: Context?, message: String) = log(context?.javaClass?.simpleName, message)

        @JvmStatic
        fun describeCode(code: Int): String = when (code) {
            -3 -> "SERVICE_TIMEOUT"
            -2 -> "FEATURE_NOT_SUPPORTED"
            -1 -> "SERVICE_DISCONNECTED"
            0 -> "OK"
            1 -> "USER_CANCELED"
            2 -> "SERVICE_UNAVAILABLE"
            3 -> "BILLING_UNAVAILABLE"
            4 -> "ITEM_UNAVAILABLE"
            5 -> "DEVELOPER_ERROR"
            6 -> "ERROR"
            7 -> "ITEM_ALREADY_OWNED"
            8 -> "ITEM_NOT_OWNED"
            12 -> "NETWORK_ERROR"
            else -> "UNKNOWN"
        }
    }
}
