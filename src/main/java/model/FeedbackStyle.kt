package model

import android.graphics.Typeface

// Look of the feedback form's reason chips and photo tiles.
open class FeedbackStyle {
    @JvmField var padding = 0
    @JvmField var typeface: Typeface? = null
    @JvmField var bgColor = android.R.color.white
    @JvmField var cornerRadius = 0f
}
