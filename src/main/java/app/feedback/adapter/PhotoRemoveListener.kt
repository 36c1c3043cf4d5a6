/*
 * Click handler for one photo tile that removes the path at its position if still in range,
 * refreshes the submit state, then notifies the RecyclerView adapter with a full refresh or a
 * range update depending on configuration and on whether the add-image tile was visible
 * beforehand.
 */
package app.feedback.adapter

import android.view.View

class PhotoRemoveListener(
        val owner: PhotoAdapter,
        val position: Int
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            val context = owner.feedbackView

            if (position < context.photoPaths.size) {
                context.photoPaths.removeAt(position)
            }
            val needToNotifyAfterRemove = context.photoAdapter?.addImageTileVisible == true
            context.updateSubmitState()
            if (context.feedbackConfig.notifyAllPhotos) {
                context.photoRV.adapter?.notifyDataSetChanged()
            } else if (needToNotifyAfterRemove) {
                context.photoRV.adapter?.notifyItemRemoved(position)
                context.photoRV.adapter?.notifyItemRangeChanged(position, context.photoPaths.size + 1 - position)
            } else {
                context.photoRV.adapter?.notifyItemRangeChanged(position, context.photoPaths.size + 1 - position)
            }
        }
    }
