/*
 * Clickable text span whose tap opens subscription terms through BillingFlags, using the
 * fragment's host activity.
 */
package playlist

import android.text.style.ClickableSpan
import android.view.View
import app.subscribe.BillingFlags

class SubscriptionLinkSpan(private val fragment: SubscribeBaseFragment) : ClickableSpan() {
    override fun onClick(view: View) {
        BillingFlags.openSubscriptionTerms(fragment.hostActivity())
    }
}
