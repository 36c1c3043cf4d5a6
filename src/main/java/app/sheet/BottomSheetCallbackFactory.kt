package app.sheet

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** Keeps a full-screen sheet open: a drag that would hide it springs back to expanded. */
object BottomSheetCallbackFactory {
    @JvmStatic
    fun create(): BottomSheetBehavior.BottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(sheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) BottomSheetBehavior.from(sheet).state = BottomSheetBehavior.STATE_EXPANDED
        }

        override fun onSlide(sheet: View, offset: Float) {}
    }
}
