/*
 * A LifecycleOwner under a name of its own, adding no members.
 */
package app.lifecycle

import androidx.lifecycle.LifecycleOwner

interface LifecycleOwnerHost : LifecycleOwner
