/*
 * Ad lifecycle callbacks, from the start of a load to close or show failure. Each has an empty
 * default, so implementers override only what they need.
 */
package ads

import android.content.Context

interface AdEventListener {
    fun onAdStartLoad(context: Context?) {}
    fun onAdLoaded(context: Context?) {}
    fun onAdLoadFailed(errorCode: Int, errorMessage: String?) {}
    fun onAdClicked() {}
    fun onAdShow() {}
    fun onAdOpened() {}
    fun onAdClose() {}
    fun onAdShowFailed(errorCode: Int, errorMessage: String?) {}
}
