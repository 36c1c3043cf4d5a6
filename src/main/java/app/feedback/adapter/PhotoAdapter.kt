/*
 * Lists the feedback form's photo paths followed, while showAddTile is true, by one add tile. Each
 * photo cell shows a placeholder, then queues an ImageLoadTask on the background executor; the add
 * tile gets a click handler instead. decodeBitmap does the downscaled decode.
 */
package app.feedback.adapter

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.FeedbackView
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.ClickHandler
import model.FeedbackConfig
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.util.BackgroundExecutors

// The feedback form's photos, then (while more may be added) the add tile.
class PhotoAdapter(
    val photoPaths: List<String>,
    val config: FeedbackConfig,
    val feedbackView: FeedbackView
) : RecyclerView.Adapter<PhotoAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * These lookups throw at holder creation if the inflated layout lacks any of the three
         * ids.
         */
        val container: FrameLayout = view.findViewById<FrameLayout>(R.id.fl_container)!!
        val photo: ImageView = view.findViewById<ImageView>(R.id.iv_photo)!!
        val delete: ImageView = view.findViewById<ImageView>(R.id.iv_delete)!!
    }

    val handler = Handler(Looper.getMainLooper())

    var showAddTile = true

    val addImageTileVisible: Boolean
        get() = showAddTile

    /**
     * One extra position for the add tile: three photos give 4, or 3 with the tile hidden.
     */
    override fun getItemCount() = photoPaths.size + if (showAddTile) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.fb_item_rcv_photo, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        if (position < photoPaths.size) {
            holder.delete.visibility = View.VISIBLE
            holder.delete.setOnClickListener(PhotoRemoveListener(this, position))
            holder.photo.setOnClickListener(null)
            // Reset before loading so a recycled holder does not keep showing its previous photo
            // meanwhile.
            holder.photo.setImageResource(R.drawable.fb_svg_photo)
            val path = photoPaths[position]
            // post queues the load on the view's handler, so it runs only once the view is
            // attached.
            holder.photo.post {
                BackgroundExecutors.executor.execute(ImageLoadTask(this, path, holder.photo, holder.container, 0))
            }
        } else {
            holder.delete.visibility = View.GONE
            holder.photo.setImageResource(R.drawable.fb_svg_add_photo)
            holder.photo.setOnClickListener(ClickHandler(this, 2))
        }
    }

    companion object {
        // Decodes the picture scaled down to about the view's size.
        fun decodeBitmap(width: Int, height: Int, path: String): Bitmap? {
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(path, bounds)
            var sample = 1
            if (width > 0 && height > 0) {
                // Doubles the sample while the halved image still covers the target: a 4000x3000
                // photo for a 500x500 view gives sample 4, decoding 1000x750.
                while (bounds.outWidth / (sample * 2) >= width && bounds.outHeight / (sample * 2) >= height) sample *= 2
            }
            // A zero or negative view size keeps sample 1, a full-size decode; an unreadable file
            // gives null.
            return BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
        }
    }
}
