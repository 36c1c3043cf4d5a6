/*
 * Serves as one function object whose behaviour is fixed at construction by id2, which selects one
 * of four unrelated jobs; each job casts the three untyped constructor values to the types it
 * needs. Job 0 builds a one-element parameter list from product details and an offer token, then
 * launches a billing flow from an activity's lifecycle scope. Job 1 hands a job and a throwable to
 * Aa.a. Job 2 rebuilds a tag screen state, and every other id sets shared boolean references and
 * may deactivate a state holder. A value that does not match the selected job fails with
 * ClassCastException at its cast.
 */
package app.subscribe

import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import app.tag.management.AudioCountByTagWithReference
import app.tag.management.TagManageUiState
import com.google.android.gms.internal.play_billing.zzaa
import com.inmobi.media.Aa
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import state.StateHolder
import strings.StringDecoder
import voicerecorder.audiorecorder.voice.tag.TagOrderManager
import voicerecorder.audiorecorder.voice.tag.TagStateManager
import voicerecorder.audiorecorder.voice.util.LiveEventBus

class CallbackFunction(
    private val itemViewBinding: Any?,
    private val offerToken: Any?,
    private val xVar: Any?,
    private val id2: Int
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (id2) {
            0 -> {
                val productDetails = xVar as Z2.f_2
                val org: Z2.d_2.a_2.a_3
                try {
                    org = Z2.d_2.a_2.a_3()
                    org.a = productDetails
                    // Seeds the token from the details' own default, so a null offerToken argument
                    // still leaves a token when the details carry one.
                    if (productDetails.a() != null) {
                        val defaultOfferToken = productDetails.a().c
                        if (defaultOfferToken != null) {
                            org.b = defaultOfferToken
                        }
                    }
                } catch (e: Exception) {
                    // Any failure here posts 1 on the event bus and ends the call without
                    // launching anything.
                    LiveEventBus.get(StringDecoder.decode("", "")).postValue(1)
                    return Unit
                }
                val token = offerToken as String?
                val productDetailsParamsList: ArrayList<Z2.d_2.a_2>
                try {
                    // A non-null argument overrides the default; an empty string is rejected
                    // instead of stored, and the catch below turns that into the same posted 1.
                    if (token != null) {
                        if (TextUtils.isEmpty(token)) {
                            throw IllegalArgumentException("offerToken can not be empty")
                        }
                        org.b = token
                    }
                    zzaa.zzc(org.a, "ProductDetails is required for constructing ProductDetailsParams.")
                    // When the details' h field is non-null, a token must be present, whether it
                    // came from the default or from the argument.
                    if (org.a.h != null) {
                        zzaa.zzc(
                            org.b,
                            "offerToken is required for constructing ProductDetailsParams for subscriptions."
                        )
                    }
                    productDetailsParamsList = arrayListOf(Z2.d_2.a_2(org))
                } catch (e: Exception) {
                    LiveEventBus.get(StringDecoder.decode("", "")).postValue(1)
                    return Unit
                }
                val activity = itemViewBinding as p.c_2
                // Launching in lifecycleScope ties the billing call to the activity, so it is
                // cancelled if the activity is destroyed first; the raw argument token, possibly
                // null, is passed rather than org.b.
                activity.lifecycleScope.launch {
                    SubscribeUtil.launchBillingFlow(activity, token, productDetailsParamsList)
                }
                return Unit
            }
            1 -> {
                val job = xVar as kotlinx.coroutines.Job
                val error = p1 as Throwable
                return Aa.a(itemViewBinding as Aa, offerToken as String, job, error)
            }
            2 -> {
                val uiState = p1 as TagManageUiState
                val data = (xVar as TagOrderManager.TagReferences).data
                // zip stops at the shorter list, so 3 states and 2 references give 2 items and the
                // extra state is dropped.
                val pairs = (offerToken as List<TagStateManager.TagState>).zip(data)
                val items = pairs.map { (state, reference) ->
                    AudioCountByTagWithReference(state, reference)
                }
                return uiState.copy(itemViewBinding as TagStateManager.TagState, items, false, null)
            }
            else -> {
                (itemViewBinding as Ref.BooleanRef).a = true
                // The state holder is deactivated only while the second reference is still false.
                if (!(offerToken as Ref.BooleanRef).a) {
                    (xVar as StateHolder).setActive(false)
                }
                return Unit
            }
        }
    }
}
