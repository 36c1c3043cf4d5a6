package app.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

open class GetContentContract : ResultContract<String, Uri?>() {

    override fun getSynchronousResult(
        context: Context,
        input: String
    ):
            SynchronousResult<Uri?>? {
        return null
    }

    override fun parseResult(intent: Intent?, resultCode: Int): Uri? {
        return intent.takeIf { resultCode == Activity.RESULT_OK }?.data
    }
}
