/*
 * Contract for a share screen that exposes its hosting FragmentActivity, which may be null.
 */
package screens

import androidx.fragment.app.FragmentActivity

interface ShareLinkFragment {
    val activity: FragmentActivity?
}
