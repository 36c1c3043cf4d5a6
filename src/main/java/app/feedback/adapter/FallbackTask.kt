package app.feedback.adapter

import android.view.ViewGroup
import android.widget.ImageView
import voicerecorder.audiorecorder.voice.R

// A photo that could not be read keeps the placeholder.
class FallbackTask(val adapter: PhotoAdapter, val imageView: ImageView, val container: ViewGroup, val kind: Int) : Runnable {
    override fun run() {
        imageView.setImageResource(R.drawable.fb_svg_photo)
    }
}
