package app.dispatch

import androidx.fragment.app.FragmentActivity

interface AdSlot {
    fun hostActivity(): FragmentActivity
}
